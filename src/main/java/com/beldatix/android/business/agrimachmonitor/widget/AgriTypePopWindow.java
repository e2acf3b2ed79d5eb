/*
 * Shows a full-width drop-down for picking a machine type in two levels. The left list shows the
 * category keys in lists, and choosing one fills the right list with that key's AgriType entries
 * from machTypeMaps. The picked indices live in typeLeft and typeRight, typeName holds the product
 * version of the right-hand choice, and -1 means nothing is picked. Nothing reaches the caller
 * until submit sends the three values or reset sends -1, -1 and null; both then dismiss, while
 * tapping the root view only dismisses.
 */
package com.beldatix.android.business.agrimachmonitor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.business.agrimachmonitor.adapter.PopAgriTypeLeftAdapter;
import com.beldatix.android.business.agrimachmonitor.adapter.PopAgriTypeRightAdapter;
import com.beldatix.android.business.agrimachmonitor.entity.AgriType;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

public class AgriTypePopWindow extends PopupWindow implements View.OnClickListener {
    private Activity context;
    private ItemClickListener itemClickListener;
    private PopAgriTypeLeftAdapter popAgriTypeLeftAdapter;
    private PopAgriTypeRightAdapter popAgriTypeRightAdapter;
    /**
     * Maps each category key in lists to its sub-types. Lists and map must agree, because the left
     * index is turned into a key through lists.
     */
    private Map<String, List<AgriType>> machTypeMaps;
    private List<String> lists;
    /**
     * -1 marks no selection on either side, and the values passed to the constructor start out
     * highlighted.
     */
    private int typeLeft = -1,typeRight = -1;
    private String typeName;


    public AgriTypePopWindow(Activity context, Map<String,List<AgriType>> machTypeMaps, List<String> data, ItemClickListener itemClickListener, int typeLeft, int typeRight) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.typeLeft = typeLeft;
        this.typeRight = typeRight;
        this.machTypeMaps = machTypeMaps;
        this.lists = data;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.am_pop_agri_type, null);

        RecyclerView left_rv = contentView.findViewById(R.id.left_rv);
        RecyclerView right_rv = contentView.findViewById(R.id.right_rv);
        LinearLayout pop_root_view = contentView.findViewById(R.id.pop_root_view);
        TextView reset_btn = contentView.findViewById(R.id.reset_btn);
        TextView submit_tv = contentView.findViewById(R.id.submit_tv);

        reset_btn.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        pop_root_view.setOnClickListener(this);
        left_rv.setLayoutManager(new LinearLayoutManager(context));
        right_rv.setLayoutManager(new LinearLayoutManager(context));
        popAgriTypeLeftAdapter = new PopAgriTypeLeftAdapter(data,typeLeft);
        left_rv.setAdapter(popAgriTypeLeftAdapter);
        // The right list starts with no data whatever typeLeft was passed, and only a tap on the
        // left list fills it.
        popAgriTypeRightAdapter = new PopAgriTypeRightAdapter( null,typeRight);
        right_rv.setAdapter(popAgriTypeRightAdapter);
        // The full-display size is a starting value, and showPopupWindow can reduce the height.
        final int h = context.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        final int w = context.getWindowManager().getDefaultDisplay().getWidth();//获取屏幕宽度
        setContentView(contentView);
        setWidth(w);
        setHeight(h);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        popAgriTypeLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Tapping the current category again keeps the right-hand choice, because a
                    // right index only has meaning within the category it was picked from.
                    if (i != AgriTypePopWindow.this.typeLeft) {
                        AgriTypePopWindow.this.typeRight = -1;
                        AgriTypePopWindow.this.typeName = null;
                        popAgriTypeRightAdapter.setSelectedPos(-1);
                    }
                    AgriTypePopWindow.this.typeLeft = i;
                    popAgriTypeLeftAdapter.setSelectedPos(AgriTypePopWindow.this.typeLeft);
                    popAgriTypeLeftAdapter.notifyDataSetChanged();
                    // If the key has no entry in machTypeMaps the right list receives null;
                    // switching to a different category clears typeRight and typeName.
                    popAgriTypeRightAdapter.setNewData(machTypeMaps.get(lists.get(i)));

            }
        });

        popAgriTypeRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // The product version is read from the right adapter's current data, so it
                    // belongs to the category last tapped on the left.
                    AgriTypePopWindow.this.typeRight = i;
                    AgriTypePopWindow.this.typeName = popAgriTypeRightAdapter.getData().get(i).getProductVersion();
                    popAgriTypeRightAdapter.setSelectedPos(AgriTypePopWindow.this.typeRight);
                    popAgriTypeRightAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pop_root_view) {
            this.dismiss();
        } else if (id == R.id.reset_btn) {
            if (this.itemClickListener != null) {
                // Reset clears both indices and the name, reports -1, -1 and null, empties the
                // right list and dismisses. With no listener it only dismisses and keeps the
                // current picks.
                typeLeft=typeRight=-1;
                typeName=null;
                this.itemClickListener.clickItem(typeLeft,typeRight,null);
                popAgriTypeLeftAdapter.setSelectedPos(typeLeft);
                popAgriTypeRightAdapter.setSelectedPos(typeRight);
                popAgriTypeRightAdapter.setNewData(null);
                popAgriTypeLeftAdapter.notifyDataSetChanged();
                popAgriTypeRightAdapter.notifyDataSetChanged();
            }
            this.dismiss();
        } else if (id == R.id.submit_tv) {
            if (this.itemClickListener != null) {
                // Submit may send a left index with typeRight -1 and a null name when no sub-type
                // was picked.
                this.itemClickListener.clickItem(typeLeft,typeRight,typeName);
            }
            this.dismiss();
        }
    }

    /**
     * Toggles visibility: if hidden the window is shown below parent, and if showing it is
     * dismissed.
     */
    public void showPopupWindow(View parent){
        if(!isShowing()){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // On API 24 and later the height becomes the screen height minus parent's visible
                // bottom, for example 1920 - 300 = 1620, which stops the window at the screen's
                // lower edge.
                Rect visibleFrame = new Rect();
                parent.getGlobalVisibleRect(visibleFrame);
                int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
                showAsDropDown(parent,0,0);
            }else{
                showAsDropDown(parent,0,0);
            }
        }else{
            this.dismiss();
        }
    }

    /**
     * Receives both indices and the product version on submit or reset.
     */
    public interface ItemClickListener {
        void clickItem(int selectIndexLeft,int selectIndexRight,String productVersion);
    }
}
