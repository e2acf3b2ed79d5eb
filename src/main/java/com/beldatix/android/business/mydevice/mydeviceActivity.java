/*
 * Lists the user's bound devices in a swipeable RecyclerView and lets each row be deleted or
 * opened. The list is requested on create through Panel with the myDevice action, and
 * jetDataOnUiThread builds a new adapter for each non-empty response. A delete goes through a
 * bottom dialog and then the delete request. A successful status sends a fresh list request with
 * isDelete set, so an emptied list shows as empty instead of opening the bind-vehicle prompt.
 * Opening a row starts EquipmentSoldActivity with request code 1, and a RESULT_OK reply reloads
 * the list.
 */
package com.beldatix.android.business.mydevice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.entity.MyDeviceListEntity;
import com.beldatix.android.base.widget.AlertDialogBottom;
import com.beldatix.android.business.agrimachmonitor.EquipmentSoldActivity;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.HashMap;
import java.util.List;

public class mydeviceActivity extends BaseActivity<MyDeviceModel> implements View.OnClickListener {

    private RecyclerView recycleViewMyDevice;
    private Activity activity;
    private int count = 0;
    /**
     * Set only after a successful delete and cleared by the next list response. It tells that
     * response whether an empty list came from deleting rather than from any other load.
     */
    private Boolean isDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydevice);
        activity = this;
        initView();
    }

    private void initView() {
        // Registers this activity as the click listener for the title's right-hand control, which
        // onClick handles.
        initTitleBar(getString(R.string.my_device), defaultLeftClickListener, this, "回首页");
        recycleViewMyDevice = (RecyclerView) findViewById(R.id.recycle_view_my_device);
        LinearLayoutManager l = new LinearLayoutManager(activity);
        l.setOrientation(OrientationHelper.VERTICAL);
        recycleViewMyDevice.setLayoutManager(l);
        recycleViewMyDevice.addItemDecoration(new SpacesItemDecoration(15));
        // The progress indicator is shown only for this first load. Later reloads do not show it,
        // though their responses still dismiss it.
        showProgress();
        Panel.request(myModel(), null, MyDeviceService.MY_DEVICE);
    }

    /**
     * Holds the list it was built with. The activity never updates that list in place but replaces
     * the whole adapter for each list response.
     */
    private class DeviceAdapter extends RecyclerSwipeAdapter<DeviceViewHolder> {

        private Activity activity;
        private List<MyDeviceListEntity> list;

        private DeviceAdapter(Activity context, List<MyDeviceListEntity> list) {
            activity = context;
            this.list = list;
        }

        @Override
        public int getSwipeLayoutResourceId(final int i) {
            return R.id.swipe_device;
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup group, int i) {
            return new DeviceViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_device, group, false));
        }

        @Override
        public void onBindViewHolder(final DeviceViewHolder holder, @SuppressLint("RecyclerView") final int i) {

            // Set on every bind so that tapping an opened row's surface closes it.
            holder.swipe.setClickToClose(true);

            // Lets the swipe adapter's item manager track the open state for this position.
            mItemManger.bindView(holder.itemView, i);

            holder.tv_item_mydevice_name.setText("车辆型号：" + list.get(i).getProductType());
            holder.tv_item_mydevice_number.setText("出厂编号：" + list.get(i).getFactoryNumber());
            holder.tv_item_terminal_number.setText("终端编号：" + list.get(i).getTerminalNumber());

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, so the ID comes from the
                    // list this adapter was built with.
                    showEditProductDialog(list.get(i).getID());
                }
            });

            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // EquipmentSoldActivity receives the row's type, terminal number and both
                    // coordinate pairs: getAmapLat/getAmapLng go in as lat and lng, and the others
                    // as baiduLat and baiduLng.
                    Intent intent = new Intent();
                    intent.putExtra("name", list.get(i).getProductType());
                    intent.putExtra("deviceNo", list.get(i).getTerminalNumber());
                    intent.putExtra("lat",list.get(i).getAmapLat());
                    intent.putExtra("lng",list.get(i).getAmapLng());
                    intent.putExtra("baiduLat",list.get(i).getbaiduLat());
                    intent.putExtra("baiduLng",list.get(i).getbaiduLng());
                    intent.setClass(activity, EquipmentSoldActivity.class);
                    // Code 1 is the value onActivityResult checks before it reloads the list.
                    startActivityForResult(intent, 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, which lets an adapter built on a null result after
            // a delete show an empty list.
            return list == null ? 0 : list.size();
        }

    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {

        private SwipeLayout swipe;
        private TextView delete;
        private TextView tv_item_mydevice_name;
        private TextView tv_item_mydevice_number;
        private TextView tv_item_terminal_number;
        private LinearLayout ll_content;

        private DeviceViewHolder(View view) {
            super(view);
            swipe = (SwipeLayout) view.findViewById(R.id.swipe_device);
            delete = (TextView) view.findViewById(R.id.delete_device);
            tv_item_mydevice_name = (TextView) view.findViewById(R.id.tv_item_mydevice_type);
            tv_item_mydevice_number = (TextView) view.findViewById(R.id.tv_item_mydevice_number);
            tv_item_terminal_number = (TextView) view.findViewById(R.id.tv_item_terminal_number);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        }

    }

    @Override
    public void jetDataOnUiThread(MyDeviceModel model, String action) {
        super.jetDataOnUiThread(model, action);
        if (action.equals(MyDeviceService.MY_DEVICE)) {

            dismissProgress();
            // There are three cases. A non-empty list replaces the rows. An empty or null list
            // right after a delete replaces them with no rows. An empty or null list on any other
            // load, including a reload after EquipmentSoldActivity returns, opens the bind-vehicle
            // prompt and leaves the current rows as they are.
            if (null != model.myDeviceListEntity && !model.myDeviceListEntity.isEmpty()) {
                DeviceAdapter adapter = new DeviceAdapter(activity, model.myDeviceListEntity);
                recycleViewMyDevice.setAdapter(adapter);
            }else{
                if(isDelete){
                    isDelete = false;
                    DeviceAdapter adapter = new DeviceAdapter(activity, model.myDeviceListEntity);
                    recycleViewMyDevice.setAdapter(adapter);
                }else{
                    // 跳转绑定车辆
                    Intent intent = new Intent(this, WarnInformationActivity.class);
                    startActivity(intent);
                }

            }

        } else if (action.equals(MyDeviceService.DELETEMYDEVICEINFO)) {

            // Only a true status triggers the reload; otherwise nothing on screen changes.
            boolean isDeleteSuccess = model.baseEntity.isStatus();
            if(isDeleteSuccess){
                // The flag must be set before the reload is sent, so that the list response can
                // see it.
                isDelete = true;
                Panel.request(myModel(), null, MyDeviceService.MY_DEVICE);
            }

        }

    }

    @Override
    public void handleAbnormalOnUiThread(String action, int code, String desc) {
        super.handleAbnormalOnUiThread(action, code, desc);
        // Only the list action has a progress indicator to dismiss; a failed delete leaves the
        // screen as it was.
        if(action.equals(MyDeviceService.MY_DEVICE)) {
            dismissProgress();
        }
    }

    /**
     * The "ProductId" key matches the arg name MyDeviceService declares for the delete action.
     */
    private void deleteMyDevice(int productId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductId", productId);
        Panel.request(myModel(), params, MyDeviceService.DELETEMYDEVICEINFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( requestCode == 1 && resultCode == RESULT_OK) {
            Panel.request(myModel(), null, MyDeviceService.MY_DEVICE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title's right-hand text and its enclosing layout both open MainTabActivity with
        // extra id 0.
        if (id == R.id.common_activity_title_right_tv) {
            Intent intent = new Intent();
            intent.setClass(this, MainTabActivity.class);
            intent.putExtra("id", 0);
            startActivity(intent);
        } else if (id == R.id.common_activity_title_Right_linLayout) {
            Intent intent1 = new Intent();
            intent1.setClass(this, MainTabActivity.class);
            intent1.putExtra("id", 0);
            startActivity(intent1);
        }
    }

    /**
     * Builds a bottom dialog from dialog_mydevice_delete and hides its title. tv_confirm is
     * relabelled with the cancel text. rl_sure dismisses the dialog and requests the list again
     * without deleting, while gd_map_rl sends the delete for productId.
     */
    private void showEditProductDialog(int productId) {
        new LinearLayoutManager(this).setOrientation(OrientationHelper.VERTICAL);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mydevice_delete, null);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        RelativeLayout gd_map_rl = (RelativeLayout) view.findViewById(R.id.gd_map_rl);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        tv_confirm.setText("取消");
        tv_confirm.setTextColor(getResources().getColor(R.color.blue_106));
        title_tv.setVisibility(View.GONE);
        AlertDialogBottom alertDialogBottom = new AlertDialogBottom(this, view);
        alertDialogBottom.show();
        RelativeLayout rl_sure = (RelativeLayout) view.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBottom.dissmiss();
                Panel.request(myModel(), null, MyDeviceService.MY_DEVICE);
            }
        });
        gd_map_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete is sent before the dialog closes. The list is refreshed only when the
                // delete response reports success.
                deleteMyDevice(productId);
                alertDialogBottom.dissmiss();
            }
        });
    }

    /**
     * Gives every row a gap of space pixels on the left, right and bottom, and on top for the
     * first row only. Adjacent rows are therefore separated by one gap (15 pixels here) rather
     * than two.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
