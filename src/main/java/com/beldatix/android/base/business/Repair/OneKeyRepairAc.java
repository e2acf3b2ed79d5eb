/*
 * Runs the one-key repair form. The user picks a machine from their own list or by scanning its QR
 * code, attaches up to five photos or videos, and fills contact fields; the address comes from a
 * one-shot AMap fix. Every server call goes through Panel.request with a method name, and its
 * reply arrives in jetDataOnUiThread under that same name. Submitting uploads any attached files
 * first, and only the upload reply sends the repair, using the shared Version and code fields that
 * were set by the last machine choice. A successful repair closes this screen and opens RepairAc.
 */
package com.beldatix.android.base.business.Repair;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.Repair.adapter.RepairsAdapter;
import com.beldatix.android.base.business.Repair.adapter.RepairsMachineAdapter;
import com.beldatix.android.base.business.zXing.CaptureActivity;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.service.entity.MachineryListEntity;
import com.beldatix.android.base.service.entity.ProductDebuggingEntity;
import com.beldatix.android.base.widget.CommonDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.app.XRouter;
import com.garrilia.mvvmcommon.util.ToastUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 *  description : 一键报修
 */
public class OneKeyRepairAc extends BaseActivity<RepairModel>
        implements AMapLocationListener, View.OnClickListener {
    private ImageButton ib_camera;
    private EditText etMalfunctionInfo;
    private RelativeLayout rlAddPhoto;
    private RecyclerView recycleRepairs;
    private TextView tvPhotoVideo;
    private EditText etRepairsContactName;
    private EditText etRepairsContactTelephone;
    private EditText etRepairsContactAddress;
    private RecyclerView recycleViewItem;
    private LinearLayout ll_repairs_select_machine;
    private Button btn_repair;
    private RepairsAdapter adapter;
    private RepairsMachineAdapter repairsMachineAdapter;

    /**
     * Recreated by every initLocation call. startLocation must not run before it exists, and
     * onDestroy releases it.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private Activity activity;
    /**
     * Files to upload, kept in step with mAlbumPhotoFiles. It is null until the first selection;
     * while it is null or empty, submitting skips the upload.
     */
    private File[] fileArr;
    // 报修机械列表
    private List<MachineryListEntity> machineryList = new ArrayList<>();
    /**
     * The user's machines from getmyproductlist. It is null until that reply arrives and is only
     * used to decide whether opening SelectMachineAc is allowed.
     */
    private List<MachineryListEntity> machineryListEntityList;
    /**
     * One-element array holding the batch id of the last finished upload, sent as ImgList.
     */
    private String[] stringArr;
    /**
     * Version and code of the chosen machine. An empty code means no machine is chosen and blocks
     * submission.
     */
    private String Version = "";
    private String code = "";
    private String imgBatchId = "";

    /**
     * Current media selection, shown by the photo list and passed to the album as the pre-checked
     * items. takeSelection replaces the reference, so the adapter must then be handed the new
     * list.
     */
    private ArrayList<AlbumFile> mAlbumPhotoFiles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_one_key_repair);
        activity = this;
        initView();
        initData();
    }

    /**
     * Dispatches replies by the method name given to Panel.request, so each name here must match
     * its request string exactly. A name not listed does nothing after the base call.
     */
    @Override
    public void jetDataOnUiThread(RepairModel mModel, String methodName) {
        super.jetDataOnUiThread(mModel, methodName);
        //上传图片
        if (methodName.equals("uploadmorefileapp")) {
            // Upload reply. The batch id is wrapped as a one-element array, and the repair is sent
            // straight away with the machine chosen before the upload started.
            imgBatchId = mModel.uploadMoreEntity.getImgBatchId();
            stringArr = new String[1];
            stringArr[0] = imgBatchId;
            getData(Version, code);
        } else if (methodName.equals("getOneButtonRepair")) {
            ToastUtils.show(activity, "报修成功");
            // finish runs before XRouter.xNext, so leaving RepairAc does not return to this form.
            finish();
            XRouter.xNext(activity, RepairAc.class, null, Integer.MIN_VALUE);

        } else if (methodName.equals("getmyproductlist")) {
            //查询所有设备
            machineryListEntityList = mModel.machineryListEntityList;
        } else if (methodName.equals("getQRCodeVerifyInfo")) {
            //二维码校验结果
            ProductDebuggingEntity productDebuggingEntity = mModel.productDebuggingEntity;
            if (null != productDebuggingEntity) {
                // Status 0 prompts that the machine is not bound, 1 makes the scanned machine the
                // current choice, and 2 shows a dialog with the fixed telephone. Any other value
                // does nothing.
                int status = productDebuggingEntity.getStatus();
                switch (status) {
                    case 0:
                        showPrompt("您未绑定该农机");
                        break;
                    case 1:
                        machineryList.clear();
                        // The device number is set from the product code, the same value stored in
                        // code. A QR choice and a list choice therefore both send the device
                        // number as Code.
                        MachineryListEntity machineryListEntity = new MachineryListEntity();
                        machineryListEntity.setCode(productDebuggingEntity.getCode());
                        machineryListEntity.setDeviceNo(productDebuggingEntity.getProductCode());
                        machineryListEntity.setProduceTime(productDebuggingEntity.getCreateTime());
                        machineryListEntity.setName(productDebuggingEntity.getEquipmentNum());
                        machineryListEntity.setVersion(productDebuggingEntity.getVersion());
                        Version = productDebuggingEntity.getVersion();
                        code = productDebuggingEntity.getProductCode();
                        machineryList.add(machineryListEntity);
                        // machineryList is cleared first, so it never holds more than one machine,
                        // and setNewData swaps the empty view for that row.
                        repairsMachineAdapter.setNewData(machineryList);
                        break;
                    case 2:
                        new CommonDialog(activity, R.style.dialog, String.valueOf(productDebuggingEntity.getFixedTelephone()), "确定", "取消",
                                new CommonDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        // Both buttons only dismiss; the dialog just shows the
                                        // telephone number.
                                        if (confirm) {
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitle("提示").show();
                        break;
                    default:
                        break;
                }
            } else {
                // A null verification result shows a failure toast and leaves the current machine
                // choice unchanged.
                ToastUtils.show(activity, "调试失败");
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String methodName, int resultCode, String msg) {
        super.handleAbnormalOnUiThread(methodName, resultCode, msg);
        // Any failed request, including the upload and the repair, only shows the server message.
        // The form keeps its data, so the user can submit again.
        ToastUtils.show(activity, msg);
    }

    /**
     * Binds the views, routes their clicks to onClick, and starts a first location fix.
     */
    private void initView() {
        ib_camera = findViewById(R.id.ib_camera);
        ib_camera.setOnClickListener(this);
        etMalfunctionInfo = findViewById(R.id.et_malfunction_info);
        rlAddPhoto = findViewById(R.id.rl_add_photo);
        recycleRepairs = findViewById(R.id.recycle_repairs);
        tvPhotoVideo = findViewById(R.id.tv_photo_video);
        etRepairsContactName = findViewById(R.id.et_repairs_contact_name);
        etRepairsContactTelephone = findViewById(R.id.et_repairs_contact_telephone);
        etRepairsContactAddress = findViewById(R.id.et_repairs_contact_address);
        recycleViewItem = findViewById(R.id.recycle_view_item);
        ll_repairs_select_machine = findViewById(R.id.ll_repairs_select_machine);
        btn_repair = findViewById(R.id.btn_repair);
        btn_repair.setOnClickListener(this);
        ll_repairs_select_machine.setOnClickListener(this);
        rlAddPhoto.setOnClickListener(this);

        // Location starts here and again in initData; the earlier client is destroyed when the
        // next one is created.
        initLocation();
        startLocation();

    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Precondition: initLocation must have run, otherwise locationClient is null. The option
        // is applied again before each start.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 初始化定位参数
     */
    private void initLocation() {
        // Destroying the previous client first keeps only one client alive to deliver address
        // callbacks.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(activity);
        locationOption = getDefaultOption();
        // One fix per start, so onLocationChanged fills the address once for each startLocation.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(this);
    }

    /**
     * Scan button handler, passed to the title bar in initData. Field initializers run before
     * onCreate, so it is already set by then. It requests the camera permission under request code
     * 100.
     */
    private View.OnClickListener right = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AndPermission.with(activity)
                    .requestCode(100)
                    .permission(Manifest.permission.CAMERA)
                    .callback(listener)
                    // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                    // 这样避免用户勾选不再提示，导致以后无法申请权限。
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 这里使用一个Dialog询问用户是否继续授权。
                            AndPermission.rationaleDialog(activity, rationale).show();
                        }
                    })
                    .start();
        }
    };
    // 如果传递回调函数，回调函数必须执行；
    private PermissionListener listener = new PermissionListener() {
        // Only request code 100 is acted on. It opens the QR scanner with request code 1, whose
        // result comes back to onActivityResult.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == 100) {
                //打开扫码界面
                Intent intent = new Intent(activity, CaptureActivity.class);
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 100) {
                // 用户拒绝了某些权限，并且选中了‘不再提醒’，只能给用户提示，
                // 引导用户到设置页面去自己授权；
                // AndPermission提供了一个默认的Dialog，以供使用
                if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                    // Shown only when a denial is permanent. A plain denial does nothing, and the
                    // user can tap scan again.
                    AndPermission.defaultSettingDialog(activity, 400).show();
                }
            }
        }
    };

    private void initData() {
        // The left button uses the base class back listener, and the right button uses the scan
        // handler with the scanning icon.
        initTitleBar(getResources().getString(R.string.one_key_repair), defaultLeftClickListener,
                right, R.drawable.back, R.drawable.scanning_icon);
        initLocation();
        startLocation();

        //获取焦点
        tvPhotoVideo.setFocusableInTouchMode(true);
        // Gives initial focus to a non-editable view, so no EditText holds focus when the screen
        // opens.
        tvPhotoVideo.requestFocus();

        // Contact name and phone start from the user data held in ContextInfo and remain editable.
        etRepairsContactName.setText(ContextInfo.RealName);
        etRepairsContactTelephone.setText(ContextInfo.UserPhone);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        //设置为垂直布局
        layoutManager.setOrientation(OrientationHelper.VERTICAL);//默认是Vertical
        // 设置LayourManager
        recycleViewItem.setLayoutManager(layoutManager);// 给RecyclerView设置布局管理器
        // 创建Adapter，并指定数据集
        repairsMachineAdapter = new RepairsMachineAdapter(machineryList);
        //设置加载动画
        repairsMachineAdapter.openLoadAnimation(4);
        recycleViewItem.setAdapter(repairsMachineAdapter);


        // Empty view shown while no machine is chosen. Tapping it opens SelectMachineAc only after
        // the machine list has loaded and is non-empty.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_repairs_machine, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != machineryListEntityList && !machineryListEntityList.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SelectMachineAc.class);
                    startActivityForResult(intent, 2);
                } else {
                    ToastUtils.show(activity, "请先添加农机");
                }
            }
        });
        repairsMachineAdapter.setEmptyView(v);

        // 设置item点击事件
        repairsMachineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the shown machine opens the picker again, and unlike the empty view it
                // skips the machine list check.
                Intent intent = new Intent();
                intent.setClass(activity, SelectMachineAc.class);
                startActivityForResult(intent, 2);
            }
        });

        mAlbumPhotoFiles = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        //设置为水平布局
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);//Horizontal
        recycleRepairs.setLayoutManager(linearLayoutManager);// 给RecyclerView设置布局管理器
        //访问所有机械列表
        getMachineList();

        // The adapter gets the same list object as mAlbumPhotoFiles, so in-place removals below
        // change its data directly.
        adapter = new RepairsAdapter(R.layout.item_repairs, mAlbumPhotoFiles);
        recycleRepairs.setAdapter(adapter);
        // 设置item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the gallery preview at the tapped item, where items can be unchecked. Its
                // result replaces the whole selection.
                selectAlbum(position);
            }
        });
        //删除照片的点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.iv_item_repairs_delete) {
                    // Removal works on the shared list, then fileArr is rebuilt from the remaining
                    // paths. For example, deleting index 1 of three items leaves a two-element
                    // fileArr in the same order.
                    mAlbumPhotoFiles.remove(position);
                    // 待上传文件与照片列表保持一致
                    fileArr = new File[mAlbumPhotoFiles.size()];
                    for (int j = 0; j < mAlbumPhotoFiles.size(); j++) {
                        fileArr[j] = new File(mAlbumPhotoFiles.get(j).getPath());
                    }
                    adapter.setNewData(mAlbumPhotoFiles);
                }
            }
        });

    }

    /**
     * 判断edittext是否为空
     *
     * @return
     */
    private boolean isEditNull() {

        // Returns true only when contact name, phone, address and remark are all filled. Otherwise
        // it toasts the first empty one, checked in that order, and returns false.
        if (TextUtils.isEmpty(etRepairsContactName.getText().toString())) {
            ToastUtils.show(activity, "联系人不能为空");
            return false;
        } else if (TextUtils.isEmpty(etRepairsContactTelephone.getText().toString())) {
            ToastUtils.show(activity, "联系电话不能为空");
            return false;
        } else if (TextUtils.isEmpty(etRepairsContactAddress.getText().toString())) {
            ToastUtils.show(activity, "联系地址不能为空");
            return false;
        } else if (TextUtils.isEmpty(etMalfunctionInfo.getText().toString())) {
            ToastUtils.show(activity, "备注不能为空");
            return false;
        } else if (TextUtils.isEmpty(etRepairsContactTelephone.getText().toString())) {
            ToastUtils.show(activity, "请选择报修农机");
            return false;
        }

        return true;
    }

    /**
     * 上传图片
     */
    private void upLoad() {

        final HashMap<String, Object> params = new HashMap<>();
        // The whole File array goes under one key, and the reply carrying the batch id arrives as
        // uploadmorefileapp.
        params.put("image", fileArr);
        Panel.request(myModel(), params, "uploadmorefileapp");
    }

    /**
     * 获取我的农机列表
     */
    private void getMachineList() {
        // Sends no parameters; the reply fills machineryListEntityList.
        Panel.request(myModel(), null, "getmyproductlist");
    }

    /**
     * 添加报修
     *
     * @param Version
     * @param Code
     */
    private void getData(String Version, String Code) {
        // Sends the chosen machine, the current form text and any uploaded batch id. The reply
        // arrives as getOneButtonRepair.
        final HashMap<String, Object> params = new HashMap<>();
        //农机型号
        params.put("Version", Version);
        params.put("Code", Code);
        params.put("LinkMan", etRepairsContactName.getText().toString());
        params.put("Phone", etRepairsContactTelephone.getText().toString());
        params.put("Address", etRepairsContactAddress.getText().toString());
        params.put("Additional", etMalfunctionInfo.getText().toString());
        // stringArr is null unless an upload finished first; the service then leaves ImgList out.
        params.put("ImgList", stringArr);
        Panel.request(myModel(), params, "getOneButtonRepair");
    }


    /**
     * 扫码及选择机械回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收二维码
        if (requestCode == 1 && resultCode == 500) {
            // Scanner result code 500 carries the scanned text in the result extra. That text is
            // sent for verification rather than used as a machine directly.
            String result = data.getExtras().getString("result");
            writeCode(result);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            machineryList.clear();
            // The picker returns the machine as a Serializable extra named machine. It replaces
            // any earlier choice, including one made by scanning.
            MachineryListEntity machineryListEntity = (MachineryListEntity)
                    data.getSerializableExtra("machine");
            machineryList.add(machineryListEntity);
            repairsMachineAdapter.setNewData(machineryList);
            // After a list selection Version takes the version and code the device number, both sent
            // with the repair.
            Version = machineryListEntity.getVersion();
            code = machineryListEntity.getDeviceNo();
        }
    }

    /**
     * 二维码
     *
     * @param code
     */
    private void writeCode(String code) {
        // The parameter shadows the field code, so the field changes only when verification
        // returns status 1.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        Panel.request(myModel(), params, "getQRCodeVerifyInfo");
    }

    /**
     * 搜索图片或视频
     */
    private void getPhoto() {
        // Multiple choice of up to five items with the camera enabled. The current selection is
        // pre-checked, so the result is the complete new selection. Camera videos are limited to
        // 20 seconds and 30 MB.
        Album.album(this) // Image selection.
                .multipleChoice()
                .requestCode(200) // Fill in the code that you are familiar with.
                .camera(true)
                .columnCount(2)
                .selectCount(5)
                .checkedList(mAlbumPhotoFiles)
                .cameraVideoQuality(0) // Video quality, [0, 1].
                .cameraVideoLimitDuration(20 * 1000) // Limit length of video,ms.
                .cameraVideoLimitBytes(30 * 1024 * 1024) // Limit video size, 30 MB.
                .afterFilterVisibility(true) // Show the Item that has been filtered.
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // Deal with Result.
                        takeSelection(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {

                    }
                })
                .start();

    }

    private void selectAlbum(int position) {
        // The preview opens at the tapped position with the current selection checked.
        Album.galleryAlbum(this) // Image gallery, the parameter specifies the current location of the decree.
                .checkable(true) // The image choice, the default for the multiple selection, true can only choose a single.
                .checkedList(mAlbumPhotoFiles) // The picture on a map choose, correspondingly selected images.
                .currentPosition(position) // The current location of the preview.
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // Receives a list of selected images.
                        takeSelection(result);
                    }
                })
                .start();
    }

    /**
     * The picker's whole checked list replaces the selection, unless it holds more than one
     * video: then a warning shows, and the earlier selection stays in the list, mAlbumPhotoFiles
     * and fileArr.
     */
    private void takeSelection(ArrayList<AlbumFile> result) {
        File[] files = new File[result.size()];
        // index counts the videos. For example, 4 photos and 1 video give 1 and are accepted,
        // while 2 videos give 2 and are rejected, so the new files array is discarded.
        int index = 0;
        for (int i = 0; i < result.size(); i++) {
            files[i] = new File(result.get(i).getPath());
            if (result.get(i).getMediaType() == AlbumFile.TYPE_VIDEO) {
                //视频数量
                index += 1;
            }
        }
        if (index > 1) {
            ToastUtils.show(activity, "只能上传一部视频");
        } else {
            mAlbumPhotoFiles = result;
            fileArr = files;
            adapter.setNewData(mAlbumPhotoFiles);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client made by the last initLocation, so it does not outlive the activity.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each fix overwrites the address field, including any text the user typed before the fix
        // arrived.
        etRepairsContactAddress.setText(aMapLocation.getAddress());
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Only the mode and Wi-Fi scan are set on this object. setLocationProtocol is a static
        // call, so it applies to every client in the process.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 可选，设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        return mOption;
    }

    @Override
    public void onClick(View v) {
        // Every click registered in initView lands here and is told apart by view id.
        int i = v.getId();
        if (i == R.id.ib_camera) {
            // The camera button and the add-photo area both open the same album picker.
            getPhoto();
        } else if (i == R.id.ll_repairs_select_machine) {
            // Selecting needs the machine list to have loaded with at least one machine; otherwise
            // the user is told to add one.
            if (null != machineryListEntityList && !machineryListEntityList.isEmpty()) {
                Intent intent = new Intent();
                intent.setClass(activity, SelectMachineAc.class);
                startActivityForResult(intent, 2);
            } else {
                ToastUtils.show(activity, "请先添加农机");
            }
        } else if (i == R.id.rl_add_photo) {
            getPhoto();
        } else if (i == R.id.btn_repair) {
            // Checks run in this order: form fields, then whether files exist, then a chosen
            // machine. With files, the repair is sent only from the upload reply; for example, two
            // photos give a two-file upload, and then getData runs from jetDataOnUiThread.
            if (isEditNull()) {
                if (null != fileArr && fileArr.length > 0) {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show(activity, "请先选择要报修的农机");
                    } else {
                        upLoad();
                    }

                } else {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show(activity, "请先选择要报修的农机");
                    } else {
                        // Without files the repair is sent at once, and stringArr still holds any
                        // batch id from an earlier finished upload.
                        getData(Version, code);
                    }
                }
            }
        }
    }
}
