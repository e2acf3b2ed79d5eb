/*
 * Serializable user model that adds account fields to BaseUser. One constructor starts with empty
 * values and another copies a BaseUser. combineUser merges newer data into this object, and
 * calcSign derives a signature from the token and secret.
 */
package com.beldatix.android.base.service;

import com.garrilia.baselib.security.MD5;

import java.io.Serializable;

public class User extends BaseUser implements Serializable {

    public String amount;
    public String bindMobile;
    public String memberLevel;
    public String realName;
    public String invitationCode;

    /**
     * Sets the listed fields to empty or 0 so they are not null. Other inherited fields such as
     * token, secret and mobile keep their BaseUser values.
     */
    public User() {
        super();
        amount = "";
        pttUrl = "";
        nickName = "";
        userId = 0;
        gender = "";
        realName = "";
        memberLevel = "";
        invitationCode = "";
        bindMobile = "";
    }

    /**
     * Copies only inherited fields, so the five fields declared here stay null.
     */
    public User(BaseUser baseUser) {
        super();
        userId = baseUser.userId;
        token = baseUser.token;
        userType = baseUser.userType;
        secret = baseUser.secret;
        title = baseUser.title;
        nickName = baseUser.nickName;
        gender = baseUser.gender;
        age = baseUser.age;
        birthday = baseUser.birthday;
        pttUrl = baseUser.pttUrl;
        mobile = baseUser.mobile;
        email = baseUser.email;
        createdTime = baseUser.createdTime;
        updatedTime = baseUser.updatedTime;
    }

    /**
     * The listed fields are overwritten unconditionally, even with null. token and secret are
     * never touched.
     */
    public void combineUser(User user) {
        amount = user.amount;
        pttUrl = user.pttUrl;
        nickName = user.nickName;
        userId = user.userId;
        gender = user.gender;
        realName = user.realName;
        memberLevel = user.memberLevel;
        invitationCode = user.invitationCode;

        // mobile and bindMobile are replaced only by non-empty values, so a partial update keeps a
        // known number.
        if (user.mobile != null && !user.mobile.equals("")) {
            mobile = user.mobile;
        }

        if (user.bindMobile != null && !user.bindMobile.equals("")) {
            bindMobile = user.bindMobile;
        }
    }

    /**
     * Uppercases the encrypt32 MD5 result of the token followed by the secret. A null part joins
     * as the text null.
     */
    public String calcSign() {
        return MD5.encrypt32(token + secret).toUpperCase();
    }

    /**
     * Leaves out token, secret, mobile and invitationCode.
     */
    @Override
    public String toString() {
        return "User [amount = " + amount + ", pttUrl = " + pttUrl
                + ", nickName = " + nickName + ", userId = " + userId
                + ", gender = " + gender + ", realName = " + realName
                + ", memberLevel = " + memberLevel + ", bindMobile = "
                + bindMobile + "]";
    }

}
