/*
 * Works out a tractor's worked area over a chosen time range. At start it loads the machine list
 * with "getAgriMachs" and flattens it into parallel name, number, latitude and longitude
 * collections. The title button passes these to CodeActivity so a machine can be picked, and the
 * pick comes back into the code field. Two time pickers set the start and end times. The calculate
 * button checks the width, sends number, width and both times as "getWorkingArea", and shows the
 * returned total scaled by 0.0015 in 亩.
 */
package com.beldatix.android.business.agrimachmonitor.WorkingArea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragmentActivity;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.WorkingAreaEntity;
import com.beldatix.android.business.agrimachmonitor.codeinformation.CodeActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 作业面积数据统计界面
 */
@Route(path = "open_operation_statistics")
public class WorkingActivity extends BaseFragmentActivity<WorkingModels> implements OnDateSetListener, View.OnClickListener {

    private Activity activity;//当前activity
    private WorkingAreaEntity workingAreaResult;   //作业面积统计数据实体类
    private Button btn_WorkingArea;   //计算作业面积按钮
    private TextView startdataSelect;   //开始时间选取
    private TextView stopdataSelect;     //终止时间选取
    private EditText tractorCode;  //要统计的拖拉机机具实物码变量
    private FragmentManager fragmentManager;
    private TimePickerDialog dialogstart; //开始时间时间弹窗
    private TimePickerDialog dialogstop;  //终止时间时间弹窗
    private String reqStartTime;
    private String reqEndTime;
    /**
     * Epoch milliseconds for the range ends. initView sets both to the current time, and onDateSet
     * replaces them.
     */
    private long startdate = 0;
    private long stopdate = 0;
    private TextView implementWidth;  //要统计的机具宽度变量
    private TextView workingArea;     //作业面积变量
    /**
     * Width text; after it passes validation it is rewritten to one decimal and sent as ToolWidth.
     */
    private String widthofcloth;
    private String code = "";
    private List<AgriMachMonitorBean> datalist = new ArrayList<>(); //农机（农机具）当前参数数据
    /**
     * dataName, dataNumber, dataLat and dataLng are parallel: index i in each describes the same
     * machine, in the order of the getAgriMachs reply.
     */
    public ArrayList<String> dataName = new ArrayList<>();
    public ArrayList<String> dataNumber = new ArrayList<>();
    public double[] dataLat, dataLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_working_area);
        initView();
        initDialog();
        doGetAgriMachData();
    }

    private void initView() {
        initTitleBar(R.string.working_area, defaultLeftClickListener, this, R.string.data_statistics_title);
        this.fragmentManager = this.getSupportFragmentManager();
        tractorCode = (EditText) findViewById(R.id.Tractor_Code);
        btn_WorkingArea = (Button) findViewById(R.id.btn_WorkingArea);
        startdataSelect = (TextView) findViewById(R.id.start_dataSelect);
        stopdataSelect = (TextView) findViewById(R.id.stop_dataSelect);
        implementWidth = (TextView) findViewById(R.id.Implement_width);
        workingArea = (TextView) findViewById(R.id.txt_workingArea);
        // Both ends start at the same instant, so until a picker is used the range shows the same
        // minute twice.
        startdate = System.currentTimeMillis();
        stopdate = System.currentTimeMillis();
        startdataSelect.setText(initTime(startdate));
        stopdataSelect.setText(initTime(stopdate));
        btn_WorkingArea.setOnClickListener(this);
        startdataSelect.setOnClickListener(this);
        stopdataSelect.setOnClickListener(this);
    }


    @Override
    public void jetDataOnUiThread(WorkingModels model, String method) {
        super.jetDataOnUiThread(model, method);
        if (method.equals("getWorkingArea")) {
            dismissProgress();
            if (((WorkingModels) myModel()).rspCode == 110) {
                showToast(((WorkingModels) myModel()).rspDesc);
            } else {
                // For example, a total of 10000 gives 10000 × 0.0015 = 15.0, shown as "15.0  亩".
                double result = this.myModel().workingAreaEntity.getTotal();
                workingArea.setText(String.format("%.1f", result * 0.0015) + "  亩");
            }
        } else if (method.equals("getAgriMachs")) {
            dismissProgress();
            datalist = model.agriMachMonitorBean;
            // The lists are appended to, while the arrays are reallocated to the reply's size;
            // onCreate makes one such request.
            ConvertData(datalist);
        }
    }

    private void ConvertData(List<AgriMachMonitorBean> datalist) {
        // For three machines both arrays have length 3 and are filled at indices 0 to 2.
        dataLat = new double[datalist.size()];
        dataLng = new double[datalist.size()];
        for (int i = 0; i < datalist.size(); i += 1) {
            this.dataName.add(datalist.get(i).getName());
            this.dataNumber.add(datalist.get(i).getDeviceNo());
            this.dataLat[i] = datalist.get(i).getAmapLat();
            this.dataLng[i] = datalist.get(i).getAmapLng();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches goDataStatisticAct, and only result code 3 is accepted. The
        // EquipmentNum extra is written into the text field, where getData reads it back.
        if (requestCode == 1 && resultCode == 3) {
            this.code = data.getStringExtra("EquipmentNum");
            this.tractorCode.setText(this.code);
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        if (method.equals("getWorkingArea")) {
            dismissProgress();
            ToastUtils.show(activity, errorMessage);
        } else if (method.equals("getAgriMachs")) {
            dismissProgress();
            showToast(errorMessage);
        }
    }

    public void doGetAgriMachData() {
        this.showProgress();
        final HashMap<String, Object> params = new HashMap<>();
        // Type 0 is the only filter sent with the machine list request.
        params.put("Type", 0);
        Panel.request(myModel(), params, "getAgriMachs");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.start_dataSelect) {
            // Both pickers use the tag "day", so while either one is showing, neither can open
            // again. executePendingTransactions commits the show at once, so a quick second tap
            // already finds the tag.
            if (!dialogstart.isAdded() && fragmentManager.findFragmentByTag("day") == null) {
                dialogstart.show(fragmentManager, "day");
                fragmentManager.executePendingTransactions();
            }
        } else if (i == R.id.stop_dataSelect) {
            if (!dialogstop.isAdded() && fragmentManager.findFragmentByTag("day") == null) {
                dialogstop.show(fragmentManager, "day");
                fragmentManager.executePendingTransactions();
            }
        } else if (i == R.id.btn_WorkingArea) {
            // Checks run in order: empty text, then the numeric pattern, then reformatting. Either
            // failure shows a toast and returns before any request is made.
            widthofcloth = implementWidth.getText().toString();
            if (!widthofcloth.equals("")) {
                if (!isDouble(widthofcloth)) {
                    showToast("机具宽度数据不合法！", WorkingActivity.this.RESULT_CANCELED);
                    return;
                } else {
                    // The pattern admits only strings that Float parsing accepts.
                    Float temp = Float.parseFloat(widthofcloth);
                    // With the pattern ".0", "3" becomes "3.0", "12.34" becomes "12.3" and "0.5"
                    // becomes ".5", since no integer digit is required.
                    DecimalFormat decimalFormat = new DecimalFormat(".0");
                    widthofcloth = decimalFormat.format(temp);//format 返回的是字符串
                }
            } else {
                showToast("机具宽度不能为空！", WorkingActivity.this.RESULT_CANCELED);
                return;
            }
            // The request is sent only after the width has passed both checks.
            initData();
        } else if (i == R.id.common_activity_title_Right_linLayout) {
            goDataStatisticAct();
        } else if (i == R.id.common_activity_title_right_tv) {
            goDataStatisticAct();
        }
    }

    /**
     * Accepts an optional sign followed by digits with at most one dot and at least one digit.
     */
    private static boolean isDouble(String str) {
        if (null == str || "".equals(str)) {
            return false;
        }
        // For example "-3", "+.5" and "2." match, while "." and "1.2.3" do not.
        Pattern pattern = Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");
        return pattern.matcher(str).matches();
    }

    private void goDataStatisticAct() {
        // Until the machine list reply arrives, the name and number lists are empty and the
        // coordinate arrays are null.
        Intent intent = new Intent(WorkingActivity.this, CodeActivity.class);
        intent.putStringArrayListExtra("TractorName", this.dataName);
        intent.putStringArrayListExtra("TractorNumber", this.dataNumber);
        intent.putExtra("TractorLat", this.dataLat);
        intent.putExtra("TractorLng", this.dataLng);
        // Request code 1 is the value onActivityResult checks for.
        this.startActivityForResult(intent, 1);
    }


    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Reads deviceNo from a HashMap extra stored under the key "WorkingActivity", the class's
        // simple name.
        code = (String) ((HashMap<String, Object>) bundle.get(WorkingActivity.class.getSimpleName())).get("deviceNo");
    }

    private void initData() {
        // Times are sent at minute precision in the same format the labels show, so seconds are
        // dropped.
        reqStartTime = initTime(startdate);
        reqEndTime = initTime(stopdate);
        getData();
    }

    public void getData() {
        this.showProgress();
        final HashMap<String, Object> params = new HashMap<>();
        // The field holds the number to ask for: what is typed, or the picker's pick written into it.
        this.code = tractorCode.getText().toString();
        params.put("EquipmentNum", this.code);
        params.put("ToolWidth", widthofcloth);
        params.put("StartTime", reqStartTime);
        params.put("EndTime", reqEndTime);
        // The reply arrives in jetDataOnUiThread, or in handleAbnormalOnUiThread on error, under
        // the name "getWorkingArea".
        Panel.request(myModel(), params, "getWorkingArea");
    }

    private String initTime(long millseconds) {
        // A new formatter is built on each call and uses the device's default time zone.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateStr = dateformat.format(millseconds);
        return dateStr;
    }

    private void initDialog() {
        // The two dialogs are configured identically, but they must be separate instances, because
        // onDateSet tells them apart by reference.
        dialogstart = new TimePickerDialog.Builder()
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setType(Type.ALL)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.maincolor))
                .setCallBack(this)
                .build();
        dialogstop = new TimePickerDialog.Builder()
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setType(Type.ALL)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.maincolor))
                .setCallBack(this)
                .build();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Any dialog other than dialogstart is treated as the end-time picker.
        if (timePickerView == dialogstart) {
            startdate = millseconds;
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateStr = dateformat.format(millseconds);
            startdataSelect.setText(dateStr);
        } else {
            stopdate = millseconds;
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateStr = dateformat.format(millseconds);
            stopdataSelect.setText(dateStr);
        }
    }
}
