/*
 * Lists the owner's machine operators and lets the user add, view, change or delete them, each
 * through a PersonModel request whose reply comes back to jetDataOnUiThread under the same
 * PersonService method constant. The list request fills the shared list field, and the adapter
 * draws from it. A tap fetches one operator's details, and that reply opens the form. Saving or
 * deleting sends its request, and a successful reply calls loadList again, so the screen always
 * shows the server's list after a change. Every request shows the progress indicator, and both
 * reply handlers hide it.
 */
package com.beldatix.android.business.mymachinehand;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.MyCenter.PersonService;
import com.beldatix.android.base.service.entity.MachineHandListEntity;
import com.beldatix.android.base.service.entity.MachineryInfoEntity;
import com.beldatix.android.base.util.VerifyUtils;
import com.beldatix.android.base.widget.CommonDialog;
import com.garrilia.baselib.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的农机手: the owner's machine operators. Tap one to see and change its details, hold one to
 * delete it, 添加 in the title bar to add one.
 */
public class MyMachineHandAc extends BaseActivity<PersonModel> {

    /**
     * The same list object is given to the adapter, so the list must be changed in place (clear
     * and addAll) and then announced with notifyDataSetChanged; assigning a new list would leave
     * the adapter on the old one.
     */
    private final List<MachineHandListEntity> list = new ArrayList<>();
    private ArrayAdapter<MachineHandListEntity> adapter;
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_machine_hand);
        initTitleBar("我的农机手", defaultLeftClickListener, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(null);
            }
        }, "添加");
        emptyTv = (TextView) findViewById(R.id.machine_hand_empty_tv);
        ListView listView = (ListView) findViewById(R.id.machine_hand_lv);
        // Draws each row by hand because the rows show three fields, not the single toString text
        // a plain ArrayAdapter would use; for example, a true gender with age 30 and drive age 5
        // reads "男  年龄：30  驾龄：5".
        adapter = new ArrayAdapter<MachineHandListEntity>(this, R.layout.item_machine_hand, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the ListView offers one and inflates a new row only
                // when it does not.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_machine_hand, parent, false);
                MachineHandListEntity item = getItem(position);
                ((TextView) view.findViewById(R.id.item_machine_hand_name_tv)).setText(item.getName());
                ((TextView) view.findViewById(R.id.item_machine_hand_phone_tv)).setText("电话：" + item.getTelephone());
                ((TextView) view.findViewById(R.id.item_machine_hand_info_tv)).setText(
                        (item.isGender() ? "男" : "女") + "  年龄：" + item.getAge() + "  驾龄：" + item.getDrivieAge());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap only asks for the details; the form opens later, in jetDataOnUiThread,
                // once the GETMYMACHINEHANDDETAIL reply holds a non-null machineryInfoEntity.
                showProgress();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", list.get(position).getID());
                Panel.request(myModel(), map, PersonService.GETMYMACHINEHANDDETAIL);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the ordinary item click, which would
                // open the details, does not also fire.
                confirmDelete(list.get(position));
                return true;
            }
        });
        loadList();
    }

    /**
     * Sends the list request with no parameters; its reply replaces the whole list.
     */
    private void loadList() {
        showProgress();
        Panel.request(myModel(), null, PersonService.MY_MACHINE_HAND);
    }

    /**
     * Nothing is sent until the user confirms in the dialog; the dialog is dismissed on either
     * choice, and only a confirm sends the delete request with the item's id.
     */
    private void confirmDelete(final MachineHandListEntity item) {
        new CommonDialog(this, R.style.dialog, "确定删除机手" + item.getName() + "吗？", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    showProgress();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", item.getID());
                    Panel.request(myModel(), map, PersonService.DELETEMACHINEOPERATORINFO);
                }
            }
        }).setTitle("提示").show();
    }

    /**
     * The operator form: empty to add one, filled with info to change that one.
     */
    private void showEditDialog(final MachineryInfoEntity info) {
        // One form layout serves both cases: info == null means add, and a non-null info fills the
        // fields and later makes the save an update carrying its ID.
        final View form = LayoutInflater.from(this).inflate(R.layout.dialog_machine_hand_edit, null);
        final EditText nameEt = (EditText) form.findViewById(R.id.machine_hand_name_et);
        final RadioButton maleRb = (RadioButton) form.findViewById(R.id.machine_hand_male_rb);
        final RadioButton femaleRb = (RadioButton) form.findViewById(R.id.machine_hand_female_rb);
        final EditText ageEt = (EditText) form.findViewById(R.id.machine_hand_age_et);
        final EditText phoneEt = (EditText) form.findViewById(R.id.machine_hand_phone_et);
        final EditText addressEt = (EditText) form.findViewById(R.id.machine_hand_address_et);
        final EditText licenceEt = (EditText) form.findViewById(R.id.machine_hand_licence_et);
        final EditText driveAgeEt = (EditText) form.findViewById(R.id.machine_hand_drive_age_et);
        final EditText remarkEt = (EditText) form.findViewById(R.id.machine_hand_remark_et);
        if (info != null) {
            nameEt.setText(info.getName());
            maleRb.setChecked(info.isGender());
            femaleRb.setChecked(!info.isGender());
            ageEt.setText(info.getAge());
            phoneEt.setText(info.getTelephone());
            addressEt.setText(info.getAddress());
            licenceEt.setText(info.getDrivieLicenceNo());
            driveAgeEt.setText(info.getDrivieAge());
            remarkEt.setText(info.getRemark());
        } else {
            // A new operator starts as male, so one of the two radio buttons is always checked
            // when the form opens.
            maleRb.setChecked(true);
        }
        // The positive button gets a null listener here and its real handler in onShow, because an
        // AlertDialog button listener set through the builder always dismisses the dialog, which
        // would close the form even when validation fails.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(info == null ? "添加机手" : "机手信息")
                .setView(form)
                .setPositiveButton("保存", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // getButton only returns the button once the dialog is shown, which is why this is
                // done in the show listener rather than straight after create.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = nameEt.getText().toString().trim();
                        String phone = phoneEt.getText().toString().trim();
                        // Only the name and the phone are checked: the name must be non-empty
                        // after trimming, and checkMobileNO must return VerifyUtils.CORRECT; the
                        // other fields are sent trimmed and may be empty.
                        if (TextUtils.isEmpty(name)) {
                            showToast("请输入姓名");
                            return;
                        }
                        if (!VerifyUtils.CORRECT.equals(VerifyUtils.checkMobileNO(phone))) {
                            showToast("请输入正确的手机号码");
                            return;
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("Name", name);
                        // Gender is sent as a boolean, true for male, matching the list rows,
                        // which show "男" when isGender is true.
                        map.put("Gender", maleRb.isChecked());
                        map.put("Age", ageEt.getText().toString().trim());
                        map.put("Telephone", phone);
                        map.put("Address", addressEt.getText().toString().trim());
                        map.put("DrivieLicenceNo", licenceEt.getText().toString().trim());
                        map.put("DrivieAge", driveAgeEt.getText().toString().trim());
                        map.put("Remark", remarkEt.getText().toString().trim());
                        // The form closes only after both checks pass; on a failed check the
                        // method returns early and the form stays open with its input.
                        dialog.dismiss();
                        showProgress();
                        if (info == null) {
                            Panel.request(myModel(), map, PersonService.ADDMACHINEOPERATORINFO);
                        } else {
                            // Only an update carries the ID, sent as a string; without it the
                            // request is an add.
                            map.put("ID", String.valueOf(info.getID()));
                            Panel.request(myModel(), map, PersonService.UPDATEMACHINEOPERATORINFO);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void jetDataOnUiThread(PersonModel model, String method) {
        super.jetDataOnUiThread(model, method);
        dismissProgress();
        // A reply code of 110 shows the reply's description and stops, whatever the method, so the
        // list and dialogs stay as they were.
        if (model.rspCode == 110) {
            showToast(model.rspDesc);
            return;
        }
        if (method.equals(PersonService.MY_MACHINE_HAND)) {
            list.clear();
            if (model.machineHandList != null) {
                list.addAll(model.machineHandList);
            }
            adapter.notifyDataSetChanged();
            // The empty-state text is shown exactly when the refreshed list has no rows, including
            // when the reply had no list at all.
            emptyTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (method.equals(PersonService.GETMYMACHINEHANDDETAIL)) {
            if (model.machineryInfoEntity != null) {
                showEditDialog(model.machineryInfoEntity);
            }
        } else if (method.equals(PersonService.ADDMACHINEOPERATORINFO)
                || method.equals(PersonService.UPDATEMACHINEOPERATORINFO)) {
            // Add and update share one result field; success needs a non-null registerCode whose
            // status is true, and anything else, including a missing body, counts as a failed
            // save.
            if (model.registerCode != null && model.registerCode.isStatus()) {
                showToast(method.equals(PersonService.ADDMACHINEOPERATORINFO) ? "添加成功" : "修改成功");
                loadList();
            } else {
                showToast("保存失败");
            }
        } else if (method.equals(PersonService.DELETEMACHINEOPERATORINFO)) {
            // A delete counts as done only when baseEntity is present with a true status; the list
            // is reloaded only then.
            if (model.baseEntity != null && model.baseEntity.isStatus()) {
                showToast("删除成功");
                loadList();
            } else {
                showToast("删除失败");
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Any failed request ends here, so the progress indicator is hidden and the error message
        // is shown whichever call failed.
        dismissProgress();
        showToast(errorMessage);
    }
}
