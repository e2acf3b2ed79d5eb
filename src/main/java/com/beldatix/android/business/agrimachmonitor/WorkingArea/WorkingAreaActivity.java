/*
 * Lets the user pick a start and an end time, enter an implement width, and request the worked
 * area for the device number passed in the launching intent. onCreate builds the views, then the
 * two pickers, then reads the device number. A button click checks the width and rounds it to one
 * decimal. It then formats both times as "yyyy-MM-dd HH:mm" and sends the four parameters through
 * myModel() under the "getWorkingArea" key. The overrides for that key close the progress dialog
 * and show either a server message or the scaled area.
 */
package com.beldatix.android.business.agrimachmonitor.WorkingArea;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragmentActivity;
import com.beldatix.android.base.service.entity.WorkingAreaEntity;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.regex.Pattern;

/*
作业面积界面，操作该界面，根据时间、机械设备，来计算面积
 */

public class WorkingAreaActivity extends BaseFragmentActivity<WorkingAreaModel>
        implements OnDateSetListener ,View.OnClickListener{

    //选择起始时间
    private TextView startdataSelect;
    //选择结束时间时间
    private TextView stopdataSelect;
    //按钮：获取面积
    private Button btn_WorkingArea;
    //机具宽度输入
    private TextView implementWidth;
    //显示面积
    private TextView workingArea;
    private EditText tractorCode;  //机具编号

    private TimePickerDialog dialogstart;  //选择时间的控件
    private TimePickerDialog dialogstop;   //选择时间的控件

    /**
     * Both are replaced with the current time in initView and change only in onDateSet; each
     * request formats them again.
     */
    private long startdate = 0;  //起始时间long
    private long stopdate = 0;   //结束时间long

    private FragmentManager fragmentManager;

    private Activity activity;
    private String reqStartTime;   //向服务器获取数据需要的参数：起始时间
    private String reqEndTime;   //向服务器获取数据需要的参数：结束时间
    /**
     * Holds the raw text of the width field until a valid click replaces it with its one-decimal
     * form.
     */
    private   String widthofcloth;    //向服务器获取数据需要的参数：宽度
    /**
     * Set from the intent extras in getIntentData; the request sends this value, not whatever text
     * tractorCode holds at click time.
     */
    private   String code  = "";     //向服务器获取数据需要的参数：设备编号

    private   WorkingAreaEntity workingAreaResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        setContentView(R.layout.activity_working_area);

        // initView must run before getIntentData, which writes into tractorCode, and initDialog
        // must run before any click, since onClick calls methods on both dialogs.
        initView();

        initDialog();

        getIntentData();

    }
    private void initView() {

        initTitleBar("作业面积",defaultLeftClickListener);
        fragmentManager = getSupportFragmentManager();
        // 控件相关
        tractorCode = findViewById(R.id.Tractor_Code);
        btn_WorkingArea = findViewById(R.id.btn_WorkingArea);
        startdataSelect = findViewById(R.id.start_dataSelect);
        stopdataSelect = findViewById(R.id.stop_dataSelect);
        implementWidth = findViewById(R.id.Implement_width);
        workingArea = findViewById(R.id.txt_workingArea);

        // 程序初始化，自动获取 起始时间
        startdate = System.currentTimeMillis();
        stopdate = System.currentTimeMillis();
        startdataSelect.setText(initTime(startdate));
        stopdataSelect.setText(initTime(stopdate));



        btn_WorkingArea.setOnClickListener(this);
        startdataSelect.setOnClickListener(this);
        stopdataSelect.setOnClickListener(this);
    }
    @Override
    public void jetDataOnUiThread(WorkingAreaModel dt, String method){
        super.jetDataOnUiThread(dt, method);
        // 请求代码成功设置
        if (method.equals("getWorkingArea")) {
            // 取消进度框
            dismissProgress();
            // A response code of 110 shows the server's description; any other code reads the
            // total from the entity.
            if (myModel().rspCode == 110) {
                showToast(myModel().rspDesc);
            } else {
                double aa = (myModel().workingAreaEntity.getTotal()) ;
                // The total is scaled by 0.0015 and printed with one decimal in the default
                // locale, e.g. a total of 2000 shows "3.0  亩".
                workingArea.setText(String.format("%.1f" , 0.0015*aa) + "  亩");
            }

        }
    }
    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Only failures of the area request are handled here: the progress dialog opened in
        // getData is closed and the error text is shown as a toast.
        if(method.equals("getWorkingArea") ){
            dismissProgress();
            ToastUtils.show(activity, errorMessage);
        }
    }
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.start_dataSelect) {
            // Both pickers share the tag "day", so while either is showing the lookup finds it and
            // neither can open again; executePendingTransactions commits the show at once, so a
            // quick second tap already sees the tag.
            if (!dialogstart.isAdded() && fragmentManager.findFragmentByTag("day") == null) {
                dialogstart.show(fragmentManager, "day");
                fragmentManager.executePendingTransactions();
            }

        }else if (id == R.id.stop_dataSelect) {
            if (!dialogstop.isAdded() && fragmentManager.findFragmentByTag("day") == null) {
                dialogstop.show(fragmentManager, "day");
                fragmentManager.executePendingTransactions();
            }

        }else if (id == R.id.btn_WorkingArea) {
            widthofcloth = implementWidth.getText().toString();
            if (!widthofcloth.equals("")) {
                // Checks only that the text is an optional sign followed by digits with at most
                // one dot.
                if( isDouble(widthofcloth) ){
                    // For example "3" becomes "3.0" and "2.46" becomes "2.5"; the ".0" pattern
                    // sets no minimum integer digits, so "0.5" becomes ".5", and the separator
                    // follows the default locale.
                    Float temp = Float.parseFloat(widthofcloth);
                    DecimalFormat decimalFormat = new DecimalFormat(".0");
                    widthofcloth = decimalFormat.format(temp);
                    initData();
                }else{
                    showToast("机具宽度数据不合法！",Toast.LENGTH_SHORT);
                }
            }else{
                showToast("机具宽度不能为空！",Toast.LENGTH_SHORT);
            }
        }
    }
    /**
     * Returns false for null or empty input before any pattern work; a new Pattern is compiled on
     * each call.
     */
    private static boolean isDouble(String str) {
        if (null == str || "".equals(str)) {
            return false;
        }
        // An optional leading + or -, then digits with at most one dot, and at least one digit.
        Pattern pattern = Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");
        return pattern.matcher(str).matches();
    }
    private void getIntentData(){
        // Expects the extras to hold, under this class's simple name, a HashMap whose "deviceNo"
        // entry is a String.
        Bundle bundle = getIntent().getExtras();
        //获取设备编号
        HashMap productInforMap = (HashMap)bundle.get(WorkingAreaActivity.class.getSimpleName());
        code = (String)productInforMap.get("deviceNo");
        tractorCode.setText(code);

    }

    private void initData() {
        // Both times are read at click time and use the same minute format as the labels, so
        // seconds are dropped.
        reqStartTime = initTime(startdate);
        reqEndTime = initTime(stopdate);
        getData();      //网络访问，获取数据
    }


    /*
    请求面积结果
     */
    public void getData() {
        showProgress();   //界面显示，请求中。。。
        // The keys match the argument names in the service's Convention annotation for
        // "getWorkingArea"; the width is the one-decimal string from onClick.
        HashMap<String, Object> params = new HashMap<>();
        params.put("EquipmentNum",code);
        params.put("ToolWidth",widthofcloth);
        params.put("StartTime",reqStartTime);
        params.put("EndTime",reqEndTime);
        // The model, the parameter map and the service key are handed over together; the reply is
        // matched by the same key string in jetDataOnUiThread.
        Panel.request(myModel(), params, WorkingAreaService.GET_WORKING_AREA);
    }


    private String initTime(long millseconds) {
        // millseconds转换datetime
        final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final String dateStr = dateformat.format(millseconds);

        return dateStr;
    }

    private void initDialog() {
        // The two pickers have identical settings and differ only by identity, which onDateSet
        // uses to tell which time was chosen; both open on the time initDialog ran, not on the
        // currently selected values.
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

        // Any dialog other than dialogstart is treated as the end picker; the formatting repeats
        // initTime's pattern.
        if (timePickerView == dialogstart) {
            startdate = millseconds;
            final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            final String dateStr = dateformat.format(millseconds);
            startdataSelect.setText(dateStr);
        }else{
            stopdate = millseconds;
            final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            final String dateStr = dateformat.format(millseconds);
            stopdataSelect.setText(dateStr);
        }
    }
}
