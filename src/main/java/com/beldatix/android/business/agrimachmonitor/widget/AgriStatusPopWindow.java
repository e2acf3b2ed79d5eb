/*
 * Shows a full-width drop-down with a two-column grid of status labels for picking one. Tapping a
 * cell only moves the highlight, which selectPos and the adapter hold. The caller hears of a
 * choice through ItemClickListener.clickItem only when submit or reset is pressed, and both then
 * dismiss the window. Tapping the root view only dismisses.
 */
package com.beldatix.android.business.agrimachmonitor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.business.agrimachmonitor.adapter.PopAgriStatusAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class AgriStatusPopWindow extends PopupWindow implements View.OnClickListener {

    private Activity context;
    private ItemClickListener itemClickListener;
    /**
     * Index of the highlighted label. It starts from the caller's value and is sent as it stands
     * on submit.
     */
    private int selectPos = 0;
    private PopAgriStatusAdapter popAgriStatusAdapter;

    public AgriStatusPopWindow(Activity context, List<String> data, ItemClickListener itemClickListener,int selectPos) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.selectPos = selectPos;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.am_pop_agri_status, null);

        RecyclerView rv = contentView.findViewById(R.id.rv);
        LinearLayout pop_root_view = contentView.findViewById(R.id.pop_root_view);
        TextView reset_btn = contentView.findViewById(R.id.reset_btn);
        TextView submit_tv = contentView.findViewById(R.id.submit_tv);

        reset_btn.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        pop_root_view.setOnClickListener(this);
        rv.setLayoutManager(new GridLayoutManager(context,2));
        popAgriStatusAdapter = new PopAgriStatusAdapter(data,selectPos);
        rv.setAdapter(popAgriStatusAdapter);
        // The whole display is only the starting size, since showPopupWindow may reduce the height
        // before showing.
        final int h = context.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        final int w = context.getWindowManager().getDefaultDisplay().getWidth();//获取屏幕宽度
        setContentView(contentView);
        setWidth(w);
        setHeight(h);
        // A transparent background together with setOutsideTouchable(true) lets touches outside
        // the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        popAgriStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The highlight moves only when a listener was supplied, so with a null listener grid taps
        // change nothing.
        if (AgriStatusPopWindow.this.itemClickListener != null) {
            AgriStatusPopWindow.this.selectPos = i;
            popAgriStatusAdapter.setSelectedPos(AgriStatusPopWindow.this.selectPos);
                popAgriStatusAdapter.notifyDataSetChanged();
            }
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
                this.selectPos = 0;
                this.itemClickListener.clickItem(selectPos);
                popAgriStatusAdapter.setSelectedPos(selectPos);
                popAgriStatusAdapter.notifyDataSetChanged();
            }
            this.dismiss();
        } else if (id == R.id.submit_tv) {
            if (this.itemClickListener != null) {
                this.itemClickListener.clickItem(selectPos);
            }
            this.dismiss();
        }
    }

    /**
     * Toggles the window: if hidden it is shown below parent, otherwise it is dismissed.
     */
    public void showPopupWindow(View parent){
        if(!isShowing()){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // On API 24 and later the height is cut to the screen space below parent. For
                // example, a 1920-pixel screen with parent's visible bottom at 300 gives 1620, so
                // the window ends at the screen edge. Older versions keep the full-screen height
                // set in the constructor.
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
     * Receives the chosen label index on submit or reset.
     */
    public interface ItemClickListener {
        void clickItem(int selectPos);
    }

}
