/*
 * Builds a fixed lookup table that turns a "ClassName@methodName" pair into an analytics event
 * key, plus a second table from each event key to a readable Chinese description. The static block
 * fills both public HashMaps once, when the class is first initialized, by calling putData for
 * every tracked screen visit or click. Page-view entries get an "@page" suffix on their event key
 * so callers can tell them apart from click events. PageName supplies the class-name half of every
 * lookup key.
 */
package com.beldatix.android.base.base;

import java.util.HashMap;

public class DataCollectConfig {

    /**
     * Suffix that putData appends to an event key when the entry is flagged as a page view, e.g.
     * "home_pv" is stored as "home_pv@page".
     */
    public static final String PAGE = "page";
    /**
     * Separator used twice: between class and method in the dataMap key, and between event key and
     * PAGE in the stored value. A class or method name containing "@" would make a key ambiguous.
     */
    public static final String SING = "@";
    /**
     * Method name used for page-view entries, so a screen's visit is looked up as e.g.
     * "LoginActivity@onResume".
     */
    public static final String ONRESUME = "onResume";
    public static final String BROADCASEDESC = "首页-广播点击次数";
    public static final String TIPSDESC = "首页-爱车小贴士点击次数";
    public static final String MESSAGEDESC = "首页-消息提醒点击次数";
    public static final String MAINICONDESC = "首页-icon点击";

    public static HashMap<String, String> dataMap = new HashMap<>();
    public static HashMap<String, String> descMap = new HashMap<>();

    /**
     * Registers one tracked call in both maps. Example: (SPLASH, ONRESUME, "op_pv", true, ...)
     * stores "SplashActivity@onResume" -> "op_pv@page" and "op_pv" -> the description. A repeated
     * class and method pair, or a repeated methodKey, silently replaces the earlier value because
     * HashMap.put overwrites.
     */
    private static void putData(String classObj, String method, String methodKey, boolean isPage, String desc) {
        String key = classObj + SING + method;
        // The page flag alone decides the suffix, whatever the method name. An onResume entry
        // registered with false gets no "@page", and a non-onResume entry registered with true
        // does get it.
        dataMap.put(key, isPage ? (methodKey + SING + PAGE) : methodKey);
        // Stored under methodKey rather than the composite key, so two call sites sharing one
        // event key would also share one description, and the last one registered wins.
        descMap.put(methodKey, desc);
    }

    static {
        // PageName fields are compile-time String constants, so their values are inlined here and
        // do not depend on the nested class being initialized first.
        putData(PageName.SPLASH, ONRESUME, "op_pv", true, "启动页面访问量");
        putData(PageName.LOGIN, ONRESUME, "login_pv", true, "登录页面访问量");
        putData(PageName.LOGIN, "loginFinish", "login_success", false, "登录成功");
        putData(PageName.REGISTER, ONRESUME, "register_pv", true, "注册页面访问流量");
        putData(PageName.REGISTER, "registerSuccess", "register_success", false, "注册成功");
        putData(PageName.FORGET_PWD, ONRESUME, "recoveredpass_pv", true, "找回密码页面访问流量");
        putData(PageName.FORGET_PWD, "resetPasswdSuccessed", "recoveredpass_success", false, "修改密码成功");
        putData(PageName.QUICK_LOGIN, ONRESUME, "quicklogin_pv", true, "快捷登录页面访问流量");
        putData(PageName.QUICK_LOGIN, "loginSuccessed", "quicklogin_success", false, "快捷登录成功");
        //首页
        putData(PageName.HOME, ONRESUME, "home_pv", true, "首页的访问流量");
        // Home-screen click events. Each key is "NewHomeFragment@<handler name>", so a renamed
        // handler in the calling code no longer finds its entry here.
        putData(PageName.HOME, "clickCity", "home_changecity_click", false, "首页切换城市按钮点击数");
        putData(PageName.HOME, "cityAction", "home_changecity_action", false, "成功切换城市后返回首页事件");
        putData(PageName.HOME, "clickDlgCityOk", "home_popup_changecity_entry", false, "首页切换城市弹出框点击确认按钮");
        putData(PageName.HOME, "clickDlgCityCancel", "home_popup_changecity_cancel", false, "首页切换城市弹出框点击取消按钮");
        putData(PageName.HOME, "clickMsgCenter", "home_news_click", false, "首页消息通知点击数");
        putData(PageName.HOME, "clickMyCar", "home_mycar_click", false, "首页爱车入口点击数");
        putData(PageName.HOME, "clickBanner", "home_banner_click", false, "首页广告位点击数");
        putData(PageName.HOME, "clickPopAdBtn", "home_popup_ad_button", false, "首页弹层广告按钮点击数");
        // Floor and position clicks use one handler name per slot, from 1F to 6F. The number of
        // slots per floor differs (6F has twelve), and the event key spelling "Postion" is exactly
        // what is stored and reported.
        putData(PageName.HOME, "click1FPos1", "home_1FPostion1_click", false, "首页1F位置1点击数");
        putData(PageName.HOME, "click1FPos2", "home_1FPostion2_click", false, "首页1F位置2点击数");
        putData(PageName.HOME, "click1FPos3", "home_1FPostion3_click", false, "首页1F位置3点击数");
        putData(PageName.HOME, "click1FPos4", "home_1FPostion4_click", false, "首页1F位置4点击数");
        putData(PageName.HOME, "click2FPos1", "home_2FPostion1_click", false, "首页2F位置1点击数");
        putData(PageName.HOME, "click2FPos2", "home_2FPostion2_click", false, "首页2F位置2点击数");
        putData(PageName.HOME, "click2FPos3", "home_2FPostion3_click", false, "首页2F位置3点击数");
        putData(PageName.HOME, "click2FPos4", "home_2FPostion4_click", false, "首页2F位置4点击数");
        putData(PageName.HOME, "click3FPos1", "home_3FPostion1_click", false, "首页3F位置1点击数");
        putData(PageName.HOME, "click4FPos1", "home_4FPostion1_click", false, "首页4F位置1点击数");
        putData(PageName.HOME, "click4FPos2", "home_4FPostion2_click", false, "首页4F位置2点击数");
        putData(PageName.HOME, "click4FPos3", "home_4FPostion3_click", false, "首页4F位置3点击数");
        putData(PageName.HOME, "click5FPos1", "home_5FPostion1_click", false, "首页5F位置1点击数");
        putData(PageName.HOME, "click5FPos2", "home_5FPostion2_click", false, "首页5F位置2点击数");
        putData(PageName.HOME, "click5FPos3", "home_5FPostion3_click", false, "首页5F位置3点击数");
        putData(PageName.HOME, "click5FPos4", "home_5FPostion4_click", false, "首页5F位置4点击数");
        putData(PageName.HOME, "click6FPos1", "home_6FPostion1_click", false, "首页6F位置1点击数");
        putData(PageName.HOME, "click6FPos2", "home_6FPostion2_click", false, "首页6F位置2点击数");
        putData(PageName.HOME, "click6FPos3", "home_6FPostion3_click", false, "首页6F位置3点击数");
        putData(PageName.HOME, "click6FPos4", "home_6FPostion4_click", false, "首页6F位置4点击数");
        putData(PageName.HOME, "click6FPos5", "home_6FPostion5_click", false, "首页6F位置5点击数");
        putData(PageName.HOME, "click6FPos6", "home_6FPostion6_click", false, "首页6F位置6点击数");
        putData(PageName.HOME, "click6FPos7", "home_6FPostion7_click", false, "首页6F位置7点击数");
        putData(PageName.HOME, "click6FPos8", "home_6FPostion8_click", false, "首页6F位置8点击数");
        putData(PageName.HOME, "click6FPos9", "home_6FPostion9_click", false, "首页6F位置9点击数");
        putData(PageName.HOME, "click6FPos10", "home_6FPostion10_click", false, "首页6F位置10点击数");
        putData(PageName.HOME, "click6FPos11", "home_6FPostion11_click", false, "首页6F位置11点击数");
        putData(PageName.HOME, "click6FPos12", "home_6FPostion12_click", false, "首页6F位置12点击数");
        //消息中心
        putData(PageName.MSG_CENTER, ONRESUME, "news_pv", true, "消息页面访问量");
        //我的汽车
        putData(PageName.CAR_DETAIL, ONRESUME, "mycar_detail_pv", true, "我的爱车详情页面访问流量");
        // Several vehicle-detail actions share the VehicleSummaryActivity prefix. They stay
        // distinct only because each method name is different.
        putData(PageName.CAR_DETAIL, "changeCarBtnClick", "mycar_changecarbtn_click", false, "我的爱车换车按钮点击数");
        putData(PageName.CAR_DETAIL, "editCarInfoBtnClick", "mycar_vehicleinfoeditcarinfobtn_click", false, "我的爱车-车辆信息编辑爱车信息按钮点击数");
        putData(PageName.CAR_DETAIL, "editPecyInfoBtnClick", "mycar_vehicleinfoeditpeccancyinfobtn_click", false, "我的爱车编辑违章查询信息按钮点击数");
        putData(PageName.CAR_DETAIL, "authBtnClick", "mycar_vehicleinfoauthbtn_click", false, "我的爱车爱车详情页面认证按钮点击数");
        putData(PageName.CAR_LIST, ONRESUME, "mycar_list_pv", true, "我的爱车列表页面访问流量");
        putData(PageName.CAR_LIST, "clickCarItem", "my_mycar_carinfolist_click", false, "我的爱车页面我的爱车列表点击数");
        putData(PageName.CAR_LIST, "addCarBtnClick", "mycar_listpageaddcarbtn_click", false, "我的爱车列表添加车按钮点击数");
        putData(PageName.CAR_LIST, "delCarBtnClick", "mycar_listpagedeletebtn_click", false, "我的爱车列表删除车按钮点击数");
        putData(PageName.CAR_PECCENCY, ONRESUME, "mycar_peccancy_pv", true, "我的爱车违章查询信息页面访问量");
        putData(PageName.CAR_PECCENCY, "backBtnClick", "mycar_vehicleinfopeccancypagebackbtn_click", false, "我的爱车违章查询信息页面返回按钮点击数");
        putData(PageName.CAR_PECCENCY, "saveBtnClick", "mycar_vehicleinfopeccancypagesavebtn_click", false, "我的爱车违章查询信息页面保存按钮点击数");
        // All three selection screens use the method name "onBackPressed". They do not collide
        // because the class half of each key differs.
        putData(PageName.CAR_BRAND, "onBackPressed", "mycar_selectcarbrandpagebackbtn_click", false, "我的爱车选品牌页面返回按钮点击数");
        putData(PageName.CAR_MODEL_LIST, "onBackPressed", "mycar_selectcarmodelbackbtn_click", false, "我的爱车选车型页面返回按钮点击数");
        putData(PageName.CAR_YEAR_LIST, "onBackPressed", "mycar_selectproductionyearpagebackbtn_click", false, "我的爱车选车型页面返回按钮点击数");
        putData(PageName.CAR_DETAIL, "infoTabClick", "mycar_vehicleinfotab_click", false, "我的爱车车辆信息Tab点击数");
        putData(PageName.CAR_DETAIL, "maintanceTabClick", "mycar_vehiclemaintanceinfotab_click", false, "我的爱车保养信息Tab点击数");
        putData(PageName.CAR_DETAIL, "showTips", "mycar_maintanceinfotipsbtn_click", false, "我的爱车-20项检测-小贴士点击数");
        putData(PageName.CAR_DETAIL, "lookupHandbook", "mycar_maintancemanualbtn_click", false, "我的爱车-20项检测-保养手册点击数");
        //导航栏
        putData(PageName.MAIN, "clickHome", "tabview_home_click", false, "导航栏中 首页 点击数");
        // The tab bar's handlers all live under MainTabActivity. The "Mine" tab is registered
        // further down, but the order of registration does not matter because the keys differ.
        putData(PageName.MAIN, "clickStore", "tabview_store_click", false, "导航栏中 门店 点击数");
        putData(PageName.MAIN, "clickFind", "tabview_discover_click", false, "导航栏中 发现 点击数");
        //门店
        putData(PageName.SHOP_LIST, ONRESUME, "store_pv", true, "门店页面访问量");
        putData(PageName.SHOP_LIST, "clickItemStore", "store_list_click", false, "门店列表点击数");
        putData(PageName.SHOP_LIST, "clickSelCategory", "store_selectcategory", false, "门店选择门店类型");
        putData(PageName.SHOP_LIST, "clickSelDistrict", "store_selectdistrict", false, "门店选择区域");
        //发现
        putData(PageName.FIND, "goToScan", "discover_QRcode_click", false, "发现页面扫一扫的点击数");
        // Registered after the scan click for the same class. Both entries survive because
        // "FindFragment@goToScan" and "FindFragment@onResume" are separate keys.
        putData(PageName.FIND, ONRESUME, "discover_mycar_pv", true, "发现页面众说我车页面访问量");
        //我的
        putData(PageName.MAIN, "clickMine", "tabview_my_click", false, "导航栏中 我的 点击数");
        putData(PageName.MY_CENTER, ONRESUME, "my_pv", true, "我的页面访问流量");
        putData(PageName.MY_CENTER, "goToProfileSetting", "my_image_click", false, "我的页面头像点击数");
        putData(PageName.MY_CENTER, "goToMyCredit", "my_points_click", false, "我的页面积分点击数");
        putData(PageName.MY_CENTER, "goToCouponCenter", "my_ticket_click", false, "我的页面优惠券点击数");
        putData(PageName.MY_CENTER, "goToCards", "my_card_click", false, "我的页面套餐卡点击数");
        putData(PageName.MY_CENTER, "goToCars", "my_mycar_click", false, "我的页面我的爱车点击数");
        putData(PageName.MY_CENTER, "enterRights", "my_myperks_click", false, "我的页面我的权益点击数");
        putData(PageName.MY_CENTER, "goToMyOrder", "my_myorder_click", false, "我的页面我的订单点击数");
        putData(PageName.MY_CENTER, "enterTicket", "my_maintainticket_click", false, "我的页面保养券点击数");
        putData(PageName.MY_CENTER, "enterMyOBD", "my_box_click", false, "我的页面宝盒点击数");
        putData(PageName.MY_CENTER, "enterCustomeService", "my_customerservice_click", false, "我的页面客服点击数");
        putData(PageName.MY_CENTER, "enterSettings", "my_setup_click", false, "我的页面设置点击数");
        // Keyed on the orders web screen's class, not on MyCenterFragment, so the lookup uses that
        // screen's class name.
        putData(PageName.MY_CENTER_PECCANCY_ORDER, "clickPeccancyOrder", "my_paymentorder_click", false, "我的页面代缴订单点击数");

        putData(PageName.EARN_SCORE, ONRESUME, "takepionts_pv", true, "赚积分页面流量");
        //违章
        putData(PageName.PECCANCY, ONRESUME, "peccancy_pv", true, "违章查询页面访问流量");
        putData(PageName.PECCANCY, "addCarBtn", "peccancy_addcar_click", false, "违章查询页面添加爱车点击数");
        putData(PageName.PECCANCY, "complateCarInfo", "peccancy_addcarinfo_click", false, "违章查询页面完善信息点击数");
        putData(PageName.PECCANCY, "payBtn", "peccancy_pay_click", false, "违章查询页面去缴费点击数");
        // Flagged as a page view even though the method is "paySuccess" rather than onResume. The
        // stored value is "peccancy_pay_success@page" under the key
        // "PeccancyResultActivity@paySuccess".
        putData(PageName.PECCANCY_PAY_SUCCESS, "paySuccess", "peccancy_pay_success", true, "违章代缴支付成功页面流量");
        //会员认证
        putData(PageName.MEMBER_CONFIRM, ONRESUME, "identification_myInfo_pv", true, "会员认证确认信息页面流量");
        // These two onResume entries pass false, so their stored values are the bare keys, e.g.
        // "identification_mycarInfo_pv" with no "@page" suffix.
        putData(PageName.MEMBER_SELECT_CAR, ONRESUME, "identification_mycarInfo_pv", false, "会员认证选择爱车页面流量");
        putData(PageName.MEMBER_UPLOAD, ONRESUME, "identification_upload_pv", false, "会员认证上传行驶证页面流量");
    }

    /**
     * Simple class names that form the part of each dataMap key before the "@". Callers must pass
     * the same string for lookups to hit, so renaming a screen class without updating its constant
     * breaks tracking for that screen.
     */
    public static class PageName {
        // 首页
        public static final String HOME = "NewHomeFragment";
        // 消息中心
        public static final String MSG_CENTER = "MessagesActivity";
        // 启动界面
        public static final String SPLASH = "SplashActivity";
        // 登录界面
        public static final String LOGIN = "LoginActivity";
        // 注册界面
        public static final String REGISTER = "RegisterActivity";
        // 忘记密码
        public static final String FORGET_PWD = "ForgetPwdActivity";
        // 快速登录
        public static final String QUICK_LOGIN = "QuickLoginActivity";

        // 我的爱车列表页 --> 车辆详情页 --> 车辆违章保存页
        public static final String CAR_LIST = "VehicleListActivity";
        /**
         * One detail screen feeds many entries: its onResume, the edit and auth buttons, two tabs
         * and two maintenance buttons.
         */
        public static final String CAR_DETAIL = "VehicleSummaryActivity";
        /**
         * Used as the class prefix for the violation-info editor's page view and its back and save
         * buttons.
         */
        public static final String CAR_PECCENCY = "VehicleSummaryEditor";
        public static final String CAR_BRAND = "CarSelectBrandSeriesActivity";
        public static final String CAR_MODEL_LIST = "CarModelListActivity";
        public static final String CAR_YEAR_LIST = "CarYearListActivity";
        //主tab
        public static final String MAIN = "MainTabActivity";
        //门店
        public static final String SHOP_LIST = "ShopListFragment";
        //发现
        public static final String FIND = "FindFragment";
        //我的
        public static final String MY_CENTER = "MyCenterFragment";
        /**
         * Only one click event, my_paymentorder_click, is registered under this class name.
         */
        public static final String MY_CENTER_PECCANCY_ORDER = "MyOrdersWebActivity";
        //赚积分
        public static final String EARN_SCORE = "EarnScoreWebActivity";
        //违章查询
        public static final String PECCANCY = "PeccancyActivity";
        //违章支付成功
        public static final String PECCANCY_PAY_SUCCESS = "PeccancyResultActivity";
        //会员认证
        public static final String MEMBER_CONFIRM = "FinishApplyActivity";
        /**
         * Paired with ONRESUME in a non-page entry above, so its lookup returns the bare event
         * key.
         */
        public static final String MEMBER_SELECT_CAR = "VehicleSelectActivity";
        /**
         * Appears in a single onResume entry that is also registered without the page suffix.
         */
        public static final String MEMBER_UPLOAD = "AnalyzeCertificateActivity";
    }
}
