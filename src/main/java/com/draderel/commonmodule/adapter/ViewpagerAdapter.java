package com.draderel.commonmodule.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 首页统计轮播：每页一个 Map，"data" 为标题（今日/本周/本月累计），"money" 为金额，"member" 为会员数。
 */
public class ViewpagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<Map<String, Object>> list;

    public ViewpagerAdapter(Activity activity, ArrayList<Map<String, Object>> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Map<String, Object> map = list.get(position);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.addView(text(String.valueOf(map.get("data")), 14));
        page.addView(text(String.valueOf(map.get("money")), 26));
        page.addView(text("会员 " + map.get("member"), 14));
        container.addView(page);
        return page;
    }

    private TextView text(String value, int sizeSp) {
        TextView textView = new TextView(activity);
        textView.setText(value);
        textView.setTextSize(sizeSp);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** 数据刷新后让已创建的页重新生成。 */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
