/*
 * Shows the enterprise list loaded through UnitSelectService and lets the user toggle several
 * rows. Tapping the title bar's right action posts the chosen beans as an EventBusListDataBean and
 * closes the screen, and the subscriber in UnitInformationActivity receives them. Selections are
 * kept as data positions in selectList, and row colors are reapplied whenever rows attach, because
 * recycled views keep the color of the row they last showed.
 */
package com.beldatix.android.base.business.personDetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.personDetail.adapter.UnitSelectAdapter;
import com.beldatix.android.base.service.entity.EventBusListDataBean;
import com.beldatix.android.base.service.entity.UnitSelectDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UnitSelectActivity extends BaseActivity<UnitSelectModel> implements View.OnClickListener {
    RecyclerView unitSelectRecyclerView;
    private Activity activity;
    /**
     * Replaced by the server list in jetDataOnUiThread; positions in selectList index into it.
     */
    private List<UnitSelectDataBean> dataList = new ArrayList<>();
    private List<UnitSelectDataBean> transmit = new ArrayList<>();
    /**
     * Positions are stored as strings so that remove removes the matching value rather than the
     * element at that index.
     */
    private List<String> selectList = new ArrayList<>();
    private UnitSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_select);
        activity = this;
        initView();
        initAdapter();
        getData();
    }

    private void initView() {
        initTitleBar(getString(R.string.unit_select_title), defaultLeftClickListener, this, getString(R.string.unit_select_complete_title));
        unitSelectRecyclerView = findViewById(R.id.unit_select_recyclerView);
        unitSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initAdapter() {
        adapter = new UnitSelectAdapter(R.layout.item_unit_select, dataList);
        unitSelectRecyclerView.setAdapter(adapter);
        unitSelectRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                TextView textView = view.findViewById(R.id.tv_unit_select_item1);
                if (textView == null) {
                    return;
                }
                // Subtracts the header count so the adapter position lines up with the data index
                // used in selectList.
                int position = unitSelectRecyclerView.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();
                // Recolors every attached row, because a recycled view may still show another
                // row's highlight.
                if (selectList.contains(Integer.toString(position))) {
                    textView.setTextColor(getResources().getColor(R.color.red));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.result_text));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView textView = view.findViewById(R.id.tv_unit_select_item1);
                // Toggles the tapped row: a selected position is removed and reset to the normal
                // color, an unselected one is added and shown in red.
                if (selectList.contains(Integer.toString(position))) {
                    textView.setTextColor(getResources().getColor(R.color.result_text));
                    selectList.remove(Integer.toString(position));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.red));
                    selectList.add(Integer.toString(position));
                }
            }
        });
    }


    public void getData() {
        showProgress();
        Panel.request(myModel(), null, UnitSelectService.SVC_GET_UNIT_LIST);
    }

    @Override
    public void jetDataOnUiThread(UnitSelectModel model, String func) {
        super.jetDataOnUiThread(model, func);
        if (func.equals(UnitSelectService.SVC_GET_UNIT_LIST)) {
            // Code 110 shows the server description instead of replacing the list.
            if (myModel().rspCode == 110) {
                showToast(model.rspDesc);
            } else {
                dataList = model.unitSelectDataBeans;
                adapter.setNewData(dataList);
            }
        }
        dismissProgress();
    }

    @Override
    public void handleAbnormalOnUiThread(String func, int code, String error) {
        super.handleAbnormalOnUiThread(func, code, error);
        if (func.equals(UnitSelectService.SVC_GET_UNIT_LIST)) {
            dismissProgress();
            showToast(error);
        }
    }

    /**
     * Maps each stored position to its bean in tap order, so selectList ["2","0"] adds dataList[2]
     * and then dataList[0].
     */
    private void initTransmit() {
        for (int i = 0; i < selectList.size(); i++) {
            int selectPosition = Integer.parseInt(selectList.get(i));
            transmit.add(dataList.get(selectPosition));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right title text and its container both complete the selection.
        if (id == R.id.common_activity_title_right_tv) {
            completeUnitSelect();
        } else if (id == R.id.common_activity_title_Right_linLayout) {
            completeUnitSelect();
        }
    }

    private void completeUnitSelect() {
        initTransmit();
        // Posted before finish, so the registered UnitInformationActivity below receives the list.
        EventBus.getDefault().post(new EventBusListDataBean(transmit));
        finish();
    }
}
