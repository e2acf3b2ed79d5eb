/*
 * Drives the home tab: a cached root view holding an image banner, four device-count labels, a
 * grid of feature tiles chosen by the logged-in user's role, and a list of requirement orders with
 * call, favorite and quote actions. Every server call goes through Panel.request with a method
 * name. The reply comes back to jetData, or to handleAbnormal on failure, under that same name,
 * and the name selects which view is updated. Banner entries live in three parallel lists indexed
 * alike, and the favorite toggle remembers its row in po so the reply can mark that row. Calling a
 * driver runs in order: confirm dialog, permission request, then dial.
 */
package com.beldatix.android.base.business.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.business.MyCenter.EnterpriseHomeEntity;
import com.beldatix.android.base.business.home.adapter.DriverHomeOrderAdapter;
import com.beldatix.android.base.business.home.adapter.EnterpriseHomeAdapter;
import com.beldatix.android.base.business.peripheralInformation.peripheralInformationActivity;
import com.beldatix.android.base.business.receiveOrder.NeedOrderDetailAc;
import com.beldatix.android.base.business.receiveOrder.QuoteDetailActivity;
import com.beldatix.android.base.business.setting.SettingActivity;
import com.beldatix.android.base.business.wisdomclass.WisdomActivity;
import com.beldatix.android.base.event.RefreshEvent;
import com.beldatix.android.base.service.AccountType;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.service.entity.DeviceStatusBean;
import com.beldatix.android.base.service.entity.DriverHomeOrderListEntity;
import com.beldatix.android.base.service.entity.FindDataBean;
import com.beldatix.android.business.mydevice.mydeviceActivity;
import com.beldatix.android.business.mymachine.MyMachineActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.app.XRouter;
import com.garrilia.mvvmcommon.util.ToastUtils;
import com.garrilia.mvvmcore.XWinUnit;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * HomeModel is the model handed back to jetData with each reply, and OnBannerListener routes
 * banner taps to OnBannerClick.
 */
public class HomeFragment extends BaseFragment<HomeModel> implements OnBannerListener {
    private DriverHomeOrderAdapter driverHomeOrderAdapter;
    /**
     * Set in onAttach by casting the host activity. The tile grid's layout manager uses it as its
     * context, so the fragment must be attached to a MainTabActivity before initViews runs.
     */
    private MainTabActivity mActvity;
    private Activity activity;
    /**
     * Starts empty and is given to the tile adapter when the adapter is built. Each getXxxData
     * method then replaces this field with a fresh list, which reaches the adapter only through
     * setNewData.
     */
    private List<EnterpriseHomeEntity> typeList = new ArrayList<>();
    private EnterpriseHomeAdapter enterpriseHomeAdapter; //企业首页
    private RecyclerView recycle_view_type;
    private RecyclerView recycle_driver_home;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Number of the order last tapped for calling. CallPhone dials from this field rather than
     * from an argument, so it must be set before the permission callback fires.
     */
    private String telephone;
    /**
     * Sent as PageIndex. jetData replaces the order rows when this is 1 and appends them
     * otherwise.
     */
    private int page = 1;
    private List<DriverHomeOrderListEntity> driverHomeOrderListEntityList = new ArrayList<>();
    private int roleId;
    /**
     * Adapter position of the order whose favorite request was sent last. The favorite reply
     * updates whatever row this holds when it arrives, so a second tap before the first reply
     * moves the target.
     */
    private int po;
    /**
     * Inflated once and kept, so initViews and the requests it starts run only on the first
     * onCreateView for this instance.
     */
    private View rootView;

    private Banner mBanner; //轮播
    /**
     * Parallel to imageTitle and url: index i in all three describes banner slide i, and
     * OnBannerClick relies on that to pick the title and link for a tapped slide.
     */
    private ArrayList<String> imagePath;
    private List<FindDataBean> list = new ArrayList<>();
    private ArrayList<String> imageTitle;
    private ArrayList<String> url;

    private TextView txt_sum;   //总数
    private TextView txt_online;  //在线
    private TextView txt_offline;  //离线
    private TextView txt_warning;  //报警

    /**
     * Latest reply to getDeviceStatus, read on the UI thread to fill the four count labels.
     */
    private DeviceStatusBean deviceStatus;

    public int getPo() {
        return po;
    }

    public void setPo(int po) {
        this.po = po;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mActvity = (MainTabActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same instance. Reusing rootView keeps the banner,
        // lists and their loaded data instead of inflating and requesting everything anew.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
            initViews(rootView);
        }
        // A reused view may still be attached to the container it was last returned to. Adding a
        // view that already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event != null)
            switch (event.code) {
                case 5: //重新获取订单列表
                    getOrderList(page);
                    break;
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The button is looked up through the host activity's view hierarchy rather than rootView,
        // and tapping it opens mydeviceActivity.
        getActivity().findViewById(R.id.home_ImageButton1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), mydeviceActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        // Banner and device counts are each fetched once here. Of the two, only the device counts
        // are fetched again on pull-to-refresh.
        Panel.request(myModel(), null, "getBannerList");
        Panel.request(myModel(), null, "getDeviceStatus");
    }

    private void initViews(View rootView) {
        // The replies to these requests write to mBanner and the count labels, which are assigned
        // further down in this method.
        initData();
        // The three banner lists are created only here, once per root view, and jetData appends to
        // them.
        imagePath = new ArrayList<>();
        imageTitle = new ArrayList<>();
        url = new ArrayList<>();

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_color));
        /**
         * 信息总数
         */

        txt_sum = (TextView) rootView.findViewById(R.id.sum_device);
        txt_online = (TextView) rootView.findViewById(R.id.online_device);
        txt_offline = (TextView) rootView.findViewById(R.id.offline_device);
        txt_warning = (TextView) rootView.findViewById(R.id.warning_device);

        /**
         * 轮播图
         */
        mBanner = (Banner) rootView.findViewById(R.id.banner);
        //设置banner样式
        mBanner.setBannerStyle(4);
        //设置图片加载器
        mBanner.setImageLoader(new MyLoader());
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        mBanner.setDelayTime(4000);
        //设置是否自动轮播
        mBanner.isAutoPlay(true);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);

        // A tap on a slide reaches OnBannerClick with that slide's position.
        mBanner.setOnBannerListener(this);


        recycle_view_type = (RecyclerView) rootView.findViewById(R.id.recycle_view_type);
        // Four tiles per row, and orientation 1 is vertical, so rows stack downward.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActvity, 4);
        gridLayoutManager.setOrientation(1);
        recycle_view_type.setLayoutManager(gridLayoutManager);
        enterpriseHomeAdapter = new EnterpriseHomeAdapter(typeList);
        // The grid's size is declared independent of its content, so RecyclerView can skip
        // re-measuring when items change. Disabling nested scrolling below leaves scrolling to the
        // enclosing layout.
        recycle_view_type.setHasFixedSize(true);
        // 30 pixels of spacing per cell; see SpacesItemDecoration for how the gap is placed.
        recycle_view_type.addItemDecoration(new SpacesItemDecoration(30));//设置间距
        recycle_view_type.setNestedScrollingEnabled(false);
        recycle_view_type.setAdapter(enterpriseHomeAdapter);

        // The first page of orders is requested before the tiles are filled, and its reply is
        // applied in jetData.
        getOrderList(page);
        // The tile set is the logged-in user's role's; any other role gets the cooperative set.
        enterpriseHomeAdapter.setNewData(getRoleData());


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared when a getorderslist reply or failure is processed. The
                // device-status reply leaves it alone, and the banner is not reloaded on refresh.
                swipeRefreshLayout.setRefreshing(true);
                getOrderList(page);
                XWinUnit.Panel.request(myModel(), null, "getDeviceStatus");
            }
        });


        enterpriseHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tiles are matched by their visible title, so each title here must equal,
                // character for character, one produced by the getXxxData builders. A tile with no
                // matching branch, such as 敬请期待, does nothing when tapped. Titles are read from
                // the adapter's current data, so the position maps into the role list set by
                // setNewData.
                if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("产品调试")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_product_debug", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("库存管理")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_repertory", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("经销商管理")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_dealer_manage", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("物流监控")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_logisticsMonitor", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("融资农机")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_financingAgriMach", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("报警故障")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_warningAndFault", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("统计分析")) {
                    // 统计分析 goes to the shared H5 route by its path instead of an event name, with
                    // page set to 4.
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("page", 4);
                    BaseApplication.getInstance().postMoveEvent(false, "/common/common_h5", false, true, map, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("订单管理")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_dealer_order_manager", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("服务站")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_service_station", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("我要接单")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_receive_order", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("一键报修")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_one_key_repair", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("故障保养")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_fault_maintenance", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("故障字典")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_faultDictionary", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("深松监控")) {
                    // A null level is handled like district: both open the bureau detail with
                    // isDistrict set to true. Any other level opens the monitor screen.
                    if (ContextInfo.getLevels() == null || "district".equals(ContextInfo.getLevels())) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("isDistrict", true);
                        BaseApplication.getInstance().postMoveEvent(true, "open_sub_soiling_bureau_detail", false, true, map, getActivity());
                    } else {
                        BaseApplication.getInstance().postMoveEvent(true, "open_sub_soiling_monitor", false, false, null, getActivity());
                    }

                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("历史数据")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_history_data", false, false, null, getActivity());
                    XRouter.xNext(getActivity(), SettingActivity.class, null, Integer.MIN_VALUE);
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("新增农机")) {
                    XRouter.xNext(getActivity(), MyMachineActivity.class, null, Integer.MIN_VALUE);
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("作业统计")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_operation_statistics", false, false, null, getActivity());
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("加油站")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_gas_station", false, false, null, getActivity());
                }



                else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("农机监控")) {
                    BaseApplication.getInstance().postMoveEvent(true, "open_agriMachMonitor", false, false, null, getActivity());

                }
                else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("配件商城")) {
                    String appid = "YOUR_WECHAT_APP_ID";
                    // Launches a WeChat mini program through the WeChat open SDK, identified by
                    // the app id and the mini program's user name.
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appid);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                    req.miniprogramType = 0;// 正式版
                    api.sendReq(req);

                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("热卖机型")) {
                    // Uses the same H5 route and page 10 as a banner tap, but with a fixed title
                    // and address.
                    ARouter.getInstance().build("/common/common_h5")
                            .withInt("page", 10)
                            .withString("title", "热卖机型")
                            .withString("url", "http://m.machine-store.example/cpzx/nyjx/")
                            .navigation();
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("知识课堂")) {
                    XRouter.xNext(getActivity(), WisdomActivity.class, null, Integer.MIN_VALUE);
                } else if (enterpriseHomeAdapter.getData().get(position).getTitle().equals("周边服务")) {
                    XRouter.xNext(getActivity(), peripheralInformationActivity.class, null, Integer.MIN_VALUE);

                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Orientation 1 makes the order list vertical.
        linearLayoutManager.setOrientation(1);
        // The adapter starts with the field's empty list. jetData later replaces the field with
        // each reply list before handing it to the adapter.
        driverHomeOrderAdapter = new DriverHomeOrderAdapter(driverHomeOrderListEntityList);
        recycle_driver_home = (RecyclerView) rootView.findViewById(R.id.recycle_driver_home);
        recycle_driver_home.setLayoutManager(linearLayoutManager);
        recycle_driver_home.setAdapter(driverHomeOrderAdapter);
        driverHomeOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Three child views of an order row are told apart by id. The phone area starts
                // the call dialog, the collection area toggles the favorite state, and the quote
                // area opens QuoteDetailActivity with the order's RequirementOrderID.
                int id = view.getId();
                if (id == R.id.rl_driver_telephone) {
                    // The number is stored in the field first because CallPhone, reached later
                    // through the permission listener, dials from the field.
                    telephone = String.valueOf(driverHomeOrderAdapter.getData().get(position).getUserPhone());
                    setTelephone(telephone);
                } else if (id == R.id.rl_driver_collection) {
                    // The position is saved before the request so jetData can update this row when
                    // addmyfavorite or canclemyfavorite returns. The row's current flag decides
                    // which of the two requests is sent.
                    setPo(position);
                    if (driverHomeOrderAdapter.getData().get(position).isIsCollection()) {
                        //取消收藏
                        cancleFavorite(driverHomeOrderAdapter.getData().get(position).getRequirementOrderID());
                    } else {
                        //添加收藏
                        addFavorite(driverHomeOrderAdapter.getData().get(position).getRequirementOrderID());

                    }
                } else if (id == R.id.rl_quote) {   //我要报价
                    Intent intent = new Intent();
                    intent.putExtra("RequirementOrderID", driverHomeOrderAdapter.getData().get(position).getRequirementOrderID());
                    intent.setClass(getActivity(), QuoteDetailActivity.class);
                    startActivity(intent);
                }


            }
        });

        driverHomeOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping elsewhere on the row opens the order detail, passing the order id under
                // the extra key id, whereas the quote screen receives it as RequirementOrderID.
                Intent intent = new Intent();
                intent.putExtra("id", driverHomeOrderAdapter.getData().get(position).getRequirementOrderID()); //订单ID
                intent.setClass(getActivity(), NeedOrderDetailAc.class);
                startActivity(intent);
            }
        });


    }

    /**
     * 轮播
     *
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {
        // position indexes imageTitle and url, which are filled in the same loop from the banner
        // reply, so a slide's title and link line up. Both open in the shared H5 page with page
        // 10.
        ARouter.getInstance().build("/common/common_h5")
                .withInt("page", 10)
                .withString("title", imageTitle.get(position))
                .withString("url", url.get(position))
                .navigation();
    }

    //   添加收藏
    private void addFavorite(String FavoriteContentNo) {
        // The reply arrives in jetData as addmyfavorite and sets the flag on the row at po. The
        // same favoritetype value is sent when adding and when cancelling.
        HashMap<String, Object> params = new HashMap<>();
        params.put("favoritetype", 1);
        params.put("FavoriteContentNo", FavoriteContentNo);//收藏id 供需订单id
        Panel.request(myModel(), params, "addmyfavorite");

    }

    //  取消收藏
    private void cancleFavorite(String FavoriteContentNo) {
        // The reply arrives as canclemyfavorite and clears the flag on the row at po.
        HashMap<String, Object> params = new HashMap<>();
        params.put("favoritetype", 1);
        params.put("favoritecontentno", FavoriteContentNo);//收藏id 供需订单id
        Panel.request(myModel(), params, "canclemyfavorite");
    }

    //    拨打电话
    private void setTelephone(String telephone) {
        // Builds a confirm dialog that shows the number. Confirming dismisses it and requests
        // CALL_PHONE with request code 100, and the listener below dials only when that code comes
        // back granted. Cancelling just dismisses the dialog.
        View dialog_logout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_kefu, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        TextView tv_confirm = (TextView) dialog_logout.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) dialog_logout.findViewById(R.id.tv_cancel);
        TextView tv_dialog_content = (TextView) dialog_logout.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(telephone);


        tv_confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                AndPermission.with(getActivity())
                        .requestCode(100)
                        .permission("android.permission.CALL_PHONE")
                        .callback(listener)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                // Shown when the system asks for the request to be explained. The
                                // rationale dialog lets the user go on with the request or drop
                                // it.
                                AndPermission.rationaleDialog(getActivity(), rationale).show();
                            }
                        }).start();
            }
        });

        tv_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialog_logout);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 拨打电话
     */
    private void CallPhone() {
        // ACTION_CALL dials at once without the dialer's confirmation, so the permission is
        // checked first. PERMISSION_GRANTED is 0, and any other result returns without dialing.
        // For example, a telephone value of 12345 becomes the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
        if (ActivityCompat.checkSelfPermission(getActivity(), "android.permission.CALL_PHONE") != 0) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Receives AndPermission results. Request code 100 ties each result to the call flow started
     * in setTelephone.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            if (requestCode == 100) {
                CallPhone(); //拨打电话
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            // 用户勾选了不再提示并且拒绝授权，则提示用户到设置中授权。
            if (requestCode == 100 && AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                // The system settings page, with 400 as that dialog's request code, is offered
                // only when the denial is permanent. An ordinary denial does nothing.
                AndPermission.defaultSettingDialog(getActivity(), 400).show();
            }
        }
    };


    /**
     * 企业首页
     *
     * @return
     */
    private List<EnterpriseHomeEntity> getEnterpriseData() {

        // Each builder overwrites the typeList field with a new list, so the field holds the set
        // built last. These nine tiles end with the 敬请期待 placeholder, which has no click branch.
        typeList = new ArrayList<>();
        /**
         * 写死字段
         */
        typeList.add(new EnterpriseHomeEntity("产品调试", "一键调试产品", R.drawable.debugging_icon));
        typeList.add(new EnterpriseHomeEntity("库存管理", "在线管理库存", R.drawable.inventory_icon));
        typeList.add(new EnterpriseHomeEntity("经销商管理", "在线管理经销商", R.drawable.operate_icon));
        typeList.add(new EnterpriseHomeEntity("农机监控", "实时查看农机动态", R.drawable.monitor_icon));
        typeList.add(new EnterpriseHomeEntity("物流监控", "在线查看物流状态", R.drawable.logistics_icon));
        typeList.add(new EnterpriseHomeEntity("融资农机", "租赁农机异动", R.drawable.financing_icon));
        typeList.add(new EnterpriseHomeEntity("报警故障", "故障统计报表", R.drawable.police_icon));
        typeList.add(new EnterpriseHomeEntity("统计分析", "农机统计分析", R.drawable.count_icon));
        typeList.add(new EnterpriseHomeEntity("敬请期待", "更多功能敬请期待", R.drawable.more_icon));

        return typeList;
    }

    /**
     * 农机局
     *
     * @return
     */
    private List<EnterpriseHomeEntity> getAgriculturalBureauData() {

        // Five tiles with empty subtitles, and 深松监控 appears only in this set.
        typeList = new ArrayList<>();
        /**
         * 写死字段
         */
        typeList.add(new EnterpriseHomeEntity("农机监控", "", R.drawable.monitor_icon));
        typeList.add(new EnterpriseHomeEntity("融资农机", "", R.drawable.financing_icon));
        typeList.add(new EnterpriseHomeEntity("报警故障", "", R.drawable.police_icon));
        typeList.add(new EnterpriseHomeEntity("统计分析", "", R.drawable.count_icon));
        typeList.add(new EnterpriseHomeEntity("深松监控", "", R.drawable.sub_soiling_icon));
        return typeList;
    }

    /**
     * 经销商
     *
     * @return
     */
    private List<EnterpriseHomeEntity> getDealerData() {

        // Five dealer tiles, and 订单管理 and 故障字典 appear only in this set.
        typeList = new ArrayList<>();
        /**
         * 写死字段
         */
        typeList.add(new EnterpriseHomeEntity("订单管理", "经销商的订单管理系统", R.drawable.order_form_icon));
        typeList.add(new EnterpriseHomeEntity("库存管理", "所有产品的库存信息", R.drawable.inventory_icon));
        typeList.add(new EnterpriseHomeEntity("农机监控", "经销商农机监控管理", R.drawable.monitor_watching_icon));
        typeList.add(new EnterpriseHomeEntity("故障字典", "产品故障解决方案", R.drawable.fault_dictionary_icon));
        typeList.add(new EnterpriseHomeEntity("统计分析", "经销商所有的统计分析", R.drawable.count_icon));
        return typeList;
    }

    private List<EnterpriseHomeEntity> getAgriculturalMainData() {

        // Three tiles for the AGRICULTURAL_MAIN role, with empty subtitles.
        typeList = new ArrayList<>();

        typeList.add(new EnterpriseHomeEntity("加油站", "", R.drawable.fightting_icon));
        typeList.add(new EnterpriseHomeEntity("一键报修", "", R.drawable.onekey_icon));
        typeList.add(new EnterpriseHomeEntity("农机监控", "", R.drawable.monitor_watching_icon));
        return typeList;
    }


    /**
     * 合作社
     *
     * @return
     */
    private List<EnterpriseHomeEntity> getCooperativeData() {

        // The default set for any role not matched in getRoleData. Of its eight tiles, 配件商城, 热卖机型,
        // 新增农机, 周边服务 and 知识课堂 navigate without posting an event.
        typeList = new ArrayList<>();
        /**
         * 写死字段
         */
        typeList.add(new EnterpriseHomeEntity("加油站", "", R.drawable.fightting_icon));
        typeList.add(new EnterpriseHomeEntity("周边服务", "", R.drawable.enterprise_byxx_icon));
        typeList.add(new EnterpriseHomeEntity("热卖机型", "", R.drawable.consult));
        typeList.add(new EnterpriseHomeEntity("新增农机", "", R.drawable.logistics_icon));
        typeList.add(new EnterpriseHomeEntity("农机监控", "", R.drawable.monitor_watching_icon));
        typeList.add(new EnterpriseHomeEntity("作业统计", "", R.drawable.work_icon));
        typeList.add(new EnterpriseHomeEntity("配件商城", "", R.drawable.service_centre_icon));
        typeList.add(new EnterpriseHomeEntity("知识课堂", "", R.drawable.classroom));
        return typeList;
    }

    /**
     * 种植户
     *
     * @return
     */
    private List<EnterpriseHomeEntity> getGrowersData() {

        // The same nine tiles, with the same titles, subtitles and icons, as getEnterpriseData.
        typeList = new ArrayList<>();
        /**
         * 写死字段
         */
        typeList.add(new EnterpriseHomeEntity("产品调试", "一键调试产品", R.drawable.debugging_icon));
        typeList.add(new EnterpriseHomeEntity("库存管理", "在线管理库存", R.drawable.inventory_icon));
        typeList.add(new EnterpriseHomeEntity("经销商管理", "在线管理经销商", R.drawable.operate_icon));
        typeList.add(new EnterpriseHomeEntity("农机监控", "实时查看农机动态", R.drawable.monitor_icon));
        typeList.add(new EnterpriseHomeEntity("物流监控", "在线查看物流状态", R.drawable.logistics_icon));
        typeList.add(new EnterpriseHomeEntity("融资农机", "租赁农机异动", R.drawable.financing_icon));
        typeList.add(new EnterpriseHomeEntity("报警故障", "故障统计报表", R.drawable.police_icon));
        typeList.add(new EnterpriseHomeEntity("统计分析", "农机统计分析", R.drawable.count_icon));
        typeList.add(new EnterpriseHomeEntity("敬请期待", "更多功能敬请期待", R.drawable.more_icon));

        return typeList;
    }


    /**
     * The builder of ContextInfo.usersRole: 2 企业, 3 农机局, 4 经销商, 6 农机主, 7 种植户, else 合作社.
     */
    private List<EnterpriseHomeEntity> getRoleData() {
        // The switch needs the AccountType members to be compile-time constants. Any value not
        // listed falls through to the cooperative tiles.
        switch (ContextInfo.usersRole) {
            case AccountType.ENTERPRISE: return getEnterpriseData();
            case AccountType.AGRICULTURAL_BUREAU: return getAgriculturalBureauData();
            case AccountType.DEALER: return getDealerData();
            case AccountType.AGRICULTURAL_MAIN: return getAgriculturalMainData();
            case AccountType.GROWERS: return getGrowersData();
            default: return getCooperativeData();
        }
    }

    /**
     * 加载数据源
     *
     * @param page
     */
    private void getOrderList(int page) {
        // Requests five orders per page: page 1 asks for the first five and page 2 for the next
        // five. The reply is applied in jetData.
        HashMap<String, Object> params = new HashMap<>();
        params.put("PageIndex", page);
        params.put("PageSize", 5);
        Panel.request(myModel(), params, "getorderslist");
    }

    @Override
    public void jetData(HomeModel model, String method) {
        // Dispatches on the method name, which matches the string that was passed to
        // Panel.request.
        super.jetData(model, method);
        if (method.equals("getorderslist")) {
            // Changes to the order list and the spinner are posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A null or empty reply ends loading without clearing the rows, so the old
                    // orders stay on screen. A non-empty reply on page 1 replaces all rows.
                    driverHomeOrderListEntityList = model.driverHomeOrderListEntityList;
                    if (driverHomeOrderListEntityList != null && !driverHomeOrderListEntityList.isEmpty()) {
                        if (page == 1) {
                            driverHomeOrderAdapter.setNewData(driverHomeOrderListEntityList);
                        } else {
                            driverHomeOrderAdapter.addData(driverHomeOrderListEntityList);
                            driverHomeOrderAdapter.loadMoreComplete();
                        }
                    } else {
                        //没有数据
                        driverHomeOrderAdapter.loadMoreEnd();
                    }

                }
            });
        } else if (method.equals("addmyfavorite")) {
            //收藏成功 更新数据
            driverHomeOrderAdapter.getData().get(getPo()).setIsCollection(true);
            // Only the row at po is redrawn.
            driverHomeOrderAdapter.notifyItemChanged(getPo());

        } else if (method.equals("canclemyfavorite")) {

            driverHomeOrderAdapter.getData().get(getPo()).setIsCollection(false);
            driverHomeOrderAdapter.notifyItemChanged(getPo());

        } else if (method.equals("getBannerList")) {
            /**
             * 轮播图
             */
            list = model.findDataBeans;

            // Entries are appended without clearing the lists first, and all three lists grow
            // together. For example, three slides add three entries to each list, keeping the
            // indices aligned for OnBannerClick.
            for (int i = 0; i < list.size(); i++) {
                imagePath.add(list.get(i).getThumbnailUrl());
                imageTitle.add(list.get(i).getTitle());
                url.add(list.get(i).getContentUrl());
            }
            mBanner.setBannerTitles(imageTitle);
            mBanner.setImages(imagePath);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // start begins playback with the titles and images set just above.
                    mBanner.start();
                }
            });
        } else if (method.equals("getDeviceStatus")) {
            /**
             * 信息总数
             */

            deviceStatus = model.deviceStatusBean;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each count gets the unit 台; for example, a sum of 12 shows as 12台.
                    txt_sum.setText(deviceStatus.getSum() + "台");
                    txt_online.setText(deviceStatus.getOnline() + "台");
                    txt_offline.setText(deviceStatus.getOffline() + "台");
                    txt_warning.setText(deviceStatus.getWarning() + "台");
                }
            });
        }

    }

    @Override
    public void handleAbnormal(String method, int errorCode, String errorMessage) {
        super.handleAbnormal(method, errorCode, errorMessage);
        // Only failures for "person", "getorderslist" and "getBannerList" are handled here. Others
        // go only to the base class.
        if (method.equals("person") || method.equals("getorderslist")) {
            // dismissProgress runs only for failures of person and getorderslist.
            dismissProgress();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The refresh spinner is stopped while the fragment is attached, also when
                    // another screen is opening over it.
                    if (!isAdded()) {
                        return;
                    }
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } else if (method.equals("getBannerList")) {
            // A banner failure is shown as a toast asking the user to log in again.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getActivity(), "用户不存在,请重新登录");
                }
            });
        }
    }

    /**
     * Adds the given pixel gap to the left and bottom of each cell. With 30, every tile gets 30 px
     * on its left and below it, and the item at layout position 0 keeps a top offset of 0.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0;
            }
        }
    }

    /**
     * 轮播
     */
    private class MyImageLoader extends ImageLoader {
        /**
         * Loads any path type Glide accepts. The application context keeps the load from being
         * tied to the activity's lifecycle.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    /**
     * This is the loader the banner uses. The path must be a String, since the cast throws
     * otherwise, and default_machine is shown when loading fails.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext()).load((String) path).error(R.drawable.default_machine).into(imageView);
        }
    }

}
