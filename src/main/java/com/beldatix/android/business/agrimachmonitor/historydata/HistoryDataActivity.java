/*
 * Lets the user query one machine's readings of a chosen data type over a chosen day. On start it
 * loads the machine list and keeps it as parallel name, number and coordinate collections. These
 * are handed to CodeActivity, whose returned equipment number fills the text field. The spinner
 * label, the picked day and that field build the history request. Replies come back through
 * jetDataOnUiThread keyed by method name, and a non-empty result is flattened into three parallel
 * string lists for DisplayActivity.
 */
package com.beldatix.android.business.agrimachmonitor.historydata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragmentActivity;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.HistoryDataBean;
import com.beldatix.android.base.util.DateFormatter;
import com.beldatix.android.business.agrimachmonitor.codeinformation.CodeActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 说明:历史数据
 */
@Route(path = "open_history_data")
public class HistoryDataActivity extends BaseFragmentActivity<HistoryDataModel> implements OnDateSetListener, View.OnClickListener {
    private Activity activity;

    private TimePickerDialog dialog;
    private TextView dataSelect;
    private FragmentManager fragmentManager;

    /**
     * dataName, dataNumber, dataLat and dataLng are filled together by ConvertData, so index i in
     * each refers to the same machine.
     */
    public ArrayList<String> dataName = new ArrayList<String>();
    public ArrayList<String> dataNumber = new ArrayList<String>();

    public double[] dataLat;
    public double[] dataLng;

    private List<AgriMachMonitorBean> datalist = new ArrayList<AgriMachMonitorBean>();
    private List<HistoryDataBean> historydatalist = new ArrayList<HistoryDataBean>();
    private String code = "";

    private Button btn_history;
    private EditText tractorCode;
    private List<CharSequence> styleList = null;
    private ArrayAdapter<CharSequence> styleAdapter = null;
    private Spinner styleSpinner = null;
    /**
     * Holds the spinner label until the query button turns it into the request key; StyleName
     * keeps the label for display text.
     */
    private String StyleValue = "";
    private String StyleName = "";
    private String reqStartTime;
    private String reqEndTime;
    private ArrayList<String> arr_data;

    /**
     * arr_data, arr_time and arr_str are rebuilt by every history reply and stay index-aligned,
     * one entry per returned row.
     */
    private ArrayList<String> arr_time;
    private ArrayList<String> arr_str;
    private boolean historyResult = false;


    /**
     * Millis of the selected day, starting as now and replaced by onDateSet; only its
     * year-month-day part reaches the request.
     */
    private long date = 0;
    /**
     * Hours as strings, expanded by forMatterDate; as they stand, the query covers the whole
     * selected day.
     */
    private String startTime = "0";
    private String endTime = "24";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_data);
        // initView must run first because the dialog and the request rely on the fields it sets
        // up; the machine list is then fetched so CodeActivity has data to show.
        initView();
        initDialog();
        doGetAgriMachData();
    }
    private void initView() {
        initTitleBar(R.string.history_data, defaultLeftClickListener, this, R.string.data_statistics_title);
        fragmentManager = getSupportFragmentManager();
        dataSelect = (TextView)findViewById(R.id.history_dataSelect);
        date = System.currentTimeMillis();
        Date curDate = new Date(date);
        dataSelect.setText(DateFormatter.getFormattedTime(curDate, DateFormatter.DateType.yMd, false));
        tractorCode = (EditText) findViewById(R.id.history_tractorcode);
        btn_history =(Button) findViewById(R.id.btn_history);
        btn_history.setOnClickListener(this);
        //创建并获取控件
        styleSpinner = (Spinner) super.findViewById(R.id.sp_style);
        styleSpinner.setPrompt("请选择数据类型:");
        styleList = new ArrayList<CharSequence>();
        styleList.add("车速");
        styleList.add("转速");
        styleList.add("机油压力");
        styleList.add("水温");
        styleList.add("环境温度");
        styleList.add("工作电压");
        styleList.add("油门位置");
        styleList.add("电瓶电压");

        styleAdapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_dropdown_item, styleList);
        styleAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        styleSpinner.setAdapter(styleAdapter);
        styleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // Both fields get the visible label here; onClick later maps StyleValue to the key
                // the server expects.
                StyleValue = styleSpinner.getSelectedItem().toString();
                StyleName = styleSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void jetDataOnUiThread(HistoryDataModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // The method strings match the namespaces in HistoryDataService, and the model lists are
        // set by HistoryDataModel.doPacks only when the reply code is 0.
        if (method.equals("getAgriMachs")) {
            dismissProgress();
            datalist = model.agriMachMonitorBean;
            ConvertData(datalist);
        }else if (method.equals("getHistoryData")) {
            dismissProgress();
            historydatalist = model.historyDataBean;
            historyResult = ConvertHistoryData(historydatalist);
            // A false result means no rows, so nothing is opened and only a toast is shown.
            if (historyResult){
                Intent intent = new Intent(this,DisplayActivity.class);
                intent.putStringArrayListExtra("data", arr_data);
                intent.putStringArrayListExtra("time", arr_time);
                intent.putStringArrayListExtra("str", arr_str);
                startActivity(intent);
            }else {
                showToast("未查询到数据！");
            }
        }
    }
    private  Boolean ConvertHistoryData(List<HistoryDataBean> historydatalist) {
        arr_data = new ArrayList<String>();
        arr_time = new ArrayList<String>();
        arr_str = new ArrayList<String>();
        // The three lists are reset before this check, so an empty reply still leaves them empty
        // rather than holding the previous query's rows.
        if (historydatalist.size() == 0){
            return false;
        }else {
            for (int i = 0; i < historydatalist.size(); i++) {
                arr_data.add(historydatalist.get(i).DataContent);
                arr_time.add(historydatalist.get(i).CollectorDHM);
                // Example: a row with CollectorDHM "t" and DataContent "12" under the speed label
                // gives "时间:t;  车速:12", built from the StyleName that onClick set before the
                // request.
                arr_str.add("时间:" + historydatalist.get(i).CollectorDHM +
                        ";  " + StyleName + ":" + historydatalist.get(i).DataContent);
            }
            return true;
        }
    }
    private void ConvertData(List<AgriMachMonitorBean> datalist) {
        // The arrays are sized to the list, while names and numbers are appended to the existing
        // lists.
        dataLat = new double[datalist.size()];
        dataLng = new double[datalist.size()];
        for (int i=0;i<datalist.size();i++){
            dataName.add(datalist.get(i).getName());
            dataNumber.add(datalist.get(i).getDeviceNo());
            dataLat[i] = datalist.get(i).getAmapLat();
            dataLng[i] = datalist.get(i).getAmapLng();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, used by goDataStatisticAct, together with result code 3 is read as
        // a picked equipment number; it is written into the field that getData reads.
        if (requestCode == 1 && resultCode == 3) {
            code = data.getStringExtra("EquipmentNum");
            tractorCode.setText(code);
        }
    }
    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        if (method.equals("getAgriMachs")) {
            dismissProgress();
            showToast(errorMessage);
        }else if (method.equals("getHistoryData")) {
            dismissProgress();
            showToast(errorMessage);
        }
    }


    public void doGetAgriMachData() {
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Type", 0);
        // "Type" 0 matches the argument name declared for getAgriMachs in HistoryDataService, and
        // the reply arrives under the name "getAgriMachs".
        Panel.request(myModel(), params, "getAgriMachs");
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.history_dataSelect) {
            // Both checks keep a quick double tap from adding the dialog twice;
            // executePendingTransactions commits the add at once, so the next tap's checks already
            // see it.
            if(!dialog.isAdded() && fragmentManager.findFragmentByTag("day")==null) {
                dialog.show(fragmentManager, "day");
                fragmentManager.executePendingTransactions();
            }
        } else if (id == R.id.common_activity_title_Right_linLayout) {
            goDataStatisticAct();
        } else if (id == R.id.common_activity_title_right_tv) {
            goDataStatisticAct();
        } else if (id == R.id.btn_history) {
            // Falls back to the first label if no selection was ever reported, so the chain below
            // always has a label to map.
            if(StyleValue == ""){
                StyleValue = "车速";
                StyleName = "车速";
            }
            // Maps each label to its request key. A value already turned into a key by an earlier
            // click matches no branch and is sent unchanged.
            if(StyleValue.equals("车速")){
                StyleValue = "Speed";
                StyleName = "车速";
            }else if(StyleValue.equals("转速")){
                StyleValue = "RotationalSpeed";
                StyleName = "转速";
            }else if(StyleValue.equals("机油压力")){
                StyleValue = "OilPressure";
                StyleName = "机油压力";
            }else if(StyleValue.equals("水温")){
                StyleValue = "WaterTemperature";
                StyleName = "水温";
            }else if(StyleValue.equals("环境温度")){
                StyleValue = "EnvironmentTemperature";
                StyleName = "环境温度";
            }else if(StyleValue.equals("工作电压")){
                StyleValue = "WorkingVoltage";
                StyleName = "工作电压";
            }else if(StyleValue.equals("油门位置")){
                StyleValue = "OilLevel";
                StyleName = "油门位置";
            }else if(StyleValue.equals("电瓶电压")){
                StyleValue = "BatteryVoltage";
                StyleName = "电瓶电压";
            }
            initData();
        }
    }
    private void initData() {
        String curDate = initTime(new Date(date));
        // With the default hours this yields "<day> 00:00:00" and "<day> 23:59:59".
        reqStartTime = curDate + " " + forMatterDate(startTime);
        reqEndTime = curDate + " " + forMatterDate(endTime);
        getData();
    }

    public void getData() {
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // The field holds the number to ask for: what is typed, or the picker's pick written into it.
        code = tractorCode.getText().toString();
        params.put("EquipmentNum", code);
        params.put("StartTime", reqStartTime);
        params.put("EndTime", reqEndTime);
        params.put("DataType", StyleValue);
        // The map keys match the args of getHistoryData's @Convention, and the reply comes back
        // under "getHistoryData".
        Panel.request(myModel(), params, "getHistoryData");
    }
    private void goDataStatisticAct() {
        Intent intent = new Intent(this,CodeActivity.class);
        intent.putStringArrayListExtra("TractorName", dataName);
        intent.putStringArrayListExtra("TractorNumber", dataNumber);
        intent.putExtra("TractorLat", dataLat);
        intent.putExtra("TractorLng", dataLng);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }
    private String initTime(Date date) {
        return DateFormatter.getFormattedTime(date, DateFormatter.DateType.yMd, false);
    }
    /**
     * Pads a single digit, then turns the hour into a clock time. For example, "0" gives
     * "00:00:00", "9" gives "09:00:00", and "24" is capped at "23:59:59" to stay within the same
     * day.
     */
    private String forMatterDate(String time) {
        if (time.length() == 1) {
            time = "0" + time;
        }
        if ("24".equals(time)) {
            time = "23:59:59";
        } else {
            time = time + ":00:00";
        }
        return time;
    }
    private void initDialog() {
        // YEAR_MONTH_DAY means only a date is picked, and setCallBack(this) routes the choice to
        // onDateSet.
        dialog = new TimePickerDialog.Builder()
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setType(Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.maincolor))
                .setCallBack(this)
                .build();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Stores the pick in the field that initData reads, so the next query uses this day; the
        // local variable shadows the field only for formatting.
        this.date = millseconds;
        Date date = new Date(millseconds);
        dataSelect.setText(DateFormatter.getFormattedTime(date, DateFormatter.DateType.yMd, false));
    }

}
