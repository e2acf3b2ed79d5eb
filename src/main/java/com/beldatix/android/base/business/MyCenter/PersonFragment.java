/*
 * Shows the signed-in user's profile header and a menu list that depends on the user's role, and
 * copies the profile from each "person" reply into ContextInfo and SharePreferenceUtil.
 * onViewCreated binds the views and calls initDefView, which restores a stored token, builds the
 * menu from ContextInfo.usersRole, wires row taps and pull-to-refresh, and sends the first
 * "person" request through Panel. Replies come back in jetData on success or handleAbnormal on
 * failure; both post work to the UI thread and stop the refresh indicator. On success, jetData
 * also rewrites the shared user fields and rebuilds the menu for the role the reply carries.
 * Coming back with RESULT_OK from the detail screen, started with request code 199, sends the
 * request again.
 */
package com.beldatix.android.base.business.MyCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.business.MyCenter.adapter.MyPersonListAdapter;
import com.beldatix.android.base.business.Repair.RepairAc;
import com.beldatix.android.base.business.collection.MineCollectionAc;
import com.beldatix.android.base.business.collection.MyCollectActivity;
import com.beldatix.android.base.business.growerHome.MyNeedOrderAc;
import com.beldatix.android.base.business.ownersOrder.OwnersOrderAc;
import com.beldatix.android.base.business.personDetail.PersonDetailAc;
import com.beldatix.android.base.business.setting.SettingActivity;
import com.beldatix.android.base.malfunction.MalfunctionAndMaintenanceAc;
import com.beldatix.android.base.service.AccountType;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.util.GlideUtils;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.beldatix.android.business.mydevice.mydeviceActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.mvvmcommon.app.XRouter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:个人中心
 */

public class PersonFragment extends BaseFragment<PersonModel> implements View.OnClickListener {

    /**
     * Set in onAttach by casting the host; attaching this fragment to any activity other than
     * MainTabActivity throws ClassCastException there.
     */
    private MainTabActivity mActvity;

    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CircleImageView ivMyPersonHead;
    private TextView tvMyPersonName;
    private TextView tvMyPersonIntegral;
    private RecyclerView recyclePerson;
    private MyPersonListAdapter adapter;
    /**
     * Starts as an empty list handed to the adapter; every role builder below assigns a fresh list
     * to this field instead of clearing the old one.
     */
    private List<EnterpriseHomeEntity> typeList = new ArrayList<>();
    private RelativeLayout rl_setting;

    private RelativeLayout rl_person_detail;
    private TextView tv_my_person_name;
    private RelativeLayout rl_share;
    private int roleId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so a later onCreateView reuses the same tree and
        // keeps the state already shown in it; inflating with a null parent means no layout params
        // from the container are applied.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_person, null);
        }

        // A reused rootView may still sit in the container it was added to before, and returning a
        // view that already has a parent makes the framework throw IllegalStateException, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lookups go through rootView, which is the same view passed in here because onCreateView
        // returned it.
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        ivMyPersonHead = (CircleImageView) rootView.findViewById(R.id.iv_my_person_head);
        rl_setting = (RelativeLayout) rootView.findViewById(R.id.rl_setting);
        // This fragment is the one listener for the settings, share and detail rows; onClick tells
        // them apart by view id.
        rl_setting.setOnClickListener(this);
        rl_share = (RelativeLayout) rootView.findViewById(R.id.rl_share);
        rl_share.setOnClickListener(this);
        rl_person_detail = (RelativeLayout) rootView.findViewById(R.id.rl_person_detail);
        rl_person_detail.setOnClickListener(this);
        tv_my_person_name = (TextView) rootView.findViewById(R.id.tv_my_person_name);
        tvMyPersonIntegral = (TextView) rootView.findViewById(R.id.tv_my_person_integral);
        recyclePerson = (RecyclerView) rootView.findViewById(R.id.recycle_person);
        initDefView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the profile after returning from the person detail page
        if (requestCode == 199 && resultCode == Activity.RESULT_OK) {
            // This refresh is not started by a swipe, so the indicator is turned on by hand;
            // jetData or handleAbnormal turns it off again.
            swipeRefreshLayout.setRefreshing(true);
            Panel.request(myModel(), null, "person");
        }

    }

    private void initDefView() {

        // The token stored in preferences is applied to ClientAuthStub and ContextInfo before the
        // first "person" request at the end of this method goes out.
        initToken();
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_color));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyPersonListAdapter(typeList);
        recyclePerson.setLayoutManager(linearLayoutManager);
        recyclePerson.setAdapter(adapter);

        // The menu is the logged-in user's role's; each "person" reply rebuilds it for its role.
        adapter.setNewData(getRoleData());

        // Rows are matched by their title text, so each string here must equal, character for
        // character, the one used in the role builders below; a tapped title that matches no
        // branch does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (((EnterpriseHomeEntity) PersonFragment.this.adapter.getData().get(position)).getTitle().equals("我的订单")) {


                    // Every role except DEALER opens OwnersOrderAc; a dealer instead gets the
                    // event named "open_dealer_order_manager" posted through BaseApplication.
                    if (ContextInfo.usersRole != AccountType.DEALER) {

                        XRouter.xNext(getActivity(), OwnersOrderAc.class, null, Integer.MIN_VALUE);

                    } else {

                        BaseApplication.getInstance().postMoveEvent(true,
                                "open_dealer_order_manager", false, false, null,getActivity());
                    }


                } else if (((EnterpriseHomeEntity) PersonFragment.this.adapter.getData().get(position)).getTitle().equals("我的农机")) {

                    XRouter.xNext(getActivity(), mydeviceActivity.class, null, Integer.MIN_VALUE);

                } else if (((EnterpriseHomeEntity) PersonFragment.this.adapter.getData().get(position)).getTitle().equals("我的收藏")) {

                    // COOPERATIVE and AGRICULTURAL_MAIN open MineCollectionAc; every other role
                    // opens MyCollectActivity.
                    switch (ContextInfo.usersRole) {

                        case AccountType.COOPERATIVE:

                            XRouter.xNext(getActivity(), MineCollectionAc.class, null, Integer.MIN_VALUE);

                            break;
                        case AccountType.AGRICULTURAL_MAIN:

                            XRouter.xNext(getActivity(), MineCollectionAc.class, null, Integer.MIN_VALUE);

                            break;
                        default:

                            XRouter.xNext(getActivity(), MyCollectActivity.class, null, Integer.MIN_VALUE);

                            break;

                    }

                } else if (((EnterpriseHomeEntity) PersonFragment.this.adapter.getData().get(position)).getTitle().equals("报修记录")) {

                    XRouter.xNext(getActivity(), RepairAc.class, null, Integer.MIN_VALUE);

                } else if (((EnterpriseHomeEntity) PersonFragment.this.adapter.getData().get(position)).getTitle().equals("保养记录")) {

                    XRouter.xNext(getActivity(), MalfunctionAndMaintenanceAc.class, null, Integer.MIN_VALUE);
                } else if (((EnterpriseHomeEntity) PersonFragment.this.adapter.getData().get(position)).getTitle().equals("意见反馈")) {

                    XRouter.xNext(getActivity(), FeedBackAc.class, null, Integer.MIN_VALUE);

                } else if (((EnterpriseHomeEntity) PersonFragment.this.adapter.getData().get(position)).getTitle().equals("我的需求单")) {


                    XRouter.xNext(getActivity(), MyNeedOrderAc.class, null, Integer.MIN_VALUE);


                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture has already shown the indicator; it stays on until a reply
                // handler checks isRefreshing and clears it.
                swipeRefreshLayout.setRefreshing(true);
                Panel.request(myModel(), null, "person");
            }
        });
        // The first load sets no indicator, so when its reply arrives the isRefreshing check in
        // the handlers finds nothing to clear.
        Panel.request(myModel(), null, "person");
    }

    private void initToken() {

        // An empty string is the default when no "token" key is stored; in that case
        // ClientAuthStub and ContextInfo keep whatever token they already had.
        String userToken = (String) SharePreferenceUtil.get(getActivity(), "token", "");
        if (!"".equals(userToken)) {

            ClientAuthStub.instance().token = userToken;
            ContextInfo.UserToken = userToken;
        }
    }

    /**
     * Handles only the "person" reply. The view and field updates are posted with runOnUiThread,
     * and the isAdded check inside makes a fragment that has already detached drop the whole
     * update.
     */
    @Override
    public void jetData(final PersonModel model, String method) {
        super.jetData(model, method);

        if (method.equals("person")) {

            dismissProgress();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A reply that comes while another screen is opening over this one still
                    // applies; only a fragment no longer attached skips the whole update.
                    if (!isAdded()) {
                        return;
                    }
                    GlideUtils.loadImage(getActivity(), model.personEntity.getHeadImg(), R.drawable.default_icon, ivMyPersonHead);
                    tv_my_person_name.setText(model.personEntity.getRealName());

                    // The values from the reply overwrite the shared ContextInfo fields that other
                    // screens read, starting with the token that replaces the one restored in
                    // initToken.
                    ContextInfo.UserToken = model.personEntity.getTokenId();
                    ContextInfo.UnitId = model.personEntity.getUnitId();
                    ContextInfo.UserPhone = model.personEntity.getPhone();
                    ContextInfo.UserName = model.personEntity.getUserName();
                    // The role has to be stored before getRoleData runs on the next line, because
                    // the builder reads ContextInfo.usersRole; for example, a reply whose roleId
                    // is DEALER turns the menu into 我的订单, 我的收藏, 意见反馈.
                    ContextInfo.usersRole = model.personEntity.getRoleId();
                    adapter.setNewData(getRoleData());
                    ContextInfo.Id = model.personEntity.getId();
                    ContextInfo.RealName = model.personEntity.getRealName();

                    // Nullable fields such as the unit name, levels and region codes are saved
                    // only when present, so a reply without them leaves the earlier stored and
                    // shared values in place.
                    if (model.personEntity.getUnitName() != null) {
                        SharePreferenceUtil.put(getActivity(), "UnitName", model.personEntity.getUnitName());
                        ContextInfo.UnitName = model.personEntity.getUnitName();
                    }

                    if (model.personEntity.getLevels() != null) {
                        SharePreferenceUtil.put(getActivity(), "Levels", model.personEntity.getLevels());
                        ContextInfo.Levels = model.personEntity.getLevels();
                    }

                    // Unlike the fields around it, DeepStandard and SoilArea are saved and shared
                    // with no null check.
                    SharePreferenceUtil.put(getActivity(), "DeepStandard", model.personEntity.getDeepStandard());
                    ContextInfo.DeepStandard = model.personEntity.getDeepStandard();

                    SharePreferenceUtil.put(getActivity(), "SoilArea", model.personEntity.getSoilArea());
                    ContextInfo.SoilArea = model.personEntity.getSoilArea();

                    if (model.personEntity.getUnitProvCode() != null) {
                        SharePreferenceUtil.put(getActivity(), "ProvinceCode", model.personEntity.getUnitProvCode());
                        ContextInfo.ProvinceCode = model.personEntity.getUnitProvCode();
                    }
                    if (model.personEntity.getUnitCityCode() != null) {
                        SharePreferenceUtil.put(getActivity(), "CityCode", model.personEntity.getUnitCityCode());
                        ContextInfo.CityCode = model.personEntity.getUnitCityCode();
                    }

                    if (model.personEntity.getUnitDistrictCode() != null) {
                        SharePreferenceUtil.put(getActivity(), "RegionCode", model.personEntity.getUnitDistrictCode());
                        ContextInfo.RegionCode = model.personEntity.getUnitDistrictCode();
                    }

                    if (model.personEntity.getHeadImg() != null) {
                        // HeadPic gets the text form of the head image value, while the header
                        // view above loads it through GlideUtils with default_icon as the
                        // placeholder.
                        ContextInfo.HeadPic = model.personEntity.getHeadImg().toString();
                    }

                    // The check is needed because only the pull-to-refresh and return-from-detail
                    // paths turn the indicator on.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    public void handleAbnormal(String method, int errCode, String errMessage) {
        super.handleAbnormal(method, errCode, errMessage);
        if (method.equals("person")) {
            dismissProgress();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * The builder of ContextInfo.usersRole: 2 企业, 3 农机局, 4 经销商, 6 农机主, 7 种植户, else 合作社.
     */
    private List<EnterpriseHomeEntity> getRoleData() {
        // The default branch covers COOPERATIVE and any role value not listed here, so an unknown
        // role gets the one-row cooperative menu.
        switch (ContextInfo.usersRole) {
            case AccountType.ENTERPRISE: return getEnterpriseData();
            case AccountType.AGRICULTURAL_BUREAU: return getAgriculturalBureauData();
            case AccountType.DEALER: return getDealerData();
            case AccountType.AGRICULTURAL_MAIN: return getAgriculturalMainData();
            case AccountType.GROWERS: return getGrowersData();
            default: return getCooperativeData();
        }
    }

    /**
     * The enterprise menu has two rows, 我的收藏 and 意见反馈; each title has a matching branch in the tap
     * handler.
     */
    private List<EnterpriseHomeEntity> getEnterpriseData() {

        typeList = new ArrayList<>();
        typeList.add(new EnterpriseHomeEntity("我的收藏", "", R.drawable.collection_icon));
        typeList.add(new EnterpriseHomeEntity("意见反馈", "", R.drawable.message_icon));
        return typeList;
    }


    private List<EnterpriseHomeEntity> getAgriculturalBureauData() {

        typeList = new ArrayList<>();
        typeList.add(new EnterpriseHomeEntity("我的收藏", "", R.drawable.collection_icon));
        typeList.add(new EnterpriseHomeEntity("意见反馈", "", R.drawable.message_icon));
        return typeList;
    }


    /**
     * The dealer menu is the only one with 我的订单, whose tap sends dealers to the event instead of
     * an activity.
     */
    private List<EnterpriseHomeEntity> getDealerData() {

        typeList = new ArrayList<>();
        typeList.add(new EnterpriseHomeEntity("我的订单", "", R.drawable.order_icon));
        typeList.add(new EnterpriseHomeEntity("我的收藏", "", R.drawable.collection_icon));
        typeList.add(new EnterpriseHomeEntity("意见反馈", "", R.drawable.message_icon));
        return typeList;
    }

    /**
     * The AGRICULTURAL_MAIN menu is the only one that lists the repair and maintenance records,
     * and its 我的收藏 row opens MineCollectionAc.
     */
    private List<EnterpriseHomeEntity> getAgriculturalMainData() {

        typeList = new ArrayList<>();
        typeList.add(new EnterpriseHomeEntity("我的农机", "", R.drawable.agricultural_icon));
        typeList.add(new EnterpriseHomeEntity("我的收藏", "", R.drawable.collection_icon));
        typeList.add(new EnterpriseHomeEntity("报修记录", "", R.drawable.service_icon));
        typeList.add(new EnterpriseHomeEntity("保养记录", "", R.drawable.maintenance_icon));
        return typeList;
    }


    /**
     * This is the fallback menu from getRoleData's default branch; it has a single row, 我的农机.
     */
    private List<EnterpriseHomeEntity> getCooperativeData() {

        typeList = new ArrayList<>();
        typeList.add(new EnterpriseHomeEntity("我的农机", "", R.drawable.agricultural_icon));

        return typeList;
    }

    /**
     * The GROWERS menu is the only one with 我的需求单, which opens MyNeedOrderAc.
     */
    private List<EnterpriseHomeEntity> getGrowersData() {

        typeList = new ArrayList<>();
        typeList.add(new EnterpriseHomeEntity("我的需求单", "", R.drawable.order_icon));
        typeList.add(new EnterpriseHomeEntity("我的收藏", "", R.drawable.collection_icon));
        typeList.add(new EnterpriseHomeEntity("意见反馈", "", R.drawable.message_icon));

        return typeList;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the Activity overload of onAttach and keeps the host cast to MainTabActivity.
        mActvity = (MainTabActivity) activity;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.rl_setting) {

            // Settings and share open through XRouter, and no result comes back to this fragment.
            XRouter.xNext(getActivity(), SettingActivity.class, null, Integer.MIN_VALUE);

        } else if (id == R.id.rl_person_detail) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PersonDetailAc.class);
            // Request code 199 is the one onActivityResult checks, so a RESULT_OK return from
            // PersonDetailAc reloads the profile.
            startActivityForResult(intent, 199);
        } else if (id == R.id.rl_share) {

            XRouter.xNext(getActivity(), RecommendActivity.class, null, Integer.MIN_VALUE);

        }
    }

}
