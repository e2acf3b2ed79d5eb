/*
 * Shows the live readings of one machine and keeps them current by polling. onCreate reads the
 * device number from the intent, binds the views and makes a first request. It then starts a Timer
 * with an interval argument of 8 * 1000 and a Runnable that repeats the request. Each request goes
 * through Panel with the MachStateModel, and the reply arrives in jetDataOnUiThread, which fills
 * the labels and the warning banner. The count field is shared across these steps: it decides
 * whether the progress dialog appears and is shown as the number of replies received. onDestroy
 * stops the timer.
 */
package com.beldatix.android.business.agrimachmonitor.machineryState;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.entity.MachStateBean;
import com.beldatix.android.business.agrimachmonitor.machineryState.widget.RecyclerViewBannerBase;
import com.beldatix.android.business.agrimachmonitor.machineryState.widget.RecyclerViewBannerNormal;

import java.util.HashMap;
import java.util.List;

public class MachineStateActivity extends BaseActivity<MachStateModel> {

    private Activity activity;

    private String code;
    private MachStateBean dataBean;

    /**
     * Number of replies so far whose code was not 110; 0 means nothing has loaded yet, which is
     * why the progress dialog is shown and dismissed only while it is 0.
     */
    private Integer count = 0;

    Timer timer;
    TextView tvCreateDate, tvSpeed, tvRotationalSpeed, tvOilPressure, tvWaterTemperature, tvEnvironmentTemperature, tvHnvironmentHumidity, tvEnginecumulativeWorkingHors, tvElevation;
    TextView tvGeneratorOutputVoltage, tvBatteryVoltage, tvOilLevel, tvGPRS, tvGpsSignal, tvTimer;
    private List<String> warningList;

    RecyclerViewBannerNormal loopRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_state);
        activity = this;

        getIntentData();

        initView();

        getDetail();

        timer = new Timer(8 * 1000, new Runnable() {
            @Override
            public void run() {
                getDetail();
            }
        });
        timer.start();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The extras must hold a HashMap under this class's simple name with a String at
            // "deviceNo"; a null bundle or map throws a NullPointerException here.
            HashMap map = (HashMap) bundle.get(MachineStateActivity.class.getSimpleName());
            code = (String)map.get("deviceNo");
        }
    }

    private void initView() {
        initTitleBar(R.string.mach_state_title, defaultLeftClickListener);
        tvCreateDate = findViewById(R.id.tv_CreateDate);
        tvSpeed = findViewById(R.id.tv_speed);
        tvRotationalSpeed = findViewById(R.id.tv_rotationalSpeed);
        tvOilPressure = findViewById(R.id.tv_oilPressure);
        tvWaterTemperature = findViewById(R.id.tv_waterTemperature);
        tvEnvironmentTemperature = findViewById(R.id.tv_environmentTemperature);
        tvHnvironmentHumidity = findViewById(R.id.tv_hnvironmentHumidity);
        tvEnginecumulativeWorkingHors = findViewById(R.id.tv_enginecumulativeWorkingHors);
        tvElevation = findViewById(R.id.tv_Elevation);
        tvGeneratorOutputVoltage = findViewById(R.id.tv_GeneratorOutputVoltage);
        tvBatteryVoltage = findViewById(R.id.tv_BatteryVoltage);
        tvOilLevel = findViewById(R.id.tv_oilLevel);
        tvGPRS = findViewById(R.id.tv_GPRS);
        tvGpsSignal = findViewById(R.id.tv_gpsSignal);

        tvTimer = findViewById(R.id.tv_timer);

        loopRecyclerView = findViewById(R.id.looper_rv);
    }

    private void getDetail() {
        // Only the first load shows a progress dialog, so later timer refreshes update without
        // one; while every reply is code 110, count stays 0 and each poll shows the dialog again.
        if (count == 0){
            showProgress();
        }
        // 农机实时状态
        HashMap map = new HashMap();
        map.put("code", code);

        // The map key "code" matches the @Convention argument of MachStateService.getMachState,
        // and the namespace ties this request to that method.
        Panel.request(myModel(), map, MachStateService.GET_MACH_STATE);
    }

    @Override
    public void jetDataOnUiThread(MachStateModel model, String namespace) {
        super.jetDataOnUiThread(model, namespace);
        if (namespace.equals(MachStateService.GET_MACH_STATE)) {
            if (count == 0){
                dismissProgress();
            }

            // Code 110 only shows the server description and leaves count and the displayed data
            // unchanged.
            if (model.rspCode == 110) {
                showToast(model.rspDesc);
            } else {
                // count rises before the null check, so a reply with no bean still counts, even
                // though fillData is skipped and tvTimer keeps its old value.
                count += 1;

                dataBean = model.machStateBean;

                if (dataBean != null) {
                    fillData();
                } else {
                    showToast("服务器数据异常");
                }

            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String namespace, int code, String message) {
        super.handleAbnormalOnUiThread(namespace, code, message);

        if (namespace.equals(MachStateService.GET_MACH_STATE)) {
            // Unlike the success path, the dialog is dismissed here whatever count is.
            dismissProgress();
            showToast(message);
        }
    }

    private void fillData() {
        // A null collection time leaves the previous text in place, while the readings below are
        // written every time.
        if (dataBean.getCollectorDHM() != null) { // 时间
            tvCreateDate.setText(dataBean.getCollectorDHM());
        }
        tvRotationalSpeed.setText(String.valueOf(dataBean.getRotationalSpeed())); // 发动机转速
        tvSpeed.setText(String.valueOf(dataBean.getSpeed())); // 速度
        tvOilPressure.setText(Integer.toString(dataBean.getOilPressure())); // 机油压力  int
        tvWaterTemperature.setText(Integer.toString(dataBean.getWaterTemperature())); // 水温 int
        tvEnvironmentTemperature.setText(Double.toString(dataBean.getEnvironmentTemperature())); // 环温 double
        tvHnvironmentHumidity.setText(Integer.toString(dataBean.getHnvironmentHumidity())); // 环湿 int

        tvEnginecumulativeWorkingHors.setText(String.valueOf(dataBean.getEngineCumulativeWorkingHors())); // 累计作业时间
        tvElevation.setText(String.valueOf(dataBean.getElevation())); // 海拔
        tvGeneratorOutputVoltage.setText(String.valueOf(dataBean.getGeneratorOutputVoltage())); // 发电机输出电压
        tvBatteryVoltage.setText(String.valueOf(dataBean.getBatteryVoltage())); // 蓄电池电压
        tvOilLevel.setText(String.valueOf(dataBean.getOilLevel())); // 油位
        // 信号字符串形如 "GPS/GPRS:值"
        String TempSignal = dataBean.getGPSSignalStr();
        // Example: "a/b:c" splits to ["a", "b:c"], then "b:c" splits to ["b", "c"], so GPRS shows
        // "c" and GPS shows "a"; if either "/" or ":" is missing, both labels keep their earlier
        // values.
        String[] signals = TempSignal == null ? new String[0] : TempSignal.split("/");
        String[] GPRS = signals.length > 1 ? signals[1].split(":") : new String[0];
        if (GPRS.length > 1) {
            tvGPRS.setText(GPRS[1]);// GPRS信号
            tvGpsSignal.setText(signals[0]); // GPS信号
        }

        // Shows count, e.g. 3 after the third reply whose code was not 110.
        tvTimer.setText(String.valueOf(count));

        warningList = dataBean.getWarningList();

        // The banner is set up and made visible only when warnings exist; a later null or empty
        // list leaves it as it was last shown.
        if (warningList != null && warningList.size() > 0) {
            loopRecyclerView.setShowIndicator(false);
            loopRecyclerView.initBannerImageView(warningList, new RecyclerViewBannerBase.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
            loopRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeated getDetail calls started in onCreate.
        timer.stop();
    }
}
