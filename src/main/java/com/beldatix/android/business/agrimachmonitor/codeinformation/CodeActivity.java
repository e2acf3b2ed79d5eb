/*
 * Shows a searchable list of vehicles built from parallel name, number, latitude and longitude
 * extras, and returns the chosen vehicle number to the caller. onCreate fills tractorList and
 * wires the SearchView so each text change rebuilds findtractorList by substring match on the
 * number. mSearchFlag records which list the ListView shows, so a click reads from the same list.
 * A background thread posts message 123, whose handler rebuilds the full adapter and fills
 * tractorNumberList. Choosing a row finishes with result code 3 and the number under EquipmentNum.
 */
package com.beldatix.android.business.agrimachmonitor.codeinformation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.business.agrimachmonitor.widget.AgriMachMonitorModel;
import com.garrilia.baselib.util.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CodeActivity extends BaseActivity<AgriMachMonitorModel> implements View.OnClickListener  {
    private SearchView mSearchView;
    private TractorAdapter adapter; //普通适配器
    private TractorAdapter findadapter;//查找适配器
    private List<Tractor> tractorList = new ArrayList<>();
    private List<Tractor> findtractorList = new ArrayList<>();
    private List<String> tractorNumberList = new ArrayList<>();// 保存所有车辆编号
    private ArrayList<String> dataName = new ArrayList<>();
    private ArrayList<String> dataNumber = new ArrayList<>();
    private List<Double> dataLat = new ArrayList<>();
    private List<Double> dataLng = new ArrayList<>();
    private boolean mSearchFlag = false; //是否处于搜索状态，如果是应该在listview中显示查找列表
    private ListView listView;

    private double[] lats,lngs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tractor_infor);
        //数据接收
        dataName = getIntent().getStringArrayListExtra("TractorName");
        dataNumber = getIntent().getStringArrayListExtra("TractorNumber");
        lats=getIntent().getDoubleArrayExtra("TractorLat");
        lngs=getIntent().getDoubleArrayExtra("TractorLng");

        // The conversion must run before initTractor, which reads dataLat and dataLng by the same
        // index as dataName.
        dataLat =doubleToList(lats);
        dataLng =doubleToList(lngs);

        initView();
        initTractor();
        adapter = new TractorAdapter(this, R.layout.tractor_item, tractorList);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row within whichever adapter is attached; with numbers C7, A12 and
                // B123, typing 12 leaves A12 and B123, so i = 1 returns B123, not A12 from the
                // full list.
                Tractor tractor =null;
                if(mSearchFlag){
                    tractor = findtractorList.get(i);
                }else{
                    tractor = tractorList.get(i);//普通适配器
                }
                Intent intent = new Intent();
                intent.putExtra("EquipmentNum",tractor.getNumber()); //返回车辆编号
                // The caller tells this result apart by code 3 rather than RESULT_OK, and reads
                // the number from EquipmentNum.
                CodeActivity.this.setResult(3,intent);
                finish();

            }
        });
        // 设置搜索框属性：
        mSearchView = (SearchView) findViewById(R.id.searchView);
        mSearchView.setIconifiedByDefault(false); //设置搜索框默认展开显示
        mSearchView.setSubmitButtonEnabled(false); //设置不显示提交按钮

        mSearchView.setFocusable(true); //初始是否获取焦点
        mSearchView.setFocusableInTouchMode(true); //点击后是否获取焦点

        SpannableString spanText= new SpannableString("请输入需要查询的车辆编号");
        spanText.setSpan(new AbsoluteSizeSpan(16,true),0,spanText.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置字体大小
        mSearchView.setQueryHint(spanText);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //一般是点击键盘上的回车 或 搜索按钮的时候才触发
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //每次改变都会回调该方法,没有输入时，newText为空
                if (TextUtils.isEmpty(newText)) {
                    //取消过滤
                    listView.setAdapter(adapter);
                    mSearchFlag = false;
                } else {
                    findtractorList.clear(); //先清空上次搜索结果
                    for (int i = 0; i < tractorList.size(); i++) {
                        // Matching uses String.contains, so it is case-sensitive, finds the text
                        // anywhere in the number, and needs every Tractor to have a non-null
                        // number.
                        Tractor tractor = tractorList.get(i);
                        //编号包含输入内容则加入查找结果
                        if (tractor.getNumber().contains(newText)) {
                            findtractorList.add(tractor);
                        }
                    }
                    findadapter = new TractorAdapter(CodeActivity.this, R.layout.tractor_item, findtractorList);
                    findadapter.notifyDataSetChanged();
                    listView.setAdapter(findadapter);
                    mSearchFlag = true;
                }

                return true;
            }
        });
        // The thread only posts a message; because sendMessage queues it on the main thread, the
        // handler's adapter work runs after onCreate returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 123;
                message.obj = tractorList;
                handler.sendMessage(message);
            }
        }).start();

    }

    /**
     * Created on the main thread while the activity is constructed, so it is bound to the main
     * Looper and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 123) {
                adapter = new TractorAdapter(CodeActivity.this, R.layout.tractor_item, tractorList);


                listView.setAdapter(adapter);
                for(int i =0;i<tractorList.size();i++){
                    Tractor tractor = tractorList.get(i);
                    tractorNumberList.add(tractor.getNumber());
                }


            }
        }
    };


    private void initView() {
        initTitleBar("车辆信息", defaultLeftClickListener);
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Boxes each element so Arrays.asList yields a List<Double>; the result is fixed-size and
     * backed by the array, so add or remove on it throws. For example, {30.5, 120.1} gives [30.5,
     * 120.1]. The array must not be null.
     */
    private List<Double> doubleToList(double[] arr_double){
        new ArrayList<Double>();
        int num=arr_double.length;
        Double[] arr_Double=new Double[num];
        for(int i=0;i<num;i++){
            arr_Double[i]=arr_double[i];
        }
        // 转换为list
        List<Double> listdouble=Arrays.asList(arr_Double);
        return listdouble;
    }

    private void initTractor() {
        // Index i builds one Tractor from name i, number i, lat i and lng i, so the other extras
        // need at least as many entries as the names or get(i) throws IndexOutOfBoundsException.
        // Every entry gets the photograph1 image.
        if(dataName.size()==0){
            Toast.makeText(this,"没有车辆信息！",Toast.LENGTH_SHORT).show();
        }else{
            for(int i=0;i<dataName.size();i++){
                Tractor tractor=new Tractor(dataName.get(i),dataNumber.get(i),dataLat.get(i),dataLng.get(i),R.drawable.photograph1);
                tractorList.add(tractor);

            }
        }

    }

}
