/*
 * Collects request parameter key names as string constants so callers share one spelling. Each
 * value is the literal key itself. The class holds no state or behaviour.
 */
package com.beldatix.android.base.service;

public class RequestParameters {
    /**
     * Keys must match the expected names exactly, including case.
     */
    public static final String PARAMS_DEVICE_ID = "deviceId";
    public static final String PARAMS_APP_VERSION = "appVersion";
    public static final String PARAMS_SOURCE = "source";

    public static final String PARAMS_USER = "user";
    public static final String PARAMS_PASSWORD = "password";

    /**
     * Three distinct phone keys are defined here and below: mobilePhone, mobile and phoneNo. Using
     * the wrong one names a different parameter.
     */
    public static final String PARAMS_MOBILE_PHONE = "mobilePhone";
    public static final String PARAMS_VALIDATE_CODE = "validateCode";
    public static final String PARAMS_INPUT_CODE = "inputCode";
    public static final String PARAMS_INVITATION_CODE = "invitationCode";

    /**
     * The new and old password keys are spelled with Pswd, so they must be used exactly as
     * written.
     */
    public static final String PARAMS_ACCOUNT = "account";
    public static final String PARAMS_NEW_PSWD = "newPswd";

    public static final String PARAMS_MOBILE = "mobile";

    public static final String PARAMS_USER_ID = "userId";
    public static final String PARAMS_TOKEN = "token";
    public static final String PARAMS_NICK_NAME = "nickName";
    public static final String PARAMS_GENDER = "gender";
    public static final String PARAMS_BIRTHDAY = "birthday";

    public static final String PARAMS_TYPE = "type";
    public static final String PARAMS_PHONE_NO = "phoneNo";

    public static final String PARAMS_FEED_BACK_NAME = "feedBackName";
    public static final String PARAMS_FEED_BACK_CONTACTS = "feedBackContacts";
    public static final String PARAMS_FEED_BACK_TYPE = "feedBackType";
    public static final String PARAMS_FEED_BACK_CONTENT = "feedBackContent";

    public static final String PARAMS_REAL_NAME = "realName";
    public static final String PARAMS_OLD_PSWD = "oldPswd";

    /**
     * The city keys reuse the same names as the cityName and cityCode fields of the city and
     * location records.
     */
    public static final String PARAMS_APP_CODE = "appCode";

    public static final String PARAMS_CITY_NAME = "cityName";
    public static final String PARAMS_CITY_CODE = "cityCode";
    public static final String PARAMS_CREATE_TYPE = "createType";
    public static final String PARAMS_MSG_CODE = "msgCode";
    public static final String PARAMS_ERROR_CODE = "errorCode";
    public static final String PARAMS_VEL_BRAND_ID = "velBrandId";
    public static final String PARAMS_DATE = "date";

}
