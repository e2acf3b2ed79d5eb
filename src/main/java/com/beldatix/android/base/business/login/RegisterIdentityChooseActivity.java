/*
 * Shows a fixed vertical list of identity types and hands the tapped one back to the caller as an
 * activity result. Each LevelItem pairs a display name with an id from 2 to 7. A tap sends the
 * name as title and the number as id with RESULT_OK, then finishes;
 * RegisterActivity.onActivityResult reads these for request code 1.
 */
package com.beldatix.android.base.business.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.login.adapter.IdentityChooseAdapter;
import com.beldatix.android.base.service.entity.LevelItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegisterIdentityChooseActivity extends BaseActivity {
    private RecyclerView recycleView;
    private IdentityChooseAdapter adapter;

    private List<LevelItem> list;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_identity_choose);

        activity = this;

        initView();
    }

    private void initView() {
        //titleBar
        initTitleBar(R.string.register_title, defaultLeftClickListener);

        recycleView = (RecyclerView) findViewById(R.id.recycle_view);

        list = new ArrayList<>();
        // Ids run from 2 to 7 in list order; these are the values handed back as the id extra.
        list.add(new LevelItem("企业", 2));
        list.add(new LevelItem("农机局", 3));
        list.add(new LevelItem("经销商", 4));
        list.add(new LevelItem("合作社", 5));
        list.add(new LevelItem("农机主", 6));
        list.add(new LevelItem("种植户", 7));
        adapter = new IdentityChooseAdapter(R.layout.zhuce_list_child_item1, list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent vInt = new Intent();
                vInt.putExtra("title", list.get(position).name);
                vInt.putExtra("id", list.get(position).id);
                setResult(Activity.RESULT_OK, vInt);
                finish();
            }
        });


    }

}
