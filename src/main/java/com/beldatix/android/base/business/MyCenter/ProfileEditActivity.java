/*
 * Lets the user edit one profile field, chosen by an "editmodel" string: portrait with gender,
 * nickname, real name or email. The chosen mode is held in mEditModel, and initViews reads it to
 * show only the matching editor. In portrait mode, a preset from the grid or an image from
 * onActivityResult becomes photoContent. Saving uploads it as "ulpto", and the returned path is
 * then sent with the gender as "svpto". In text mode, validated text is sent as "musri". Each
 * response comes back through jetDataOnUiThread, keyed by method name, and updates the cached
 * CXBUserCenter user before finishing with RESULT_OK.
 */
package com.beldatix.android.base.business.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.CXBUserCenter;
import com.beldatix.android.base.service.User;
import com.beldatix.android.base.util.GlideUtils;
import com.beldatix.android.base.util.ImagePickerHelper;
import com.beldatix.android.base.util.PhotoUtil;
import com.beldatix.android.base.widget.imagedownload.CircleHeadImageView;
import com.garrilia.mvvmcommon.util.ToastUtils;
import com.garrilia.mvvmcore.XWinUnit;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ProfileEditActivity extends BaseActivity<ProfileEditViewModel>
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener{

    CircleHeadImageView mUserPortraitIV;
    GridView mPhotoWallGV;
    PhotoWallAdapter mPhotoAdapter;
    PhotoUtil mPhotoUtil;
    RadioGroup mSexChoiceRg;
    private TextView mTextLabel;
    private EditText mTextEt;
    private Button mBtnCommit;
    Bitmap photoContent;
    List<String> femalePhotoUrls;
    List<String> malePhotoUrls;
    private String mTextContent;

    /**
     * Starts as empty, and no branch of initViews matches empty, so if no mode string resolves, no
     * editor is shown.
     */
    private EditModel.Self mEditModel = EditModel.Self.empty;
    /**
     * Chooses which preset set the grid shows and the gender code sent with "svpto": 1 when true,
     * 2 when false.
     */
    boolean isMan = true;

    /**
     * Bound to the title-bar save button only in portrait mode. It needs a network connection and
     * a chosen photoContent. The bitmap is written to a file and sent under the "file" key. The
     * progress shown here is dismissed at the start of jetDataOnUiThread.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(CXBUserCenter.getInstance().isNetworkConnected(ProfileEditActivity.this)){
                if(null != photoContent){
                    showProgress();
                    File icon = ImagePickerHelper.saveBitmapFile(photoContent, ProfileEditActivity.this);
                    HashMap<String, Object> args = new HashMap<>();
                    args.put("file", icon);
                    XWinUnit.Panel.request(myModel(), args, "ulpto");
                } else {
                    showToast("未选择头像");
                }
            } else {
                showToast("网络不给力");
            }
        }
    };
    /**
     * Carries the server path from the "ulpto" response to the "svpto" response, where it is
     * copied into the cached user.
     */
    String photoUrl;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String model = intent.getStringExtra("editmodel");
        // forString falls back to its second argument, so a missing or unknown extra keeps the
        // current mode.
        mEditModel = EditModel.forString(model, mEditModel);
    }

    @Override
    public void initViewport(HashMap<String, ?> params, ProfileEditViewModel model) {
        // A null map becomes an empty one, so the lookup below yields null and the intent extra is
        // used instead.
        if(params == null) {
            params = new HashMap<>();
        }
        // Example: params "email" with extra "nickname" gives email. No params entry with extra
        // "nickname" gives nickname. Neither present keeps the previous mEditModel.
        String editModel = (String) params.get("editmodel");
        // the params value wins over the intent extra
        mEditModel = EditModel.forString(editModel,
                EditModel.forString(getIntent().getStringExtra("editmodel"), mEditModel));
     }

    @Override
    public void jetDataOnUiThread(ProfileEditViewModel model, String method) {
        // Runs for every method, including ones not matched below.
        dismissProgress();
        // The upload returns a server path, which is chained straight into a second request. That
        // request stores the path together with the gender as 1 or 2.
        if(method.equals("ulpto")){
            photoUrl = model.userPhoto.picProPath;
            HashMap<String, Object> panels = new HashMap<>();
            panels.put("userId", CXBUserCenter.getInstance().getUser().userId );
            panels.put("picPath", photoUrl);
            panels.put("gender", isMan ? 1 : 2);
            Panel.request(myModel(), panels, "svpto");
        } else if(method.equals("svpto")){
            showToast("设置成功");
            User newUser = CXBUserCenter.getInstance().getUser();
            newUser.pttUrl = photoUrl;
            newUser.gender = isMan ? "1" : "2";
            CXBUserCenter.getInstance().setUser(newUser);
            setResult(RESULT_OK);
            finish();
        }
        // mTextContent was captured at submit time in onClick. The field it is written to follows
        // the same mode mapping that chose the request key there.
        if(method.equals("musri")){
            showToast("设置成功");
            User newUser = CXBUserCenter.getInstance().getUser();
            if(EditModel.Self.nickname == mEditModel){
                newUser.nickName = mTextContent;
            } else if(EditModel.Self.name == mEditModel){
                newUser.realName = mTextContent;
            } else if(EditModel.Self.email == mEditModel){
                newUser.email = mTextContent;
            }
            CXBUserCenter.getInstance().setUser(newUser);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errCode, String errMessage) {
        super.handleAbnormalOnUiThread(method, errCode, errMessage);
    }

    private void initViews() {
        // Portrait mode sets up the grid and the gender radio group. The grid's current set
        // depends on isMan.
        if(EditModel.Self.protrait == mEditModel){
            initTitleBar(R.string.title_user_photo, defaultLeftClickListener, saveListener, R.string.save_photo);
            findViewById(R.id.protrait_editor).setVisibility(View.VISIBLE);
            mPhotoUtil = new PhotoUtil(this);
            mUserPortraitIV = (CircleHeadImageView)findViewById(R.id.user_photo_img);
            mPhotoWallGV =(GridView)findViewById(R.id.photo_grid);
            mPhotoWallGV.setOnItemClickListener(this);
            // Any stored gender other than "2", including null, counts as male.
            isMan  = CXBUserCenter.getInstance().getUser().gender == null ||
                    !(CXBUserCenter.getInstance().getUser().gender.equals("2"));
            mPhotoAdapter = new PhotoWallAdapter(this);
            // The adapter is reset before it is attached, so the first layout already shows the
            // set matching the stored gender.
            mPhotoAdapter.reset(isMan);

            mPhotoWallGV.setAdapter(mPhotoAdapter);
            mSexChoiceRg =(RadioGroup)findViewById(R.id.choice_sex);
            mSexChoiceRg.setOnCheckedChangeListener(this);
            // The listener is attached first, so if this changes the checked button,
            // onCheckedChanged runs and resets the adapter to the same set.
            RadioButton choiceMan = findViewById(isMan ? R.id.choice_male : R.id.choice_female);
            choiceMan.setChecked(true);

        }
        // The three text modes share one editor layout and differ only in label, hint, initial
        // value and title.
        if(EditModel.Self.nickname == mEditModel){
            initTitleBar(R.string.title_modify_nickname, defaultLeftClickListener);
            findViewById(R.id.text_editor).setVisibility(View.VISIBLE);
            mTextLabel = findViewById(R.id.text_edit_label);
            mTextLabel.setText("昵称");
            mTextEt = findViewById(R.id.text_edit_range);
            mTextEt.setHint("1-20位中英文，数字，_，-组成");
            mTextEt.setText(CXBUserCenter.getInstance().getUser().nickName);
            // Puts the cursor after the existing text.
            mTextEt.setSelection(mTextEt.getText().length());
            mBtnCommit = findViewById(R.id.text_edit_commit);
            mBtnCommit.setOnClickListener(this);
        }
        if(EditModel.Self.name == mEditModel){
            initTitleBar(R.string.title_change_name, defaultLeftClickListener);
            findViewById(R.id.text_editor).setVisibility(View.VISIBLE);
            mTextLabel = findViewById(R.id.text_edit_label);
            mTextLabel.setText("真实姓名");
            mTextEt = findViewById(R.id.text_edit_range);
            mTextEt.setHint("请输入2-20位字母或汉字");
            mTextEt.setText(CXBUserCenter.getInstance().getUser().realName);
            mTextEt.setSelection(mTextEt.getText().length());
            mBtnCommit = findViewById(R.id.text_edit_commit);
            mBtnCommit.setOnClickListener(this);

        }
        // No hint is set for email, and validateText does no format check for it.
        if(EditModel.Self.email == mEditModel){
            initTitleBar(R.string.title_change_name, defaultLeftClickListener);
            findViewById(R.id.text_editor).setVisibility(View.VISIBLE);
            mTextLabel = findViewById(R.id.text_edit_label);
            mTextLabel.setText("Email");
            mTextEt = findViewById(R.id.text_edit_range);
            mTextEt.setText(CXBUserCenter.getInstance().getUser().email);
            mTextEt.setSelection(mTextEt.getText().length());
            mBtnCommit = findViewById(R.id.text_edit_commit);
            mBtnCommit.setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View view) {
        // Only the text commit button is handled here. The portrait save goes through
        // saveListener.
        if(view.getId() == R.id.text_edit_commit){
            // Kept in a field so the "musri" response can copy the exact submitted value into the
            // cached user.
            mTextContent = mTextEt.getText().toString();
            if(!validateText(mTextContent, mEditModel)){
                return;
            }
            // The request always carries userId, plus one field whose key depends on the mode.
            HashMap<String, Object> argMap = new HashMap<>();
            argMap.put("userId", CXBUserCenter.getInstance().getUser().userId);
            if(EditModel.Self.nickname == mEditModel){
                argMap.put("nickName", mTextContent);
            } else if(EditModel.Self.name == mEditModel){
                argMap.put("realName", mTextContent);
            } else if(EditModel.Self.email == mEditModel){
                argMap.put("email", mTextContent);
            }
            // validateText accepts any non-empty email.
            Panel.request(myModel(), argMap, "musri");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // True only for the male button. Setting the adapter again makes the grid rebuild with the
        // new set.
        isMan = R.id.choice_male == i;
        mPhotoAdapter.reset(isMan);
        mPhotoWallGV.setAdapter(mPhotoAdapter);
    }

    /**
     * Shows the preset pictures for one gender plus one trailing add cell. With five URLs,
     * getCount returns 6: positions 0 to 4 are pictures and position 5 is the add button.
     */
    private static class PhotoWallAdapter extends BaseAdapter{
        private String[] femalePhotoUrls = {
                "http://s1.avatars.example/mmsweb/images/avatar/faces01.jpg",
                "http://s1.avatars.example/mmsweb/images/avatar/faces02.jpg",
                "http://s1.avatars.example/mmsweb/images/avatar/faces03.jpg",
                "http://s1.avatars.example/mmsweb/images/avatar/faces04.jpg",
                "http://s1.avatars.example/mmsweb/images/avatar/faces05.jpg"
        };
        String[] malePhotoUrls = {
                "http://s1.avatars.example/mmsweb/images/avatar/faces06.jpg",
                "http://s1.avatars.example/mmsweb/images/avatar/faces07.jpg",
                "http://s1.avatars.example/mmsweb/images/avatar/faces08.jpg",
                "http://s1.avatars.example/mmsweb/images/avatar/faces09.jpg",
                "http://s1.avatars.example/mmsweb/images/avatar/faces10.jpg"
        };
        private LayoutInflater inflater;
        private Context context;
        /**
         * Starts on the female set until reset is called.
         */
        private String[] IMAGE_URLS = femalePhotoUrls;

        PhotoWallAdapter(Context mContext){
            this.context = mContext;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            // An empty set yields no cells at all, not even the add cell.
            if (IMAGE_URLS.length == 0) {
                return 0;
            } else {
                return IMAGE_URLS.length + 1;
            }
        }

        public void reset(Boolean isMan){
            if(isMan){
                IMAGE_URLS = malePhotoUrls;
            } else {
                IMAGE_URLS = femalePhotoUrls;
            }
        }

        @Override
        public Object getItem(int position) {
            return IMAGE_URLS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_user_photo_adapter, null);
                holder = new ViewHolder();
                holder.image = (CircleHeadImageView) convertView.findViewById(R.id.item_user_photo);
                convertView.setTag(holder);
            }
            // Every cell is a square of (screen width − 260) / 3 pixels. For a 1080 px screen,
            // that is 820 / 3 = 273 px in integer division.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int imageWidth = dm.widthPixels - 260;
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(imageWidth / 3,
                    imageWidth / 3);
            convertView.setLayoutParams(param);
            // A reused view already carries its holder as the tag, and a new one was tagged just
            // above.
            holder = (ViewHolder) convertView.getTag();
            // the extra last cell is the "add photo" button; the others show their preset picture
            if (position >= IMAGE_URLS.length) {
                holder.image.setBackgroundResource(R.drawable.selector_photo_add_btn);
            } else {
                GlideUtils.loadImage(context, IMAGE_URLS[position], R.drawable.default_icon, holder.image);
            }
            return convertView;
        }
    }
    static class ViewHolder {
        CircleHeadImageView image;
    }

    /**
     * Every position except the last is a preset. Its cell's current drawable is copied to the
     * portrait and rendered to a bitmap for upload. The last position, the add cell, opens the
     * pick dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> viewGroup, View view, int position, long l) {
        if (position < viewGroup.getCount() - 1) {
            ViewHolder holder = ( ViewHolder) view.getTag();
            mUserPortraitIV.setScaleType(ImageView.ScaleType.FIT_XY);
            mUserPortraitIV.setImageDrawable(holder.image.getDrawable());
            photoContent = drawableToBitmap(holder.image.getDrawable());
        } else {
            //Should get local photo from photoAlbum
            mPhotoUtil.showPickDialog();
        }
    }

    /**
     * Renders the drawable at its intrinsic size. It uses ARGB_8888 when the drawable is not
     * opaque, to keep transparency, and RGB_565 otherwise.
     */
    public  Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns true only when the text passes the current mode's rules, and shows a toast for each
     * rejection. Null or empty text is always rejected. The empty and portrait modes fall through
     * and return false.
     */
    private boolean validateText(String text, EditModel.Self model){
        boolean ret = false;
        if(text == null || "".equals(text)){
            ToastUtils.show(this, "不能为空");
            return ret;
        }
        String regex = "";
        if(EditModel.Self.nickname == model){
            // Longer than 20 characters is rejected before the regex runs. The regex then allows
            // only hyphen, ASCII letters, digits, underscore and the CJK range U+4E00 to U+9FA5.
            // Example: "ab-c_1" passes, while "a b" fails because of the space.
            if(20 < text.length()){
                ToastUtils.show(this, "昵称不能超过20个字符");
                return ret;
            }
            regex = "^[\\-A-Za-z0-9_\\u4E00-\\u9FA5]{1,20}$";
            Pattern pat = Pattern.compile(regex);
            ret = pat.matcher(text).matches();
            if(!ret){
                ToastUtils.show(this, "可由1-20位中英文，数字，-,_，组成的称呼");
            }

        } else if(EditModel.Self.name == model){
            // Fewer than 2 characters gets its own message. Anything that fails the regex, such as
            // digits or more than 20 characters, gets the general one.
            if(2 > text.length()){
                ToastUtils.show(this, "姓名不能少于2个字符");
                return ret;
            }
            regex = "^[A-Za-z\\u4E00-\\u9FA5]{2,20}$";  // 2 to 20 letters or Chinese characters
            Pattern pat = Pattern.compile(regex);
            ret = pat.matcher(text).matches();
            if(!ret){
                ToastUtils.show(this, "请输入2-20位字母或汉字");
            }
        } else if(EditModel.Self.email == model){
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the portrait stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri;
        switch (requestCode) {
            // Codes 11 and 12 each produce a URI that goes to startPhotoZoom. Code 13 carries a
            // bitmap in the "data" extra, which becomes both the shown portrait and the
            // photoContent to upload.
            case 11:
                if (data != null) {
                    uri = data.getData();
                    mPhotoUtil.startPhotoZoom(uri);
                }
                break;
            case 12:
                uri = Uri.fromFile(mPhotoUtil.getCameraFile());
                mPhotoUtil.startPhotoZoom(uri);
                break;
            case 13:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = extras.getParcelable("data");
                        mUserPortraitIV.setScaleType(ImageView.ScaleType.FIT_XY);
                        mUserPortraitIV.setImageBitmap(photo);
                        photoContent = photo;
                    }
                }
                break;
            default:
                break;
        }
    }

    public static class EditModel{
        public enum Self{
            protrait,
            name,
            nickname,
            email,
            empty
        }
        /**
         * Matches exact lowercase strings only. Null or any other value returns defModel, so empty
         * is reached only as a default.
         */
        public static Self forString(String model, Self defModel){
            if("protrait".equals(model)){
                return Self.protrait;
            } else if("nickname".equals(model)){
                return  Self.nickname;
            } else if("name".equals(model)){
                return Self.name;
            } else if("email".equals(model)){
                return Self.email;
            } else {
                return defModel;
            }
        }
    }
}
