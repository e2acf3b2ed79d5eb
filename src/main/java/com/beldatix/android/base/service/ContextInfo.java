/*
 * Holds the current login session in public static fields, next to constant package, scheme and
 * cache file names. Each getter returns its field when it holds a value and otherwise reads the
 * same-named key from ENVConfig.sp, except the token, which uses the key token. The fallback is
 * not written back, so until a field is set every call reads preferences again.
 */
package com.beldatix.android.base.service;

import com.garrilia.mvvmcommon.util.ENVConfig;

/**
 * 登录信息实体类
 */
public class ContextInfo {

    //应用包名
    public static final String ENTERPRISE_PACKAGE_NAME = "com.beldatix.android.base";


    public static final String JS_BRIDGE_SCHEME = "renywell";

    //专家库本地缓存区域数据文件名
    public static final String AREA_FILE_CACHE = "Area";
    //专家库本地缓存故障专家数据文件名
    public static final String FAULTEXPERT_FILE_CACHE = "FaultExpert";

    /**
     * 用户登录成功后返回的令牌
     */
    public static String UserToken = "";

    /**
     *  当前登录用户的电话号码
     */
    public static String UserPhone = null;

    /**
     *  当前登录用户的隶属单位Id
     */
    public static int UnitId = 0;

    /**
     * 当前登录用户的用户名
     */
    public static String UserName = "";
    /**
     * 当前登录用户的隶属单位名称
     */
    public static String UnitName = "";

    /**
     * 当前登录的用户id
     */
    public static int Id = 0;

    /**
     * 用户角色
     */
    public static int usersRole = 0;

    /**
     * 头像信息
     */
    public static String HeadPic = "";

    /**
     * 真实姓名
     */
    public static String RealName = "";

    /**
     * 保存省份代码
     */
    public static String ProvinceCode = "";
    /**
     * 保存城市代码
     */
    public static String CityCode = "";
    /**
     * 保存区县代码
     */
    public static String RegionCode = "";
    /**
     * 保存省份名称
     */
    public static String ProvinceName = "";
    /**
     * 保存城市名称
     */
    public static String CityName = "";
    /**
     * 保存区县名称
     */
    public static String RegionName = "";

    /**
     * 保存深度标准
     */
    public static float DeepStandard = 0;

    /**
     * 当前操作级别
     */
    public static String Levels = "district";

    /**
     * 地块面积均值
     */
    public static float SoilArea = 0;

    public static String getUserToken(){
        // Both null and empty count as unset; the non-short-circuit & still raises no error on
        // null because "".equals(null) is simply false.
        if(UserToken != null & "".equals(UserToken) == false){
            return UserToken;
        }else {
            return ENVConfig.sp.getString("token", "");
        }
    }

    public static String getUnitName(){
        if (UnitName != null&"".equals(UnitName)==false){
            return UnitName;
        }else {
            return ENVConfig.sp.getString("UnitName", "");
        }
    }
    /**
     * Zero means unset, so a real unit id of 0 is never served from memory and always comes from
     * preferences.
     */
    public static int getUnitId(){
        if (UnitId != 0){
            return UnitId;
        }else {
            return ENVConfig.sp.getInt("UnitId",0);

        }

    }

    //当前操作级别
    public static String getLevels(){
        // Levels starts as district, so preferences are read only after the field is set to null,
        // with district again as the default.
        if (Levels != null){
            return Levels;
        }else{
            return ENVConfig.sp.getString("Levels","district");
        }

    }

    //地块面积均值
    public static float getSoilArea(){
        // As with the unit id, 0 is the unset marker, so an area of 0 falls through to preferences
        // on each call; getDeepStandard follows the same rule.
        if (SoilArea != 0){
            return SoilArea;
        }else{
            return ENVConfig.sp.getFloat("SoilArea",0);
        }

    }

    //深度标准
    public static float getDeepStandard(){
        if (DeepStandard != 0){
            return DeepStandard;
        }else{
            return ENVConfig.sp.getFloat("DeepStandard",0);
        }

    }
    /**
     * 获取省份编码
     * @return
     */
    public static String getProvinceCode(){
        // Same rule as getUserToken: null or empty falls back to the preference key, and this
        // getter and the five after it all work this way.
        if (ProvinceCode != null & "".equals(ProvinceCode) == false){
            return ProvinceCode;
        }
        return ENVConfig.sp.getString("ProvinceCode", "");
    }

    /**
     * 获取城市编码
     * @return
     */
    public static String getCityCode(){
        if (CityCode != null & "".equals(CityCode) == false){
            return CityCode;
        }
        return ENVConfig.sp.getString("CityCode", "");
    }

    /**
     * 获取区县编码
     * @return
     */
    public static String getRegionCode(){
        if (RegionCode != null & "".equals(RegionCode) == false){
            return RegionCode;
        }
        return ENVConfig.sp.getString("RegionCode", "");
    }

    /**
     * 获取省份名称
     * @return
     */
    public static String getProvinceName(){
        if (ProvinceName != null & "".equals(ProvinceName) == false){
            return ProvinceName;
        }
        return ENVConfig.sp.getString("ProvinceName", "");
    }

    /**
     * 获取城市名称
     * @return
     */
    public static String getCityName(){
        if (CityName != null & "".equals(CityName) == false){
            return CityName;
        }
        return ENVConfig.sp.getString("CityName", "");
    }

    /**
     * 获取区县名称
     * @return
     */
    public static String getRegionName(){
        if (RegionName != null & "".equals(RegionName) == false){
            return RegionName;
        }
        return ENVConfig.sp.getString("RegionName", "");
    }

}
