/*
 * Validates the number in steps that stop at the first failure: length and characters first, then
 * the birth date read from the number, then, for 18-character numbers when asked, the weighted
 * check character. Each failure returns a fixed message, and success returns the argument
 * unchanged, so a caller tells the cases apart by comparing the result with what it passed.
 */
package com.beldatix.android.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a resident identity card number: 18 characters (17 digits and a check character) or the
 * old 15 digits, a valid birth date, and the ISO 7064 check character.
 */
public class IDCardValidateUtils {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11: a sum of 200 gives 200 % 11 = 2, so the last
     * character must be X.
     */
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Returns the number itself when it is valid, else the reason it is not.
     *
     * @param idcard     the number as typed
     * @param checkCode  whether the check character of an 18-character number is verified
     */
    public static String validate_effective(String idcard, boolean checkCode) {
        if (idcard == null || idcard.length() == 0) {
            return "身份证号码不能为空";
        }
        // The text is trimmed only after the null and empty test, so a string of spaces fails the
        // length check.
        String id = idcard.trim();
        String birth;
        if (id.length() == 18) {
            if (!id.substring(0, 17).matches("\\d{17}") || !id.substring(17).matches("[0-9Xx]")) {
                return "身份证号码格式错误";
            }
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return "身份证号码格式错误";
            }
            // Old numbers carry a two-digit year that is taken as 19xx, so "850317" becomes
            // 19850317.
            birth = "19" + id.substring(6, 12);
        } else {
            return "身份证号码长度应该为15位或18位";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 19990231 instead of rolling them over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (checkCode && id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The first 17 characters were already checked to be digits, so subtracting '0'
                // gives each digit's value.
                sum += (id.charAt(i) - '0') * WEIGHT[i];
            }
            if (Character.toUpperCase(id.charAt(17)) != CHECK[sum % 11]) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        // Returns the argument as passed, untrimmed.
        return idcard;
    }
}
