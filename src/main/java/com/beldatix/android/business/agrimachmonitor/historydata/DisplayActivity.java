/*
 * Screen for historical information that shows two fragments at once: a text list in fl_data and a
 * line chart in fl_chart. onCreate pulls three string lists from the intent, passes them to the
 * fragments through argument bundles in transmitData, then sets the title bar. The list fragment
 * receives the intent's str list, while the chart receives the time and data lists and uses them
 * as its x and y values.
 */
package com.beldatix.android.business.agrimachmonitor.historydata;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * 显示主界面
 */

public class DisplayActivity extends BaseFragmentActivity<HistoryDataModel> {

    private TabLayout tbData;
    private FragmentManager manager;
    /**
     * Reused for two separate transactions in transmitData.
     */
    private FragmentTransaction transaction;
    private ArrayList<String> datas = new ArrayList<String>();
    private ArrayList<String> data = new ArrayList<String>();
    private ArrayList<String> time = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        // getStringArrayListExtra returns null for a missing key, which replaces the empty list
        // the field started with.
        datas = getIntent().getStringArrayListExtra("str");
        data = getIntent().getStringArrayListExtra("data");
        time = getIntent().getStringArrayListExtra("time");
        transmitData(datas, data, time);
        initView();
    }

    private void initView() {
        initTitleBar("历史信息", defaultLeftClickListener);
    }

    private void initListener() {
        tbData.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (tab.getPosition() == 0) {
                    Fragment datafragment = new DataFragment();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("data", datas);
                    datafragment.setArguments(bundle);
                    transaction.replace(R.id.fl_data, datafragment);
                    transaction.commit();
                } else if (tab.getPosition() == 1) {
                    Fragment chartfragment = new ChartFragment();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("time", time);
                    bundle.putStringArrayList("data", data);
                    chartfragment.setArguments(bundle);
                    transaction.replace(R.id.fl_data, chartfragment);
                    transaction.commit();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 将data数据传输给Fragment数据
     *
     * @param datas    数据列表
     * @param datalist 图表数据
     * @param datetime 图表时间
     */

    private void transmitData(ArrayList<String> datas, ArrayList<String> datalist, ArrayList<String> datetime) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Fragment datafragment = new DataFragment();
        Bundle bundle1 = new Bundle();
        // The str list is stored under the key data, which is the name DataFragment reads.
        bundle1.putStringArrayList("data", datas);
        datafragment.setArguments(bundle1);
        transaction.replace(R.id.fl_data, datafragment);
        transaction.commit();

        // A committed transaction cannot be committed again, so a fresh one is started for the
        // chart.
        transaction = manager.beginTransaction();
        Fragment chartfragment = new ChartFragment();
        Bundle bundle2 = new Bundle();
        // ChartFragment reads time for its x labels and data for its y values, so each time entry
        // needs a space and each data entry must parse as a float.
        bundle2.putStringArrayList("time", datetime);
        bundle2.putStringArrayList("data", datalist);
        chartfragment.setArguments(bundle2);
        // This is a different container from the list fragment's, so the chart appears alongside
        // the list instead of replacing it.
        transaction.replace(R.id.fl_chart, chartfragment);
        transaction.commit();
    }
}
