/*
 * Lets the user pick a place on a map and returns it to the caller as an AmapLocBean extra named
 * "area". The place can come from three sources, and selectType records which one was used last:
 * the single device fix delivered through the LocationSource and AMapLocationListener callbacks, a
 * map tap whose point is reverse-geocoded and whose nearby POIs fill a popup list, or a typed
 * search whose input tips fill a list the user picks from. The confirm button calls getLocation,
 * which builds the result from the source named by selectType. A search pick still needs an
 * asynchronous reverse-geocode for province, city and district, so that result is sent from the
 * geocode callback and not from the button handler. The map view and the location client follow
 * the activity's create, resume, pause and destroy calls.
 */
package com.draderel.busines.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.draderel.busines.setting.bdlocationbean.AmapLocBean;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.view.LocationListView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.List;

/**
 * The activity is itself the map-click, location-source, location, map-loaded, geocode and
 * input-tip listener, so every SDK object it registers reports back into the methods below.
 */
public class AmapLocationAct extends Activity implements AMap.OnMapClickListener, LocationSource, AMapLocationListener,
        AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
    /**
     * Values of selectType that tell getLocation where to read from: DEFAULT reads the device fix,
     * CLICK reads the popup selection after a map tap, and SEARCH reads the selected input tip.
     */
    public static final short TYPE_DEFAULT = 0;
    public static final short TYPE_CLICK = 1;
    public static final short TYPE_SEARCH = 2;
    private static final String TAG = "AmapLocationAct";
    // ==================================================泡泡窗属性================================
    private static Context mContext;
    /**
     * Rebuilt on every non-empty tip response; getLocation reads its selection when selectType is
     * TYPE_SEARCH.
     */
    LocationListView.POIAdapter adapter;
    Inputtips inputTips;
    InputtipsQuery inputquery;
    // ==================================================泡泡窗属性================================
    // ==========================================View，界面变体===========================================
    private ListView lv;
    /**
     * Lists the POIs around the last tapped point; it is created lazily in onRegeocodeSearched and
     * refreshed in place while it is showing.
     */
    private LocationListView locationPopuWindow;
    // ==========================================View，界面变体===========================================
    // =================================控件实体===========================================
    private Topbar topbar;
    private ClearEditText et;
    // ======================================控件实体===================================
    // =================================地图相关类变体==========================================
    private LatLng centerLatLng = null;
    private AMap mAMap;// 地图控制器
    private LocationSource.OnLocationChangedListener mListener;// 自定义的定位监听对象
    private AMapLocationClient mlocationClient;// 高德的定位客户端
    private AMapLocationClientOption mLocationOption;// 定位属性

    /**
     * Holds the last result from the location client, even one with a nonzero error code, and
     * stays null until the first callback.
     */
    private AMapLocation currLocation;// 当前位置

    /**
     * Icon for every marker placed by addCenterMarker, on both the tap path and the search path.
     */
    private BitmapDescriptor ICON_MY = BitmapDescriptorFactory.defaultMarker(2.1312314E09F);
    private Marker centerMarker;
    // =================================地图相关类变体==========================================
    // =================================地理编码类变体=======================================
    private MarkerOptions markerOption = null;
    // =================================地理编码类变体=======================================
    private MapView mMapView;// 地图实例
    // =================================保存地图引用相关辅助类变体==========================================
    private boolean isFirst = true;
    /**
     * Each successful fix resets this to TYPE_DEFAULT, so a fix that arrives after a tap or a
     * search overrides that choice.
     */
    private short selectType = TYPE_DEFAULT;

    /**
     * Names from the last successful device fix; getLocation only logs them, and the default path
     * reads the names again from currLocation through getBean.
     */
    private String cityid;
    private String provinceid;
    private String countryid;
    /**
     * Names from the last reverse-geocode, written by both the tap path and query; the values from
     * a tap fill the TYPE_CLICK result.
     */
    private String cityid_click;
    private String provinceid_click;
    private String countryid_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept static so the text watcher and the tip adapter can reach a Context; it is
        // reassigned on every onCreate.
        mContext = this;
        // A window feature must be requested before setContentView runs below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout mainLayout = new RelativeLayout(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a root and wrapped in mainLayout; onRegeocodeSearched anchors the POI
        // popup to the first child of android.R.id.content, which is this mainLayout.
        View view = inflater.inflate(R.layout.activity_bdlocation, null);
        mainLayout.addView(view);

        topbar = (Topbar) view.findViewById(R.id.bdlocation_topbar);

        mMapView = (MapView) view.findViewById(R.id.map);
        et = (ClearEditText) view.findViewById(R.id.etSearch);
        lv = (ListView) view.findViewById(R.id.lv);
        this.setContentView(mainLayout);
        // The MapView has to receive onCreate before initMapView asks it for its map.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        initMapView();
        addInputListener();
        // Tapping the search box closes the POI popup and hides the tip list when the box holds
        // only whitespace.
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationPopuWindow != null) {// 关闭poi泡泡
                    if (locationPopuWindow.isShowing()) locationPopuWindow.dismiss();
                }
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    lv.setVisibility(View.GONE);// 隐藏提示列表
                }
            }
        });
    }

    private void initMapView() {
        // The null check means the map is fetched and configured only once.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(false); // 设置地图是否可以旋转
            mAMap.getUiSettings().setZoomInByScreenCenter(true);
            setUpAMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpAMap() {
        mAMap.setOnMapClickListener(this);
        // Registering as LocationSource makes the map call activate when the location layer is
        // enabled below, and deactivate when it stops.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setOnMapLoadedListener(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mAMap.getUiSettings().setScrollGesturesEnabled(true);
        mAMap.getUiSettings().setZoomGesturesEnabled(true);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));// 设置小蓝点的图标
        // The zero-alpha stroke and fill hide the accuracy circle, so only the icon marks the fix.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);// 设为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * 地图加载完毕调用监听
     */
    @Override
    public void onMapLoaded() {
        // Zooms to 16 on the first load only; isFirst stops later loads from resetting the user's
        // zoom.
        if (isFirst) {
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
            isFirst = false;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        currLocation = amapLocation;
        if (mListener != null && amapLocation != null) {
            // Error code 0 is the only accepted success. Failed fixes are still stored in
            // currLocation above, so afterTextChanged lets a search start after one; getLocation
            // does not return one.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // Passing the fix to the map's listener is what draws the location dot.
                mListener.onLocationChanged(amapLocation);

                // A new fix replaces any earlier tap or search choice.
                selectType = TYPE_DEFAULT;
                LatLng g = new LatLng(currLocation.getLatitude(), currLocation.getLongitude());
                // 最大级别，然后缩小地图，就会在地图中间
                mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(g, 18, 30, 0)));
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(16f));


                // These names are only logged later; getBean reads its names from currLocation
                // itself.
                provinceid = amapLocation.getProvince();
                cityid=amapLocation.getCity();
                countryid=amapLocation.getDistrict();
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Removes the markers before the stored fix is replayed for the location dot.
        removeMarkers();// 清除中心点
        onLocationChanged(currLocation);// 定位小蓝点
        mListener = listener;
        // A client is built only when none exists. With setOnceLocation it delivers one fix, and
        // deactivate destroys it, so the next activate starts a new request.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);// 是否只做一次性的定位
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener first means a late callback only stores currLocation and leaves the
        // map alone.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Set to null so that the next activate builds a new client.
        mlocationClient = null;
    }

    /**
     * 地图的点击事件
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Kept because onRegeocodeSearched places the marker at this tapped point and not at a
        // geocoded one.
        centerLatLng = latLng;
        selectType = TYPE_CLICK;
        // Looks for POIs within 1000 m of the tap; the answer arrives in onRegeocodeSearched.
        regeocodeSearch(latLng.latitude, latLng.longitude, 1000f);
    }

    /**
     * 根据经纬度 获取它周围的POI以及相关地址信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void regeocodeSearch(double latitude, double longitude, float radius) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude); // 位置点
        // A new search object is made per call and reports to this activity's onRegeocodeSearched,
        // which relies on centerLatLng, so only the tap path uses it.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);// 地理编码查询
        geocoderSearch.setOnGeocodeSearchListener(this);// 查询监听
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, radius, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 经纬度——>地址
    }

    /**
     * 根据经纬度 获取它周围的POI以及相关地址信息
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only rCode 1000 is handled; any other code leaves the marker, the stored names and the
        // popup unchanged.
        if (1000 == rCode) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            // The title joins city and district with a space, so city "X" and district "Y" give "X
            // Y"; the snippet comes from getDetailAddress.
            markerOption = new MarkerOptions().draggable(false).icon(ICON_MY)
                    .title(regeocodeAddress.getCity() + " " + regeocodeAddress.getDistrict())
                    .snippet(getDetailAddress(regeocodeAddress));
            addCenterMarker(centerLatLng);// 中心点


            Log.d("jack", "---may reduce storage---" + regeocodeAddress.getProvince());
            Log.d("jack", "---may reduce storage---" + regeocodeAddress.getCity());
            Log.d("jack", "---may reduce storage---" + regeocodeAddress.getDistrict());

            // Saved for the TYPE_CLICK branch of getLocation.
            provinceid_click = regeocodeAddress.getProvince();
            cityid_click = regeocodeAddress.getCity();
            countryid_click = regeocodeAddress.getDistrict();

            // 弹出附近地址窗口
            List<PoiItem> list = regeocodeAddress.getPois();
            Log.d("jack", " size of search: " + list.size());
            // A popup that is showing keeps its window and only refreshes its list; a missing or
            // dismissed popup is rebuilt and shown at the bottom of mainLayout.
            if (locationPopuWindow != null) {
                if (locationPopuWindow.isShowing()) {
                    locationPopuWindow.fresh(list);// 刷新列表
                } else {// 显示
                    locationPopuWindow = new LocationListView(this, list);
                    locationPopuWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } else {
                locationPopuWindow = new LocationListView(this, list);
                locationPopuWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Only reverse geocoding is requested in this activity, so forward results have nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

    }

    private void addInputListener() {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit requests new tips, but not before the first location callback has set
                // currLocation.
                if (currLocation == null) {// 定位异常
                    Toast.makeText(mContext, "定位异常,请检查网络或者GPS是否打开", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 未输入字符，隐藏掉
                if (TextUtils.isEmpty(s.toString().trim())) {
                    lv.setVisibility(View.GONE);
                    return;
                }
                Log.d("jack", "----text change----" + s.toString() + "city:" + currLocation.getCity());
                // An empty city together with setCityLimit(false) searches without any city limit.
                inputquery = new InputtipsQuery(s.toString(), "");
                inputquery.setCityLimit(false);// 点击搜索的提示，不限制范围
                // A new Inputtips is made for each edit, and each response goes to onGetInputtips.
                inputTips = new Inputtips(mContext, inputquery);
                inputTips.setInputtipsListener(AmapLocationAct.this);
                inputTips.requestInputtipsAsyn();
            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only a non-empty tip list replaces the adapter; an empty response leaves the previous
        // list as it was.
        if (tipList.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            adapter = new LocationListView.POIAdapter(mContext, tipList);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records the pick so that getLocation can read it through getSelected and
                    // getSelectedItem.
                    adapter.setSelect(position);// 设置点击了哪个
                    Tip tip = adapter.getItem(position);
                    markerOption = new MarkerOptions().draggable(false).icon(ICON_MY).title(tip.getDistrict())
                            .snippet(tip.getName());
                    // A tip without coordinates keeps the selection set above, but it places no
                    // marker and leaves selectType unchanged.
                    if (tip.getPoint() == null) return;
                    LatLng latlng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                    addCenterMarker(latlng);
                    // Centres at zoom 18 with a 30 degree tilt, then zooms to 16 around the same
                    // centre, the same steps a fix uses.
                    mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 18, 30, 0)));
                    mAMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
                    lv.setVisibility(View.GONE);

                    // Set last, so only a pick that placed a marker switches confirm to the search
                    // path.
                    selectType = TYPE_SEARCH;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible tip list; only the next press leaves the activity.
        if (lv.getVisibility() == View.VISIBLE) {
            lv.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Joins the township, the first road name and the street number with no separators and skips
     * any that are null. For example, township "A", road "B" and number "12" give "AB12", and all
     * nulls give "".
     */
    private static String getDetailAddress(RegeocodeAddress address) {
        StringBuffer sb = new StringBuffer();
        String township = address.getTownship();
        String street = null;
        List<RegeocodeRoad> list = address.getRoads();
        if (list != null && list.size() > 0) {
            RegeocodeRoad road = list.get(0);
            if (road != null) street = road.getName();
        }
        String streetNumber = null;
        StreetNumber number = address.getStreetNumber();
        if (number != null) streetNumber = number.getNumber();
        address.getBuilding();
        if (township != null) {
            sb.append(township);
        }
        if (street != null) {
            sb.append(street);
        }
        if (streetNumber != null) {
            sb.append(streetNumber);
        }
        return sb.toString();
    }

    /**
     * Builds the marker from markerOption, so the caller must set markerOption first. The old
     * marker is removed, so at most one center marker exists, and the given position overrides the
     * one in the options.
     */
    private void addCenterMarker(LatLng latLng) {
        if (centerMarker != null) {
            centerMarker.remove();
        }
        centerMarker = mAMap.addMarker(markerOption);
        centerMarker.setPosition(latLng);
        centerMarker.showInfoWindow();
    }

    /**
     * 清除小蓝点定位和中心点定位
     */
    private void removeMarkers() {
        // clear removes everything drawn on the map, the center marker included; the reference is
        // then dropped so that addCenterMarker does not remove it twice.
        if (mAMap != null) {
            mAMap.clear();
        }
        if (centerMarker != null) {
            centerMarker.remove();
            centerMarker = null;
        }
    }

    // ======================================生命周期====================================================
    @Override
    protected void onPause() {
        mMapView.onPause();
        // Destroys the location client, so no fixes arrive while the activity is paused.
        deactivate();
        if (locationPopuWindow != null) {// 关闭poi泡泡
            if (locationPopuWindow.isShowing()) locationPopuWindow.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }


    // ======================================私有方法====================================================
    private AmapLocBean getBean(AMapLocation amapLocation) {
        // Builds the result from a device fix: coordinates as strings, the three names, area as
        // province plus city plus district with no separator, and a detail address made from the
        // full address.
        AmapLocBean amapBean = new AmapLocBean();
        amapBean.setLongitude(amapLocation.getLongitude() + "");// 设置经度信息
        amapBean.setLatitude(amapLocation.getLatitude() + "");// 设置纬度信息


        amapBean.setProvinceid(amapLocation.getProvince());
        amapBean.setCityid(amapLocation.getCity());
        amapBean.setCountyid(amapLocation.getDistrict());
        amapBean.setArea(amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict());


        // Each name is removed wherever it appears. With province "P", city "C", district "D" and
        // address "PCDRoad5(near X)", this leaves "Road5(near X)".
        String detialAddress = amapLocation.getAddress().replace(amapLocation.getProvince().trim(), "")// 省
                .replace(amapLocation.getCity().trim(), "")// 市
                .replace(amapLocation.getDistrict().trim(), "");
        int index = detialAddress.lastIndexOf("(");
        // The text is cut at the last "(" only when that bracket is past index 2. In the example
        // the index is 5, which leaves "Road5"; a remainder such as "(x)", with index 0, is kept
        // as it is.
        if (index > 2) {
            detialAddress = detialAddress.substring(0, index);
        }
        amapBean.setDetialArea(detialAddress);// 设置详细地址
        return amapBean;
    }

    /**
     * Returns the bean to send now, or null when nothing is sent now. The search path sends later
     * from the callback in query, and the default path shows a toast when the fix is missing or
     * failed.
     */
    private AmapLocBean getLocation() {
        // 1 : 判断当前是地图中心点还是搜索POI或者直接点击POI
        Log.d(TAG, "getLocation: selectType=" + selectType);
        Log.d(TAG, "getLocation: provinceid=" + provinceid);
        Log.d(TAG, "getLocation: cityid=" + cityid);
        Log.d(TAG, "getLocation: countryid=" + countryid);

        Log.d(TAG, "getLocation: provinceid_click=" + provinceid_click);
        Log.d(TAG, "getLocation: cityid_click=" + cityid_click);
        Log.d(TAG, "getLocation: countryid_click=" + countryid_click);
        // The search path needs a selected tip with coordinates. A TYPE_SEARCH choice without them
        // fails this check and the CLICK check, so it falls through to the device fix.
        if (selectType == TYPE_SEARCH && adapter.getSelected() >= 0 && adapter.getSelectedItem().getPoint() != null) {// 从搜索发起

            Tip tip = adapter.getSelectedItem();
            AmapLocBean location = new AmapLocBean();
            location.setLongitude(tip.getPoint().getLongitude() + "");
            location.setLatitude(tip.getPoint().getLatitude() + "");
            location.setArea(tip.getDistrict());
            location.setDetialArea(tip.getName());

            // 逆地理编码补全省市区后再返回
            query(tip.getPoint().getLatitude(), tip.getPoint().getLongitude(), location);
            // A null result tells onrightClick not to send; the callback in query calls back once
            // the names are known.
            return null;
        }

        // 地图中心点
        if (selectType == TYPE_CLICK && null != locationPopuWindow && locationPopuWindow.isShowing()) {
            PoiItem item = locationPopuWindow.getSelectedItem();
            AmapLocBean location = new AmapLocBean();


            Log.d(TAG, "getLocation: " + item.getProvinceName());
            Log.d(TAG, "getLocation: " + item.getCityName());
            location.setLongitude(item.getLatLonPoint().getLongitude() + "");
            location.setLatitude(item.getLatLonPoint().getLatitude() + "");

            // area joins the three tap names with no separator, the same shape getBean uses.
            location.setArea(provinceid_click + cityid_click + countryid_click);
            // The detail text is the POI title, a space, then its snippet.
            location.setDetialArea(item.getTitle() + " " + item.getSnippet());


            location.setProvinceid(provinceid_click);
            location.setCityid(cityid_click);
            location.setCountyid(countryid_click);

            return location;
        } else {// 从首次定位成功发起。。
            // Reached when no fix has arrived or it failed; the confirm button then just shows a toast.
            if (currLocation == null || currLocation.getErrorCode() != 0) {
                Toast.makeText(this, "获取当前位置失败", Toast.LENGTH_SHORT).show();
                return null;
            }
            return getBean(currLocation);
        }
    }

    /**
     * Reverse-geocodes a search pick within radius 100, copies the names onto the given bean, also
     * overwrites the tap names, and then finishes through back. With any code other than 1000
     * nothing is sent and the activity stays open.
     */
    private void query(double latitude, double longitude, AmapLocBean location) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude); // 位置点
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);// 地理编码查询
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (1000 == rCode) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                    Log.d("jack", "---search for---" + regeocodeAddress.getProvince());
                    Log.d("jack", "---search for---" + regeocodeAddress.getCity());
                    Log.d("jack", "---search for---" + regeocodeAddress.getDistrict());

                    provinceid_click = regeocodeAddress.getProvince();
                    cityid_click = regeocodeAddress.getCity();
                    countryid_click = regeocodeAddress.getDistrict();

                    location.setProvinceid(provinceid_click);
                    location.setCityid(cityid_click);
                    location.setCountyid(countryid_click);

                    back(location);
                }
            }
        });
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 经纬度——>地址
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();// 此方法必须重写

        // The top bar listener is set again on every resume. Confirm sends only a non-null result
        // from getLocation, and the left button finishes with RESULT_CANCELED.
        topbar.setTitle("选择位置", "确认");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                AmapLocBean loc = getLocation();
                if (loc == null) return;
                back(loc);
            }

            @Override
            public void onleftClick() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }


    private void back(AmapLocBean loc) {
        Intent intent = getIntent();
        // The launching intent is reused as the result data, with the bean stored under "area" for
        // the caller to read.
        intent.putExtra("area", loc);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
