package com.draderel.commonmodule.weidget.dateselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.commonmodule.xmlparse.XmlParseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区三级地址选择框：三个滚轮联动，"确定"回调 "省 市 区" 文字和三级的下标（字符串）。
 */
public class LocationSelectorDialogBuilder implements OnWheelChangedListener {

    public interface OnSaveLocationLister {
        void onSaveLocation(String location, String provinceId, String cityId, String districtId);
    }

    private final Dialog dialog;
    private final View content;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private final List<ProvinceModel> provinces;
    private OnSaveLocationLister onSaveLocationLister;

    public static LocationSelectorDialogBuilder getInstance(Context context) {
        return new LocationSelectorDialogBuilder(context);
    }

    private LocationSelectorDialogBuilder(Context context) {
        List<ProvinceModel> list = new XmlParseBean(context).xmlParseProvince();
        provinces = list == null ? new ArrayList<ProvinceModel>() : list;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = new WheelView(context);
        cityWheel = new WheelView(context);
        districtWheel = new WheelView(context);
        for (WheelView wheel : new WheelView[]{provinceWheel, cityWheel, districtWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        TextView save = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        save.setPadding(pad, pad, pad, pad);
        save.setGravity(Gravity.CENTER);
        save.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        save.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        save.setText("确定");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onSaveLocationLister != null) {
                    onSaveLocationLister.onSaveLocation(getLocation(), String.valueOf(provinceWheel.getCurrentItem()),
                            String.valueOf(cityWheel.getCurrentItem()), String.valueOf(districtWheel.getCurrentItem()));
                }
            }
        });
        root.addView(save);
        content = root;

        provinceWheel.setAdapter(new DistrictWheelAdapter(context, provinceNames()));
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        updateCities();

        dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(root);
    }

    private ArrayList<String> provinceNames() {
        ArrayList<String> names = new ArrayList<String>();
        for (ProvinceModel province : provinces) {
            names.add(province.getName());
        }
        return names;
    }

    private List<CityModel> cities() {
        int p = provinceWheel.getCurrentItem();
        return p < provinces.size() ? provinces.get(p).getCityList() : new ArrayList<CityModel>();
    }

    private List<DistrictModel> districts() {
        List<CityModel> cities = cities();
        int c = cityWheel.getCurrentItem();
        return c < cities.size() ? cities.get(c).getDistrictList() : new ArrayList<DistrictModel>();
    }

    private void updateCities() {
        ArrayList<String> names = new ArrayList<String>();
        for (CityModel city : cities()) {
            names.add(city.getName());
        }
        cityWheel.setAdapter(new DistrictWheelAdapter(content.getContext(), names));
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        ArrayList<String> names = new ArrayList<String>();
        for (DistrictModel district : districts()) {
            names.add(district.getName());
        }
        districtWheel.setAdapter(new DistrictWheelAdapter(content.getContext(), names));
        districtWheel.setCurrentItem(0);
    }

    /** "省 市 区"，缺的一级不写。 */
    String getLocation() {
        StringBuilder sb = new StringBuilder();
        int p = provinceWheel.getCurrentItem();
        if (p < provinces.size()) {
            sb.append(provinces.get(p).getName());
        }
        int c = cityWheel.getCurrentItem();
        if (c < cities().size()) {
            sb.append(' ').append(cities().get(c).getName());
        }
        int d = districtWheel.getCurrentItem();
        if (d < districts().size()) {
            sb.append(' ').append(districts().get(d).getName());
        }
        return sb.toString();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        }
    }

    /** 打开时选中的省、市、区下标。 */
    public void setInitArea(int province, int city, int district) {
        provinceWheel.setCurrentItem(province);
        cityWheel.setCurrentItem(city);
        districtWheel.setCurrentItem(district);
    }

    public void setOnSaveLocationLister(OnSaveLocationLister lister) {
        onSaveLocationLister = lister;
    }

    public void show() {
        dialog.show();
        new Fall().start(content);
    }
}
