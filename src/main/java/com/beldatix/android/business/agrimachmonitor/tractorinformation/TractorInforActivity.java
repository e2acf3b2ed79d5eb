/*
 * Lists the machines passed in as intent extras and filters them by device number as the user
 * types. onCreate unpacks four parallel extras (names, numbers, latitude and longitude arrays),
 * turns them into Tractor items and shows them in a ListView, and a tap opens the device-detail
 * route with that item's data. The search listener switches between the full adapter and a fresh
 * adapter over the matches, and mSearchFlag records which one is showing so clicks index into the
 * right list. A background thread posts a message that rebuilds the full adapter and fills
 * tractorNumberList on the main thread.
 */
package com.beldatix.android.business.agrimachmonitor.tractorinformation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.business.agrimachmonitor.codeinformation.Tractor;
import com.beldatix.android.business.agrimachmonitor.codeinformation.TractorAdapter;
import com.beldatix.android.business.agrimachmonitor.widget.AgriMachMonitorModel;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilia.baselib.util.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TractorInforActivity extends BaseActivity<AgriMachMonitorModel> implements View.OnClickListener {

    private ListView listView;
    /**
     * The full list, built once in initTractor; findtractorList holds the same objects, not
     * copies.
     */
    private List<Tractor> tractorList= new ArrayList<>();
    private List<String> tractorNumberList= new ArrayList<>();
    private TractorAdapter adapter;
    private SearchView mSearchView;
    private TractorAdapter findadapter;
    private List<Tractor> findtractorList= new ArrayList<>();
    private ArrayList<String> dataName = new ArrayList<String>();
    private ArrayList<String> dataNumber = new ArrayList<String>();
    private List<Double> dataLat = new ArrayList<Double>();
    private List<Double> dataLng = new ArrayList<Double>();
    /**
     * True while the filtered adapter is attached; the click handler uses it to pick the list that
     * matches the positions on screen.
     */
    private boolean mSearchFlag=false;
    private double[] lats;
    private double[] lngs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tractor_infor);

        // initTractor reads index i from all four extras, so they must have equal lengths; the
        // keys are the same ones RemoteActivity puts on its intent.
        dataName= this.getIntent().getStringArrayListExtra("TractorName");
        dataNumber= this.getIntent().getStringArrayListExtra("TractorNumber");
        lats =this.getIntent().getDoubleArrayExtra("TractorLat");
        lngs =this.getIntent().getDoubleArrayExtra("TractorLng");
        // Converted so initTractor can read coordinates with get(i), like the name and number
        // lists.
        dataLat=doubleToList(lats);
        dataLng=doubleToList(lngs);
        initView();
        // Must run before the adapter is created, because the adapter is given tractorList.
        initTractor();
        adapter = new TractorAdapter(this, R.layout.tractor_item, tractorList);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tractor  tractor;
                // position refers to whichever adapter is attached, so while searching it must be
                // looked up in findtractorList.
                if(mSearchFlag)
                {
                     tractor = findtractorList.get(position);
                }
                else {
                    tractor = tractorList.get(position);
                }

                //跳转到农机详情
                ARouter.getInstance().build("/com/open_sold_device_detail")
                        .withString("deviceNo",tractor.getNumber())
                        .withString("name",tractor.getName())
                        .withDouble("lat",tractor.getLat())
                        .withDouble("lng",tractor.getLng())
                        .navigation();
            }
        });

        mSearchView = (SearchView) this.findViewById(R.id.searchView);
        mSearchView.setIconifiedByDefault(false);
        //不显示提交按钮
        mSearchView.setSubmitButtonEnabled(false);
        //设置获取焦点
        mSearchView.setFocusable(true);
        mSearchView.setFocusableInTouchMode(true);
        //搜索框提示语
        SpannableString spanText=new SpannableString("请输入需要查询的车辆编号");
        // Size 16 in dp, because of the true flag, applied over the whole hint text.
        spanText.setSpan(new AbsoluteSizeSpan(16, true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchView.setQueryHint(spanText);

        //设置监听
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {

                return false;
            }
            // 当输入框内容改变的时候回调
            @Override
            public boolean onQueryTextChange(String newText) {
                //判断输入框是否为空
                if(TextUtils.isEmpty(newText))
                {
                    // Clearing the query restores the original adapter, which still holds the full
                    // list.
                    listView.setAdapter(adapter);
                    mSearchFlag=false;
                }else
                {
                    //清空查询的数据
                    findtractorList.clear();
                    // Matching is a case-sensitive substring test on the number; for the query
                    // "12", the numbers "A123" and "312" match and "A21" does not.
                    for (int i=0;i<tractorList.size();i++)
                    {
                        Tractor  tractor =tractorList.get(i);
                        if(tractor.getNumber().contains(newText))
                        {
                            findtractorList.add(tractor);
                        }
                    }
                    // A new adapter is created on every keystroke, each one over the same
                    // findtractorList object.
                    findadapter = new TractorAdapter(TractorInforActivity.this, R.layout.tractor_item, findtractorList);
                    findadapter.notifyDataSetChanged();
                    listView.setAdapter(findadapter);
                    mSearchFlag=true;
                }
                // Returning true marks the text change as handled.
                return true;
            }

        });

        // The worker thread only posts message 123, and handleMessage then runs on the main
        // thread, because the Handler field is created during construction on that thread.
        new Thread(new Runnable(){
            @Override
            public void run(){
                Message msg = new Message();
                msg.what = 123;  //消息(一个整型值)
                msg.obj = tractorList; //消息(一个任意对象)
                handler.sendMessage(msg); //发送消息
            }
        }).start();
    }


    private void initView() {

        initTitleBar("车辆信息", defaultLeftClickListener);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
    /**
     * Boxes each element into a Double array and wraps it with Arrays.asList, so the result is
     * fixed-size: set works, but add or remove throws UnsupportedOperationException. For {1.5,
     * 2.0} it returns [1.5, 2.0].
     */
    private List<Double> doubleToList(double[] a) {
        List<Double> list = new ArrayList<Double>();
        int n = a.length;
        Double[] b = new Double[n];
        for (int i = 0; i < n; i++) {
            b[i] = a[i];
        }
        list = Arrays.asList(b);
        return list;
    }
    //初始化车辆列表
    private void initTractor() {
        // With no names, a toast is shown and tractorList stays empty.
        if(dataName.size() == 0){
            Toast.makeText(this,"没有车辆信息！",Toast.LENGTH_SHORT).show();
        }
        else {
            for(int i =0; i<dataName.size();i++){
                // Every item uses the same drawable.
                Tractor tr=new Tractor(dataName.get(i),dataNumber.get(i),dataLat.get(i),dataLng.get(i), R.drawable.photograph1);
                tractorList.add(tr);
            }
        }

    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 123 is the value set by the thread started in onCreate; messages with any other what
            // value are ignored.
            if (msg.what == 123)
            {
                // Rebuilds the full-list adapter and copies each item's number into
                // tractorNumberList, in list order.
                adapter = new TractorAdapter(TractorInforActivity.this, R.layout.tractor_item, tractorList);
                listView.setAdapter(adapter);
                for(int i =0; i<tractorList.size();i++){
                    Tractor  tractor =tractorList.get(i);
                    String number = tractor.getNumber();
                    tractorNumberList.add(number);
                }
            }
        }
    };
}
