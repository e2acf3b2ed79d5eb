/*
 * Lets the user pick a machine, a day and a data type, then asks for that machine's history for
 * the whole day and opens DisplayActivity with the results. Taps on the button build the request
 * in onClick, then initData and getData, and the answer comes back through jetDataOnUiThread,
 * which converts the beans into parallel string lists for the intent. The selected date lives in
 * the date field, set at start-up and replaced by onDateSet. The device code comes first from the
 * launching intent and can then be replaced by the result of CodeActivity (request code 100) or by
 * typing in the text field.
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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SingleHistoryActivity extends BaseFragmentActivity<HistoryDataModel>implements
        OnDateSetListener,View.OnClickListener {

    private FragmentManager fragmentManager;
    private TextView dataSelect;
    private TimePickerDialog dialog;
    private  Activity activity;
    private EditText tractorCode;
    private  Button btn_history;
    private ArrayList<String> arr_time; //时间
    private ArrayList<String> arr_data; //数据
    private ArrayList<String> arr_str;
    public ArrayList<String> dataName=new ArrayList<String>();;
    public ArrayList<String> dataNumber=new ArrayList<String>();;
    /**
     * Latitudes from the last machine-list response, indexed in step with dataLng and with
     * datalist; sent to CodeActivity as extras.
     */
    public double[] dataLat;
    public double[] dataLng;
    private List<AgriMachMonitorBean> datalist= new ArrayList<AgriMachMonitorBean>();;
    private List<HistoryDataBean> historydatalist= new ArrayList<HistoryDataBean>();;
    private String code="";

    //对应的数据类型编码
    private   String StyleValue ="";
    //参数下拉框
    private List<CharSequence> styleList = null;
    private ArrayAdapter<CharSequence> styleAdapter = null;
    private Spinner styleSpinner = null;
    private String  StyleName = "";

    /**
     * Result of the last ConvertHistoryData call; true only when at least one history record came
     * back.
     */
    private  boolean historyResult = false;

    /**
     * Epoch milliseconds of the chosen day; only its date part is used when building the request.
     */
    private long date = 0;

    /**
     * Start and end hours as strings; forMatterDate turns "0" into "00:00:00" and "24" into
     * "23:59:59", so the request spans the full chosen day.
     */
    private String startTime = "0",endTime="24";
    /**
     * Full timestamps sent as StartTime and EndTime, filled by initData just before getData runs.
     */
    private String reqStartTime ,reqEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before getIntentData, which writes into tractorCode, and before any
        // click can reach the dialog built by initDialog.
        setContentView(R.layout.activity_history_data);
        initView();
        initDialog();
        getIntentData();
    }
    private void getIntentData(){
        Bundle args = getIntent().getExtras();
        // Expects an extras bundle holding a HashMap under this class's simple name, with the
        // device number under "deviceNo".
        HashMap<String, String> map = (HashMap<String, String>)args.get(SingleHistoryActivity.class.getSimpleName());
        code= map.get("deviceNo");
        tractorCode.setText(code);
    }
    /**
     * 初始化界面控件
     */
    private void initView() {
        initTitleBar(R.string.history_data,defaultLeftClickListener);
        fragmentManager = getSupportFragmentManager();
        dataSelect = (TextView) findViewById(R.id.history_dataSelect);
        dataSelect.setOnClickListener(this);
        // The current time is both the initial request day and the text shown in dataSelect until
        // the user picks another date.
        date = System.currentTimeMillis();
        Date curDate = new Date(date);
        dataSelect.setText(DateFormatter.getFormattedTime(curDate, DateFormatter.DateType.yMd, false));
        tractorCode = (EditText) findViewById(R.id.history_tractorcode);
        btn_history=(Button)findViewById(R.id.btn_history);
        btn_history.setOnClickListener(this);
        //绑定Spinner对象
        styleSpinner = (Spinner)super.findViewById(R.id.sp_style);
        //2.设置标题
        styleSpinner.setPrompt("请选择数据类型:");
        styleList = new ArrayList<>();
        styleList.add("车速");
        styleList.add("转速");
        styleList.add("机油压力");
        styleList.add("水温");
        styleList.add("环境温度");
        styleList.add("工作电压");
        styleList.add("油门位置");
        styleList.add("电瓶电压");
        styleAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_dropdown_item, styleList);
        styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        styleSpinner.setAdapter(styleAdapter);
        // Selecting an item stores its display label in both StyleValue and StyleName; onClick
        // later swaps StyleValue for the code the server expects.
        styleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StyleValue = styleSpinner.getSelectedItem().toString();
                StyleName = styleSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 网络请求数据的回调
     *
     * @param model
     */
    @Override
    public void jetDataOnUiThread(HistoryDataModel model, String method) {
        super.jetDataOnUiThread(model, method);
        switch (method) {
            // The machine list fills the name, number and coordinate collections that
            // goDataStatisticAct passes on to CodeActivity.
            case "getAgriMachs":
                dismissProgress();
                 datalist=model.agriMachMonitorBean;
                 ConvertData(datalist);
                break;
            case "getHistoryData":
                dismissProgress();
                historydatalist=model.historyDataBean;
                // The three lists are rebuilt on every response, so the intent below always
                // carries data for the latest request only.
                historyResult=ConvertHistoryData(historydatalist);
                if(historyResult) {
                    Intent intent = new Intent(this, DisplayActivity.class);
                    intent.putStringArrayListExtra("data", arr_data);
                    intent.putStringArrayListExtra("time", arr_time);
                    intent.putStringArrayListExtra("str", arr_str);
                    startActivity(intent);
                }else {
                    showToast("未查询到数据！");
                }
                break;
        }
    }
    //转换历史数据格式
    private Boolean ConvertHistoryData(List<HistoryDataBean> historydatalist){
        // The lists are recreated before the empty check, so an empty response leaves them empty
        // rather than holding the previous results.
        arr_data=new ArrayList<String>();
        arr_time=new ArrayList<String>();
        arr_str=new ArrayList<String>();
        if(historydatalist.size()==0){
            return false;
        }
        for(int i=0;i<historydatalist.size();i++){
            arr_data.add(historydatalist.get(i).DataContent);
            arr_time.add(historydatalist.get(i).CollectorDHM);
            // StyleName was set when the button was pressed, so each line pairs a timestamp with
            // the label of the requested type.
            arr_str.add("时间:"+historydatalist.get(i).CollectorDHM+";  "+ StyleName+":"+historydatalist.get(i).DataContent);
        }
        return true;
    }
    //转换农机名称、编号和经纬度
    private void   ConvertData(List<AgriMachMonitorBean> datalist){
        // The coordinate arrays are resized to this response, while dataName and dataNumber keep
        // appending to their existing contents.
        dataLat= new double[datalist.size()];
        dataLng= new double[datalist.size()];
        for(int i=0;i< datalist.size();i++){
            dataName.add(datalist.get(i).getName());
            dataNumber.add(datalist.get(i).getDeviceNo());
            dataLat[i]=datalist.get(i).getAmapLat();
            dataLng[i]=datalist.get(i).getAmapLng();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used by goDataStatisticAct; a null result, for example
        // after backing out, keeps the current code.
        if (requestCode == 100 && data != null) {
            code = data.getStringExtra("EquipmentNum");
            tractorCode.setText(code);
        }
    }

    /**
     * 处理接口异常
     *
     * @param errorCode
     * @param errorMessage
     */
    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        switch (method) {
            case "getAgriMachs":
                dismissProgress();
                showToast(errorMessage);
                break;
            case "getHistoryData":
                dismissProgress();
                showToast(errorMessage);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.history_dataSelect) {
                // Both checks stop a second tap from showing the dialog again while it is still
                // open; executePendingTransactions commits the show at once so the next tap's
                // isAdded check already sees it.
                if (!dialog.isAdded() && fragmentManager.findFragmentByTag("day") == null) {
                    dialog.show(fragmentManager, "day");
                    fragmentManager.executePendingTransactions();
                }
        } else if (id == R.id.common_activity_title_Right_linLayout) {
                goDataStatisticAct();
        } else if (id == R.id.common_activity_title_right_tv) {
                goDataStatisticAct();
        } else if (id == R.id.btn_history) {
                // With no selection recorded yet, the first label in the list is used as the
                // default type.
                if(StyleValue==""){
                    StyleValue="车速";
                    StyleName="车速";
                }
                // Maps the label to the DataType code sent to the server. If the button is pressed
                // again without a new selection, StyleValue already holds a code such as "Speed",
                // no branch matches, and both it and StyleName stay as they were.
                if (StyleValue.equals("车速")) {
                    StyleValue = "Speed";
                    StyleName="车速";
                } else if (StyleValue.equals("转速")) {
                    StyleValue = "RotationalSpeed";
                    StyleName="转速";
                } else if (StyleValue.equals("机油压力")) {
                    StyleValue = "OilPressure";
                    StyleName="机油压力";
                } else if (StyleValue.equals("水温")) {
                    StyleValue = "WaterTemperature";
                    StyleName="水温";
                } else if (StyleValue.equals("环境温度")) {
                    StyleValue = "EnvironmentTemperature";
                    StyleName="环境温度";
                } else if (StyleValue.equals("工作电压")) {
                    StyleValue = "WorkingVoltage";
                    StyleName="工作电压";
                } else if (StyleValue.equals("油门位置")) {
                    StyleValue = "OilLevel";
                    StyleName="油门位置";
                } else if (StyleValue.equals("电瓶电压")) {
                    StyleValue = "BatteryVoltage";
                    StyleName="电瓶电压";
                }
                initData();
        }
    }

    /**
     * 初始化网络数据
     */
    private void initData() {
        // For a chosen date the request runs from that date plus " 00:00:00" to that date plus "
        // 23:59:59".
        String nowTime = initTime(new Date(date));
        reqStartTime = nowTime + " " + forMatterDate(startTime);
        reqEndTime = nowTime + " " + forMatterDate(endTime);
            getData();
    }
    public void getData(){
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // The device number is read from the text field at request time, so typed edits take
        // precedence over the value set from the intent or from CodeActivity.
        code = tractorCode.getText().toString();
        params.put("EquipmentNum", code);
        params.put("StartTime", reqStartTime);
        params.put("EndTime", reqEndTime);
        params.put("DataType", StyleValue);
        // The reply arrives in jetDataOnUiThread, or in handleAbnormalOnUiThread on failure, under
        // the method name "getHistoryData"; both paths dismiss the progress shown above.
        Panel.request(myModel(), params, "getHistoryData");
    }
    private void goDataStatisticAct(){
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putStringArrayListExtra("TractorName",dataName);
        intent.putStringArrayListExtra("TractorNumber",dataNumber);
        intent.putExtra("TractorLat", dataLat);
        intent.putExtra("TractorLng", dataLng);
        // The chosen machine comes back in onActivityResult as the "EquipmentNum" extra.
        startActivityForResult(intent,100);
    }
    private String initTime(Date time) {
        return DateFormatter.getFormattedTime(time, DateFormatter.DateType.yMd, false);
    }

    private String forMatterDate(String date) {
        // Pads single-digit hours, so "9" becomes "09" and then "09:00:00"; the value "24" is
        // handled apart because a time of 24:00:00 is outside a single day.
        if (date.length() == 1) {
            date = "0" + date;
        }
        if ("24".equals(date)) {
            date = "23:59:59";
        } else {
            date = date + ":00:00";
        }
        return date;
    }
    private void initDialog() {
        // The picker's starting position is fixed to the time the dialog is built and does not
        // follow later selections.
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
        // Only the stored day changes here; no request is sent until the history button is
        // pressed.
        date = millseconds;
        Date curDate = new Date(millseconds);
        dataSelect.setText(DateFormatter.getFormattedTime(curDate, DateFormatter.DateType.yMd, false));
    }
}
