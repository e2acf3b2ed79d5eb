/*
 * Validates user input strings without any Android dependency. Each check returns NULL for null or
 * empty input, CORRECT for valid input, and otherwise a message for the user. Callers compare the
 * result with equals and show any other string directly.
 */
package com.beldatix.android.base.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyUtils {
	/**
	 * CORRECT and NULL are distinct sentinels, and callers must compare them with equals.
	 */
	public static final String CORRECT = "";// 格式正确
	public static final String NULL = "Parameter is null";// 内容为空

	private static final String PWD_NOT_RIGHT = "密码需要6-20位长哟";
	private static final String PWD_OLD_NOT_RIGHT = "原始密码不正确";
	private static final String PWD_NEW_NOT_RIGHT = "新密码格式不正确";
	private static final String PHONE_NOT_RIGHT = "手机号码格式不正确";
	private static final String NAME_NOT_RIGHT = "您输入的名字太长啦";
	private static final String EMAIL_NOT_RIGHT = "您输入的邮箱不对哦";

	public static final String CODE_NOT_RIGHT = "验证码不正确"; // 验证码
	public static final String INVITATION_CODE_NOT_RIGHT = "哎呀，验证码好像不正确"; // 邀请码

	public static final String VLP_NOT_RIGHT = "请填写正确的车牌号";

	private static final String PWD_NOT_RIGHT_WITH_DOUBLE_BYTE = "密码仅支持 6-20位字符（字母、数字或符号的组合）";


	public static String checkMobileNO(String mobileNo) {
		String info = "";
		if (mobileNo == null || "".equals(mobileNo)) {
			info = NULL;
			return info;
		}
		boolean flag = false;
		try {
			Pattern p = Pattern
					.compile("^((13[0-9])|(14[5,6,7])|(15[[0-3],[5-9]])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
			Matcher m = p.matcher(mobileNo);
			flag = m.matches();
		} catch (Exception e) {
			flag = false;
		}
		if (flag) {
			info = CORRECT;
		} else {
			info = PHONE_NOT_RIGHT;
		}
		return info;
	}

	public static String checkPwd(String pwd) {
		String info = "";
		if (pwd == null || "".equals(pwd)) {
			info = NULL;
			return info;
		}
		int len = pwd.length();
		// Inclusive bounds, so lengths 6 and 20 pass, while 5 and 21 fail.
		boolean flag = len >= 6 && len <= 20;
		if (flag) {
			info = CORRECT;
		} else {
			info = PWD_NOT_RIGHT;
		}
		return info;
	}

	/**
	 * mark 1 means the old password and 2 the new one; with either, length and double-byte
	 * failures give the same text. The length test runs first, so a 5-character password with
	 * Chinese characters gets flag 1, and an 8-character one gets flag 2.
	 */
	public static String checkPwdWithSignleByte(String pwd, int mark) {
		String info = "";
		if (pwd == null || "".equals(pwd)) {
			info = NULL;
			return info;
		}
		int len = pwd.length();
		int flag;
		if (len < 6 || len > 20){
			flag = 1;
		}else {
			if (hasDoubleByteCharacter(pwd)){
				flag = 2;
			}else {
				flag = 0;
			}
		}
		switch (flag) {
			case 0:
				info = CORRECT;
				break;
			case 1:
				switch (mark) {
					default:
						info = PWD_NOT_RIGHT;
						break;
					case 1:
						info = PWD_OLD_NOT_RIGHT;
						break;
					case 2:
						info = PWD_NEW_NOT_RIGHT;
						break;
				}
				break;
			case 2:
				switch (mark) {
					default:
						info = PWD_NOT_RIGHT_WITH_DOUBLE_BYTE;
						break;
					case 1:
						info = PWD_OLD_NOT_RIGHT;
						break;
					case 2:
						info = PWD_NEW_NOT_RIGHT;
						break;
				}
				break;
		}
		return info;
	}

	private static boolean hasDoubleByteCharacter(String text){
		// True if any character lies above 0xFF, so Chinese characters count, but Latin-1 letters
		// do not.
		String reg = ".*[^\\x00-\\xff].*";
		if(text.matches(reg)){
			return true;
		}
		return false;
	}

	/**
	 * Checks only for emptiness; any non-empty account passes.
	 */
	public static String checkAccount(String account) {
		String info = "";
		if (account == null || "".equals(account)) {
			info = NULL;
			return info;
		}
		return info;
	}

	public static String checkName(String name) {
		String info = "";
		if (name == null || "".equals(name)) {
			info = NULL;
			return info;
		}
		// Length is counted in Java chars, so up to 20 chars pass.
		boolean flag = name.length() <= 20;
		if (flag) {
			info = CORRECT;
		} else {
			info = NAME_NOT_RIGHT;
		}
		return info;
	}

	public static String checkEmail(String email) {
		String info = "";
		if (email == null || "".equals(email)) {
			info = NULL;
			return info;
		}
		boolean flag = false;
		try {
			Pattern p = Pattern
					.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$");
			Matcher m = p.matcher(email);
			flag = m.matches();
		} catch (Exception e) {
			flag = false;
		}
		if (flag) {
			info = CORRECT;
		} else {
			info = EMAIL_NOT_RIGHT;
		}
		return info;
	}

	public static String checkVLP(String vlp) {
		String info = "";
		if (vlp == null || "".equals(vlp)) {
			info = NULL;
			return info;
		}

		boolean flag = false;
		try {
			// Exactly seven characters: one CJK character, a letter, four letters or digits, then
			// a last character that may also be 学.
			Pattern p = Pattern.compile("^[\u4E00-\u9FA5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{4}[A-Z_0-9_a-z_\u5B66]{1}$");
			Matcher m = p.matcher(vlp);
			flag = m.matches();
		} catch (Exception e) {
			flag = false;
		}
		if (flag) {
			info = CORRECT;
		} else {
			info = VLP_NOT_RIGHT;
		}
		return info;
	}

	/**
	 * 验证码验证，六位
	 */
	public static String checkCode(String code) {
		String info = "";
		if (code == null || "".equals(code)) {
			info = NULL;
			return info;
		}

		// Exactly six characters; content is not checked.
		boolean flag = code.length() == 6;
		if (flag) {
			info = CORRECT;
		} else {
			info = CODE_NOT_RIGHT;
		}
		return info;
	}

	/**
	 * 邀请码验证，五位
	 */
	public static String checkInvitationCode(String code) {
        String info = "";
        if (code == null || "".equals(code)) {
            info = NULL;
            return info;
        }

        // Exactly five characters; content is not checked.
        boolean flag = code.length() == 5;
        if (flag) {
            info = CORRECT;
        } else {
            info = INVITATION_CODE_NOT_RIGHT;
        }
        return info;
    }

}
