/*
 * Validates login and profile input fields and tells the user about problems. Each check reads the
 * EditText text, passes it to the matching VerifyUtils check, and turns the returned string into
 * CORRECT or WRONG. An empty field shows a field-specific toast, and any other failure shows the
 * message that VerifyUtils returned.
 */
package com.beldatix.android.base.util;

import android.app.Activity;
import android.widget.EditText;

import com.beldatix.android.base.R;
import com.garrilia.mvvmcommon.util.ToastUtils;

public class EditTextCheckUtil {
    /**
     * Integer results for callers; any value other than CORRECT means a toast has already been
     * shown.
     */
    public static final int CORRECT = 0;
    public static final int WRONG = 1;

    // 检查 Phone Number
    public static int checkPhoneNumEdit(Activity context, EditText edit) {
        String checkPhoneNum = VerifyUtils.checkMobileNO(edit.getText().toString());
        // NULL is tested first because it also differs from CORRECT; otherwise the raw "Parameter
        // is null" text would be shown to the user.
        if (checkPhoneNum.equals(VerifyUtils.NULL)) {
            ToastUtils.show(context, R.string.login_error_empty_phonenumber);
            return WRONG;
        } else if (!checkPhoneNum.equals(VerifyUtils.CORRECT)) {
            ToastUtils.show(context, checkPhoneNum);
            return WRONG;
        } else {
            return CORRECT;
        }
    }
    /**
     * state 0 means a plain password, 1 the old password and 2 the new one; it also picks the
     * error text in VerifyUtils, and any other state returns WRONG without a toast on empty input.
     */
    public static int checkPasswordEdit(Activity context, EditText edit, int state) {
        String checkPassword = VerifyUtils.checkPwdWithSignleByte(edit.getText().toString(), state);
        if (checkPassword.equals(VerifyUtils.NULL)) {
            switch (state) {
                case 1:
                    ToastUtils.show(context, R.string.login_error_empty_old_password);//原始密码不能为空
                    break;
                case 2:
                    ToastUtils.show(context, R.string.login_error_empty_new_password);//新密码不能为空
                    break;
                case 0:
                    ToastUtils.show(context, R.string.login_error_empty_password);
                    break;
            }
            return WRONG;
        } else if (!checkPassword.equals(VerifyUtils.CORRECT)) {
            ToastUtils.show(context, checkPassword);
            return WRONG;
        } else {
            return CORRECT;
        }
    }

    public static int checkAccountEdit(Activity context, EditText edit) {
        // checkAccount only tests for emptiness, so any non-empty text returns CORRECT.
        String checkAccount = VerifyUtils.checkAccount(edit.getText().toString());
        if (checkAccount.equals(VerifyUtils.NULL)) {
            ToastUtils.show(context, "请输入用户名/手机/邮箱");
            return WRONG;
        } else if (!checkAccount.equals(VerifyUtils.CORRECT)) {
            ToastUtils.show(context, checkAccount);
            return WRONG;
        } else {
            return CORRECT;
        }
    }
    public static int checkNameEdit(Activity context, EditText edit) {
        // Non-empty names of up to 20 characters pass.
        String checkName = VerifyUtils.checkName(edit.getText().toString());
        if (checkName.equals(VerifyUtils.NULL)) {
            ToastUtils.show(context, "请设置昵称");
            return WRONG;
        }
        else if (!checkName.equals(VerifyUtils.CORRECT)){
            ToastUtils.show(context,checkName);
            return WRONG;
        }
        else {
            return CORRECT;
        }
    }
    public static int checkCodeEdit(Activity context, EditText edit) {
        // Only a length of exactly six characters passes.
        String checkCode = VerifyUtils.checkCode(edit.getText().toString());
        if (checkCode.equals(VerifyUtils.NULL)) {
            ToastUtils.show(context, R.string.error_empty_code);
            return WRONG;
        }
        else if (!checkCode.equals(VerifyUtils.CORRECT)){
            ToastUtils.show(context,checkCode);
            return WRONG;
        }
        else {
            return CORRECT;
        }
    }
}
