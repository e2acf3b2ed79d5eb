/*
 * Shows the signed-in user's profile fields and lets the user change them. The labels are filled
 * from the User cached in CXBUserCenter by refreshUserInfo, on create and again after each edit.
 * Nickname, real name, email and portrait are edited in ProfileEditActivity, which is opened with
 * an "editmodel" key and a request code; an OK result triggers a refresh. Gender and birthday use
 * dialogs kept in cDialog, whose positive click sends SVC_MODIFY_USER_INFO through the view model;
 * jetDataOnUiThread writes the chosen value into the cached User only after the server reports
 * success. Confirming the logout dialog posts ForceLogoutEvent.
 */
package com.beldatix.android.base.business.MyCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.event.ForceLogoutEvent;
import com.beldatix.android.base.service.CXBUserCenter;
import com.beldatix.android.base.service.User;
import com.beldatix.android.base.widget.CustomizeDatePickerDialog;
import com.beldatix.android.base.widget.CustomizeDialog;
import com.garrilia.baselib.util.Logger;
import com.garrilia.mvvmcommon.app.XRouter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ProfileSettingActivity extends BaseActivity<ProfileSettingViewModel> implements View.OnClickListener,CustomizeDialog.CustomizeDialogListener {

    /**
     * Value labels, written only by refreshUserInfo.
     */
    private TextView nickNameTv, phoneNumTv, genderTv, birthdayTv, realNmaeTv, emailTv;
    private Button exitCurrentAccoutBtn;
    /**
     * Tappable rows; onClick tells them apart by view id, not by these fields.
     */
    private RelativeLayout userPhotoRv, nickNameRv, realNameRl, phoneNumRv, passwordRv, genderRv, birthDayRv, emailRl;

    /**
     * The dialog currently or most recently shown. Its function code (5 birthday, 6 gender, 10
     * logout) drives both onPositiveClick and jetDataOnUiThread, so a server reply is applied
     * according to whatever dialog this field holds when the reply arrives.
     */
    private CustomizeDialog cDialog;

    /**
     * Request codes passed to XRouter.xNext and matched again in onActivityResult; they only need
     * to be distinct from each other.
     */
    private static final int REQUEST_CODE_NICK_NAME = 101;
    private static final int REQUEST_CODE_PHONE_NUM = 102;
    private static final int REQUEST_CODE_REAL_NAME = 103;
    private static final int REQUEST_CODE_PHOTO     = 105;
    private static final int REQUEST_CODE_EMAIL     = 106;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or every findViewById call returns null.
        setContentView(R.layout.activity_personal_info_settings);
        initViews();
        refreshUserInfo();
    }

    private void initViews(){
        initTitleBar(R.string.title_personal_info_settings, defaultLeftClickListener);

        nickNameTv              = (TextView)findViewById(R.id.personal_info_settings_to_nickname_tv);
        phoneNumTv              = (TextView)findViewById(R.id.personal_info_settings_to_phonenum_tv);
        genderTv                = (TextView)findViewById(R.id.personal_info_settings_to_gender_tv);
        birthdayTv              = (TextView)findViewById(R.id.personal_info_settings_to_birthday_tv);
        realNmaeTv              = (TextView)findViewById(R.id.personal_info_settings_to_name_tv);
        emailTv                 = (TextView)findViewById(R.id.personal_info_settings_to_email_tv);

        exitCurrentAccoutBtn    = (Button)findViewById(R.id.personal_info_settings_exit_current_accout_btn);
        // This activity is the click listener for the button and for the rows below, and onClick
        // routes by id.
        exitCurrentAccoutBtn.setOnClickListener(this);

        userPhotoRv             = (RelativeLayout)findViewById(R.id.personal_info_settings_userphoto_rl);
        nickNameRv              = (RelativeLayout)findViewById(R.id.personal_info_settings_nickname_rl);
        realNameRl              = (RelativeLayout)findViewById(R.id.personal_info_settings_name_rl);
        phoneNumRv              = (RelativeLayout)findViewById(R.id.personal_info_settings_phonenum_rl);
        genderRv                = (RelativeLayout)findViewById(R.id.personal_info_settings_gender_rl);
        birthDayRv              = (RelativeLayout)findViewById(R.id.personal_info_settings_birthday_rl);
        emailRl                 = (RelativeLayout)findViewById(R.id.personal_info_settings_email_rl);
        passwordRv              = (RelativeLayout)findViewById(R.id.personal_info_settings_password_rl);

        nickNameRv.setOnClickListener(this);
        genderRv.setOnClickListener(this);
        birthDayRv.setOnClickListener(this);
        passwordRv.setOnClickListener(this);
        userPhotoRv.setOnClickListener(this);
        realNameRl.setOnClickListener(this);
        emailRl.setOnClickListener(this);
    }

    /**
     * 刷新信息....
     */
    public void refreshUserInfo(){
        // If no user is cached, nothing is written and the labels keep their layout defaults.
        User user = CXBUserCenter.getInstance().getUser();

        if(user != null){
            String nickName = user.nickName;
            // Null or empty fields show the placeholder text. Phone is the exception: it shows an
            // empty string instead.
            if(nickName != null && !nickName.equals("")) nickNameTv.setText(user.nickName);
            else nickNameTv.setText("请添加");

            String realName = user.realName;
            if(realName != null && !realName.equals("")) realNmaeTv.setText(user.realName);
            else realNmaeTv.setText("请添加");

            String phoneNum = user.bindMobile;
            if(phoneNum != null && !phoneNum.equals("")) phoneNumTv.setText(user.bindMobile);
            else phoneNumTv.setText("");

            String gender = user.gender;
            // Gender code "1" shows the first label and "2" the second. Any other non-null value
            // shows the placeholder, and null leaves the label unchanged.
            if(gender != null){
                if(gender.equals("2") || gender.equals("1")){
                    genderTv.setText(gender.equals("1") ? "男" : "女");
                }else{
                    genderTv.setText("请添加");
                }
            }

            String birthday = user.birthday;
            // Birthday is stored as yyyyMMdd, so "19900521" is shown as "1990-05-21". A non-empty
            // value shorter than 8 characters throws StringIndexOutOfBoundsException.
            if(birthday != null && !birthday.equals("")){
                String year = birthday.substring(0, 4);
                String month = birthday.substring(4, 6);
                String day = birthday.substring(6, 8);
                birthdayTv.setText(year+"-"+month+"-"+day);
            }else{
                birthdayTv.setText("请添加");
            }

            String email = user.email;
            if(email != null && !email.equals("")) emailTv.setText(user.email);
            else emailTv.setText("请添加");
        }
    }

    @Override
    public void jetDataOnUiThread(ProfileSettingViewModel vModel, String what){
        super.jetDataOnUiThread(vModel, what);

        // Only successful modify replies are acted on; vModel.result is set by
        // ProfileSettingViewModel.doPacks from the Boolean the server returns.
        if(what.equals(Service.SVC_MODIFY_USER_INFO) && vModel.result){
            // 保存本地数据....
            if(cDialog != null){

                switch(cDialog.getFunc()){
                    case 6:
                        // The cache stores gender as the string form of the dialog's int, which
                        // matches what onPositiveClick sent.
                        CXBUserCenter.getInstance().getUser().gender = cDialog.getGender()+"";
                        break;
                    case 5:
                        CustomizeDatePickerDialog dpd = (CustomizeDatePickerDialog) cDialog;
                        // The cached birthday is built by the same concatenation sent in
                        // onPositiveClick, so the cache matches the request; for example 1990, 12,
                        // 25 becomes "19901225".
                        CXBUserCenter.getInstance().getUser().birthday = dpd.getYear()+""+dpd.getMonth()+""+dpd.getDay();
                        break;
                }
            }
            // Refreshing after the cache update makes the label show the newly saved value.
            refreshUserInfo();
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String what, int errCode, String errMsg){
        // Failures are left to the base class, and the cached User stays unchanged.
        super.handleAbnormalOnUiThread(what, errCode, errMsg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.personal_info_settings_userphoto_rl){
            editProtrait();
        }else if(id == R.id.personal_info_settings_nickname_rl){
            editNickName();
        }else if(id == R.id.personal_info_settings_name_rl){
            editName();
        }else if(id == R.id.personal_info_settings_phonenum_rl){
            editPhone();
        }else if(id == R.id.personal_info_settings_password_rl){
            editPassword();
        }else if(id == R.id.personal_info_settings_gender_rl){
            editGender();
        }else if(id == R.id.personal_info_settings_birthday_rl){
            editBirthday();
        }else if(id == R.id.personal_info_settings_email_rl){
            editEmail();
        }else if(id == R.id.personal_info_settings_exit_current_accout_btn){
            logout();
        }
    }

    private void logout(){
        // If a dialog is already showing, the tap is ignored so that cDialog is not replaced while
        // it is still open.
        if(cDialog != null && cDialog.isShowing()) return;
        // Function 10 is what makes onPositiveClick post the logout event.
        cDialog = new CustomizeDialog(this, this, 10);
        cDialog.showDialog(0, 0);
    }

    private void editEmail() {
        HashMap<String, String> mapArg = new HashMap<>();
        mapArg.put("editmodel", "email");
        // The "editmodel" value tells ProfileEditActivity which field to edit, and the request
        // code routes its result back to onActivityResult.
        XRouter.xNext(this, ProfileEditActivity.class, mapArg, REQUEST_CODE_EMAIL);
    }

    private void editName() {
        HashMap<String, String> mapArg = new HashMap<>();
        mapArg.put("editmodel", "name");
        XRouter.xNext(this, ProfileEditActivity.class, mapArg, REQUEST_CODE_REAL_NAME);
    }

    private void editBirthday(){
        if(cDialog != null && cDialog.isShowing()) return;

        // Zeros are passed to the dialog when no birthday is stored. A stored value must begin
        // with 8 digits, or parseInt throws NumberFormatException.
        int year = 0, month = 0, day = 0;
        String birthday = CXBUserCenter.getInstance().getUser().birthday;
        if(birthday != null && !birthday.equals("")){
            year    = Integer.parseInt(birthday.substring(0, 4));
            month   = Integer.parseInt(birthday.substring(4, 6));
            day     = Integer.parseInt(birthday.substring(6, 8));
        }

        // Function code 5 is matched in onPositiveClick and jetDataOnUiThread.
        cDialog = new CustomizeDatePickerDialog(this, this, 5, year, month, day);

        CustomizeDatePickerDialog dpd = (CustomizeDatePickerDialog) cDialog;
        cDialog.showDialog(0, 0);
        dpd.setTodayMaxDate();
    }

    private void editGender() {
        if(cDialog != null && cDialog.isShowing()) return;

        // Function code 6 is for gender; the dialog uses the R.style.Dialog theme.
        cDialog = new CustomizeDialog(this, this, 6, R.style.Dialog);

        String gender = CXBUserCenter.getInstance().getUser().gender;
        // Preselects the stored gender; a non-numeric value throws NumberFormatException.
        if(gender != null && !gender.equals("")){
            cDialog.setGender(Integer.parseInt(gender));
        }
        cDialog.showDialog(0,0);
    }

    private void editPassword(){

    }

    private void editPhone() {

    }

    private void editNickName() {
        HashMap<String, String> mapArg = new HashMap<>();
        mapArg.put("editmodel", "nickname");
        XRouter.xNext(this, ProfileEditActivity.class, mapArg, REQUEST_CODE_NICK_NAME);
    }

    private void editProtrait() {
        HashMap<String, String> mapArg = new HashMap<>();
        mapArg.put("editmodel", "protrait");
        XRouter.xNext(this, ProfileEditActivity.class, mapArg, REQUEST_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits change nothing. For every handled code, the refresh re-reads the cached
        // User and does not read the returned Intent.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_REAL_NAME:
            case REQUEST_CODE_NICK_NAME:
            case REQUEST_CODE_PHONE_NUM:
            case REQUEST_CODE_PHOTO:
            case REQUEST_CODE_EMAIL:
                refreshUserInfo();
                break;
        }
    }

    @Override
    public void onInitDown(int function) {

    }

    @Override
    public void onPositiveClick(int function) {

        // The function codes are the ones given to the dialog constructors in logout, editBirthday
        // and editGender.
        switch(function){
            case 6:
                HashMap<String, Object> mapargs = new HashMap<>();

                // The map keys match the arg names declared on Service.modifyUserInfo.
                mapargs.put("userId", CXBUserCenter.getInstance().getUser().userId);
                mapargs.put("gender", cDialog.getGender()+"");

                // The reply comes back through ProfileSettingViewModel.doPacks and then
                // jetDataOnUiThread, where the cache is updated.
                Panel.request(myModel(), mapargs, Service.SVC_MODIFY_USER_INFO);
                break;
            case 5:
                CustomizeDatePickerDialog dpd = (CustomizeDatePickerDialog) cDialog;
                // Writes the chosen date to the debug log before sending it.
                Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor(
                        dpd.getYear()+"年"+dpd.getMonth()+"月"+dpd.getDay()+"日"
                ));

                HashMap<String, Object> mapargs2 = new HashMap<>();

                mapargs2.put("userId", CXBUserCenter.getInstance().getUser().userId);
                mapargs2.put("birthday", dpd.getYear()+""+dpd.getMonth()+""+dpd.getDay());

                Panel.request(myModel(), mapargs2, Service.SVC_MODIFY_USER_INFO);
                break;
            case 10:
                // This activity does nothing more on logout; any handling is done by subscribers
                // of ForceLogoutEvent.
                EventBus.getDefault().post(new ForceLogoutEvent());
                break;
        }
    }

    /**
     * Neutral and negative clicks start no request and leave the cache alone.
     */
    @Override
    public void onNeutralClick(int function) {

    }

    @Override
    public void onNegativeClick(int function) {

    }
}
