/*
 * Loads the user's machine list, lets the user pick or type an equipment number, and after a
 * confirm dialog asks the server to remote-upgrade that device. onCreate sends the machine-list
 * request through Panel.request on the RemoteModel. Replies come back in jetDataOnUiThread and
 * failures in handleAbnormalOnUiThread, both keyed by the method string. The list is flattened
 * into parallel name, number, latitude and longitude fields that the title-bar action hands to
 * CodeActivity, and the number it returns fills the text box. The upgrade sends whatever text is
 * in that box when the dialog is confirmed.
 */
package com.beldatix.android.business.agrimachmonitor.remote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.widget.CommonDialog;
import com.beldatix.android.business.agrimachmonitor.codeinformation.CodeActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "open_remote_upgrade")
public class RemoteActivity extends BaseActivity<RemoteModel> implements View.OnClickListener {

    private EditText tractorremote;
    private Button remote_upgrade;
    private Activity activity;

    /**
     * Parallel to dataNumber, dataLat and dataLng: index i in each describes the same machine, in
     * the order the server returned them.
     */
    public ArrayList<String> dataName = new ArrayList<String>();
    public ArrayList<String> dataNumber = new ArrayList<String>();
    /**
     * Allocated by ConvertData when the list reply arrives and null before that.
     */
    public double[] dataLat;
    public double[] dataLng;
    private List<AgriMachMonitorBean> datalist = new ArrayList<>();
    /**
     * Holds the last number returned by CodeActivity; upgrade sends the text box content, not this
     * field.
     */
    private String code = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_remote);
        initView();
        doGetAgriMachData();
    }

    /**
     * Type 0 is the only parameter, and the reply is routed back to jetDataOnUiThread under
     * SVC_GET_AGRI_MACHS.
     */
    public void doGetAgriMachData() {
        // The matching dismissProgress runs in both the success callback and the failure callback
        // for this method.
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Type", 0);
        Panel.request(myModel(), params, RemoteService.SVC_GET_AGRI_MACHS);
    }

    private void initView() {

        initTitleBar(R.string.remote, this.defaultLeftClickListener, this, R.string.data_statistics_title);

        tractorremote = (EditText) findViewById(R.id.tractor_remote);
        remote_upgrade = (Button) findViewById(R.id.btn_remote);
        remote_upgrade.setOnClickListener(this);

    }

    @Override
    public void jetDataOnUiThread(RemoteModel data, String method) {
        super.jetDataOnUiThread(data, method);
        // method is the namespace string that was passed to Panel.request, so each branch handles
        // exactly one request kind.
        if (method.equals(RemoteService.SVC_GET_AGRI_MACHS)) {
            dismissProgress();
            datalist = data.agriMachMonitorBean;
            ConvertData(datalist);
        } else if (method.equals(RemoteService.REMOTE_UPGRADE)) {
            dismissProgress();
            // For the upgrade, code 110 shows the server's description instead of reading
            // remoteUpgradeEntity; any other code falls through to the result flag.
            if (myModel().rspCode == 110) {
                showToast(myModel().rspDesc);
            } else {
                boolean result = data.remoteUpgradeEntity.getResult();
                // A false result shows no message.
                if (result) {
                    ToastUtils.show(RemoteActivity.this, "远程升级成功");
                }
            }
        }
    }

    /**
     * Copies each bean's fields into the four parallel structures at the same index; for three
     * machines both arrays get length 3 and each list grows by three entries. The arrays are
     * replaced on each call, but the name and number lists are appended to, not cleared.
     */
    private void ConvertData(List<AgriMachMonitorBean> datalist) {
        dataLat = new double[datalist.size()];
        dataLng = new double[datalist.size()];

        for (int i = 0; i < datalist.size(); i++) {
            dataName.add(datalist.get(i).getName());
            dataNumber.add(datalist.get(i).getDeviceNo());
            dataLat[i] = datalist.get(i).getAmapLat();
            dataLng[i] = datalist.get(i).getAmapLng();

        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errCode, String description) {
        super.handleAbnormalOnUiThread(method, errCode, description);
        if (method.equals(RemoteService.REMOTE_UPGRADE)) {
            dismissProgress();
            ToastUtils.show(activity, description);
        } else if (method.equals(RemoteService.SVC_GET_AGRI_MACHS)) {
            dismissProgress();
            showToast(description);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches goDataStatisticAct, and result code 3 carries the chosen device
        // number in the "EquipmentNum" extra, which is copied into the text box.
        if (requestCode == 1) {
            if (resultCode == 3) {
                code = data.getStringExtra("EquipmentNum");
                tractorremote.setText(code);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both title-bar right targets open the same picker.
        if (id == R.id.common_activity_title_Right_linLayout) {
            goDataStatisticAct();
        } else if (id == R.id.common_activity_title_right_tv) {
            goDataStatisticAct();
        } else if (id == R.id.btn_remote) {
            remote();
        }
    }

    private void remote() {
        // The upgrade runs only on confirm, and both branches dismiss the dialog.
        new CommonDialog(this, R.style.dialog, "确定要远程升级吗？", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    upgrade();
                } else {
                    dialog.dismiss();
                }
            }
        }).setTitle("提示").show();
    }

    private void upgrade() {
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // The number is taken from the box as typed, so a manually entered value is sent even if
        // it was never picked, and empty text goes out as an empty string.
        params.put("EquipmentNum", tractorremote.getText().toString());
        // WorkMode is always "1" from this screen.
        params.put("WorkMode", "1");
        Panel.request(myModel(), params, RemoteService.REMOTE_UPGRADE);
    }

    private void goDataStatisticAct() {

        // The four extras carry the parallel data by key, and the picker answers through
        // onActivityResult with request code 1.
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putStringArrayListExtra("TractorName", dataName);
        intent.putStringArrayListExtra("TractorNumber", dataNumber);
        intent.putExtra("TractorLat", dataLat);
        intent.putExtra("TractorLng", dataLng);

        startActivityForResult(intent, 1);
    }

}
