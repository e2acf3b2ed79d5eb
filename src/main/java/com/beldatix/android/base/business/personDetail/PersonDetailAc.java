/*
 * Shows and edits the stored account's profile. onCreate binds the views and asks the model for
 * the person record. Every server reply comes back through jetDataOnUiThread or
 * handleAbnormalOnUiThread, told apart by the PersonDetailService method name it was requested
 * with. The loaded record fills the form and sets the region codes, unit id and unit state held in
 * fields. A picked album image is uploaded and the returned name replaces headImg, while the
 * region dialog overwrites province, city and area. Saving sends these fields plus the trimmed
 * form text, and a successful save sets RESULT_OK and closes the screen.
 */
package com.beldatix.android.base.business.personDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.citylist.SelectCityDialog;
import com.beldatix.android.base.service.AccountType;
import com.beldatix.android.base.service.entity.PhotoEntity;
import com.beldatix.android.base.util.GlideUtils;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.garrilia.mvvmcommon.app.XRouter;
import com.garrilia.mvvmcommon.util.ToastUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One onClick serves every clickable view and dispatches by view id: the photo row, the region
 * row, the enterprise name, and the title bar's save text and its container.
 */
public class PersonDetailAc extends BaseActivity<PersonModel> implements View.OnClickListener {
    CircleImageView ivDealerPersonPhoto;
    LinearLayout llMainPersonPhoto;
    EditText etDealerPersonNickName;
    LinearLayout llDealerPersonNickName;
    PersonModel TempModel;
    public String TempImg;
    private ArrayList<AlbumFile> mAlbumPhotoFiles = new ArrayList<>();
    /**
     * Server-side name of the head image. It is set from the loaded profile or from a successful
     * upload and sent as HeadImg on save. It stays null when neither has happened.
     */
    private String headImg;
    EditText etDealerPersonRealName;
    TextView tvEnterpriseName;
    TextView tvPersonCity;
    EditText etPersonAddress;
    EditText etDealerPersonRemarks;
    TextView enterpriseInfoTv;
    RelativeLayout enterprise_select_rl;
    private LinearLayout ll_main_person_city;

    private Activity activity;
    // default region codes used when none is set
    private String province = "110000";
    private String city = "110100";
    private String area = "110101";
    /**
     * Unit state from the loaded profile, passed as the UnitState extra whenever
     * UnitInformationActivity is opened.
     */
    private int UnitState;
    private int UnitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_person_detail);
        activity = this;
        init();
        // Starts the profile load with no arguments; the reply arrives in jetDataOnUiThread under
        // method PERSON.
        Panel.request(myModel(), null, PersonDetailService.PERSON);
    }

    @Override
    public void jetDataOnUiThread(PersonModel model, String method) {
        super.jetDataOnUiThread(model, method);
        TempModel = model;
        // Each branch reads only the model field that PersonModel.doPacks filled for that method
        // name.
        if (method.equals(PersonDetailService.PERSON)) {
            dismissProgress();
            tvEnterpriseName.setText(model.personEntity.getUnitName());
            // Each region code falls back to its default on its own. A profile with a province but
            // no city keeps its province and gets the default city and area, so all three codes
            // stay non-empty for the dialog and the save request.
            if (!TextUtils.isEmpty(model.personEntity.getProvince())) {
                province = model.personEntity.getProvince();
            } else {
                province = "110000";
            }
            if (!TextUtils.isEmpty(model.personEntity.getCity())) {
                city = model.personEntity.getCity();
            } else {
                city = "110100";
            }
            if (!TextUtils.isEmpty(model.personEntity.getRegion())) {
                area = model.personEntity.getRegion();
            } else {
                area = "110101";
            }
            UnitId = model.personEntity.getUnitId();
            // The label is filled only when a province name exists, and city and region names are
            // appended as they are. Without a province the label keeps its layout text.
            if (!TextUtils.isEmpty(model.personEntity.getProvinceName())) {
                tvPersonCity.setText(model.personEntity.getProvinceName() + model.personEntity.getCityName() + model.personEntity.getRegionName());
            }
            // headImg changes only for a non-empty value, so a profile without an image keeps the
            // placeholder and leaves headImg unset.
            if (!TextUtils.isEmpty(model.personEntity.getHeadImg())) {
                headImg = model.personEntity.getHeadImg();
                GlideUtils.loadImage(activity, model.personEntity.getHeadImg(), R.drawable.default_icon, ivDealerPersonPhoto);
            }

            // The text fields below are overwritten only with non-empty values; otherwise they
            // keep whatever they already show.
            if (!TextUtils.isEmpty(model.personEntity.getRealName())) {
                etDealerPersonRealName.setText(model.personEntity.getRealName());
            }

            if (!TextUtils.isEmpty(model.personEntity.getUserName())) {
                etDealerPersonNickName.setText(model.personEntity.getUserName());
            }

            if (!TextUtils.isEmpty(model.personEntity.getAddress())) {
                etPersonAddress.setText(model.personEntity.getAddress());
            }

            if (!TextUtils.isEmpty(model.personEntity.getSummary())) {
                etDealerPersonRemarks.setText(model.personEntity.getSummary());
            }
            UnitState = model.personEntity.getUnitState();


        } else if (method.equals(PersonDetailService.UPLOAD_HEAD_IMG)) {
            // The returned file name, not the local path, becomes headImg and is loaded into the
            // avatar, replacing the local preview from checkPhoto. An empty name keeps the
            // previous headImg and shows a failure toast.
            PhotoEntity photoEntity = model.photoEntity;
            if (!TextUtils.isEmpty(photoEntity.getUploadFileName())) {
                headImg = photoEntity.getUploadFileName();
                GlideUtils.loadImage(activity, photoEntity.getUploadFileName(), R.drawable.default_icon, ivDealerPersonPhoto);
            } else {
                showToast("上传失败");

            }
        } else if (method.equals(PersonDetailService.SVC_SAVE_PERSON_INFO)) {
            dismissProgress();
            // RESULT_OK is set before finish so the launching activity receives it; a false status
            // keeps the screen open for another try.
            if (model.registerCode.isStatus()) {
                showToast("个人信息修改成功");
                setResult(RESULT_OK);
                finish();
            } else {
                showToast("个人信息修改失败");
            }
        }

    }

    @Override
    public void handleAbnormalOnUiThread(String method, int code, String abnormalInfo) {
        super.handleAbnormalOnUiThread(method, code, abnormalInfo);
        if (method.equals(PersonDetailService.UPLOAD_HEAD_IMG)) {
            dismissProgress();
            showToast(abnormalInfo);
        } else if (method.equals(PersonDetailService.PERSON)) {
            dismissProgress();
            showToast(abnormalInfo);

        } else if (method.equals(PersonDetailService.SVC_SAVE_PERSON_INFO)) {
            dismissProgress();
            showToast(abnormalInfo);
        }
    }

    private void init() {
        ivDealerPersonPhoto = (CircleImageView) findViewById(R.id.iv_dealer_person_photo);
        llMainPersonPhoto = (LinearLayout) findViewById(R.id.ll_main_person_photo);
        etDealerPersonNickName = (EditText) findViewById(R.id.et_dealer_person_nick_name);
        llDealerPersonNickName = (LinearLayout) findViewById(R.id.ll_dealer_person_nick_name);
        etDealerPersonRealName = (EditText) findViewById(R.id.et_dealer_person_real_name);
        tvEnterpriseName = (TextView) findViewById(R.id.tv_enterprise_name);
        tvPersonCity = (TextView) findViewById(R.id.tv_person_city);
        etPersonAddress = (EditText) findViewById(R.id.et_person_address);

        etDealerPersonRemarks = (EditText) findViewById(R.id.et_dealer_person_remarks);
        enterpriseInfoTv = (TextView) findViewById(R.id.enterprise_info_tv);
        enterprise_select_rl = (RelativeLayout) findViewById(R.id.enterprise_select_rl);

        // The title bar's right-hand text is the save control. This activity is its listener, and
        // onClick matches both the text id and its container id.
        initTitleBar(getString(R.string.person), defaultLeftClickListener, this, getString(R.string.person_info_save));


        llMainPersonPhoto.setOnClickListener(this);
        ll_main_person_city = (LinearLayout) findViewById(R.id.ll_main_person_city);
        ll_main_person_city.setOnClickListener(this);
        this.tvEnterpriseName.setOnClickListener(this);

        // hide enterprise selection for roles 6 and 7
        int Role = (Integer) SharePreferenceUtil.get(this, "roleId", 0);
        if (Role == AccountType.GROWERS || Role == AccountType.AGRICULTURAL_MAIN) {
            enterprise_select_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_main_person_photo) {
            checkPhoto();
        } else if (id == R.id.ll_main_person_city) {
            setCity();
        } else if (id == R.id.enterprise_select_rl) {
            // Opens the unit screen for a result with request code 200; onActivityResult then puts
            // the returned company name into the enterprise field.
            HashMap<String, Object> map = new HashMap<>();
            map.put("UnitState", UnitState);
            map.put("needBack", true);
            XRouter.xNext(activity, UnitInformationActivity.class, map, 200);
        } else if (id == R.id.common_activity_title_right_tv) {
            // IsNull returns true when the real name is filled in, so saving goes ahead only then.
            if (IsNull())
                savePersonalInfoAction();
        } else if (id == R.id.tv_enterprise_name) {
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("UnitState", UnitState);
            map1.put("needBack", true);
            XRouter.xNext(activity, UnitInformationActivity.class, map1, 200);
        } else if (id == R.id.common_activity_title_Right_linLayout) {
            if (IsNull()) {
                savePersonalInfoAction();
            }
        }
    }

    /**
     * Builds the argument map for SVC_SAVE_PERSON_INFO, whose keys must match the Convention args
     * of PersonDetailService.savePersonInfo. The region codes are always put in the map. Address
     * and Summary are added only when non-empty, so the service leaves them out of the JSON.
     */
    private void savePersonalInfoAction() {
        dismissProgress();
        HashMap<String, Object> map = new HashMap<>();
        // The account id is read from shared preferences and sent as a string; with none stored it
        // becomes "-1".
        map.put("Id", String.valueOf(SharePreferenceUtil.get(this, "id", -1)));

        map.put("Province", province);
        map.put("City", city);
        map.put("Region", area);

        String address = etPersonAddress.getText().toString().trim();
        if (!"".equals(address)) {
            map.put("Address", address);
        }
        // A null headImg passes this check, so null goes into the map and the service's null check
        // keeps HeadImg out of the JSON.
        if (!"".equals(headImg)) {
            map.put("HeadImg", headImg);
        }
        // RealName is always sent, and IsNull has already made sure it is not empty.
        map.put("RealName", etDealerPersonRealName.getText().toString().trim());

        String Summary = etDealerPersonRemarks.getText().toString().trim();
        if (!"".equals(Summary)) {
            map.put("Summary", Summary);
        }

        Panel.request(myModel(), map, PersonDetailService.SVC_SAVE_PERSON_INFO);
    }

    /**
     * Uploads the given image file as the head image.
     */
    private void poseHead(String img) {
        // The file is passed under the key "head" to match the args of uploadHeadImg; the reply
        // returns as UPLOAD_HEAD_IMG.
        HashMap<String, Object> map = new HashMap();
        map.put("head", new File(img));
        Panel.request(myModel(), map, PersonDetailService.UPLOAD_HEAD_IMG);
    }

    /**
     * Returns false and shows a toast when the real name is empty.
     */
    private boolean IsNull() {
        // The text is trimmed first, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(etDealerPersonRealName.getText().toString().trim())) {
            ToastUtils.show(activity, "真实名称不能为空");
            return false;
        }
        return true;
    }

    /**
     * Shows the region picker and stores the chosen codes.
     */
    private void setCity() {
        // The dialog opens on the current codes, so it starts at the loaded or last chosen region.
        SelectCityDialog mSelectCityDialog = new SelectCityDialog(activity, R.style.dialog, 1, province, city, area);
        mSelectCityDialog.setAddresskListener(new SelectCityDialog.OnAddressCListener() {
            @Override
            public void onClick(String sProvince, String sCity, String sArea, String[] codeArr) {
                // Each code takes its slot of codeArr (0 province, 1 city, 2 area) unless its name
                // is empty, in which case it falls back to its default. For example, a choice with
                // a province but an empty city keeps codeArr[0] and resets city and area to their
                // defaults.
                tvPersonCity.setText(sProvince + sCity + sArea);
                if ("".equals(sProvince)) {
                    province = "110000";
                } else {
                    province = codeArr[0];
                }
                if ("".equals(sCity)) {
                    city = "110100";
                } else {
                    city = codeArr[1];
                }
                if ("".equals(sArea)) {
                    area = "110101";
                } else {
                    area = codeArr[2];
                }
            }
        });
        mSelectCityDialog.show();
    }

    /**
     * Picks a single image from the album as the head image.
     */
    private void checkPhoto() {
        // multipleChoice is combined with selectCount(1), so at most one file comes back and the
        // result handler reads only the first entry.
        Album.image(this) // Image selection.
                .multipleChoice()
                .requestCode(200)
                .camera(true)
                .columnCount(4)
                .selectCount(1)
                .checkedList(mAlbumPhotoFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // The local path is shown at once as a preview and then uploaded; headImg
                        // changes only when the upload reply returns the server file name.
                        String path = result.get(0).getPath();
                        GlideUtils.loadImage(activity, path, R.drawable.default_icon, ivDealerPersonPhoto);
                        poseHead(path);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        Toast.makeText(activity, "取消", Toast.LENGTH_LONG).show();
                    }
                })
                .start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 with RESULT_OK is read as the unit screen's reply, and its companyName
        // extra fills the enterprise field. Other results are ignored.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            String CompanyName = data.getStringExtra("companyName");
            tvEnterpriseName.setText(CompanyName);

        }
    }
}
