/*
 * Builds one of several app dialogs from a single Dialog subclass, chosen by an integer function
 * code passed to the constructor. The code is stored in func. On first creation, onCreate switches
 * on it to inflate a layout, look up that layout's views and wire click handlers, then reports
 * through CustomizeDialogListener.onInitDown. Each button forwards to onPositiveClick or
 * onNegativeClick with the same code, so one listener can serve several dialogs, and most buttons
 * then dismiss. Public setters write text into the views found for the current code, so they work
 * only once onCreate has run, and most check func first.
 */
package com.beldatix.android.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldatix.android.base.R;

import java.util.List;

/**
 * Views are looked up in onCreate, which Dialog runs on the first show() or create(). Until then
 * every view field is null.
 */
public class CustomizeDialog extends Dialog {
    /**
     * Function codes select the layout in onCreate. Codes 1 to 24 and 31 are declared, but only
     * codes with a case in onCreate's switch build any content here.
     */
    public static final int FUNC_DIALOG_LOGIN = 1;
    public static final int FUNC_DIALOG_DO_SUCCESS = 2;
    public static final int FUNC_DIALOG_UPGRADE = 3;
    public static final int FUNC_DIALOG_TEXT = 4;
    public static final int FUNC_DIALOG_DATE_PICKER = 5;
    public static final int FUNC_DIALOG_GENDER_SELECTER = 6;
    public static final int FUNC_DIALOG_CHOOSE_ABBR = 7;
    
    /*for share dialog*/
    public static final int FUNC_DIALOG_SHARE = 8;
    public static final int FUNC_DIALOG_SHOW_PHOTO = 9;
    public static final int FUNC_DILAOG_LOGOUT = 10;
    public static final int FUNC_DIALOG_NOTICE = 11;
    //for peccancy
    public static final int FUNC_DILAOG_PACCAY = 12;
    public static final int FUNC_DILAOG_CANCEL_PACCAY = 13;
    public static final int FUNC_DILAOG_NOTICE_DELETE = 14;
    public static final int FUNC_DILAOG_USE_POINT = 15;
    public static final int FUNC_DILAOG_UPDATE_PECCANCY = 16;
    public static final int FUNC_DILAOG_NOTICE_DELETE_P = 17;
    
    public static final int FUNC_DIALOG_ADDBOXES_TIPS = 18;
    public static final int FUNC_DIALOG_CHANGE_CITY = 19;
    public static final int FUNC_DIALOG_ADVER = 20;
    public static final int FUNC_DIALOG_MYCENTER_INVITECODE = 21;
    
    public static final int FUNC_DIALOG_CHECKOUT_COUNTER = 22;
    public static final int FUNC_DIALOG_SHOW_VIN_PHOTO = 23;
    public static final int FUNC_DIALOG_SHOW_ENGINE_PHOTO = 24;
    
    public static final int FUNC_POPUP_DIALOG_GENDER_SELECTER = 31;
    
    public static int position;
    
    public int tag = 0;
    
    /**
     * Defaults to the login code, but every constructor overwrites it. It is read by the setters
     * and passed back in each listener callback.
     */
    protected int func = FUNC_DIALOG_LOGIN;
    private Context mContext;
    /**
     * Must be non-null by the time onCreate runs, because onCreate calls onInitDown
     * unconditionally. The constructors taking no listener leave it null, so setListener has to be
     * called before the dialog is shown.
     */
    protected CustomizeDialogListener listener = null;
    
    /**
     * Bound only by initDatePickerDialogViews. It is protected, so subclasses can reach the
     * picker.
     */
    protected DatePicker birthdayDp;
    protected int year;
    protected int month;
    protected int day;
    protected GridView gv_car_place_simple_choose;
    private TextView tv_dialog_choose_abbr_title;
    protected List<String> lists;
    private RadioGroup genderRg;
    private RadioButton maleRb;
    private RadioButton femaleRb;
    /**
     * Gender code: 1 selects the male button and 2 the female button. Anything else, including the
     * default 0, leaves both unchecked. Set it before the dialog is created to preselect a button;
     * the radio group listener writes it back on each selection.
     */
    private int gender;
    
    private ShowStyle showStyle = ShowStyle.normal;//弹出风格
    
    public enum ShowStyle {
        normal, popup_from_bottom
    };
    
    /**
     * Holds the dialog's Window once the popup-style constructor or windowDeploy has fetched it,
     * and stays null otherwise.
     */
    private Window window = null;

    public int getGender() {
        return gender;
    }
    
    public void setGender(int gender) {
        this.gender = gender;
    }
    /*for upgrade dialog*/
    private TextView upgrade_now;
    private TextView upgrade_cancel;
    private TextView update_content;
    private TextView version_pkg_size;
    private TextView version_code;
    public TextView desc_content;
    public TextView desc_title;
    private TextView desc_bt;
    
    private TextView invitecodeTV;
    
    /*for login dialog*/
    private TextView forgetPwdTv;
    private TextView loginTv;
    private EditText phoneNumberTv;
    private EditText passwordTv;
    
    /*for DoSuccessDialogViews*/
    private TextView successSloganTv;
    
    /*for share dialog*/
    private ImageView weixinIv;
    private ImageView wxCircleIv;  
    private TextView shareCancelTV;
    //for change city or notice dialog
    private TextView noticeTitleTv;
    private TextView noticeContentTv;
    
    private TextView commonCancelTv;
    private TextView commonConfirmTv;
    
    private ImageView closeImg;
    
    private View mBlankV; 

    /**
     * 
     * @param context
     * @param func
     * @param style
     *            dialog theme; {@link R.style#PopupDialog} also applies<br>
     *            {@link R.style#DialogWindowBottomPopupAnim}
     */
    public CustomizeDialog(Context context, int func, int style) {
        super(context, style);
        // Only the popup style gets the bottom-popup window animation. Any other style keeps the
        // animation its theme gives.
        if(R.style.PopupDialog == style){
            window = getWindow();
            WindowManager.LayoutParams lparams = window.getAttributes();  
            lparams.windowAnimations = R.style.DialogWindowBottomPopupAnim;  
            window.setAttributes(lparams); 
        }
        this.func = func;
        mContext = context;
    }

    public int getFunc() {
        return func;
    }

    /**
     * Returns the typed phone number only for the login dialog and null for every other code. Call
     * it after onCreate, since the EditText is found there.
     */
    public String getPhoneNumber(){
        if(func == CustomizeDialog.FUNC_DIALOG_LOGIN){
            return phoneNumberTv.getText().toString();
        }    
        return null;
    }
    
    /**
     * Same rule as getPhoneNumber: null unless this is the login dialog, and it needs onCreate to
     * have bound the field.
     */
    public String getPassword(){
        if(func == CustomizeDialog.FUNC_DIALOG_LOGIN){
            return passwordTv.getText().toString();
        }
        return null;
    }
    
    /**
     * Like the other upgrade setters, this is silently ignored for other codes and needs onCreate
     * to have bound the view first.
     */
    public void setUpdateContent(String updateContent){
        if(func == FUNC_DIALOG_UPGRADE){
            update_content.setText(updateContent);
        }
    }
    
    public void setVersionPkgSize(String pkgSize){
        if(func == FUNC_DIALOG_UPGRADE){
            version_pkg_size.setText(pkgSize);
        }
    }
    
    public void setVersionCode(String versionCode){
        if(func == FUNC_DIALOG_UPGRADE){
            version_code.setText(versionCode);
        }
    }
    
    /**
     * Content and gravity are always replaced, but a null or empty title keeps the layout's title.
     * For example, setDescContent(null, "text", gravity) changes only the body.
     */
    public void setDescContent(String title, String descContent, int gravity){
    	if(func == FUNC_DIALOG_TEXT){
    		desc_content.setText(descContent);
    		desc_content.setGravity(gravity);
    		if (title != null && !"".equals(title)) {
    			desc_title.setText(title);
			}
    		
        }
    }
    
    /**
     * 信息框:标题及内容
     * @param title
     * @param noticeContent
     * @param gravity
     */
    public void setNoticeContent(String title, String noticeContent, int gravity){
        // For the notice code, a null or empty title leaves the layout's title text as it is.
        if(func == FUNC_DIALOG_NOTICE){
            noticeContentTv.setText(noticeContent);
            noticeContentTv.setGravity(gravity);
            if (title != null && !"".equals(title)) {
            	noticeTitleTv.setText(title);
			}
        }
        // For the text code the title is written unconditionally, so a null or empty title
        // replaces the layout's title instead of keeping it.
        if(func == FUNC_DIALOG_TEXT){
        	desc_content.setText(noticeContent);
        	desc_title.setText(title);
        }
    }
    
    /**
     * Unlike the String overload, a null or empty title hides the notice title with GONE. Spans in
     * spanStr are kept because the SpannableString itself is handed to setText.
     */
    public void setNoticeContent(String title, SpannableString spanStr, int gravity){
        if(func == FUNC_DIALOG_NOTICE){
            noticeContentTv.setText(spanStr);
            noticeContentTv.setGravity(gravity);
            if (title != null && !"".equals(title)) {
            	noticeTitleTv.setText(title);
			}else{
				noticeTitleTv.setVisibility(View.GONE);
			}
        }
        
        if(func == FUNC_DIALOG_TEXT){
        	desc_content.setText(spanStr);
        	desc_title.setText(title);
        }
    }
    
    /**
     * There is no func check here. successSloganTv is bound only by initDoSuccessDialogViews, so
     * this works only for the success code after onCreate.
     */
    public void setSuccessSlogan(String successSlogan){
        successSloganTv.setText(successSlogan);
    }
    
    public CustomizeDialog(
            Context context, 
            CustomizeDialogListener listener, 
            int func) {
        // Delegates to the base constructor with the default Dialog style, then attaches the
        // listener.
        this(context, func, R.style.Dialog);
        this.listener = listener;
        mContext = context;
    }
    
    public CustomizeDialog(
            Context context, 
            CustomizeDialogListener listener, 
            int func, int style) {
        this(context, func, style);
        this.listener = listener;
        mContext = context;
    }
    
    /**
     * Leaves listener null; pair it with setListener before showing.
     */
    public CustomizeDialog(Context context, int func) {
        this(context, func, R.style.Dialog);
        mContext = context;
    }
    
    public void setListener(CustomizeDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Every call in this class passes the dialog's own func code, letting one implementation tell
     * several dialogs apart.
     */
    public interface CustomizeDialogListener {
        void onInitDown(int func);
        void onPositiveClick(int func);
        void onNegativeClick(int func);
        void onNeutralClick(int func);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before any setContentView, which is why it runs ahead
        // of the switch where each init method sets its layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (func) {
        case FUNC_DIALOG_LOGIN:
            initLoginDialogViews();
            break;
        case FUNC_DIALOG_DO_SUCCESS:
            initDoSuccessDialogViews();
            break;
        case FUNC_DIALOG_UPGRADE:
            initUpgradeDialogViews();
            break;
        case FUNC_DIALOG_TEXT:
        	initDescDialogViews();
			break;
        case FUNC_DIALOG_DATE_PICKER:
            initDatePickerDialogViews();
            break;
        case FUNC_DIALOG_GENDER_SELECTER:
            initGenderSelecterDialogViews();
            break;
        case FUNC_DIALOG_SHARE:
            initShareDialogViews();
        	break;
        case FUNC_DIALOG_CHECKOUT_COUNTER:
            initCheckoutCounterDialogViews();
            break;
        case FUNC_DILAOG_LOGOUT:
        	initLogoutDialogViews();
        	break;
        // The change-city code shares the notice layout and views. The setNoticeContent overloads
        // only check for FUNC_DIALOG_NOTICE and FUNC_DIALOG_TEXT, so they write nothing for
        // change-city.
        case FUNC_DIALOG_CHANGE_CITY:
        case FUNC_DIALOG_NOTICE:
            initNoticeDialogViews();
            break;
        case FUNC_DIALOG_ADVER:
            initAdverDialog();
            break;
        case FUNC_POPUP_DIALOG_GENDER_SELECTER:
            initGenderSelecterPopupDialogViews();
            break;
        case FUNC_DIALOG_MYCENTER_INVITECODE:
        	initInvitecodeViews();
        	break;
        // Codes without a case set no content view here, but onInitDown below still fires for
        // them.
        default:
            break;
        }
        // Runs after the views exist, so the listener can fill text through the setters at this
        // point.
        listener.onInitDown(func);
        // Applied on every creation, so a touch outside dismisses any of these dialogs, including
        // ones whose buttons never call dismiss.
        setCanceledOnTouchOutside(true);// 点击屏幕界面消失
    }

    /**
     * Offers only a close image, which reports a negative click and then dismisses.
     */
    private void initAdverDialog() {
        setContentView(R.layout.dialog_adver);
        closeImg = (ImageView) findViewById(R.id.close_dialog);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
    }

    /**
     * Neither button dismisses the dialog, so the listener decides when to close it. It can read
     * getPhoneNumber and getPassword in onPositiveClick while the fields are still shown; a touch
     * outside still closes the dialog.
     */
    private void initLoginDialogViews() {
        setContentView(R.layout.dialog_login);//初始化赋值
        forgetPwdTv = (TextView) findViewById(R.id.dialog_forget_password_tv);
        loginTv = (TextView) findViewById(R.id.dialog_login_tv);
        phoneNumberTv = (EditText) findViewById(R.id.dialog_login_phonenum_et);
        passwordTv = (EditText) findViewById(R.id.dialog_login_password_et);
        
        forgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);//点击“忘记密码”
            }
        });
       
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);//点击“登录”
            }
        });
    }
    
    /**
     * Reuses the loginTv field for the success layout's button. Its click reports positive without
     * dismissing.
     */
    private void initDoSuccessDialogViews() {
        setContentView(R.layout.dialog_do_success);
        loginTv = (TextView) findViewById(R.id.dialog_login_tv);
        successSloganTv = (TextView) findViewById(R.id.dialog_success_slogan_tv);
        
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
            }
        });
    }
    
    /**
     * Each button notifies the listener before dismiss, so listener code runs while the dialog is
     * still showing.
     */
    private void initUpgradeDialogViews() {
        setContentView(R.layout.dialog_app_update);
        update_content = (TextView) findViewById(R.id.dialog_update_content_tv);
        upgrade_now = (TextView) findViewById(R.id.dialog_upgrade);
        upgrade_cancel = (TextView) findViewById(R.id.dialog_cancel);
        version_pkg_size = (TextView) findViewById(R.id.dialog_new_version_pkg_size);
        version_code = (TextView) findViewById(R.id.dialog_new_version_code_tv);
        
        upgrade_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
        
        upgrade_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
    }
    
    //弹出邀请码确认框
    private void initInvitecodeViews() {
    	// A view with the notice title id holds the invite code here, filled later by
    	// setInviteCode.
    	setContentView(R.layout.dialog_mycenter_invitecode_confirm);
    	invitecodeTV = (TextView)findViewById(R.id.dialog_notice_title);
    	
    	commonCancelTv = (TextView)findViewById(R.id.dialog_cancel_tv);
    	commonConfirmTv =(TextView)findViewById(R.id.dialog_confirm_tv);
    	
    	commonCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
    	});
    	
    	commonConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
                CustomizeDialog.this.dismiss();
            }
    	});
	}
    
    /**
     * Confirm reports positive but leaves the dialog open. Title and body are filled by
     * setDescContent or setNoticeContent.
     */
    private void initDescDialogViews() {
    	setContentView(R.layout.dialog_description);
        desc_bt = (TextView) findViewById(R.id.dialog_desc_tv);
        desc_title = (TextView) findViewById(R.id.dialog_desc_title);
        desc_content = (TextView) findViewById(R.id.dialog_desc_content);
        
        desc_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
            }
        });
    }
    
    /**
     * Both buttons notify the listener before dismiss, so onPositiveClick can still read the
     * chosen date from birthdayDp.
     */
    protected void initDatePickerDialogViews() {
        setContentView(R.layout.dialog_date_picker);
        commonCancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        commonConfirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
        birthdayDp = (DatePicker) findViewById(R.id.dialog_date_picker_dp);
        
        birthdayDp.setCalendarViewShown(false);//去掉以月为单位条
        birthdayDp.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);//不可编辑
        
        commonCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
        
        commonConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
    }
    
    private void initGenderSelecterDialogViews() {
        setContentView(R.layout.dialog_gender_selecter);
        commonCancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        commonConfirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
        genderRg = (RadioGroup) findViewById(R.id.dialog_gender_rg);
        maleRb = (RadioButton) findViewById(R.id.dialog_gender_male_rb);
        femaleRb = (RadioButton) findViewById(R.id.dialog_gender_female_rb);
        
        // Preselection runs before the change listener is attached, so it is not reported as a
        // user change.
        if(gender == 1){
            maleRb.setChecked(true);
        } else if(gender == 2){
            femaleRb.setChecked(true);
        }
        
        // Only updates gender; the choice is handed over when confirm calls onPositiveClick.
        // Cancel does not restore the earlier value, so gender keeps whatever was last tapped.
        genderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.dialog_gender_male_rb){
                    gender = 1;
                } else if(checkedId == R.id.dialog_gender_female_rb){
                    gender = 2;
                }
            }
        });
        
        commonCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
        
        commonConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
    }
    
    /**
     * Popup variant with no confirm button. Picking a radio button confirms at once, while the
     * blank area and cancel both report negative and dismiss.
     */
    private void initGenderSelecterPopupDialogViews() {
        setContentView(R.layout.dialog_gender_popup_selecter);
        mBlankV = findViewById(R.id.blank);
        commonCancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        genderRg = (RadioGroup) findViewById(R.id.dialog_gender_rg);
        maleRb = (RadioButton) findViewById(R.id.dialog_gender_male_rb);
        femaleRb = (RadioButton) findViewById(R.id.dialog_gender_female_rb);
        
        // This has to precede setOnCheckedChangeListener. Set afterwards, the preselection would
        // fire that listener and confirm and dismiss the dialog before the user chose anything.
        if(gender == 1){
            maleRb.setChecked(true);
        } else if(gender == 2){
            femaleRb.setChecked(true);
        }
        
        mBlankV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
			}
		});
        
        // Example: with gender 1 preselected, tapping female sets gender to 2, calls
        // onPositiveClick, then dismisses. Tapping the already checked male button fires nothing.
        genderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.dialog_gender_male_rb){
                    gender = 1;
                    listener.onPositiveClick(func);
                    CustomizeDialog.this.dismiss();
                } else if(checkedId == R.id.dialog_gender_female_rb){
                    gender = 2;
                    listener.onPositiveClick(func);
                    CustomizeDialog.this.dismiss();
                }
            }
        });
        
        commonCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
    }
    
    /**
     * Maps the two share targets onto the callbacks: weixinIv reports positive and wxCircleIv
     * reports negative. Cancel just dismisses without telling the listener.
     */
    private void initShareDialogViews() {

        setContentView(R.layout.dialog_share);
        weixinIv = (ImageView) findViewById(R.id.dialog_share_weixin_iv);
		wxCircleIv = (ImageView) findViewById(R.id.dialog_share_wx_circle_iv);
        shareCancelTV = (TextView) findViewById(R.id.dialog_share_cancel_tv);
              
        wxCircleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
        
        weixinIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
        
        shareCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomizeDialog.this.dismiss();
            }
        });
    }
    /**
     * 退出系统
     * */
    protected void initLogoutDialogViews() {
        setContentView(R.layout.dialog_logout);
        commonCancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        commonConfirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
        
        commonCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
        
        commonConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
    }
    /**
     * checkout counter prompt, reusing the notice layout
     */
    protected void initCheckoutCounterDialogViews() {
        // Reuses the notice layout but fills the content and both button labels from string
        // resources. noticeTitleTv and noticeContentTv stay unbound for this code.
        setContentView(R.layout.dialog_notice);
        commonCancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        commonConfirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
        
        commonCancelTv.setText(R.string.checkout_counter_dialog_cancel);
        commonConfirmTv.setText(R.string.checkout_counter_button_ok);
        ((TextView) findViewById(R.id.dialog_notice_content)).setText(R.string.checkout_counter_dialog_content);
        
        commonCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
        commonConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
    }
    
    /**
     * Binds the title and content fields that the notice setters write to, for both the notice and
     * change-city codes.
     */
    private void initNoticeDialogViews() {
        setContentView(R.layout.dialog_notice);
        noticeTitleTv = (TextView) findViewById(R.id.dialog_notice_title);
        noticeContentTv = (TextView) findViewById(R.id.dialog_notice_content);
        commonCancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        commonConfirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
        
        commonCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
        commonConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(func);
                CustomizeDialog.this.dismiss();
            }
        });
    }
    
    public void setInvisivable() {
        // Writes a fixed title string. Like the other notice helpers it has no func check and
        // needs noticeTitleTv bound by initNoticeDialogViews.
        noticeTitleTv.setText("提示");
    }

    public void setNoticeTitleVisible() {
    	// Uses GONE, so the title also gives up its layout space.
    	noticeTitleTv.setVisibility(View.GONE);
    }
    
    public void setNoticeContentTv(String noticeContentTvString) {
        // Unlike setNoticeContent this skips the func check, so it also works for the change-city
        // code once onCreate has run.
        noticeContentTv.setText(noticeContentTvString);
    }
    
    public void setYesOrNo(String yes,String no){
    	// Confirm gets yes and cancel gets no. Both views are bound by the date picker, gender,
    	// logout, checkout counter, notice, change-city and invite-code layouts, while the popup
    	// gender layout binds only cancel.
    	commonCancelTv.setText(no);
    	commonConfirmTv.setText(yes);
    }
    /**
     * 
     * @param x
     *            window x轴位移
     * @param y
     *            window y轴位移
     */
    public void showDialog(int x, int y) {
        // The position is set before show(). The first show() also triggers onCreate, which
        // enables cancel on touch outside again.
        windowDeploy(x, y);
        setCanceledOnTouchOutside(true);
        show();
    }
    
    /**
     * x and y go into the window's layout params as pixel offsets from where the window's gravity
     * places it, so windowDeploy(0, 0) keeps that position. setAttributes also moves a dialog that
     * is already showing.
     */
    public void  windowDeploy(int x,int y){  
        window = getWindow(); //得到对话框    
        WindowManager.LayoutParams wl = window.getAttributes();  
        wl.x = x; //这两句设置了对话框的位置.0为中间  
        wl.y = y;  
        window.setAttributes(wl); 
    }  
    
    public void setInviteCode(String code){
    	// invitecodeTV is bound only for the invite-code dialog, and only after onCreate.
    	invitecodeTV.setText(code);
    }
}
