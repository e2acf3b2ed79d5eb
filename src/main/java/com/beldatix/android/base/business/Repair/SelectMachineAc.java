/*
 * Lets the user pick one machine from the owner's product list and returns it to the calling
 * screen as an activity result. initView starts the GETMYPRODUCTLIST request and wires a
 * RecyclerView to an adapter over an initially empty list. When the model answers,
 * jetDataOnUiThread swaps in the new list. Tapping a row then puts that entity under the "machine"
 * key and finishes with RESULT_OK.
 */
package com.beldatix.android.base.business.Repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.Repair.adapter.SelectAgriculturalMachineryAdapter;
import com.beldatix.android.base.service.entity.MachineryListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectMachineAc extends BaseActivity<RepairModel> {
    private Activity activity;

    private RecyclerView recycleView;
    private SelectAgriculturalMachineryAdapter adapter;

    /**
     * This starts empty so the adapter has a list to show before the reply arrives.
     * jetDataOnUiThread later replaces the reference, and the click handler reads the current
     * field, so tapped positions match the data the adapter shows.
     */
    private List<MachineryListEntity> machineryListEntityList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_machine);
        activity=this;
        initView();
    }

    private void initView() {
        recycleView = (RecyclerView)findViewById(R.id.recycle_view);

        getMachineList();

        initTitleBar(getResources().getString(R.string.select_machine),defaultLeftClickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new SelectAgriculturalMachineryAdapter(machineryListEntityList);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // The cast requires the MachineryListEntity instance to be Serializable at
                // runtime. The caller reads it back with the same "machine" key.
                intent.putExtra("machine" , (Serializable) machineryListEntityList.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    private void getMachineList(){
        // The answer comes back through jetDataOnUiThread with method equal to this same constant.
        Panel.request(myModel(), null, RepairService.GETMYPRODUCTLIST);
    }

    @Override
    public void jetDataOnUiThread(RepairModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // Replies for any other method pass only through super and are ignored here.
        if (method.equals(RepairService.GETMYPRODUCTLIST)){//农机列表获取成功
            machineryListEntityList = model.machineryListEntityList;
            adapter.setNewData(machineryListEntityList);
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int code, String message) {
        super.handleAbnormalOnUiThread(method, code, message);
        // Every failed request shows the server message as a toast, and the list keeps its
        // previous contents.
        ToastUtils.show(activity,message);
    }
}
