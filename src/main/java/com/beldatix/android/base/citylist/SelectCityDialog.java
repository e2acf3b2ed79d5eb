/*
 * Shows a bottom-anchored dialog with three linked wheels (province, city, area) for picking a
 * region, and reports the chosen names and codes to a listener. The constructor reads a cached
 * flat region list from ACache, or requests it through Panel when there is none. initMyCityList
 * splits the list by parent code into a province list and two maps keyed by region code, and those
 * collections feed each wheel's adapter. Scroll listeners rebuild the lower wheels when an upper
 * one stops. A cached list triggers a version check, and a changed version triggers a full reload
 * through MyHandler.
 */
package com.beldatix.android.base.citylist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseProgressDialog;
import com.beldatix.android.base.service.entity.AllAreaListBean;
import com.beldatix.android.base.service.entity.SerializableAreaList;
import com.beldatix.android.base.util.ACache;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.beldatix.android.base.widget.wheelview.OnWheelChangedListener;
import com.beldatix.android.base.widget.wheelview.OnWheelScrollListener;
import com.beldatix.android.base.widget.wheelview.WheelView;
import com.beldatix.android.base.widget.wheelview.adapter.AbstractWheelTextAdapter1;
import com.garrilia.baselib.security.MD5;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityDialog extends BaseProgressDialog<CityModel> implements View.OnClickListener {

    private WheelView wvProvince;
    private WheelView wvCitys;
    private WheelView wvArea;

    private View lyChangeAddressChild;
    private TextView btnSure;
    private TextView btnCancel;

    private AddressTextAdapter provinceAdapter;
    private AddressTextAdapter cityAdapter;
    private AddressTextAdapter areaAdapter;

    private OnAddressCListener onAddressCListener;

    /**
     * Starting codes for the wheels. The constructor overwrites them, and getProvinceRegionCode
     * overwrites mProvinceCode whenever it finds a match.
     */
    private String mProvinceCode = "110000";
    private String mCityCode = "110100";
    private String mAreaCode = "110101";

    private ArrayList<String> arrProvinces = new ArrayList<String>();
    private ArrayList<String> arrCitys = new ArrayList<String>();
    private ArrayList<String> arrAreas = new ArrayList<String>();

    /**
     * Names of the current selection, kept in step by the scroll and change listeners. onClick
     * reads the adapters directly instead of these fields.
     */
    private String strProvince = "北京市";
    private String strCity = "洛阳";
    private String strArea = "老城区";

    /**
     * Passed to every AddressTextAdapter. setTextviewSize uses the literals 14 and 12, which match
     * these defaults.
     */
    private int maxsize = 14;
    private int minsize = 12;
    /**
     * Only read by showProgress. No shown code sets it to true.
     */
    private boolean mIsStarted = false;
    private boolean mFireShowProgress = false;

    private Context context;
    public Dialog progressDialog;
    private List<AllAreaListBean> cityEntityList;
    private ArrayList<AllAreaListBean> mProvinceDataList = new ArrayList<AllAreaListBean>();
    /**
     * Cities keyed by province code, and areas keyed by city code. initMyCityList only puts
     * entries and never clears these maps, so a reload replaces lists key by key.
     */
    private Map<String, ArrayList<AllAreaListBean>> mCitisDataMap = new HashMap<String, ArrayList<AllAreaListBean>>();
    private Map<String, ArrayList<AllAreaListBean>> mAreaDataMap = new HashMap<String, ArrayList<AllAreaListBean>>();
    /**
     * Receives the results that jetData and handleAbnormal post, so that the wheels and cache are
     * updated when the looper handles the message.
     */
    private MyHandler myHandler = new MyHandler(this);

    private static final int ADDRESS_REQUEST_FAIL_MSG = 0;
    private static final int ADDRESS_REQUEST_SUCC_MSG = 1;
    private static final int RELOAD_ADDRESS_REQUEST_MSG = 2;
    private SerializableAreaList serializableAreaList;
    private String newCacheFileVersion;
    private ACache mCache;

    /**
     * When type is 2 only the province and city wheels are shown. The province, city and area
     * codes choose the starting selection once the data is loaded.
     */
    public SelectCityDialog(Context ctx, int dialog, int type, String province, String city, String area) {
        super(ctx, R.style.Dialog_NoTitle);

        // Pins the window to the bottom edge at full width with no decor padding, so it reads as a
        // bottom sheet.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp;
        lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        context = ctx;
        mCache = ACache.get(ctx);
        mProvinceCode = province;
        mCityCode = city;
        mAreaCode = area;

        View view = View.inflate(ctx, R.layout.edit_changeaddress_pop_layout, null);

        wvProvince = view.findViewById(R.id.wv_address_province);
        wvCitys = view.findViewById(R.id.wv_address_city);
        wvArea = view.findViewById(R.id.wv_address_area);
        // The area wheel is hidden but still gets an adapter, so onClick and getSubmitRegionCode
        // still read an area value from it.
        if (type == 2) {
            wvArea.setVisibility(View.GONE);
        }

        lyChangeAddressChild = view.findViewById(R.id.ly_myinfo_changeaddress_child);
        btnSure = view.findViewById(R.id.btn_myinfo_sure);
        btnCancel = view.findViewById(R.id.btn_myinfo_cancel);

        setContentView(view);

        // Clicks on the content panel go to onClick, which returns early, so tapping the panel
        // does not dismiss the dialog.
        lyChangeAddressChild.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });
        wvProvince.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // Work is done only when scrolling stops, not on every change, so the lower wheels
                // are rebuilt once per gesture.
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                strProvince = currentText;
                setTextviewSize(currentText, provinceAdapter);

                // getProvinceRegionCode also stores the found code in mProvinceCode. The reads of
                // mProvinceCode below therefore see the province just scrolled to.
                cityAdapter = new AddressTextAdapter(context, mCitisDataMap.get(getProvinceRegionCode(strProvince)), 0,
                        maxsize, minsize);
                wvCitys.setVisibleItems(5);
                wvCitys.setViewAdapter(cityAdapter);
                wvCitys.setCurrentItem(0);
                // "0" matches no label unless one reads exactly "0", so this sets every city label
                // to the small size.
                setTextviewSize("0", cityAdapter);
                String city;
                // Example: if the new province has cities C1 and C2, the area wheel shows C1's
                // areas and strCity becomes C1's name. If it has none, the areas are looked up
                // under the province code itself and both names are cleared.
                if (mCitisDataMap.get(mProvinceCode).size() > 0) {
                    city = mCitisDataMap.get(mProvinceCode).get(0).getRegionCode();
                    strCity = mCitisDataMap.get(mProvinceCode).get(0).getRegionName();
                    strArea = mAreaDataMap.get(city).size() > 0 ? mAreaDataMap.get(city).get(0).getRegionName() : "";
                    areaAdapter = new AddressTextAdapter(context, mAreaDataMap.get(city), 0, maxsize, minsize);
                } else {
                    city = mProvinceCode;
                    areaAdapter = new AddressTextAdapter(context, mAreaDataMap.get(city), 0, maxsize, minsize);
                    strCity = "";
                    strArea = "";
                }

                wvArea.setVisibleItems(5);
                wvArea.setViewAdapter(areaAdapter);
                wvArea.setCurrentItem(0);
                setTextviewSize("0", areaAdapter);

            }
        });

        wvCitys.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });
        wvCitys.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());

                // An empty text comes from an adapter with no list or an empty list, so nothing is
                // rebuilt.
                if ("".equals(currentText))
                    return;
                strCity = currentText;
                setTextviewSize(currentText, cityAdapter);

                // The city code is found from both names because city names are searched only
                // within the list of the current province.
                String mIdStr = getCityRegionCode(strCity, strProvince);
                if (mAreaDataMap.get(mIdStr).size() > 0) {
                    strArea = mAreaDataMap.get(mIdStr).get(0).getRegionName();
                    areaAdapter = new AddressTextAdapter(context, mAreaDataMap.get(mIdStr), 0, maxsize, minsize);
                } else {
                    areaAdapter = new AddressTextAdapter(context, mAreaDataMap.get(mIdStr), 0, maxsize, minsize);
                    strArea = "";
                }

                wvArea.setVisibleItems(5);
                wvArea.setViewAdapter(areaAdapter);
                wvArea.setCurrentItem(0);
                setTextviewSize("0", areaAdapter);
            }
        });

        // Unlike the upper wheels, the area name is updated on every change, since no lower wheel
        // depends on it.
        wvArea.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                strArea = currentText;
                setTextviewSize(currentText, areaAdapter);
            }
        });
        wvArea.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());

                if ("".equals(currentText))
                    return;
                setTextviewSize(currentText, areaAdapter);

            }
        });

        // A missing, unreadable or mismatched cache entry is caught here and falls through to a
        // network load.
        try {
            serializableAreaList =  (SerializableAreaList) mCache.getAsObject(getFileKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With cached data the wheels are filled at once, and a version check follows. Without it,
        // nothing is shown until the full-list request answers through jetData.
        if (serializableAreaList != null && serializableAreaList.getListBeans().size() > 0) {
            cityEntityList = serializableAreaList.getListBeans();
            initMyCityList();
            getFileCacheUpdate();
        } else {
            getAllCityArea();
        }

    }

    /**
     * getFileCacheUpdate：获取缓存(检测更新)
     */
    private void getFileCacheUpdate() {
        // Asks for the cache version of the "Area" table. jetData compares the answer with the
        // version stored in preferences.
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("TableName", "Area");
        Panel.request(myModel(),parameter, "getAddressFileCache");
    }

    /**
     * getProvinceRegionCode:according:province get code
     *
     * @param pro
     * @return
     */
    private String getProvinceRegionCode(String pro) {
        // Returns the code of the first province whose name matches exactly, or null when none
        // does. A match also becomes the new mProvinceCode.
        String mIdStr = null;
        for (int i = 0; i < mProvinceDataList.size(); i++) {
            if (mProvinceDataList.get(i).getRegionName().equals(pro)) {
                mIdStr = mProvinceDataList.get(i).getRegionCode();
                mProvinceCode = mIdStr;
                break;
            }
        }
        return mIdStr;
    }

    /**
     * getCityRegionCode:according:cityName and provinceName get code
     *
     * @param cityName
     * @param proName
     * @return
     */
    private String getCityRegionCode(String cityName, String proName) {
        String mIdStr = null;
        String proStr = null;
        // Returns null when either name has no match in its level.
        for (int i = 0; i < mProvinceDataList.size(); i++) {
            if (proName.equals(mProvinceDataList.get(i).getRegionName())) {
                proStr = mProvinceDataList.get(i).getRegionCode();
                break;
            }
        }
        ArrayList<AllAreaListBean> tempList = mCitisDataMap.get(proStr);
        for (int i = 0; i < tempList.size(); i++) {
            if (cityName.equals(tempList.get(i).getRegionName())) {
                mIdStr = tempList.get(i).getRegionCode();
                break;
            }
        }
        return mIdStr;
    }

    /**
     * The key for reading and writing the cached list is derived by MD5.encrypt32 from a fixed
     * address string. The constructor and MyHandler therefore always use the same entry.
     */
    private String getFileKey() {
        String url = "http://203.0.113.10:8002/mobileapi/pub/getAreaListAll";
        return MD5.encrypt32(url);
    }

    /**
     * Works only on the label views the adapter currently holds. Labels whose text equals the
     * given text get size 14 and all others get 12.
     */
    public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {

        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView label = (TextView) arrayList.get(i);
            String curText = label.getText().toString();
            if (curriteItemText.equals(curText)) {
                label.setTextSize(14);
            } else {
                label.setTextSize(12);
            }
        }
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /**
     * Both the cancel and sure buttons reach dismiss(). Only the panel click returns early.
     */
    @Override
    public void onClick(View v) {

        // The sure button reports the names and codes the wheels stand on. Cancel and sure both
        // fall through to dismiss().
        if (v == btnSure) {
            // Before any data has loaded provinceAdapter is null, so sure dismisses without
            // calling the listener.
            if (onAddressCListener != null && provinceAdapter != null) {
                // These locals shadow the fields, and the names come from the wheels' current
                // items rather than from the tracked fields.
                String strProvince = (String) provinceAdapter.getItemText(wvProvince.getCurrentItem());
                String strCity = (String) cityAdapter.getItemText(wvCitys.getCurrentItem());
                String strArea = (String) areaAdapter.getItemText(wvArea.getCurrentItem());
                String[] arr = getSubmitRegionCode(strProvince, strCity, strArea);

                onAddressCListener.onClick(strProvince, strCity, strArea, arr);
            }
        } else if (v == btnCancel) {

        } else if (v == lyChangeAddressChild) {
            return;
        }
        dismiss();
    }

    /**
     * Empty or null arguments leave the current name unchanged. The wheels are not moved.
     */
    public void setAddress(String province, String city, String area) {
        if (province != null && province.length() > 0)
            strProvince = province;
        if (city != null && city.length() > 0)
            strCity = city;
        if (area != null && area.length() > 0)
            strArea = area;
    }

    /**
     * 初始化选中的地址
     *
     * @param mProvinceCode
     * @param mCityCode
     * @param mAreaCode
     */
    private void updateSelectItem(String mProvinceCode, String mCityCode, String mAreaCode) {

        // An index stays -1 when its code is not found, and that wheel keeps the item set by
        // initMyCityList. The city and area lists are the ones initMyCityList built from the same
        // codes, so the indexes match those adapters.
        int pIndex = -1;
        int cIndex = -1;
        int aIndex = -1;
        for (int i = 0; i < mProvinceDataList.size(); i++) {
            if (mProvinceDataList.get(i).getRegionCode().equals(mProvinceCode)) {
                strProvince = mProvinceDataList.get(i).getRegionName();
                pIndex = i;
                break;
            }
        }

        // Looked up by the given codes, not by the names found above, so a city can still be found
        // even when its province code matched no entry.
        List<AllAreaListBean> tempCityData = mCitisDataMap.get(mProvinceCode);
        if (tempCityData != null) {
            for (int i = 0; i < tempCityData.size(); i++) {
                if (tempCityData.get(i).getRegionCode().equals(mCityCode)) {
                    strCity = tempCityData.get(i).getRegionName();
                    cIndex = i;
                    break;
                }
            }
        }

        List<AllAreaListBean> tempAreaData = mAreaDataMap.get(mCityCode);
        if (tempAreaData != null) {
            for (int i = 0; i < tempAreaData.size(); i++) {
                if (tempAreaData.get(i).getRegionCode().equals(mAreaCode)) {
                    strArea = tempAreaData.get(i).getRegionName();
                    aIndex = i;
                    break;
                }
            }
        }

        if (pIndex != -1)
            wvProvince.setCurrentItem(pIndex);
        if (cIndex != -1)
            wvCitys.setCurrentItem(cIndex);
        if (aIndex != -1)
            wvArea.setCurrentItem(aIndex);

    }

    /**
     * get province item
     *
     * @param currProvice
     * @return
     */
    public int getProvinceItem(String currProvice) {
        // Searches arrProvinces, which no shown code fills. On no match it sets strProvince to a
        // fixed name and returns the fixed index 18.
        int i = 0;
        int size = arrProvinces.size();
        boolean noprovince = true;
        for (i = 0; i < size; i++) {
            if (currProvice.equals(arrProvinces.get(i))) {
                noprovince = false;
                return i;
            }
        }
        if (noprovince) {
            strProvince = "广东";
            return 18;
        }
        return i;
    }

    /**
     * get city item
     *
     *
     * @param currCity
     * @return
     */
    public int getCityItem(String currCity) {
        // Same pattern over arrCitys. Each candidate is printed to standard output. On no match it
        // sets a fixed city name and returns 2.
        int i = 0;
        int size = arrCitys.size();
        boolean nocity = true;
        for (i = 0; i < size; i++) {
            System.out.println(arrCitys.get(i));
            if (currCity.equals(arrCitys.get(i))) {
                nocity = false;
                return i;
            }
        }
        if (nocity) {
            strCity = "深圳";
            return 2;
        }
        return i;
    }

    /**
     * Same pattern over arrAreas. On no match it sets a fixed area name and returns 1.
     */
    public int getAreaItem(String currArea) {
        int i = 0;
        int size = arrAreas.size();
        boolean noarea = true;
        for (i = 0; i < size; i++) {
            System.out.println(arrAreas.get(i));
            if (currArea.equals(arrAreas.get(i))) {
                noarea = false;
                return i;
            }
        }
        if (noarea) {
            strArea = "福田区";
            return 1;
        }
        return i;
    }

    /**
     * 请求全部省市区数据
     */
    private void getAllCityArea() {
        // A null parameter map asks for the whole flat region list. The answer comes back in
        // jetData or handleAbnormal under "getCityList".
        Panel.request(myModel(), null, "getCityList");
    }

    @Override
    public void jetData(CityModel model, String method) {
        // The message is queued before cityEntityList is assigned. The handler reads the field
        // only when the message is handled.
        super.jetData(model, method);
        if (method.equals("getCityList")) {
            Message msg = Message.obtain();
            msg.what = ADDRESS_REQUEST_SUCC_MSG;
            myHandler.sendMessage(msg);
            cityEntityList = model.cityList;
        } else if (method.equals("getAddressFileCache")) {
            // When no version is stored, "0.0.1" is compared instead. Any difference records the
            // server version and triggers a full reload. The new version is only saved after that
            // reload succeeds.
            String versionCode = model.cacheFileBean.getVersion();
            String version = (String) SharePreferenceUtil.get(context, "file_cache_Area_ver", "0.0.1");
            if (!version.equals(versionCode)) {
                newCacheFileVersion = versionCode;
                Message msg = Message.obtain();
                msg.what = RELOAD_ADDRESS_REQUEST_MSG;
                myHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void handleAbnormal(String method, int code, String text) {
        super.handleAbnormal(method, code, text);
        // Only a failed full-list request shows a toast. A failed version check is left to the
        // base class, and the cached data stays on screen.
        if (method.equals("getCityList")) {
            Message msg = Message.obtain();
            msg.what = ADDRESS_REQUEST_FAIL_MSG;
            Bundle bundle = new Bundle();
            bundle.putString("errorMessage", text);
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 由省份数据构建省、市、区三级数据并初始化滚轮
     */
    private void initMyCityList() {
        // Rebuilds the three levels from the flat list. Entries with parent "000000" are
        // provinces, their children are cities, and the cities' children are areas.
        mProvinceDataList.clear();
        // Provinces are collected first, because the city and area maps are built from their
        // codes.
        if (cityEntityList != null && cityEntityList.size() > 0) {
            for (int i = 0; i < cityEntityList.size(); i++) {
                if ("000000".equals(cityEntityList.get(i).getParentCode())) {
                    mProvinceDataList.add(cityEntityList.get(i));
                }
            }
        }
        for (int i = 0; i < mProvinceDataList.size(); i++) {
            String provinceCode = mProvinceDataList.get(i).getRegionCode();
            ArrayList<AllAreaListBean> cityDataList = new ArrayList<>();
            // Each province and each city scans the whole list. Example: with entries P (parent
            // "000000"), C1 and C2 (parent P) and A1 (parent C1), the result is provinces [P],
            // P→[C1, C2], C1→[A1] and C2→[].
            for (int j = 0; j < cityEntityList.size(); j++) {
                if (provinceCode.equals(cityEntityList.get(j).getParentCode())) {
                    cityDataList.add(cityEntityList.get(j));
                }
            }
            mCitisDataMap.put(mProvinceDataList.get(i).getRegionCode(), cityDataList);
            for (int k = 0; k < cityDataList.size(); k++) {
                ArrayList<AllAreaListBean> areaDataList = new ArrayList<>();
                for (int v = 0; v < cityEntityList.size(); v++) {
                    if (cityEntityList.get(v).getParentCode().equals(cityDataList.get(k).getRegionCode())) {
                        areaDataList.add(cityEntityList.get(v));
                    }
                }
                mAreaDataMap.put(cityDataList.get(k).getRegionCode(), areaDataList);
            }
        }
        // All three wheels start at index 0, using the lists for the starting province and city
        // codes. updateSelectItem then moves each wheel to its matching index.
        provinceAdapter = new AddressTextAdapter(context, mProvinceDataList, 0, maxsize, minsize);
        wvProvince.setVisibleItems(5);
        wvProvince.setViewAdapter(provinceAdapter);
        wvProvince.setCurrentItem(0);
        cityAdapter = new AddressTextAdapter(context, mCitisDataMap.get(mProvinceCode), 0, maxsize, minsize);
        wvCitys.setVisibleItems(5);
        wvCitys.setViewAdapter(cityAdapter);
        wvCitys.setCurrentItem(0);
        areaAdapter = new AddressTextAdapter(context, mAreaDataMap.get(mCityCode), 0, maxsize, minsize);
        wvArea.setVisibleItems(5);
        wvArea.setViewAdapter(areaAdapter);
        wvArea.setCurrentItem(0);
        updateSelectItem(mProvinceCode, mCityCode, mAreaCode);
    }

    public interface OnAddressCListener {
        public void onClick(String province, String city, String area, String arr[]);
    }

    /**
     * Holds the dialog weakly, so a queued message does not keep a dismissed dialog alive.
     * Messages that arrive after it has been collected are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<SelectCityDialog> mContent;

        MyHandler(SelectCityDialog content) {
            mContent = new WeakReference<>(content);
        }

        @Override
        public void handleMessage(Message msg) {
            SelectCityDialog innerContent = mContent.get();
            if (innerContent != null) {
                switch (msg.what) {
                    case ADDRESS_REQUEST_SUCC_MSG:
                        // Rebuilds the wheels from the newly loaded list. The list is cached and
                        // the pending version saved only when the list is non-empty.
                        innerContent.initMyCityList();
                        if (innerContent.cityEntityList != null && innerContent.cityEntityList.size() > 0) {
                            try {
                                innerContent.mCache.put(innerContent.getFileKey(), new SerializableAreaList(innerContent.cityEntityList));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Set only after a version mismatch. After a first load with no cache,
                            // no version is written, so the default is used at the next check.
                            if (innerContent.newCacheFileVersion != null)
                                SharePreferenceUtil.put(innerContent.context, "file_cache_Area_ver", innerContent.newCacheFileVersion);
                        }
                        break;
                    case ADDRESS_REQUEST_FAIL_MSG:
                        Bundle data = msg.getData();
                        String errorMessage = data.getString("errorMessage");
                        Toast.makeText(innerContent.context, errorMessage, Toast.LENGTH_SHORT).show();
                        break;
                    // Requests the full list again. Its success message then refreshes the wheels
                    // and the cache.
                    case RELOAD_ADDRESS_REQUEST_MSG:
                        innerContent.getAllCityArea();
                        break;
                }
            }
        }
    }

    /**
     * Adapts a region list to a wheel and shows each region's name in the item layout. A null list
     * behaves as an empty one.
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter1 {
        ArrayList<AllAreaListBean> list;

        protected AddressTextAdapter(Context context, ArrayList<AllAreaListBean> list, int currentItem, int maxsize,
                                     int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * The empty string returned for an empty list is what the scroll listeners test for before
         * doing any work.
         */
        @Override
        protected CharSequence getItemText(int index) {
            if (list == null || list.size() == 0)
                return "";

            return "" + list.get(index).getRegionName();
        }

    }

    /**
     * getSubmitRegionCode：根据省、市、区名称获取区划编码
     */
    public String[] getSubmitRegionCode(String pName, String cName, String aName) {
        // Returns {province, city, area} codes. Each level that cannot be matched by name falls
        // back to a fixed code. When the city falls back, the area is searched in the fallback
        // city's list. Example: an empty city name gives the fixed city code, and the area is then
        // matched only if that city's list holds it.
        String[] arr = new String[3];
        // This lookup also updates mProvinceCode when the name matches.
        String tempPCode = getProvinceRegionCode(pName);
        if (tempPCode != null) {
            arr[0] = tempPCode;
        } else {
            arr[0] = "110000";
        }
        List<AllAreaListBean> tempCityList = mCitisDataMap.get(tempPCode);

        String tempCityCode = null;
        for (int i = 0; i < tempCityList.size(); i++) {
            if (cName.equals(tempCityList.get(i).getRegionName())) {
                tempCityCode = tempCityList.get(i).getRegionCode();
                break;
            }
        }
        if (tempCityCode != null) {
            arr[1] = tempCityCode;
        } else {
            tempCityCode = "110100";
            arr[1] = "110100";
        }
        List<AllAreaListBean> tempAreaList = mAreaDataMap.get(tempCityCode);

        String tempAreaCode = null;
        for (int i = 0; i < tempAreaList.size(); i++) {
            if (aName.equals(tempAreaList.get(i).getRegionName())) {
                tempAreaCode = tempAreaList.get(i).getRegionCode();
                break;
            }
        }
        if (tempAreaCode != null) {
            arr[2] = tempAreaCode;
        } else {
            arr[2] = "110101";
        }
        return arr;
    }

    /**
     * showProgress
     */
    public void showProgress() {
        // The progress dialog is built once and reused on later calls.
        if (progressDialog == null) {
            BaseProgressDialog.Builder customBuilder = new BaseProgressDialog.Builder(context);
            progressDialog = customBuilder.create();
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Example: with mIsStarted false, fireShowProgress returns at once and the flag ends true.
        // With it true, the dialog is shown and the flag ends false.
        mFireShowProgress = mIsStarted;
        fireShowProgress();
        mFireShowProgress = !mIsStarted;
    }

    private void fireShowProgress() {
        if (!mFireShowProgress)
            return;
        mFireShowProgress = false;
        // Restarts the loading animation from the drawable each time the dialog is shown.
        ImageView loadingIv = (ImageView) progressDialog.findViewById(R.id.loding_bg);
        loadingIv.setBackgroundResource(R.drawable.dialog_loading_animation);
        AnimationDrawable anim = (AnimationDrawable) loadingIv.getBackground();
        anim.start();
        progressDialog.show();
    }

    /**
     * dismissProgress
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 是否隐藏一级（省）选择框
     * @param isHide true隐藏省选择框，false显示省选择框
     */
    public void hideFirstWheel(boolean isHide){
        // Hides or shows only the province wheel. The city and area wheels still depend on the
        // province that wheel currently holds.
        if(isHide)
        {
            wvProvince.setVisibility(View.GONE);
        }
        else
        {
            wvProvince.setVisibility(View.VISIBLE);
        }
    }

}
