/*
 * Holds the app's server addresses as string constants and nothing else: no methods, no instances,
 * no logic. Each endpoint is built by joining a host prefix, a route group and a route name. Most
 * use baseUrl with PATH and a relative route. Another set joins baseUrl straight to a
 * "/service/cxjv3/..." route without PATH. Image addresses use BASE_URL_IMAGE instead. All values
 * are fixed when the class initialises. A few fields are plain static Strings rather than final,
 * so any code can reassign them at runtime, and every later reader sees the change.
 */
package com.beldatix.android.base.service;

/**
 * 接口地址
 */
public class BaseRequest {

	/**
	 * Host prefix for nearly every endpoint here, ending in a slash. It is a static final String
	 * set from a literal, so it is a compile-time constant. Every final field built from it by
	 * concatenation is a constant too. javac copies these values into the classes that read them,
	 * so a changed host reaches a caller only when that caller is recompiled.
	 */
	public static final String baseUrl = "http://203.0.113.10:8002/";
	/**
	 * Separate host, on another port, used for image files. Within this class it feeds only
	 * PicUrl. Changing baseUrl therefore does not move image addresses, and changing this does not
	 * move API calls.
	 */
	public static final String BASE_URL_IMAGE = "http://203.0.113.10:8055/";

	/**
	 * Route group shared by the "mobileapi" endpoints. Both baseUrl and PATH end in a slash, so a
	 * suffix written without a leading slash joins with exactly one separator. For example,
	 * baseUrl + PATH + "account/loginpwd" becomes the host followed by
	 * "mobileapi/account/loginpwd".
	 */
	public static final String PATH = "mobileapi/";

	/**
	 * 发送验证码
	 */
	public static final String SERVICE_GET_CODE = baseUrl + PATH + "account/sendSMSVerifyCode";

	/**
	 * 验证码登录(绑定接口)
	 */
	public static final String SERVICE_LOGIN_WITH_CODE = baseUrl + PATH
			+ "account/LoginCodeLast";

	/**
	 * 密码登录
	 */
	public static final String SERVICE_LOGIN_WITH_PWD = baseUrl + PATH
			+ "account/loginpwdLast";

	/**
	 * 获取登录联系人
	 */
	public static final String LOGIN_SELECT = baseUrl + PATH
			+ "account/getunit";

	/**
	 * 查看用户的单位信息(1010.地主 1070.服务队 1080.合作社 1090.经销商 1030.维修员 1001.供应商)
	 */
	public static final String ACCOUNT_USER_DETAIL_NEW_VERSION = baseUrl + PATH
			+ "account/userdetailnewversion";

	/**
	 * 保存服务队用户信息
	 */
	public static final String ACCOUNT_SAVE_UNITUSER_DETAIL = baseUrl + PATH + "account/saveunituserdetail";

	/**
	 * 保存经销商用户信息
	 */
	public static final String ACCOUNT_SAVE_DEALERUSER_DETAIL = baseUrl + PATH + "account/savedealeruserdetail";
	/**
	 * 更改个人信息
	 */
	public static final String PUB_SAVE_PERSONAL_INFO = baseUrl + PATH + "account/savePersonalInfo";

	/**
	 * 忘记密码
	 */
	public static final String SERVICE_FORGET_PWD = baseUrl + PATH + "account/forgetpwd";

	/**
	 * 重置密码
	 */
	public static final String ACCOUNT_RESET_PWD = baseUrl + PATH + "account/resetpwd";

	/**
	 * 保存农户用户信息
	 */
	public static final String ACCOUNT_SAVE_AMB_PERSON = baseUrl + PATH + "account/saveownerunituserdetail";

	/**
	 * 获取单位类型
	 */
	public static final String ACCOUNT_GET_UNIT_TYPE = baseUrl + PATH + "account/getunittype";

	/**
	 * 根据二维码获取农机信息
	 */
	public static final String OWNER_GET_FARMMACHINE = baseUrl + PATH
			+ "account/getproductinfobycode";

	/**
	 * 添加农机（农户）
	 */
	public static final String SERVICE_ADD_MACHINE_INFORMATION = baseUrl
			+ PATH + "owner/addTractorToUser";

	/**
	 * 用户提交审核
	 */
	public static final String COMMIT_AUDIT = baseUrl + PATH
			+ "unit/submitAuditUnit";

	/**
	 * 保存用户照片
	 */
	public static final String SAVE_USER_PHOTO = "";
	/**
	 * 上传头像
	 */
	public static final String UPLOAD_USER_PHOTO = "";
	/**
	 * 校验短信验证码
	 */
	public static final String VERIFY_SMS_CODE = baseUrl + PATH + "account/VerifySMSCode";
	/**
	 * 得到用户的单位信息
	 */
	public static final String USERDETAILNEWVERSION = baseUrl + PATH + "account/userdetailnewversion";

	/**
	 * 获取通知消息
	 */
	public static final String GET_MAIN_PAGE_MSG_INFO_LIST_URL = baseUrl + "/service/cxjv3/v3/message/getMessageInfoList/0";
	/**
	 * 获取私信数量
	 */
	public static final String GET_PRIVATE_MSG_COUNT_URL = baseUrl + "/service/cxjv3/v3/message/getPrivateMessageCount/0";
	/**
	 * 设置消息已读
	 */
	public static final String SET_UESR_MSG_IS_READ_URL = baseUrl + "/service/cxjv3/v3/message/isRead/0";
	/**
	 * 获取个人私信
	 */
	public static final String GET_PRIVATE_MSG_INFO_LIST_URL = baseUrl + "/service/cxjv3/v3/message/getMessageInfoListPage/0";
	/**
	 * 获取公共消息
	 */
	public static final String GET_PUBIC_MSG_INFO_LIST_URL = baseUrl + "/service/cxjv3/v3/message/getPublicMessageInfoList/0";
	/**
	 * 实时定位
	 */
	public static final String LOGISTICS_TRACK = baseUrl + PATH + "Logisticals/getLogisticsRunTrack";


	/**1.农机的维修历史列表*/
	public static final String MAINTAINHISTORY_GETPRODUCTMAINTAINHISTORYLIST = baseUrl + PATH + "maintainHistory/getProductMaintainHistoryList";

	/**2.维修历史(维修详情)*/
	public static final String MAINTAINHISTORY_GET_MAINTAIN_HISTORY_DETAIL = baseUrl + PATH + "maintainHistory/getMaintainHistoryDetail";

	/**3. 账号相关*/
	public static final String ACCOUNT_ONE_KEY_BINDVER = baseUrl + PATH + "account/OneKeyBindVer";
	/**
	 * Path is "account/loginpwd". It is a different route from SERVICE_LOGIN_WITH_PWD, which ends
	 * in "loginpwdLast", so the two constants are not interchangeable.
	 */
	public static final String ACCOUNT_LOGINPWD = baseUrl + PATH + "account/loginpwd";
	/**
	 * Likewise distinct from SERVICE_LOGIN_WITH_CODE, whose route is "LoginCodeLast". This one
	 * targets "account/logincode".
	 */
	public static final String ACCOUNT_LOGIN_CODE = baseUrl + PATH + "account/logincode";
	/**
	 * Joins the account group with "getuserInfoedit". Like its neighbours it is fixed at class
	 * load and inlined into callers.
	 */
	public static final String ACCOUNT_GETUSERINFOEDIT = baseUrl + PATH + "account/getuserInfoedit";
	/**
	 * Route "account/getdevicepositionlist" under the same host and PATH prefix as the rest of
	 * this block.
	 */
	public static final String ACCOUNT_GET_DEVICEPOSITIONLIST = baseUrl + PATH + "account/getdevicepositionlist";
	/**
	 * Route "account/getHouseImgList". The path is built from baseUrl, not BASE_URL_IMAGE, so it
	 * reaches the API host rather than the image host.
	 */
	public static final String ACCOUNT_GET_HOUSEIMGLIST = baseUrl + PATH + "account/getHouseImgList";
	/**
	 * Route "account/getMaintainInfo". It differs from OWNER_GET_MAINTAIN_INFO at the end of the
	 * class, which points into the maintainHistory group.
	 */
	public static final String ACCOUNT_GET_MAINTAIN_INFO = baseUrl + PATH + "account/getMaintainInfo";

	/**4. 获取拥有的农机列表 */
	public static final String OWNER_GET_DEVICE_LIST = baseUrl + PATH + "owner/getMyTractorList";

	/** 	5. 移除我的农机	 */
	public static final String OWNER_DELETE_MYDEVICE_INFO = baseUrl + PATH + "owner/removeMyTractor";

	/**6. 一键报修*/
	public static final String GETONEBUTTONREPAIR = baseUrl + PATH + "owner/getOneButtonRepair";

	/**   7. 维修完成确认(待确认详情)*/
	public static final String OWNER_GET_REPORTED_REPAIR_DETAIL = baseUrl + PATH + "owner/getReportedRepairDetail";


	//首页-------------------------------------------------
	/** 1.首页农户的banner*/
	public static final String XB = baseUrl + PATH + "owner/getBannerView";
	/**  2.首页农户的知识视频*/
	public static final String XW = baseUrl + PATH + "knowledge/getKnowledgeVideo";
	/** 3.首页农户的新品新机*/
	public static final String XP = baseUrl + PATH + "owner/getproductnewlist";
	/** 4.首页农户的拥有的   信服机---------- */
	public static final String XDEVICE = baseUrl + PATH + "owner/getCardInfo";

	//故障模块
	/**  1.农户故障（保存）*/
	public static final String OWNER_ADD_ORDER_PRICE = baseUrl + PATH + "owner/addorderprice";
	/**  2.故障类历史--------- */
	public static final String OWNER_GET_FAULT_LIST = baseUrl + PATH + "owner/getfaultmachinelist";
	/** 3.单个故障类历史*/
	public static final String OWNER_GET_FAULT_SINGLE_LIST = baseUrl + PATH + "owner/getfaultList";
	/** 4.农户故障详情 */
	public static final String OWNER_GET_FAULT_DETAIL = baseUrl + PATH + "owner/getfaultdetail";


	//绑定手机号页面------------------+--------------------------=
	/**
	 * 获取短信验证码
	 */
	public static final String GET_BIND_SMS_CODE = baseUrl + "/service/cxjv3/userCenter/getBindSmsCode/0";


	/**
	 * 其他页面-------------------------------------------------
	 */

	/**
	 * 更多页面首页获取所有的任务
	 */
	public static final String HOME_ALL_TASK_INFO = baseUrl + "/service/cxjv3/cxj/homePage/getCXJHomePage/0";
	// 首页启动广告
	/**
	 * 1.启动广告
	 */
	public static final String GET_HOME_ADVER = baseUrl + "/service/cxjv3/cxj/homePage/getCXJBombScreen/0";

	// 2.首页用户推送未成功调用的接口
	public static final String PUSH_JPUSH_REG_FAILED = baseUrl + "/service/cxjv3/userCenter/queryDeviceState/0";

	// 自动更新接口
	/**
	 * 获取升级的版本等信息接口
	 */
	public static final String GET_UPGRADE_VERSION = baseUrl + "/service/cxjv3/upgrade/getUpgradeVersion/0";
	/**
	 * 检查版本是否需要更新
	 */
	public static final String IS_VERSION_UPDATE = baseUrl + "/service/cxjv3/version/isVersionUpdate/0";

	// 账号管理-------------------------------------------

	/**
	 * 修改用户信息
	 */
	public static final String MODIFY_USER_INFO = baseUrl + "/service/cxjv3/userCenter/modifyUserInfo/0";

	/**
	 * 设置默认手机号
	 */
	public static final String SET_DEFAULT_MOBILE = baseUrl + "/service/cxjv3/userCenter/setDefaultMobile/0";



	/**
	 * 提交意见反馈
	 */
	public static final String SUBMIT_FEED_BACK = baseUrl + "/service/cxjv3/userFeedback/submitFeedBack/0";

	/**
	 * 获取城市数据
	 */
	public static final String GET_CITY_LIST = baseUrl + "/service/cxjv3/cxj/homePage/getCXJCityInfoList/0";

	/**
	 * 获取我的个人中心的数据
	 */
	public static final String GET_PERSONAL_CENTER_CONFIG = baseUrl + "/service/cxjv3/cxj/personalCenter/getPersonalCenterConfig/0";


	/**
	 * 获取用户的单位
	 */
	public static final String ACCOUNT_GETUNIT = baseUrl + PATH + "account/getunit";

	/**
	 * 根据ID设置默认单位
	 */
	public static final String ACCOUNT_EDIT_USER_INFO = baseUrl + PATH + "account/edituserinfo";

	/**
	 * 单位信息
	 */
	public static final String GET_UNIT_DETAIL = baseUrl + PATH + "unit/getUnitInfo";


	/**
	 * 首页图标
	 */
	public static final String GET_MAIN_PAGE_ICON_LIST_URL = baseUrl + "/service/cxjv3/v3/homePage/getIcons/0";

	/**
	 * 首页广播
	 */
	public static final String GET_MAIN_PAGE_BROADCAST_URL = baseUrl + "/service/cxjv3/v3/homePage/getBroadcast/0";

	/**
	 * 根据userId获取用户任务列表
	 */
	public static final String GET_MAIN_PAGE_TASK_LIST_URL = baseUrl + "/service/cxjv3/v3/task/getTsakListByUserId/0";

	//获取PDF地址
	public static final String PDF_Url = baseUrl + PATH + "pub/getPdfUrl";


	/**
	 * Built from BASE_URL_IMAGE and ending in a slash. It acts as a directory prefix on the image
	 * host rather than a complete endpoint. For example, the image host followed by "uploadimg/"
	 * and then whatever the caller appends.
	 */
	public static final String PicUrl = BASE_URL_IMAGE+"uploadimg/";


	/**
	 * 首页天气
	 */
	public static final String GET_MAIN_PAGE_WEATHER_INFO_URL = baseUrl + "/service/cxjv3/homepage/getCarWashIndex/2";

	/**
	 * 订单类型
	 */
	public static final String GET_ORDER_TYPES_INFO = baseUrl + "/service/cxjv3/order/getOrderTypes/0";

	/**
	 * 用户联系方式(打电话获取主公电话，零部件客服电话，系统客服电话)
	 */
	public static final String ACCOUNT_GET_UNIT = baseUrl + PATH + "account/getunit";

	//1.查看设备所有的信息的地址----
	public static final String SBXQ_Url = baseUrl + PATH + "owner/getAgriculturalDetailed";
	//2.查看设备调试列表
	public static final String CPTSYJSC = baseUrl + PATH + "account/getdebuglist";
	//3.查看维修信息
	public static final String OWNER_GET_MAINTAIN_LIST = baseUrl + PATH + "owner/getMaintainList";
	//4.查看设备的作业轨迹
	public static final String TRACK_GETPRODUCTWORKTRACKLIST = baseUrl + PATH + "track/getProductWorkTrackList";


	//--------
	//维修员
	public static final String FJWXZ = baseUrl + PATH + "owner/getnearbymaintenancestationlist";
	/**
	 * Holds exactly the same address as XP, "owner/getproductnewlist". The two are separate
	 * constants, so editing one leaves the other unchanged.
	 */
	public static final String OWNER_GET_PRODUCT_NEWLIST = baseUrl + PATH + "owner/getproductnewlist";//新品列表
	/**
	 * Route "owner/getorderslist" under the mobileapi prefix.
	 */
	public static final String OWNER_GET_ORDERS_LIST = baseUrl + PATH + "owner/getorderslist";//订单列表
	/**
	 * Detail route "owner/getordersdetail". It is a separate path from OWNER_GET_ORDER_DETAIL_INFO
	 * two lines below.
	 */
	public static final String OWNER_GET_ORDERS_DETAIL = baseUrl + PATH + "owner/getordersdetail";
	/**
	 * Route "owner/getordersmylist" in the owner group.
	 */
	public static final String OWNER_GET_ORDER_SMYLIST = baseUrl + PATH + "owner/getordersmylist";
	/**
	 * Refers to baseUrl and PATH through the class name. For these constant fields that produces
	 * the same string as the unqualified form used elsewhere, ending in
	 * "owner/GetOrderDetailInfo".
	 */
	public static final String OWNER_GET_ORDER_DETAIL_INFO = BaseRequest.baseUrl + BaseRequest.PATH
			+ "owner/GetOrderDetailInfo";

	// 机手列表
	public static final String OWNER_GET_MACHINE_OPERATOR_LIST = baseUrl + PATH
			+ "owner/getmachineoperatorlist";

	// 根据Id获取机手
	public static final String OWNER_GET_MACHINE_OPERATOR_INFO_BYID = baseUrl
			+ PATH + "owner/getmachineoperatorinfobyid";
	// 更新机手
	public static final String OWNER_UPDATE_MACHINE_OPERATOR_INFO = baseUrl
			+ PATH + "owner/updateMachineOperatorInfo";
	// 添加机手
	public static final String OWNER_ADD_MACHINE_OPERATOR_INFO = baseUrl
			+ PATH + "owner/addmachineoperatorinfo";
	// 删除机手
	public static final String OWNER_DELETE_MACHINE_OPERATOR_INFO = baseUrl
			+ PATH + "owner/DeleteMachineOperatorInfo";

	/**
	 * 添加用户农机
	 */
	public static final String OWNER_ADD_USERPRODUCT = baseUrl + PATH + "owner/adduserproduct";

	/**
	 * 删除用户农机
	 */
	public static final String OWNER_DELETE_USER_PRODUCT = baseUrl + PATH + "owner/deleteuserproduct";

	// 收藏
	public static final String PUB_ADDMYFAVORITE = baseUrl + PATH + "pub/addmyfavorite";
	/**
	 * Pairs with PUB_ADDMYFAVORITE. Despite the ById in the name, the route itself is just
	 * "pub/canclemyfavorite" and carries no id.
	 */
	public static final String PUB_CANCLE_MY_FAVORITEBYID = baseUrl + PATH + "pub/canclemyfavorite";
	/**
	 * Third route of the favourites group, "pub/getmyfavoritedetaillist", on the same host and
	 * PATH prefix.
	 */
	public static final String PUB_GET_MYFAVORITEDETAILLIST = baseUrl + PATH + "pub/getmyfavoritedetaillist";

	// 退出登录
	public static final String PUB_CLOSE_LOGIN = baseUrl + PATH + "pub/closelogin";

	// 缓存文件版本
	public static final String PUB_GET_CACHE_FILE_VERSION = baseUrl + PATH + "/pub/getVersion";

	// 物流版本
	public static final String ACCOUNT_GET_LOGISTICSVER = baseUrl + PATH + "account/getLogisticsVer";

	/**
	 * 保存地主用户信息
	 */
	public static String ZZHdetails = baseUrl + PATH + "account/savelandowneruserdetail";

	/**
	 * 保存农机手用户信息
	 */
	public static String NJZdetails = baseUrl + PATH + "account/saveowneruserdetail";

	/**
	 * 保存种植合作社信息
	 */
	public static String HZSdetails = baseUrl + PATH + "account/savecooperativeuserdetail";

	/**
	 * 获取所有农机
	 */
	public static final String OWNER_GET_FARMMACHINE_LIST = BaseRequest.baseUrl + BaseRequest.PATH + "owner/getmyproductlist";

	/**
	 * 获取所有维修站
	 */
	public static final String OWNER_GET_MAINTENANCE_STATIONLIST = BaseRequest.baseUrl + BaseRequest.PATH + "owner/getmaintenancestationlist";
	/**
	 * 我的提醒
	 */
	public static final String OWNER_GETOWNERSTATISTICE = BaseRequest.baseUrl + BaseRequest.PATH + "owner/getownerstatistice";

	/**
	 * 1.用户意见反馈
	 */
	public static String YJFK_URL = baseUrl + PATH + "pub/addideafeedback";

	/**
	 * 2.作业工时
	 */
	public static String ZYGJ_HOUR_Url = baseUrl + PATH + "track/getProductWorkTrackList";

	/**
	 * 3.作业面积
	 */
	public static String WORING_AREA_Url = baseUrl + PATH + "acreage/getAcreage";


	/**
	 * 4.用户农机坐标列表
	 */
	public static final String NJFB_Url = baseUrl + PATH + "pub/getProductCoordinateListByUserId";

	/**
	 * 5.周边服务
	 */
	public static final String NJFB_LOCATION_Url = baseUrl + PATH + "pub/getPeripheryServiceList";

	/**
	 * 6.仓库管理
	 */
	public static String KCGL_Url = baseUrl + PATH + "stockManage/getWarehouseInfo";

	/**
	 * 仓库信息
	 */
	public static final String STOCKMANAGE_GET_WAREHOUSE_INFO = baseUrl + PATH + "stockmanage/getwarehouseinfo";


	//	pub/RemoteUpgrade 远程升级
	public static String REMOTE_UPGRADE_Url = baseUrl + PATH + "pub/RemoteUpgrade";

	//--------------------------一键报警接口-----------------------
	/**
	 * 附近维修站列表
	 */
	public static final String OWNER_GET_NEAR_BYMAINTENANCE_STATION_LIST = baseUrl + PATH + "owner/getnearbymaintenancestationlist";
	/**
	 * 上传单个文件
	 */
	public static final String PUB_UPLOAD_SINGLE_FILE_APP = baseUrl + PATH + "pub/uploadsinglefileapp";
	/**
	 * 上传图片服务器
	 */
	public static final String PUB_UPLOAD_MORE_FILE_APP = baseUrl + PATH + "pub/uploadMoreFileApp?Position=1001";
	/**
	 * 获取故障信息
	 */
	public static final String OWNER_GET_FAULTINFOBYID = baseUrl + PATH + "owner/getfaultinfobyid";
	/**
	 * 一键报警附近服务站列表（地主和小农户）
	 */
	public static final String FJFWZ = baseUrl + PATH + "unit/getNearbyServiceStationList";

	/**
	 * 获取一键报警信息接口
	 */
	public static final String OWNER_GET_FAULT_INFO_BY_ID = baseUrl + PATH + "fault/getFaultInfo";
	/*
	 * 一键报警农机信息
	 */
	public static final String GETAGRICULTURALMACHINEDETAIL = baseUrl + PATH + "c/owner/getAgriculturalMachineDetail";

	//------------------------用车管理----------------------------------------
	/**
	 * 融资农机
	 */
	public static final String FINANCINGORDER_GET_FINANCING_AGRICULTURAL = baseUrl + PATH + "financingorder/getFinancingAgricultural";

	/**
	 * 地主记录农机的信息车辆的信息
	 */
	public static final String ACCOUNT_GET_AGRICULTURAL_MAINTAIN_LIST = baseUrl + PATH + "account/getAgriculturalMaintainList";

	/**
	 * 农户记录农机的信息车辆的信息
	 */
	public static final String OWNER_GET_AGRICULTURAL_MAINTAINLIST = baseUrl + PATH + "owner/getAgriculturalMaintainList";


	/**
	 * 获取附近的农机
	 */
	public static final String	LANDOWNER_GETFRIENDLIST=baseUrl + PATH + "products/getNearbyProductList";
	/*
	 * 故障排查
	 */
	public static final String DEBUG_TRACK = baseUrl + PATH + "debug/getDebugTrackList";

	//----------------------------地主需求与订单-----------------------------
	public static final String LANDOWNER_SEND_DEMAND = baseUrl + PATH + "landowner/senddemand";
	/**
	 * The landowner demand block uses two route groups. This and the next three lines sit under
	 * "landowner/", while the order actions from LANDOWNER_ORDER_CANCEL_OWNERWORKLANDOWNER on sit
	 * under "landownerOrder/".
	 */
	public static final String LANDOWNER_GET_DEMAND_LIST = baseUrl + PATH + "landowner/getdemandlist";
	/**
	 * Route "landowner/getorderdetail". It is separate from the owner-side and dealer-side order
	 * detail constants elsewhere in this class.
	 */
	public static final String LANDOWNER_GET_ORDER_DETAIL = baseUrl + PATH + "landowner/getorderdetail";
	/**
	 * Route "landowner/getorderownerproduct" in the landowner group.
	 */
	public static final String LANDOWNER_GET_ORDER_OWNER_PRODUCT = baseUrl + PATH + "landowner/getorderownerproduct";
	/**
	 * Route "landowner/choiceownerjob" in the landowner group.
	 */
	public static final String LANDOWNER_CHOICE_OWNER_JOB = baseUrl + PATH + "landowner/choiceownerjob";
	/**
	 * Although named LANDOWNER_ORDER_..., the route is in the "landownerOrder/" group, spelled
	 * "cancelOwnerWorkLandowner".
	 */
	public static final String LANDOWNER_ORDER_CANCEL_OWNERWORKLANDOWNER = baseUrl + PATH + "landownerOrder/cancelOwnerWorkLandowner";
	/**
	 * Route "landownerOrder/cancelOrderByLandowner". It is a distinct path from the one on the
	 * line above, which cancels the owner's work rather than the order.
	 */
	public static final String LANDOWNERORDER_CANCELORDERBYLANDOWNER = baseUrl + PATH + "landownerOrder/cancelOrderByLandowner";
	/**
	 * Route "landownerOrder/finishOrderByLandowner" in the same group.
	 */
	public static final String LANDOWNERORDER_FINISHORDERBYLANDOWNER = baseUrl + PATH + "landownerOrder/finishOrderByLandowner";
	/**
	 * Route "landownerOrder/stopOfferByLandowner" in the same group.
	 */
	public static final String LANDOWNERORDER_STOPOFFERBYLANDOWNER = baseUrl + PATH + "landownerOrder/stopOfferByLandowner";
	/**
	 * Route "landownerOrder/updateOrdersDetail". It differs from the next line, which ends in
	 * "updateRequirementOrder".
	 */
	public static final String LANDOWNERORDER_UPDATE_ORDERS_DETAIL = baseUrl + PATH + "landownerOrder/updateOrdersDetail";
	/**
	 * Last route of the landownerOrder group. Like the rest, it is a compile-time constant joined
	 * from baseUrl, PATH and the route name.
	 */
	public static final String LANDOWNERORDER_UPDATE_REQUIREMENT_ORDER = baseUrl + PATH + "landownerOrder/updateRequirementOrder";

	/**
	 * 物流监控列表
	 */
	public static final String ENTERPRISE_WLJK_SEARCH_LIST= baseUrl + PATH + "Logisticals/getLogisticsMonitoringList";

	/**
	 * 短信注册
	 */
	public static final String ACCOUNT_REGISTER_USE_VERSION_LAST = baseUrl + PATH + "account/registerBySMS";
	/**
	 * 获取字典
	 */
	public static final String PUB_GET_DICTIONARY = baseUrl + PATH + "pub/getdictionary";
	/**
	 * 二维码绑定
	 */
	public static final String ACCOUNT_GET_QRCODEBINDVER = baseUrl + PATH + "account/getQRCodeBindVer";


	/**
	 * Written out as one full literal rather than built from baseUrl and PATH. A change to baseUrl
	 * does not reach this constant or the one below.
	 */
	public static final String PRODUCT_DEBUG ="http://203.0.113.10:8002/mobileapi/debug/debugInfo";
	/**
	 * Also a full literal independent of baseUrl, for the "debug/getNewestDebugInfo" route. Its
	 * host and port must be kept in step with baseUrl by hand.
	 */
	public static final String NEWDATA_DEBUG = "http://203.0.113.10:8002/mobileapi/debug/getNewestDebugInfo";

	/**
	 * Route "pub/GetHistoryDataList", built from baseUrl and PATH like most endpoints.
	 */
	public static final String HISTORY_Url = baseUrl + PATH + "pub/GetHistoryDataList";
	/**
	 * 添加融资订单
	 */
	public static final String  GJKD=baseUrl + PATH + "financingorder/addfinancingorder";
	/*
	 * ---------所有请求与在线监控相关的接口--------------
	 */

	//--------------获取经销商库存网点异常列表---------------------
	public static final String DEALER_GET_DEALER_STOCKSITE_EXCPTIONLIST = baseUrl + PATH + "dealer/getDealerStockSiteExcptionList";
	//--------------获取代理商采购主订单-------------------
	public static final String DEALER_GET_PURCHASESMAINORDEROFAGENCY = baseUrl +PATH +"dealer/getpurchasesmainorderofagency";
	//--------------故障专家列表---------------------
	public static final String GZZD = baseUrl + PATH + "owner/getfaultexpertlist";

	//经销商的统计
	public static final String DEALER_STATISTICAL=baseUrl+PATH+"Dealer/Statistical";

	//----------------区域经理和大区接口---------------------------
	/**
	 * 获取区域下的层级地址
	 */
	public static final String DEALER_GET_ALL_AREA_LIST=baseUrl+PATH+"pub/getAreaListAll";
	/**
	 * 经销商列表
	 */
	public static final String  ENTERPRISE_WLJK_JXS_LIST= baseUrl + PATH + "pub/getDealerList";
	/**
	 * 根据经销商和销售仓库获取商品信息
	 */
	public static final String  ENTERPRISE_PRODUCT_LIST_BY_WAREHOUSE= baseUrl + PATH + "stockManage/getProductListByWarehouse";
	/**
	 * 经销商采购信息
	 */
	public static final String  ENTERPRISE_JXS_MANAGER_DEALER_PURCHASES_INFO= baseUrl + PATH + "account/getAccountPurchasesInfo";

	/**
	 * 融资农机地图详情
	 */
	public static final String    ENTERPRISE_RZNJ_MAP_DETAIL=baseUrl + PATH + "products/getFinancingProductMapInfo";


	/**
	 * 终端订单列表
	 */
	public static final String DEALER_GET_ORDERS=baseUrl + PATH + "dealerOrder/getProductOrderList";
	/**
	 * 终端订单详情
	 */
	public static final String DEALER_DETAIL=baseUrl + PATH + "dealerOrder/getOrderDetail";
	/**
	 * 订单商品列表
	 */
	public static final String DEALERORDER_GETORDERPRODUCTLIST=baseUrl + PATH + "dealerOrder/getOrderProductList";
	/**
	 * 确认全部商品
	 */
	public static final String DEALERORDER_CONFIRM_ALL_PRODUCT=baseUrl + PATH + "dealerOrder/confirmAllProduct";
	/**
	 * 按订单收货
	 */
	public static final String DEALERORDER_TAKE_DELIVERY_OFGOODSBYORDER=baseUrl + PATH + "dealerOrder/takeDeliveryOfGoodsByOrder";

	//服务站单位信息---------------------------
	public static final String GET_UNIT_INFORMATION=baseUrl + PATH + "unit/getUnitInfo";
	/**
	 * 单位列表
	 */
	public static final String GET_UNIT_LIST=baseUrl + PATH + "unit/getEnterpriseList";
	/*
	 *
	 * 完善单位信息
	 *
	 */
	public static final String COMPLETE_UNIT_INFORMATION=baseUrl + PATH + "unit/completeUnitInfo";

	//-----------------故障码查询------------------------------
	public static final String OWNER_GET_DEBUG_PACKET=baseUrl + PATH + "owner/getDebugPacket";

	//-----------------深松作业------------------------------
	public static final String SUB_SOILING_GET_AREA_LIST=baseUrl + PATH + "deepScarification/getAreaInfo";
	/**
	 * Part of the deep-scarification group that begins with SUB_SOILING_GET_AREA_LIST. Every route
	 * in it is under "deepScarification/".
	 */
	public static final String SUB_SOILING_GET_COOPER_LIST=baseUrl + PATH + "deepScarification/getCooperationList";
	/**
	 * Route "deepScarification/getMachineryListByUnitId". The address itself carries no unit id.
	 */
	public static final String SUB_SOILING_GET_MACH_LIST=baseUrl + PATH + "deepScarification/getMachineryListByUnitId";
	/**
	 * Route spelled "getProductWorkTackInfo" as it stands. It is a separate path from
	 * TRACK_GETPRODUCTWORKTRACKLIST in the track group.
	 */
	public static final String SUB_SOILING_GET_PRODUCT_WORK_TRACK=baseUrl + PATH + "deepScarification/getProductWorkTackInfo";
	/**
	 * Route "deepScarification/getUnitPageList" in the same group.
	 */
	public static final String SUB_SOILING_GET_UNIT_LIST=baseUrl + PATH + "deepScarification/getUnitPageList";
	/**
	 * Route "deepScarification/getWorkingStatistics", the last of the group.
	 */
	public static final String SUB_SOILING_GET_WORKING_STATISTICS=baseUrl + PATH + "deepScarification/getWorkingStatistics";


	/**
	 * Version lookup under the mobileapi prefix, "pub/getNewestVersion". GET_UPGRADE_VERSION and
	 * IS_VERSION_UPDATE reach other version routes through the "/service/cxjv3/" scheme instead.
	 */
	public static final String PUB_APP_VERSION_UPGRADE= baseUrl + PATH + "pub/getNewestVersion";

	/**
	 * Declared as Object, unlike the String fields around it, so it is not a constant variable and
	 * is not inlined into callers. Code that needs a String from it has to cast or convert it.
	 */
	public static final Object PUSH_MESSAGE_ROUTE_URL = "";

	/**
	 * Route "debug/launchDebug". The constant's name says record id, but the path is the launch
	 * action.
	 */
	public static final String GET_RECORDID = baseUrl+PATH+"debug/launchDebug";
	/**
	 * Pairs with GET_RECORDID under the same "debug/" group, pointing at "shutDownDebug".
	 */
	public static final String STOP_DEBUG = baseUrl+PATH+"debug/shutDownDebug";
	/**
	 * Route "owner/getQRCodeVerifyInfo". It is separate from OWNER_GET_FARMMACHINE and
	 * ACCOUNT_GET_QRCODEBINDVER, which are in the account group.
	 */
	public static final String OWNER_GET_QR_CODE_VERIFYINFO = baseUrl+PATH+"owner/getQRCodeVerifyInfo";
	/**
	 * Route spelled "getrepairtotlebyownerid", kept exactly as written, since the address must
	 * match the server route character for character.
	 */
	public static final String OWNER_GET_REPAIRTOTLEBYOWNERID = baseUrl+PATH+"owner/getrepairtotlebyownerid";
	/**
	 * Route "owner/getrepairlistbyownerid". It differs from OWNER_GET_REPAIR_LIST_FOR_EQUIPMENT
	 * two lines down.
	 */
	public static final String OWNER_GET_REPAIR_LIST_BYOWNERID = baseUrl+PATH+"owner/getrepairlistbyownerid";
	/**
	 * Route "owner/getAgriculturalParameterKeyValue" under the standard host and PATH prefix.
	 */
	public static final String OWNER_GET_AGRICULTURAL_PARAMETER = baseUrl+PATH+"owner/getAgriculturalParameterKeyValue";
	public static final String OWNER_GET_REPAIR_LIST_FOR_EQUIPMENT = baseUrl+PATH+"owner/getrepairlistforequipment";//设备维修列表
	/**
	 * Despite the OWNER_ prefix, the route is in the "maintainHistory/" group, beside
	 * MAINTAINHISTORY_GETPRODUCTMAINTAINHISTORYLIST. It is a different address from
	 * ACCOUNT_GET_MAINTAIN_INFO.
	 */
	public static final String OWNER_GET_MAINTAIN_INFO = baseUrl+PATH+"maintainHistory/getMaintainHistoryList";
}
