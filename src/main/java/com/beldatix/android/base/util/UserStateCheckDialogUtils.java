/*
 * Shows a certification-state prompt dialog for the current user's unit and acts on the user's
 * answer. getWarnHint sets the message and the static button labels, and only then is the dialog
 * built, so that order must be kept. The dialog is kept in a static field so that the confirm
 * handler can dismiss it. Confirming when the state is 0 opens UnitInformationActivity; for states
 * 2 and 3 it only closes the dialog.
 */
package com.beldatix.android.base.util;

import android.app.Activity;
import android.app.Dialog;

import com.beldatix.android.base.R;
import com.beldatix.android.base.business.personDetail.UnitInformationActivity;
import com.beldatix.android.base.widget.CommonDialog;
import com.garrilia.mvvmcommon.app.XRouter;

import java.util.HashMap;

public class UserStateCheckDialogUtils {

    private static CommonDialog commonDialog;
    private static String confirmBtn;
    private static String cancelBtn;

    /**
     * 用户认证状态dialog展示
     *
     * @param UnitState 单位认证状态（1、-1时不展示）
     * @param roleType 角色类型
     * @param activity 当前activity
     */
    public static void showMsgDialog(int UnitState, int roleType, Activity activity) {

        // States 1 and -1 show nothing, so the state-1 branch of getWarnHint is never reached from
        // here.
        if (1 == UnitState || -1 == UnitState) {
            return;
        }

        final Activity curActivity = activity;
        final int unitState = UnitState;
        // Must run before the CommonDialog constructor because it assigns confirmBtn and
        // cancelBtn.
        String msgContent = getWarnHint(unitState, curActivity);

        final int cparRoleType = roleType;
        CommonDialog.OnCloseListener onCloseListener = new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    goActAction(cparRoleType, curActivity, unitState);
                }
            }
        };
        // Replaces the static reference at each call, so goActAction dismisses the dialog created
        // most recently.
        commonDialog = new CommonDialog(curActivity,
                R.style.dialog, msgContent, confirmBtn, cancelBtn,
                onCloseListener, unitState);
        commonDialog.setTitle("提示");
        commonDialog.show();
    }

    private static void goActAction(int roleType, Activity actActivity,
                                    int UnitState) {
        if (UnitState == 0) {
            // 未认证-（用户完善信息）
            HashMap map = new HashMap();
            map.put("UnitState", UnitState);
            map.put("needBack", false);
            // The map carries UnitState and needBack=false as extras for the next screen.
            XRouter.xNext(actActivity, UnitInformationActivity.class, map, Integer.MIN_VALUE);
        }

        // Runs after every confirm, including states that do nothing else.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    /**
     * Returns null for states without a message; for a state not listed, the button labels keep
     * the values from the previous call.
     */
    private static String getWarnHint(int UnitState, Activity activity) {
        String result = null;
        if (UnitState == 0) {
            result = activity.getString(R.string.pub_unit_state_zero);
            confirmBtn = "去完善";
            cancelBtn = "稍后再说";
        } else if (1 == UnitState) {
            confirmBtn = "确定";
            cancelBtn = "取消";
        } else if (2 == UnitState) {
            confirmBtn = "知道了";
            cancelBtn = "关闭";
            result = activity.getString(R.string.pub_unit_state_two);
        } else if (3 == UnitState) {
            confirmBtn = "知道了";
            cancelBtn = "关闭";
            result = activity.getString(R.string.pub_unit_state_three);
        }
        return result;
    }
}
