/*
 * Builds and submits a demand form for farm machinery work. The form takes a work type from two
 * linked wheels, an address filled once from a single location fix or picked in a city dialog,
 * start and end dates, a settlement option, several text fields and an optional photo. On creation
 * it sends two dictionary requests through Panel.request, and jetData routes each reply by its
 * method name onto the UI thread, building the work-type wheel data and the settlement list. The
 * push button reads the chosen settlement option and validates the form. It uploads the first
 * photo if there is one and only then sends the demand, whose reply opens a success or failure
 * dialog that clears the form.
 */
package com.beldatix.android.base.business.growerHome;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.business.growerHome.adapter.PushWorkChildAdapter;
import com.beldatix.android.base.business.growerHome.adapter.TypeWheelAdapter;
import com.beldatix.android.base.citylist.SelectCityDialog;
import com.beldatix.android.base.service.entity.PushDemandListEntity;
import com.beldatix.android.base.service.entity.PushWorkTypeEntity;
import com.beldatix.android.base.widget.AlertDialogBottom;
import com.beldatix.android.base.widget.adapter.widget.WheelView;
import com.beldatix.android.base.widget.lazy.LazyFragmentPagerAdapter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.garrilia.mvvmcommon.util.ToastUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.GalleryAlbumWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 我要发单
 */
public class PushDemandFragment extends BaseFragment<GrowerHomeModel> implements
        AMapLocationListener,LazyFragmentPagerAdapter.Laziable,View.OnClickListener {

    /**
     * Cached across onCreateView calls, so the views, the loaded dictionaries and the entered
     * values survive when the fragment's view is recreated.
     */
    private View mRootView;
    private TextView tvWordVariety;
    private TextView tvWordAddress;
    private TextView etBeginTime, etEndTime;
    private EditText etDetailAddress,etAcreLand,etHopeMoney,etMachineryNumber,
    etMachineryRemarks,etWordTitle;
    private ImageButton ib_camera;
    private RelativeLayout rl_work_variety,rl_begin_time,
                            rl_end_time,rl_word_address;
    private Button btn_push;
    private RecyclerView recycleRepairs,recycleViewSelect;
    private GrowerPhotoAdapter adapter;
    private SelectAdapter selectAdapter;
    public AMapLocationClient mlocationClient;
    private ArrayList<AlbumFile> mAlbumPhotoFiles;
    private TimePickerDialog timePickerDialog;
    private HashMap<Integer, Boolean> isSelected;
    /**
     * Key value of the chosen settlement option. It is set only when push is pressed, by scanning
     * the adapter's selection map, and stays null until a selection exists, which isNull then
     * rejects.
     */
    private String SettlementType;
    private List<PushDemandListEntity> selectList=new ArrayList<>();
    /**
     * Upload file name returned by the photo upload and sent as FileURL. It stays empty when no
     * photo is attached.
     */
    private String imgList = "";
    /**
     * Epoch milliseconds of the picked start and end dates. Zero means not yet picked, and the
     * date callback skips the ordering check against a zero value.
     */
    private long startTimemills = 0;
    private long endTimemills = 0;
    private FragmentManager fragmentManager;
    private List<PushWorkTypeEntity> pushWorkTypeEntityList = new ArrayList<>();
    /**
     * Maps each top-level work type's key value to its child list. numberList holds the same key
     * values in reply order, so index i in numberList and in pushWorkTypeEntityList name the same
     * type.
     */
    private HashMap<String,List<PushWorkTypeEntity.ChildListBean>> typeListMap;
    private List<String> numberList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation, view lookup, location and data loading happen only the first time; later
        // calls reuse the cached view and its state.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fg_push_demand, null);
            initViews(mRootView);
            initLocation();
            initData();
        }
        // An Android view can have only one parent, so the cached root is detached from its
        // previous container before being returned for the new one.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * Sets up the child fragment manager and the time picker that onClick shows. It creates the
     * photo list before the adapter is built on it and starts both dictionary requests, whose
     * replies arrive later through jetData.
     */
    private void initData() {
        fragmentManager = getChildFragmentManager();
        initTimePicker();
        mAlbumPhotoFiles = new ArrayList<>();
        // The reply to this request, tagged "getdictionary", fills the work-type map and
        // numberList used by selectVariety.
        getList();
        getTypeList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleRepairs.setLayoutManager(linearLayoutManager);
        adapter = new GrowerPhotoAdapter(mAlbumPhotoFiles);
        recycleRepairs.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectAlbum(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting removes the photo at the tapped position from the shared list and
                // rebinds the adapter to that same list.
                if (view.getId() == R.id.iv_item_repairs_delete) {//删除
                    mAlbumPhotoFiles.remove(position);
                    adapter.setNewData(mAlbumPhotoFiles);
                }
            }
        });
    }

    /**
     * Requests a dictionary tagged "getdictionary"; jetData matches this tag to build the
     * work-type data.
     */
    private void getList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 1004);
        Panel.request(myModel(), hashMap, "getdictionary");
    }

    /**
     * Requests a dictionary tagged "getdictionarydy"; jetData matches this tag to build the
     * settlement option list.
     */
    private void getTypeList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 1006);
        Panel.request(myModel(), hashMap, "getdictionarydy");
    }

    @Override
    public void jetData(final GrowerHomeModel model, String method) {
        super.jetData(model, method);
        if (method.equals("getdictionary")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pushWorkTypeEntityList = model.pushWorkTypeEntityList;
                    typeListMap = new HashMap<>();
                    // numberList is appended rather than replaced, keeping the wheel labels in the
                    // same order as pushWorkTypeEntityList.
                    for (int i = 0; i < pushWorkTypeEntityList.size(); i++) {
                        typeListMap.put(pushWorkTypeEntityList.get(i).getKeyValue()
                                ,pushWorkTypeEntityList.get(i).getChildList());
                        numberList.add(pushWorkTypeEntityList.get(i).getKeyValue());
                    }
                }
            });
        }else if (method.equals("getdictionarydy")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
                    linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recycleViewSelect.setLayoutManager(linearLayout);
                    // A fresh selection map is created for each reply. The SelectAdapter
                    // constructor sets every position to false, so nothing is selected until the
                    // user taps.
                    selectList = model.selectList;
                    isSelected = new HashMap<>();
                    selectAdapter = new SelectAdapter(selectList, isSelected);
                    recycleViewSelect.setAdapter(selectAdapter);
                }
            });
        } else if (method.equals("senddemand")){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A success dialog needs a non-null baseEntity with a true status; a missing
                    // entity or a false status both give the failure dialog.
                    if (model.baseEntity != null && model.baseEntity.isStatus()){
                        showDialog(1);
                    }else {
                        showDialog(2);
                    }
                }
            });
        }
        else if (method.equals("uploadsinglefileapp")){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The demand is sent only after the upload reply arrives, so FileURL carries
                    // the returned file name rather than an empty string.
                    imgList = model.photoEntity.getUploadFileName();
                    setPushOrder();
                }
            });
        }
    }

    @Override
    public void handleAbnormal(String method, int networkCode, String networkError) {
        super.handleAbnormal(method, networkCode, networkError);
        if (method.equals("senddemand")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog(2);
                }
            });
        }else {
            ToastUtils.show(getActivity(), networkError);
        }
    }

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Starts a single high-accuracy location fix, with this fragment as the listener;
     * onLocationChanged receives the result once.
     */
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means the fix succeeded; any other code is only logged and the address
        // fields stay unchanged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // When the province and city names are equal, the city is left out so the name is
                // not repeated. The text then reads province + district, otherwise province + city
                // + district.
                if (amapLocation.getProvince().equals(amapLocation.getCity())){
                    tvWordAddress.setText(amapLocation.getProvince()+amapLocation.getDistrict());
                }else {
                    tvWordAddress.setText(amapLocation.getProvince()+amapLocation.getCity()+amapLocation.getDistrict());
                }
                // The detail field gets street, street number and AOI name joined with no
                // separator.
                etDetailAddress.setText(amapLocation.getStreet()+amapLocation.getStreetNum()+amapLocation.getAoiName());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Clears every form field and the photos. It also resets the uploaded name and both date
     * stamps, so the next date picks are not compared against the previous order's values.
     */
    private void initialization(){
        tvWordVariety.setText("");
        tvWordAddress.setText("");
        etDetailAddress.setText("");
        etAcreLand.setText("");
        etHopeMoney.setText("");
        etMachineryNumber.setText("");
        etBeginTime.setText("");
        etEndTime.setText("");
        etMachineryRemarks.setText("");
        etWordTitle.setText("");
        mAlbumPhotoFiles.clear();
        adapter.setNewData(mAlbumPhotoFiles);
        imgList = "";
        endTimemills = 0;
        startTimemills = 0;
    }

    /**
     * Opens the image picker with camera allowed, at most one selection and the current photos
     * pre-checked. A confirmed result replaces the photo list; cancelling shows a "cancel" toast.
     */
    private void checkPhoto() {
        Album.image(this)// Image selection.
                .multipleChoice()
                .requestCode(200)
                .camera(true)
                .columnCount(2)

                .selectCount(1)
                .checkedList(mAlbumPhotoFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // The field is reassigned to the picker's list, so later deletes and the
                        // upload act on the list the adapter now displays.
                        mAlbumPhotoFiles = result;
                        adapter.setNewData(mAlbumPhotoFiles);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        Toast.makeText(getActivity(), "取消", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Sends the file at the given path under the key "head". The reply, tagged
     * "uploadsinglefileapp", stores the file name and then submits the demand.
     */
    private void upLoad(String img) {
        HashMap<String, Object> map = new HashMap<>();
        File head = new File(img);
        map.put("head", head);
        Panel.request(myModel(), map, "uploadsinglefileapp");
    }

    /**
     * Opens a gallery preview at the tapped photo with check boxes. The returned list replaces the
     * photo list, so photos unchecked in the gallery are removed from the form.
     */
    private void selectAlbum(int currentPosition) {
        Album.galleryAlbum(this)// Gallery image or video selection.
                .checkable(true)
                .checkedList(mAlbumPhotoFiles)
                .currentPosition(currentPosition)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        mAlbumPhotoFiles = result;
                        adapter.setNewData(mAlbumPhotoFiles);
                    }
                })
                .start();
    }

    /**
     * Type 1 shows the success text and icon, and type 2 the failure text and icon; any other
     * value leaves the layout's defaults. The dialog cannot be cancelled, so it closes only
     * through one of its two buttons.
     */
    private void showDialog(int type) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.img_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        TextView tv_push_again = view.findViewById(R.id.tv_push_again);
        TextView tv_complete = view.findViewById(R.id.tv_complete);
        TextView tv_content = view.findViewById(R.id.tv_content);
        ImageView iv_head = view.findViewById(R.id.iv_head);
        switch (type) {
            case 1:
                tv_content.setText("请求成功");
                iv_head.setBackgroundResource(R.drawable.push_success_icon);
                break;
            case 2:
                tv_content.setText("请求失败");
                iv_head.setBackgroundResource(R.drawable.push_fail_icon);
                break;
        }
        // "Push again" dismisses the dialog and clears the form, staying on this page.
        tv_push_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                initialization();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                initialization();
                // Looks up the ViewPager with id vp_pager in the host activity and moves it to
                // page index 1 after clearing the form.
                ViewPager viewPager = getActivity().findViewById(R.id.vp_pager);
                viewPager.setCurrentItem(1);
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Binds the form views from the inflated root and routes the six clickable controls to this
     * fragment's onClick.
     */
    private void initViews(View mRootView) {
        tvWordVariety = mRootView.findViewById(R.id.tv_word_variety);
        tvWordAddress = mRootView.findViewById(R.id.tv_word_address);
        etDetailAddress = mRootView.findViewById(R.id.et_detail_address);
        etAcreLand = mRootView.findViewById(R.id.et_acre_land);
        etHopeMoney = mRootView.findViewById(R.id.et_hope_money);
        etMachineryNumber = mRootView.findViewById(R.id.et_machinery_number);
        etBeginTime = mRootView.findViewById(R.id.et_begin_time);
        etEndTime = mRootView.findViewById(R.id.et_end_time);
        etMachineryRemarks = mRootView.findViewById(R.id.et_machinery_remarks);
        etWordTitle =  mRootView.findViewById(R.id.et_word_title);
        ib_camera = mRootView.findViewById(R.id.ib_camera);
        rl_work_variety = mRootView.findViewById(R.id.rl_work_variety);
        rl_begin_time = mRootView.findViewById(R.id.rl_begin_time);
        rl_end_time = mRootView.findViewById(R.id.rl_end_time);
        btn_push = mRootView.findViewById(R.id.btn_push);
        recycleViewSelect = mRootView.findViewById(R.id.recycle_view_select);
        recycleRepairs = mRootView.findViewById(R.id.recycle_repairs);
        rl_word_address = mRootView.findViewById(R.id.rl_word_address);
        rl_word_address.setOnClickListener(this);
        btn_push.setOnClickListener(this);
        rl_begin_time.setOnClickListener(this);
        rl_work_variety.setOnClickListener(this);
        ib_camera.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_word_address) {
            setCity();
        } else if (id == R.id.ib_camera) {
            checkPhoto();
        } else if (id == R.id.btn_push) {
            // The null check in the loop condition skips the scan when the settlement list has not
            // loaded yet. Since the adapter keeps at most one position true, SettlementType
            // becomes that option's key; if none is true, the earlier value stays.
            for (int i = 0; selectAdapter != null && i < selectAdapter.getIsSelected().size(); i++) {
                if (selectAdapter.getIsSelected().get(i)) {
                    SettlementType = selectList.get(i).getKeyValue();
                }
            }
            // isNull returns true when every required field is filled, and false after showing a
            // toast for the first missing one.
            if (isNull()){
                if (mAlbumPhotoFiles!=null&&!mAlbumPhotoFiles.isEmpty()){
                    // Only the first photo's path is uploaded; the demand is then sent from the
                    // upload reply instead of here.
                    upLoad(mAlbumPhotoFiles.get(0).getPath());
                }else {
                    setPushOrder();
                }
            }
        } else if (id == R.id.rl_work_variety) {
            selectVariety();
        } else if (id == R.id.rl_begin_time) {
            // The tags "1" and "2" are what onDateSet reads to tell whether the start or the end
            // date was picked.
            timePickerDialog.show(fragmentManager, "1");
        } else if (id == R.id.rl_end_time) {
            timePickerDialog.show(fragmentManager, "2");
        }
    }

    private void setCity(){
        // Opens the city dialog with the mode and initial region codes passed to its constructor.
        // The chosen province, city and area are joined with no separator and overwrite the
        // located region text; the detail address is left as it is.
        SelectCityDialog mChangeAddressPopwindow= new SelectCityDialog(getActivity(), R.style.Dialog_NoTitle,1,"110000","110100","110101");

        mChangeAddressPopwindow.setAddresskListener(new SelectCityDialog.OnAddressCListener() {
            @Override
            public void onClick(String province, String city, String area,String[] code) {
                tvWordAddress.setText(province+city+area);
            }
        });
        mChangeAddressPopwindow.show();
    }
    /**
     * Checks the required fields in a fixed order and reports only the first empty one. For
     * example, with work type and address filled but area empty, it toasts "enter work area" and
     * stops. Detail address, remarks and title are not required.
     */
    private boolean isNull(){
        if (TextUtils.isEmpty(tvWordVariety.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择作业品种");
            return false;
        }
        if (TextUtils.isEmpty(tvWordAddress.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入地址");
            return false;
        }
        if (TextUtils.isEmpty(etAcreLand.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入作业面积");
            return false;
        }
        if (TextUtils.isEmpty(etHopeMoney.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入期望价格");
            return false;
        }
        if (TextUtils.isEmpty(etMachineryNumber.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入需要农机数量");
            return false;
        }
        if (TextUtils.isEmpty(etBeginTime.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(etEndTime.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择结束时间");
            return false;
        }
        if (TextUtils.isEmpty(SettlementType)) {
            ToastUtils.show(getActivity(), "请选择结算方式");
            return false;
        }
        return true;
    }

    /**
     * Collects the form into the demand request, tagged "senddemand". JobAddress joins the region
     * and detail text with one space, so region "A" and detail "B" give "A B". FileURL is the
     * uploaded name, or an empty string when no photo was uploaded.
     */
    private void setPushOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("JobType", tvWordVariety.getText().toString());
        map.put("JobAddress", tvWordAddress.getText().toString()+" "+etDetailAddress.getText().toString());
        map.put("JobMuNum", etAcreLand.getText().toString());
        map.put("ExpectedCost", etHopeMoney.getText().toString());
        map.put("NeedAgricultureCount", etMachineryNumber.getText().toString());
        map.put("PlanStartDate", etBeginTime.getText().toString());
        map.put("PlanEndDate", etEndTime.getText().toString());
        map.put("SettlementType", SettlementType);
        map.put("FileURL", imgList);
        map.put("Remark", etMachineryRemarks.getText().toString());
        map.put("Title", etWordTitle.getText().toString());
        Panel.request(myModel(), map, "senddemand");
    }

    /**
     * Returns silently until the work-type dictionary has loaded. It then shows a bottom dialog
     * with two wheels: top-level types on wheel_type, and the children of the selected type on
     * wheel_all.
     */
    private void selectVariety() {
        if (typeListMap == null || pushWorkTypeEntityList == null || pushWorkTypeEntityList.isEmpty()) {
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_type, null);
        final AlertDialogBottom alertDialogBottom = new AlertDialogBottom(getActivity(),contentView);
        alertDialogBottom.show();
        final WheelView wheel_type = contentView.findViewById(R.id.wheel_type);
        final WheelView wheel_all = contentView.findViewById(R.id.wheel_all);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBottom.dissmiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBottom.dissmiss();
                int selectPosition = wheel_type.getCurrentPosition();
                int Position = wheel_all.getCurrentPosition();
                // Uses the selected index in both numberList and pushWorkTypeEntityList, which
                // works because both were filled in the same order. Type key "X" with child type
                // "Y" gives the text "X-Y".
                tvWordVariety.setText(numberList.get(selectPosition)+"-"+typeListMap
                        .get(pushWorkTypeEntityList.get(selectPosition).getKeyValue()).get(Position).getType());
            }
        });

        wheel_type.setWheelAdapter(new TypeWheelAdapter(getActivity(),numberList));
        wheel_type.setWheelSize(5);
        wheel_type.setSkin(WheelView.Skin.Holo);
        wheel_type.setWheelData(numberList);
        WheelView.WheelViewStyle mStyle = new WheelView.WheelViewStyle();
        mStyle.selectedTextColor = Color.BLACK;
        mStyle.selectedTextSize = 18;
        mStyle.textSize = 14;
        wheel_type.setStyle(mStyle);

        // wheel_all first shows the child list for whatever wheel_type currently selects, looked
        // up in typeListMap by that type's key value.
        wheel_all.setWheelAdapter(new PushWorkChildAdapter(getActivity(),typeListMap
                .get(pushWorkTypeEntityList.get(wheel_type.getSelection()).getKeyValue())));
        wheel_all.setWheelSize(5);
        wheel_all.setSkin(WheelView.Skin.Holo);
        wheel_all.setWheelData(typeListMap.get(pushWorkTypeEntityList.get(wheel_type.getSelection()).getKeyValue()));
        wheel_all.setStyle(mStyle);
        // wheel_type is joined to wheel_all and given typeListMap as its linked data.
        wheel_type.join(wheel_all);
        wheel_type.joinDatas(typeListMap);
    }

    /**
     * Single-choice list of settlement options, tracking the checked state per position in the
     * shared isSelected map that onClick reads.
     */
    private class SelectAdapter extends RecyclerView.Adapter<CouponHolder> {
        private List<PushDemandListEntity> list;
        private HashMap<Integer, Boolean> isSelected;

        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            this.isSelected = isSelected;
        }

        public SelectAdapter(List<PushDemandListEntity> coupon, HashMap<Integer, Boolean> isSelected) {
            super();
            list = coupon;
            this.isSelected = isSelected;
            // Setting every position to false up front means isSelected.get(position) in binding
            // and clicks never returns null, so unboxing it cannot fail.
            for (int i = 0; i < coupon.size(); i++) {
                isSelected.put(i, false);
            }
        }

        @Override
        public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_select, null);
            CouponHolder holder = new CouponHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final CouponHolder holder, final int position) {
            holder.tv_money.setText(list.get(position).getKeyValue());
            holder.cb_money.setChecked(isSelected.get(position));
            // The handler first sets every position false, so the following check always sees
            // false. Each tap therefore leaves exactly the tapped item selected.
            holder.cb_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i =0;i<list.size();i++){
                        isSelected.put(i,false);
                    }
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                    } else {
                        isSelected.put(position, true);
                    }
                    // Rebinding all rows refreshes every checkbox, unchecking the previously
                    // selected one.
                    notifyDataSetChanged();
                }
            });
            // Tapping anywhere on the row behaves the same as tapping its checkbox.
            holder.ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i =0;i<list.size();i++){
                        isSelected.put(i,false);
                    }
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                    } else {
                        isSelected.put(position, true);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

    }

    /**
     * Holds the label, checkbox and row container of one settlement option row.
     */
    private class CouponHolder extends RecyclerView.ViewHolder {

        private TextView tv_money;
        private CheckBox cb_money;
        private LinearLayout ll_select;

        private CouponHolder(View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            cb_money = itemView.findViewById(R.id.cb_money);
            ll_select = itemView.findViewById(R.id.ll_select);

        }

    }

    /**
     * Builds a date-only picker whose earliest and initial value is now plus 86400000 ms, which is
     * 24 hours, so today cannot be chosen. Picked dates are shown as yyyy-MM-dd, and their raw
     * milliseconds are kept for the ordering checks.
     */
    private void initTimePicker(){
        long nextDayTimeStamp =System.currentTimeMillis()+86400000;
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // For the start date (tag "1"), a pick at or after an already set end is
                        // rejected with a toast. For example, with the end at T, picking T or
                        // later keeps the old start. For the end date, a pick at or before a set
                        // start is rejected. A zero stamp means unset, so the first pick of either
                        // date is always accepted.
                        if ((timePickerView.getTag()).equals("1")){
                            if (millseconds>=endTimemills&&endTimemills!=0){
                                ToastUtils.show(getActivity(),"开始时间必须在结束时间之前");
                            }else {
                                startTimemills = millseconds;
                                etBeginTime.setText(simpleDateFormat.format(date));
                            }
                        }else {
                            if (millseconds<=startTimemills&&startTimemills!=0){
                                ToastUtils.show(getActivity(),"结束时间必须在开始时间之后");
                            }else {
                                endTimemills = millseconds;
                                etEndTime.setText(simpleDateFormat.format(date));
                            }

                        }
                    }
                }).setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(nextDayTimeStamp)
                .setCurrentMillseconds(nextDayTimeStamp)
                .setThemeColor(getResources().getColor(R.color.maincolor))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setWheelItemTextSize(12)
                .build();
    }
}
