package com.beldatix.android.base.pageredirect;

/**
 * 原生跳转
 */
public interface PageActionContent {
    /**
     * 公共H5页面通用链接
     */
    String COMMON_H5_PAGE = "common_h5";
    /**
     * 物流监控
     */
    String ACTION_LOGISTICS_MONITOR = "open_logisticsMonitor";

    /**
     * 农机监控
     */
    String ACTION_AGRI_MACH_MONITOR = "open_agriMachMonitor";

    /**
     * 农机金融
     */
    String ACTION_FINANCING_AGRI_MACH = "open_financingAgriMach";
    /**
     * 预警故障监控详情
     */
    String ACTION_WARNING_AND_FAULT = "open_warningAndFault";

    /**
     * 故障字典
     */
    String ACTION_FAULT_DICTIONARY = "open_faultDictionary";

    /**
     * 空中互联金融按揭
     */
    String ACTION_LOAN_BUY_CAR = "open_loan_buy_car";

    /**
     *仓库管理
     */
    String ACTION_REPERTORY_MANAGE = "open_repertory";
    /**
     *二级经销商管理
     */
    String ACTION_DEALER_MANAGE = "open_dealer_manage";
    /**
     *台架调试
     */
    String ACTION_PRODUCT_DEBUG = "open_product_debug";
    /**
     *二维码/条形码扫描
     */
    String ACTION_CAPTURE_SCAN = "open_capture_scan";

    /**
     *加油站
     */
    String ACTION_GAS_STATION = "open_gas_station";
    /**
     *服务站
     */
    String ACTION_SERVICE_STATION = "open_service_station";

    /**
     *未售设备详情
     */
    String ACTION_UNSOLD_DEVICE_DETAIL = "open_unsold_device_detail";

    /**
     *已售设备详情
     */
    String ACTION_SOLD_DEVICE_DETAIL = "open_sold_device_detail";

    /**
     *故障维保
     */
    String ACTION_FAULT_MAINTENANCE = "open_fault_maintenance";

    /**
     *一键报修
     */
    String ACTION_ONE_KEY_REPAIR = "open_one_key_repair";

    /**
     *接单管理
     */
    String ACTION_RECEIVE_ORDER = "open_receive_order";
    /**
     *经销商订单管理
     */
    String ACTION_DEALER_ORDER_MANAGER = "open_dealer_order_manager";
    /**
     *土壤分析报告+
     */
    String ACTION_SUB_SOILING_BUREAU_DETAIL = "open_sub_soiling_bureau_detail";
    /**
     *土壤分析监控
     */
    String ACTION_SUB_SOILING_MONITOR = "open_sub_soiling_monitor";
    /**
     *维保记录
     */
    String ACTION_MAINTENANCE_RECORD = "open_maintenance_record";
    /**
     *我的农机
     */
    String ACTION_MYAGRIMACH = "open_my_agri_mach";
    /**
     *我的农机户
     */
    String ACTION_MY_AGRI_MACH_WORKER = "open_my_agri_mach_worker";

    /**
     *作业统计
     */
    String ACTION_OPERATION_STATISTICS = "open_operation_statistics";
    /**
     *我的控制
     */
    String ACTION_REMOTE_UPGRADE = "open_remote_upgrade";
    /**
     *历史数据
     */
    String ACTION_HISTORY_DATA = "open_history_data";
}
