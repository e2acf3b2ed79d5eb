/*
 * Serializable holder for a user's account data: id, credentials, profile text and timestamps, all
 * public and mostly strings, with userId nullable.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class BaseUser implements Serializable {


    public Integer userId;

    public String token;

    public String secret;

    public String userType;

    public String title;

    public String nickName;

    public String gender;

    public String age;

    public String birthday;

    public String pttUrl;

    public String mobile;

    public String email;

    public String createdTime;

    public String updatedTime;

    /**
     * Lists every field in declaration order as name=value pairs inside brackets, including token
     * and secret.
     */
    @Override
    public String toString() {
        return "BaseUser [userId=" + userId + ", token=" + token + ", secret=" + secret + ", userType=" + userType + ", title=" + title +
                ", nickName=" + nickName + ", gender=" + gender + ", age=" + age + ", birthday=" + birthday +
                ", pttUrl=" + pttUrl + ", mobile=" + mobile + ", email=" + email + ", createdTime="
                + createdTime + ", updatedTime=" + updatedTime + "]";
    }
}
