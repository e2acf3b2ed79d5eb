package com.beldatix.android.base.pageredirect;

/**
 * 页面跳转常量
 */
public class PageDefine {
    /**
     * splash页面
     */
    public static final String SPLASH_PAGE = "splash";
    /**
     * 主页面
     */
    public static final String MAIN_TAB_PAGE = "main_tab";
    /**
     * 公共H5页面
     */
    public static final String COMMON_H5_PAGE = "/common/common_h5";
    /**
     * 物流监控
     */
    public static final String LOGISTICS_MONITOR = "/logisticsMonitor/open_logisticsMonitor";
    /**
     * 物流追踪
     */
    public static final String LOGISTICS_TRAIL = "/logisticsMonitor/open_Logistics_trail";
    /**
     * 农机监控
     */
    public static final String AGRI_MACH_MONITOR = "open_agriMachMonitor";

    /**
     * 农机金融
     */
    public static final String FINANCING_AGRI_MACH = "open_financingAgriMach";
    /**
     * 预警故障监控详情
     */
    public static final String WARNING_AND_FAULT = "open_warningAndFault";

    /**
     * 故障字典
     */
    public static final String FAULT_DICTIONARY = "open_faultDictionary";
    /**
     * 二手农机
     */
    public static final String TRADE_MAIN_PAGE = "/secondHandTrade/open_mainTradePage";

    /**
     * 空中互联金融按揭
     */
    public static final String LOAN_BUY_CAR = "open_loan_buy_car";

    /**
     *仓库管理
     */
    public static final String REPERTORY_MANAGE = "open_repertory";
    /**
     *二级经销商管理
     */
    public static final String DEALER_MANAGE = "open_dealer_manage";
    /**
     *台架调试
     */
    public static final String PRODUCT_DEBUG = "open_product_debug";

    /**
     *二维码/条形码扫描
     */
    public static final String CAPTURE_SCAN = "open_capture_scan";

    /**
     * 路线规划
     */
    public static final String ROUTE_NAVI = "/gasStation/open_route_navi";
    /**
     * 加油站
     */
    public static final String GAS_STATION = "/gasStation/open_gas_station";
    /**
     * 服务站
     */
    public static final String SERVICE_STATION = "open_service_station";
    /**
     * 未售设备详情
     */
    public static final String UNSOLD_DEVICE_DETAIL = "open_unsold_device_detail";
    /**
     * 已售设备详情
     */
    public static final String SOLD_DEVICE_DETAIL = "/com/open_sold_device_detail";

    /**
     * 故障维保
     */
    public static final String FAULT_MAINTENANCE = "open_fault_maintenance";


    /**
     * 维保列表
     */
    public static final String MAINTENANCE_INFO_LIST = "open_maintenance_info_list";


    /**
     * 故障列表
     */
    public static final String MALFUNCTION_INFO_LIST = "open_malfunction_info_list";

    /**
     * 一键报修
     */
    public static final String ONE_KEY_REPAIR = "open_one_key_repair";

    /**
     * 首页
     */
    public static final String MAINTENANCE_FRAGMENT = "/maintenance/open_maintenance_fragment";


    /**
     *接单管理
     */
    public static final String RECEIVE_ORDER = "open_receive_order";

    /**
     *经销商订单管理
     */
    public static final String DEALER_ORDER_MANAGER = "open_dealer_order_manager";

    /**
     * 外部H5
     */
    public static final String WEB_PAGE = "/app/webpage";

    /**
     *土壤分析报告+
     */
    public static final String SUB_SOILING_BUREAU_DETAIL = "open_sub_soiling_bureau_detail";


    /**
     *土壤分析监控
     */
    public static final String SUB_SOILING_MONITOR = "open_sub_soiling_monitor";

    /**
     *维保记录
     */
    public static final String MAINTENANCE_RECORD = "/maintenance/open_maintenance_record";

    /**
     *我的农机
     */
    public static final String MYAGRIMACH = "open_my_agri_mach";
    /**
     *我的农机手
     */
    public static final String MY_AGRI_MACH_WORKER = "open_my_agri_mach_worker";

    /**
     * 作业统计
     */
    public static final String OPERATION_STATISTICS = "open_operation_statistics";

    /**
     *我的控制
     */
    public static final String REMOTE_UPGRADE = "open_remote_upgrade";

    /**
     *历史数据
     */
    public static final String HISTORY_DATA = "open_history_data";

}
