package com.beldatix.android.base.business.collection;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.business.receiveOrder.NeedOrderDetailAc;
import com.beldatix.android.base.business.receiveOrder.QuoteDetailActivity;
import com.beldatix.android.base.service.entity.NeedOrderCollectionEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the user's favorited demand orders with pull-to-refresh and paging six at a time; each row
 * can be opened, quoted, called or removed from favorites. Requests go out through Panel.request
 * with a key, and jetData and handleAbnormal branch on the same keys to update the adapter on the
 * UI thread. The page field is shared by the load-more listener, refresh and both callbacks, which
 * use it to decide whether to replace or append data. po records the row with a pending uncollect
 * request so the success callback knows which row to remove.
 */
public class NeedOrderCollectionFragment extends BaseFragment<NeedOrderCollectionFragment.Model> {
    /** A model of its own: shared with the products tab, it would hear that tab's uncollect too. */
    public static class Model extends CollectionModel {
    }

    /**
     * rootView is kept across onCreateView calls, so the views, adapter and first load are built
     * once per fragment instance.
     */
    private View rootView;
    private NeedOrderCollectionAdapter newCollectionAdapter;
    private RecyclerView recycleViewNew;
    private int page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Position of the row whose uncollect request is in flight. Only one position is tracked, so a
     * second tap before the reply overwrites it.
     */
    private int po;
    /**
     * This is only the adapter's first backing list; jetData later reassigns the field to the
     * model's list.
     */
    private List<NeedOrderCollectionEntity> needOrderCollectionEntityList = new ArrayList<>();
    private String telephone = "";

    public int getPo() {
        return po;
    }

    public void setPo(int po) {
        this.po = po;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fg_new_collection, null);
            initViews(rootView);
        }

        // A cached rootView may still be attached to an earlier container. Detaching it first
        // avoids returning a view that already has a parent, which Android rejects when adding it
        // again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initViews(View rootView) {
        recycleViewNew = rootView.findViewById(R.id.recycle_view_new);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b7c36"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewNew.setLayoutManager(linearLayoutManager);
        newCollectionAdapter = new NeedOrderCollectionAdapter(needOrderCollectionEntityList);
        recycleViewNew.setAdapter(newCollectionAdapter);
        newCollectionAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter shows this empty view when it holds no data, for example after the first
        // page comes back empty.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
        TextView tvContent = v.findViewById(R.id.tv_content);
        tvContent.setText("暂无收藏需求单");
        newCollectionAdapter.setEmptyView(v);
        newCollectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is bumped before the request; a failed request rolls it back.
                page++;
                getOrderList(page);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so jetData replaces the list instead of appending
                // to it.
                page = 1;
                getOrderList(page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        newCollectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.rl_driver_telephone) {
                    // The phone number is taken from the tapped row and also stored in the
                    // telephone field, which CallPhone reads after the permission callback.
                    telephone = String.valueOf(newCollectionAdapter.getData().get(position).getUserPhone());
                    setTelephone(telephone);
                } else if (id == R.id.rl_driver_collection) {
                    setPo(position);
                    // An uncollect request goes out only if the item is currently flagged as
                    // favorited. po is set first so the reply can remove that row.
                    if (newCollectionAdapter.getData().get(position).isIsCollection()) {
                        cancelFavorite(newCollectionAdapter.getData().get(position).getRequirementOrderID());
                    }
                } else if (id == R.id.rl_quote) {
                    Intent intent = new Intent();
                    // The quote screen receives the order id under RequirementOrderID, while the
                    // detail screen below receives it under id.
                    intent.putExtra("RequirementOrderID", newCollectionAdapter.getData().get(position).getRequirementOrderID());
                    intent.setClass(getActivity(), QuoteDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        newCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("id", newCollectionAdapter.getData().get(position).getRequirementOrderID());
                intent.setClass(getActivity(), NeedOrderDetailAc.class);
                startActivity(intent);
            }
        });
        // First load of page 1, run once when the views are built.
        getOrderList(page);
    }

    private void cancelFavorite(String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        // favoritetype is 1 here, the same value getOrderList sends, so the request targets the
        // same favorites list this fragment shows.
        params.put("favoritetype", 1);
        params.put("favoritecontentno", orderId);
        Panel.request(myModel(), params, "canclemyfavorite");
    }

    private void setTelephone(String telephone) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_kefu, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(telephone);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The call is not placed here. After the dialog closes, AndPermission asks for
                // CALL_PHONE with request code 100, and listener calls CallPhone when that code
                // succeeds.
                AndPermission.with(getActivity())
                        .requestCode(100)
                        .permission(Manifest.permission.CALL_PHONE)
                        .callback(listener)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                                AndPermission.rationaleDialog(getActivity(), rationale).show();
                            }
                        })
                        .start();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    //执行打电话
    private void CallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
        // The permission is checked again right before ACTION_CALL. If it is not granted, the
        // method returns without starting anything.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        startActivity(intent);
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // 申请权限成功，可以去做点什么了。
            if (requestCode == 100) {
                CallPhone();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (requestCode == 100) {
                // The settings dialog appears only when the permission has been denied with no
                // further prompts allowed; an ordinary denial does nothing.
                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                    AndPermission.defaultSettingDialog(getActivity(), 400).show();
                }
            }
        }
    };

    private void getOrderList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("favoritetype", 1);
        params.put("PageIndex", page);
        // PageIndex counts from 1 and each page holds at most six items.
        params.put("PageSize", 6);
        Panel.request(myModel(), params, "getmyfavoritedetail");
    }

    @Override
    public void jetData(Model model, String key) {
        super.jetData(model, key);
        if (key.equals("getmyfavoritedetail")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The spinner is stopped for both refresh and load-more replies.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    needOrderCollectionEntityList = model.needOrderCollectionEntityList;
                    // A null or empty page ends paging. On page 1 the adapter is also cleared so
                    // the empty view appears.
                    if (needOrderCollectionEntityList == null || needOrderCollectionEntityList.isEmpty()) {
                        if (page == 1) {
                            newCollectionAdapter.setNewData(new ArrayList<NeedOrderCollectionEntity>());
                        }
                        newCollectionAdapter.loadMoreEnd();
                    } else {
                        // Page 1 replaces the data; later pages are appended and the load-more is
                        // marked done. For example, after page 2 returns six items the adapter
                        // holds twelve.
                        if (page == 1) {
                            newCollectionAdapter.setNewData(needOrderCollectionEntityList);
                        } else {
                            newCollectionAdapter.addData(needOrderCollectionEntityList);
                            newCollectionAdapter.loadMoreComplete();
                        }
                    }
                }
            });

        } else if (key.equals("canclemyfavorite")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The row at po is removed only when the server reports success.
                    // model.baseEntity must already have been filled by doPacks for this key.
                    if (model.baseEntity.isStatus()) {
                        newCollectionAdapter.remove(getPo());
                    }
                }
            });
        }
    }

    @Override
    public void handleAbnormal(String key, int code, String msg) {
        super.handleAbnormal(key, code, msg);
        if (key.equals("getmyfavoritedetail")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Only a failed load-more rolls page back, for example from 3 to 2, so the
                    // next load-more retries page 3. A failed first page leaves page at 1.
                    if (page > 1) {
                        page--;
                        newCollectionAdapter.loadMoreFail();
                    }
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
