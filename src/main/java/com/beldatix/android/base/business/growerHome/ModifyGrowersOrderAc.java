/*
 * Lets a grower edit an existing requirement order: it fills the form from a
 * GrowersOrderDetailEntity and an address passed in the intent, loads settlement-type options with
 * a dictionary request, and sends the edited fields back. Requests go out through Panel.request
 * with a method name, and replies arrive in jetDataOnUiThread, which branches on that same name.
 * Submitting either sends the update at once or first uploads a newly chosen photo, whose returned
 * file name then feeds the update. One picker dialog serves both dates, its tag telling start from
 * end. The settlement choice lives in an index-to-boolean map shared with the inner single-select
 * adapter.
 */
package com.beldatix.android.base.business.growerHome;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragmentActivity;
import com.beldatix.android.base.business.Repair.adapter.RepairsAdapter;
import com.beldatix.android.base.service.entity.GrowersOrderDetailEntity;
import com.beldatix.android.base.service.entity.PushDemandListEntity;
import com.beldatix.android.base.util.DateFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.garrilia.mvvmcommon.util.ToastUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ModifyGrowersOrderAc extends BaseFragmentActivity<GrowerHomeModel> implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvWordAddress;
    private EditText etAcreLand,etDetailAddress;
    private EditText etHopeMoney;
    private EditText etMachineryNumber,etWordTitle,etMachineryRemarks;
    private TextView etBeginTime,tvWordVariety;
    private TextView etEndTime;

    private RelativeLayout rlPhoto;
    private RecyclerView recycleRepairs,recycleViewSelect;
    private ImageButton ibCamera;
    private Button btnPush;

    /**
     * Holds at most one photo, since the album picker is limited to one selection. Index 0 is the
     * only entry read on submit.
     */
    private ArrayList<AlbumFile> mAlbumPhotoFiles;
    private RepairsAdapter adapter;

    private TimePickerDialog timePickerDialog;
    private RelativeLayout rl_begin_time,rl_end_time;

    private Activity activity;
    private FragmentManager fragmentManager;
    private String address;
    private String orderId;
    private long startTimemills;
    private long endTimemills;
    private SelectAdapter selectAdapter;
    /**
     * Maps each row index of selectList to whether it is checked. The same HashMap instance is
     * handed to SelectAdapter, so clicks in the adapter are visible here through getIsSelected.
     */
    private HashMap<Integer,Boolean> isSelected;
    private List<PushDemandListEntity> selectList = new ArrayList<>();
    /**
     * Image file name sent as ImageURLs. It starts as the order's existing name, is replaced by
     * the upload reply, and is set to "" when no photo remains.
     */
    private String imgList = "";
    private GrowersOrderDetailEntity growersOrderDetailEntity;
    /**
     * Stays null until the submit button copies the checked option's key value into it.
     */
    private String SettlementType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ac_modifg_growers);
        activity = this;
        initView();
        initData();
    }

    private void initData() {
        getList(1006);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        fragmentManager = getSupportFragmentManager();
        initTimePicker();

        if (getIntent()!= null){
            orderId = getIntent().getStringExtra("orderId");
            address = getIntent().getStringExtra("address");
            growersOrderDetailEntity = (GrowersOrderDetailEntity) getIntent().getSerializableExtra("growersOrderDetailEntity");

            // Both bounds are kept as millis so the date picker can reject a start on or after the
            // end, or an end on or before the start.
            startTimemills = DateFormatter.getTimeFromLongStr(growersOrderDetailEntity.getPlanStartDate());
            endTimemills = DateFormatter.getTimeFromLongStr(growersOrderDetailEntity.getPlanEndDate());

            tvWordVariety.setText(growersOrderDetailEntity.getJobType());
            etAcreLand.setText(String.valueOf(growersOrderDetailEntity.getJobMuNum()));
            etMachineryNumber.setText(String.valueOf(growersOrderDetailEntity.getNeedAgricultureCount()));
            etHopeMoney.setText(String.valueOf(growersOrderDetailEntity.getExpectedCost()));

            // The stored dates carry a time part after a space, and only the part before the first
            // space is shown.
            String[] startTime = growersOrderDetailEntity.getPlanStartDate().split(" ");
            String[] endTime = growersOrderDetailEntity.getPlanEndDate().split(" ");

            etBeginTime.setText(startTime[0]);
            etEndTime.setText(endTime[0]);
            etMachineryRemarks.setText(growersOrderDetailEntity.getRemark());
            // "A B" puts A in the region field and B in the detail field. A single token fills
            // both, and tokens after the second are ignored.
            String[] city = address.split(" ");
            if (city.length == 1){
                tvWordAddress.setText(city[0]);
                etDetailAddress.setText(city[0]);
            }else {
                tvWordAddress.setText(city[0]);
                etDetailAddress.setText(city[1]);
            }
            // The detail address is shown read-only and is not part of the update request.
            etDetailAddress.setEnabled(false);
        }
        mAlbumPhotoFiles = new ArrayList<>();
        // An existing image is wrapped as an AlbumFile whose path is the server URL plus the
        // stored name. onClick later compares against this exact path to decide whether a new
        // upload is needed.
        if (!TextUtils.isEmpty(growersOrderDetailEntity.getImageURLs())){
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath("http://203.0.113.10:8055/uploadimg/"+growersOrderDetailEntity.getImageURLs());
            albumFile.setMediaType(1);
            mAlbumPhotoFiles.add(albumFile);
            imgList = growersOrderDetailEntity.getImageURLs();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleRepairs.setLayoutManager(linearLayoutManager);

        adapter = new RepairsAdapter(R.layout.item_repairs,mAlbumPhotoFiles);
        recycleRepairs.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_item_repairs_delete){
                    // Removing the only photo empties the list, so the next submit sends an empty
                    // ImageURLs.
                    mAlbumPhotoFiles.remove(position);
                    adapter.setNewData(mAlbumPhotoFiles);
                }
            }
        });


    }

    @Override
    public void jetDataOnUiThread(GrowerHomeModel result, String methodName) {
        super.jetDataOnUiThread(result, methodName);
        if (methodName.equals("getdictionarydy")){
            LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
            linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleViewSelect.setLayoutManager(linearLayout);
            selectList = result.selectList;
            isSelected = new HashMap<>();
            // Builds an entry for every index from 0 to size-1, so the unboxing in
            // onBindViewHolder never meets a missing key. The option whose key value equals the
            // order's current settlement type starts checked.
            for (int i = 0;i<selectList.size();i++){
                if (selectList.get(i).getKeyValue().equals(growersOrderDetailEntity.getSettlementType())){
                    isSelected.put(i,true);
                }else {
                    isSelected.put(i,false);
                }
            }

            selectAdapter = new SelectAdapter(selectList,isSelected);
            recycleViewSelect.setAdapter(selectAdapter);
        }else if (methodName.equals("updateRequirementOrder")){
            ToastUtils.show(activity,"修改成功");
            setResult(RESULT_OK);
            finish();
        }else if (methodName.equals("uploadsinglefileapp")){
            imgList = result.photoEntity.getUploadFileName();
            modifyOrder();
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String methodName, int select, String errorMsg) {
        super.handleAbnormalOnUiThread(methodName, select, errorMsg);
        ToastUtils.show(activity,errorMsg);
    }

    private void initView(){
        initTitleBar(getResources().getString(R.string.modify_detail), defaultLeftClickListener);
        recycleViewSelect = (RecyclerView) findViewById(R.id.recycle_view_select);


        etWordTitle =(EditText) findViewById(R.id.et_word_title);
        tvWordVariety =(TextView) findViewById(R.id.tv_word_variety);
        tvTitle =(TextView) findViewById(R.id.tv_title);
        tvWordAddress =(TextView) findViewById(R.id.tv_word_address);
        etDetailAddress =(EditText) findViewById(R.id.et_detail_address);
        etAcreLand =(EditText) findViewById(R.id.et_acre_land);
        etHopeMoney =(EditText) findViewById(R.id.et_hope_money);
        etMachineryNumber =(EditText) findViewById(R.id.et_machinery_number);
        etBeginTime =(TextView) findViewById(R.id.et_begin_time);
        etEndTime =(TextView) findViewById(R.id.et_end_time);
        etMachineryRemarks =(EditText) findViewById(R.id.et_machinery_remarks);

        recycleRepairs =(RecyclerView) findViewById(R.id.recycle_repairs);
        ibCamera =(ImageButton) findViewById(R.id.ib_camera);
        rlPhoto =(RelativeLayout) findViewById(R.id.rl_photo);
        btnPush =(Button) findViewById(R.id.btn_push);
        rl_begin_time =(RelativeLayout) findViewById(R.id.rl_begin_time);
        rl_end_time =(RelativeLayout) findViewById(R.id.rl_end_time);


        ibCamera.setOnClickListener(this);
        rl_begin_time.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);
        btnPush.setOnClickListener(this);
    }

    /**
     * The file is sent under the key "head", and the reply is handled in the uploadsinglefileapp
     * branch.
     */
    private void upLoad(String img){
        HashMap<String, Object> map = new HashMap<>();
        map.put("head", new File(img));
        Panel.request(myModel(), map, "uploadsinglefileapp");

    }

    private void checkPhoto(){
        Album.image(this) // 选择器。
                .multipleChoice() // 或者单选choice()。
                .requestCode(200)
                .camera(true) // 设置是否有拍照功能。
                .columnCount(4) // 相册的列数。
                .selectCount(1) // 可选择图片的数量。
                .checkedList(mAlbumPhotoFiles) // 当前已经选中的图片集合，界面显示为已选中。
                .onResult(new Action<ArrayList<AlbumFile>>() { // 用户选好图片后点击完成，就会回调此方法。
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // 拿到用户选中的图片集合。
                        mAlbumPhotoFiles = result;
                        // The picker's result replaces the list object, so the adapter must be
                        // given the new list.
                        adapter.setNewData(mAlbumPhotoFiles);
                    }
                }).onCancel(new Action<String>() { // 用户取消选择，回调此方法。
            @Override
            public void onAction(int requestCode, @NonNull String result) {
                Toast.makeText(activity, "取消", Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    /**
     * Sends the field texts as typed, with no parsing here. It is called either straight from
     * onClick or after an upload reply.
     */
    private void modifyOrder(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("RequirementOrderID",orderId);
        map.put("JobMuNum",etAcreLand.getText().toString());
        map.put("ExpectedCost",etHopeMoney.getText().toString());
        map.put("NeedAgricultureCount",etMachineryNumber.getText().toString());
        map.put("PlanStartDate",etBeginTime.getText().toString());
        map.put("PlanEndDate",etEndTime.getText().toString());
        map.put("SettlementType",SettlementType);
        map.put("ImageURLs",imgList);
        map.put("Remark",etMachineryRemarks.getText().toString());
        Panel.request(myModel(),map,"updateRequirementOrder");

    }
    /**
     * The dictionary type is passed unchanged to the getdictionarydy request. Its reply fills the
     * settlement options.
     */
    private void getList(int type){
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        Panel.request(myModel(), map, "getdictionarydy");
    }

    private void initTimePicker(){
        // 24*60*60*1000 = 86,400,000 ms, so the earliest selectable date and the initial wheel
        // position are one day after now.
        long current = System.currentTimeMillis()+24*60*60*1000;
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd");
                        String tempDatee = sdfData.format(date);
                        long timeFromShortStr = DateFormatter.getTimeFromShortStr(tempDatee);
                        // The tag is the string passed to show(): "1" from the start row, "2" from
                        // the end row.
                        if (timePickerView.getTag().equals("1")){
                            // A zero end bound means no end is set, and then any start is
                            // accepted. Otherwise picking the same day as the end is rejected,
                            // because the test is >=.
                            if (timeFromShortStr >= endTimemills&&endTimemills != 0){
                                ToastUtils.show(activity,"开始时间必须在结束时间之前");
                            }else {
                                startTimemills = timeFromShortStr;
                                etBeginTime.setText(sdfData.format(date));
                            }
                        }
                        else {
                            // A zero start bound means no start is set. Otherwise an end on or
                            // before the start is rejected, so the two dates must differ by at
                            // least a day.
                            if (timeFromShortStr <= startTimemills&&startTimemills != 0){
                                ToastUtils.show(activity,"结束时间必须在开始时间之后");
                            }else {
                                endTimemills = timeFromShortStr;
                                etEndTime.setText(sdfData.format(date));
                            }

                        }

                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(current)
                .setCurrentMillseconds(current)
                .setThemeColor(getResources().getColor(R.color.maincolor))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setWheelItemTextSize(12)
                .build();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_camera) {
            checkPhoto();
        }  else if (id == R.id.btn_push) {
            // If the options have not loaded, selectAdapter is null and the loop is skipped. When
            // several entries were true, the last index would win.
            for (int i = 0;selectAdapter != null && i<selectAdapter.getIsSelected().size();i++){
                if (selectAdapter.getIsSelected().get(i)){
                    SettlementType = selectList.get(i).getKeyValue();
                }
            }
            if (mAlbumPhotoFiles == null||mAlbumPhotoFiles.isEmpty()){
                imgList = "";
                modifyOrder();

            }else {
                // A first photo whose path equals the URL built in initData is the unchanged
                // server image, so the update goes out without re-uploading it.
                if (mAlbumPhotoFiles.get(0).getPath().equals("http://203.0.113.10:8055/uploadimg/"+ growersOrderDetailEntity.getImageURLs())){
                    modifyOrder();
                }else {
                    // A local file is uploaded first, and modifyOrder runs only when the upload
                    // reply arrives in jetDataOnUiThread.
                    upLoad(mAlbumPhotoFiles.get(0).getPath());
                }

            }

        }else if (id == R.id.rl_begin_time){
            // The same dialog instance is reused for both dates, and the tag given here is read
            // back in onDateSet.
            timePickerDialog.show(fragmentManager,"1");
        }else if (id == R.id.rl_end_time){
            timePickerDialog.show(fragmentManager,"2");
        }

    }

    /**
     * A single-select list of settlement options drawn with MyCouponHolder rows. It writes
     * straight into the map it was given.
     */
    private class SelectAdapter extends RecyclerView.Adapter<MyCouponHolder> {

        private List<PushDemandListEntity> list;
        private HashMap<Integer,Boolean> isSelected;

        public SelectAdapter(List<PushDemandListEntity> coupon,HashMap<Integer,Boolean> isSelected)
        {
            this.list = coupon;
            this.isSelected = isSelected;
        }


        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public MyCouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_select, null);
            MyCouponHolder holder = new MyCouponHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(final MyCouponHolder holder, final int position) {
            holder.tv_money.setText(list.get(position).getKeyValue());

            // Relies on the map holding an entry for this position.
            holder.cb_money.setChecked(isSelected.get(position));

            holder.cb_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every entry first makes the check below always see false, so the
                    // tapped row always ends up as the only checked one, and tapping it again
                    // keeps it checked.
                    for (int i = 0; i < list.size(); i++) {

                        isSelected.put(i, false);
                    }
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                    } else {
                        isSelected.put(position, true);
                    }
                    // Redraws every row, since clearing the map may have unchecked a row other
                    // than the tapped one.
                    notifyDataSetChanged();


                }
            });
            // Tapping anywhere on the row does the same as tapping the checkbox.
            holder.ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < list.size(); i++) {

                        isSelected.put(i, false);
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
            // Reports zero rows when no list was given.
            return list == null ? 0 : list.size();
        }

    }


    /**
     * Holds the label, checkbox and whole-row layout for one settlement option.
     */
    private class MyCouponHolder extends RecyclerView.ViewHolder {

        private TextView tv_money;
        private CheckBox cb_money;
        private LinearLayout ll_select;

        private MyCouponHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            cb_money = (CheckBox) itemView.findViewById(R.id.cb_money);

            ll_select = (LinearLayout) itemView.findViewById(R.id.ll_select);
        }
    }

}
