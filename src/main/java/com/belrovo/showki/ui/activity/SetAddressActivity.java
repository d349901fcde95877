/*
 * Lets the user pick a province, city and area from a local database, type a detail line, and send
 * the result as an AddressModel event before the screen closes. On first use a UserPrefs flag is
 * unset, and importAddressData refills the three tables from bundled JSON assets on an io thread
 * before it prefills the address passed in. On later opens, the address is prefilled at once. The
 * three levels share parallel arrays indexed 0 to 2; a code of "0" marks a level with no choice,
 * and picking a level resets every level below it. One popup and one adapter serve all levels:
 * showPopup copies a level's list into the shared locations list, and a tapped item is written to
 * the level named by currentLevel.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.belrovo.showki.R;
import com.belrovo.showki.model.AddressModel;
import com.belrovo.showki.model.AreaModel;
import com.belrovo.showki.model.CityModel;
import com.belrovo.showki.model.LocationModel;
import com.belrovo.showki.model.ProvinceModel;
import com.belrovo.showki.ui.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.JsonUtil;
import unnamed.Logger;
import unnamed.PhotoFiles;
import unnamed.ToastUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;

public class SetAddressActivity extends BaseActivity {

    private static final String KEY_ADDRESS = "key_address";

    /**
     * Log tag used when a location item is tapped.
     */
    private final String tag = this.getClass().getName();

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.rl_province)
    RelativeLayout rlProvince;

    @BindView(R.id.rl_city)
    RelativeLayout rlCity;

    @BindView(R.id.rl_area)
    RelativeLayout rlArea;

    @BindView(R.id.edit_detail)
    EditText editDetail;

    @BindView(R.id.text_determine)
    TextView textDetermine;

    /**
     * The level constants index defaultTexts, selectedCodes, selectedNames and textLocations,
     * which are bound in province, city, area order.
     */
    private final int provinceLevel = 0;

    private final int cityLevel = 1;

    private final int areaLevel = 2;

    /**
     * Level the popup was last opened for, or -1 before any; a tapped item is stored at this
     * level.
     */
    private int currentLevel = -1;

    /**
     * Placeholder text for each level; a label equal to it means that level still has nothing
     * chosen.
     */
    private String[] defaultTexts = new String[3];

    /**
     * Database id of the chosen item for each level, as text; "0" means none, and the value is
     * used as the parent key when the next level is queried.
     */
    private String[] selectedCodes = new String[3];

    /**
     * Chosen names that determine copies into the result; an empty or null entry means the level
     * was not chosen.
     */
    private String[] selectedNames = new String[3];

    @BindViews({R.id.text_province, R.id.text_city, R.id.text_area})
    List<TextView> textLocations;

    /**
     * Backing list of the location adapter, refilled in place each time a popup opens.
     */
    private List<LocationModel> locations;

    private RecyclerView locationRecycler;

    private LocationAdapter locationAdapter;

    private PopupWindow popupWindow;

    /**
     * Per-level caches: provinces are loaded once, while cities and areas are replaced by
     * loadLevelData for the currently chosen parent.
     */
    private List<ProvinceModel> provinces;

    private List<CityModel> cities;

    private List<AreaModel> areas;

    /**
     * Address passed to start, possibly null; it is only used to prefill the form.
     */
    private AddressModel address;

    public static void start(Context context, AddressModel address) {
        Intent intent = new Intent(context, SetAddressActivity.class);
        intent.putExtra(KEY_ADDRESS, address);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_address;
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.activity_set_address_title));
        address = (AddressModel) getIntent().getSerializableExtra(KEY_ADDRESS);
        locations = new ArrayList<>();
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        areas = new ArrayList<>();
        // Each level starts with its placeholder and code "0", so city and area stay locked until
        // their parent is chosen.
        for (int i = 0; i < 3; i++) {
            defaultTexts[i] = getString(R.string.activity_set_address_default);
            textLocations.get(i).setText(defaultTexts[i]);
            selectedCodes[i] = "0";
        }
        // The import runs only until it has succeeded once, and it prefills the address itself
        // after the tables are filled.
        if (!UserPrefs.getInstance().isInitAddress()) {
            importAddressData();
        } else {
            fillExistingAddress();
        }
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlProvince.setOnClickListener(new LevelClickListener(provinceLevel));
        rlCity.setOnClickListener(new LevelClickListener(cityLevel));
        rlArea.setOnClickListener(new LevelClickListener(areaLevel));
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @OnClick
    public void determine() {
        AddressModel model = new AddressModel();
        if (!TextUtils.isEmpty(selectedNames[provinceLevel])) {
            model.setProvince(selectedNames[provinceLevel]);
        }
        if (!TextUtils.isEmpty(selectedNames[cityLevel])) {
            model.setCity(selectedNames[cityLevel]);
        }
        if (!TextUtils.isEmpty(selectedNames[areaLevel])) {
            model.setArea(selectedNames[areaLevel]);
        }
        String detail = editDetail.getText().toString();
        if (!TextUtils.isEmpty(detail)) {
            model.setDetail(detail);
        }

        EventDispatcherHolder.getInstance().post(model);

        finish();
    }

    // Opens the picker for one level (province, city or area), loading its data first when needed
    private class LevelClickListener implements View.OnClickListener {

        /**
         * Index of the level this row opens.
         */
        private int level;

        public LevelClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onClick(final View view) {
            // Reopening the level already shown reuses its loaded list without querying again.
            if (currentLevel == level) {
                showPopup(view, level);
            } else {
                // The province list is read from the database once, asynchronously, and kept for
                // the life of the activity.
                if (level == provinceLevel) {
                    currentLevel = level;
                    if (CollectionUtil.isEmpty(provinces)) {
                        DataSupport.findAllAsync(ProvinceModel.class)
                                .listen(new FindMultiCallback() {
                                    @Override
                                    public <T> void onFinish(List<T> list) {
                                        provinces.addAll((List<ProvinceModel>) list);
                                        showPopup(rlProvince, provinceLevel);
                                    }
                                });
                    } else {
                        showPopup(rlProvince, provinceLevel);
                    }
                } else {
                    // A city or area needs its parent chosen; code "0" one level up means it is
                    // not, so only a toast is shown.
                    if (selectedCodes[level - 1].equals("0")) {
                        ToastUtils.show(SetAddressActivity.this, getString(R.string
                                .activity_set_address_upper_level_empty));
                    } else {
                        // The cache is reused when moving back up from a lower level, or when this
                        // level already shows a choice; otherwise the parent may have changed, so
                        // the list is reloaded. Example: pick a province, which resets city to its
                        // placeholder, then tap city; currentLevel 0 is below 1, so cities are
                        // loaded. Tap area and then city again; currentLevel 2 is above 1, so the
                        // cached cities are shown.
                        if (currentLevel > level || !defaultTexts[level].equals(textLocations.get(level).getText()
                                .toString())) {
                            currentLevel = level;
                            boolean isEmpty = false;
                            switch (level) {
                                case cityLevel:
                                    isEmpty = CollectionUtil.isEmpty(cities);
                                    break;
                                case areaLevel:
                                    isEmpty = CollectionUtil.isEmpty(areas);
                                    break;
                            }
                            if (isEmpty) {
                                loadLevelData(view, level);
                            } else {
                                showPopup(view, level);
                            }
                        } else {
                            currentLevel = level;
                            loadLevelData(view, level);
                        }
                    }
                }
            }
        }
    }

    /**
     * The popup is created once, on first use; each call refills locations for the level and the
     * adapter, then shows the popup below the tapped row.
     */
    private void showPopup(View view, int level) {
        if (popupWindow == null) {
            View popView = getLayoutInflater().inflate(R.layout.pop_location, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT, true);
            // A non-null background together with outside touchable lets a tap outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            locationRecycler = (RecyclerView) popView.findViewById(R.id.recyclerView_location);
        }

        // Cleared and refilled rather than replaced, because the adapter holds this list object.
        locations.clear();
        switch (level) {
            case provinceLevel:
                locations.addAll(provinces);
                break;
            case cityLevel:
                locations.addAll(cities);
                break;
            case areaLevel:
                locations.addAll(areas);
                break;
        }
        setupLocationAdapter();

        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Example: level 0 resets city and area, level 1 resets only area, and level 2 leaves the loop
     * with nothing to do.
     */
    private void resetLevelsBelow(int level) {
        for (int i = level + 1; i < 3; i++) {
            textLocations.get(i).setText(defaultTexts[i]);
            selectedNames[i] = "";
            selectedCodes[i] = "0";
        }
    }

    /**
     * Shows the loading dialog, queries on an io thread for rows whose proid column equals the
     * parent level's code, then opens the popup on the main thread; failures go to errorHandler.
     */
    private void loadLevelData(final View view, final int level) {
        showLoading();

        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (level == cityLevel) {
                    cities.clear();
                    cities.addAll(DataSupport.where("proid = ?", selectedCodes[level - 1]).find(CityModel.class));
                } else {
                    areas.clear();
                    areas.addAll(DataSupport.where("proid = ?", selectedCodes[level - 1]).find(AreaModel.class));
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        dismissLoading();
                        showPopup(view, level);
                    }
                }, errorHandler);
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The adapter is created on the first popup, once locationRecycler exists; later calls only
     * notify it of the refilled list.
     */
    private void setupLocationAdapter() {
        if (locationAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            locationRecycler.setLayoutManager(manager);
            locationAdapter = new LocationAdapter(locations);
            locationRecycler.setAdapter(locationAdapter);
            locationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped item becomes the choice for currentLevel: its name goes to the
                    // label and selectedNames, and its id to selectedCodes. Levels below are reset
                    // because they belonged to the old parent, and then the popup closes.
                    LocationModel model = locations.get(position);
                    Logger.logDebug(tag, model.getName() + "-->" + model.getId());
                    textLocations.get(currentLevel).setText(model.getName());
                    selectedCodes[currentLevel] = String.valueOf(model.getId());
                    selectedNames[currentLevel] = model.getName();
                    resetLevelsBelow(currentLevel);
                    dismissPopup();
                }
            });
        } else {
            locationAdapter.notifyDataSetChanged();
        }
    }

    // Reloads the bundled province, city and area lists into the database
    private void importAddressData() {
        showLoadingWithMessage(getString(R.string.loading_init));
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Opens the LitePal database before the tables are touched; clearing them first
                // keeps a repeated import from duplicating rows.
                LitePal.getDatabase();
                DataSupport.deleteAll(ProvinceModel.class);
                DataSupport.deleteAll(CityModel.class);
                DataSupport.deleteAll(AreaModel.class);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, List<ProvinceModel>>() {
                    @Override
                    public List<ProvinceModel> call(Boolean aBoolean) {
                        List<ProvinceModel> temProvinces = new ArrayList<>();
                        List<CityModel> temCities = new ArrayList<>();
                        List<AreaModel> temAreas = new ArrayList<>();

                        String provinceJson = PhotoFiles.readAssetText(SetAddressActivity.this, "address/province.json")
                                .trim();
                        String cityJson = PhotoFiles.readAssetText(SetAddressActivity.this, "address/city.json").trim();
                        String areaJson = PhotoFiles.readAssetText(SetAddressActivity.this, "address/area.json").trim();
                        try {
                            JSONArray provincesArray = new JSONArray(provinceJson);
                            JSONArray citiesArray = new JSONArray(cityJson);
                            JSONArray areasArray = new JSONArray(areaJson);
                            for (int i = 0; i < provincesArray.length(); i++) {
                                temProvinces.add(JsonUtil.fromJson(provincesArray.get(i).toString(), ProvinceModel
                                        .class));
                            }
                            for (int i = 0; i < citiesArray.length(); i++) {
                                temCities.add(JsonUtil.fromJson(citiesArray.get(i).toString(), CityModel.class));
                            }
                            for (int i = 0; i < areasArray.length(); i++) {
                                temAreas.add(JsonUtil.fromJson(areasArray.get(i).toString(), AreaModel.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DataSupport.saveAll(temProvinces);
                        DataSupport.saveAll(temCities);
                        DataSupport.saveAll(temAreas);
                        return temProvinces;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ProvinceModel>>() {
                    @Override
                    public void call(List<ProvinceModel> list) {
                        // Runs on the main thread after the tables are filled, so the name lookups
                        // in fillExistingAddress can find rows. The returned provinces are cached
                        // so the first province tap needs no query, and the flag stops later opens
                        // from importing again.
                        fillExistingAddress();
                        provinces.addAll(list);
                        UserPrefs.getInstance().saveIsInitAddress(true);
                        dismissLoading();
                    }
                }, errorHandler);
    }

    /**
     * Names and labels are set at once, while codes are looked up by name asynchronously. Until a
     * lookup returns, or if the name is not found, the code stays "0", and the level below then
     * refuses to open.
     */
    private void fillExistingAddress() {
        if (address != null) {
            if (!TextUtils.isEmpty(address.getProvince())) {
                selectedNames[provinceLevel] = address.getProvince();
                textLocations.get(provinceLevel).setText(address.getProvince());
                DataSupport.where("name = ?", address.getProvince())
                        .findFirstAsync(ProvinceModel.class)
                        .listen(new FindCallback() {
                            @Override
                            public <T> void onFinish(T o) {
                                if (o != null) {
                                    selectedCodes[provinceLevel] = String.valueOf(((ProvinceModel) o).getId());
                                }
                            }
                        });
            }
            if (!TextUtils.isEmpty(address.getCity())) {
                selectedNames[cityLevel] = address.getCity();
                textLocations.get(cityLevel).setText(address.getCity());
                DataSupport.where("name = ?", address.getCity())
                        .findFirstAsync(CityModel.class)
                        .listen(new FindCallback() {
                            @Override
                            public <T> void onFinish(T o) {
                                if (o != null) {
                                    selectedCodes[cityLevel] = String.valueOf(((CityModel) o).getId());
                                }
                            }
                        });
            }
            if (!TextUtils.isEmpty(address.getArea())) {
                selectedNames[areaLevel] = address.getArea();
                textLocations.get(areaLevel).setText(address.getArea());
                DataSupport.where("name = ?", address.getArea())
                        .findFirstAsync(AreaModel.class)
                        .listen(new FindCallback() {
                            @Override
                            public <T> void onFinish(T o) {
                                if (o != null) {
                                    selectedCodes[areaLevel] = String.valueOf(((AreaModel) o).getId());
                                }
                            }
                        });
            }
            if (!TextUtils.isEmpty(address.getDetail())) {
                editDetail.setText(address.getDetail());
                // Puts the cursor at the end of the prefilled detail text.
                editDetail.setSelection(address.getDetail().length());
            }
        }
    }
}
