/*
 * Shows a popup list of PoiItem places and keeps track of the chosen row. A ListView is driven by
 * LocationAdapter, which shares the popup's data list, so fresh rewrites that list in place and
 * notifies the adapter. Tapping a row moves the selection, and getSelect and getSelectedItem read
 * it back through the adapter. POIAdapter draws Tip entries into the same row layout with the same
 * marker, but the popup itself does not use it.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class LocationListView extends PopupWindow {
    private List<PoiItem> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private View view;
    ListView lv;
    LocationAdapter adapter;

    public LocationListView(Context context, List<PoiItem> data){
        super(context);
        this.context = context;
        // The caller's list is kept, not copied, and handed to the adapter, so changes made by
        // fresh are seen by the adapter and by the caller.
        this.data  = data;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.location_select_view,null);

        lv = view.findViewById(R.id.lv);

        setContentView(view);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x55000000);
        this.setBackgroundDrawable(dw);

        initLV();

    }


    public void fresh(List<PoiItem> list){
        // Copies first because list may be the same object as data; clearing data before reading
        // list would otherwise add nothing back.
        List<PoiItem> items = new ArrayList<>(list);
        data.clear();
        data.addAll(items);
        // Each refresh moves the mark back to the first row.
        adapter.setSelect(0);
        adapter.notifyDataSetChanged();
    }

    private void initLV(){
        adapter = new LocationAdapter(context, data);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the mark moves: the popup stays open and nothing is reported to the caller.
                adapter.setSelect(i);
            }
        });
    }

    public static class POIAdapter extends BaseAdapter{

        List<Tip> data;
        Context context;
        LayoutInflater inflater;
        /**
         * -1 marks no row until setSelect is called; getSelectedItem needs a valid index, so call
         * it only after a selection.
         */
        int selectPos = -1;

        public POIAdapter(Context context, List<Tip> data){
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setSelect(int selectPos) {
            this.selectPos = selectPos;
            notifyDataSetChanged();
        }

        public int getSelected(){
            return selectPos;
        }

        public Tip getSelectedItem(){
            return data.get(selectPos);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Tip getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call instead of reusing view, so the marker from a
            // previously selected row never carries over to an unselected one.
            View v =  inflater.inflate(R.layout.location_item, null);
            TextView title=v.findViewById(R.id.title);
            TextView snippet=v.findViewById(R.id.snippet);
            ImageView iv = v.findViewById(R.id.iv);
            Tip  item = getItem(i);
            title.setText(item.getName());
            // The snippet shows the district in square brackets, followed by the address.
            snippet.setText("[" + item.getDistrict() + "]" + item.getAddress());
            if (selectPos == i){
                iv.setVisibility(View.VISIBLE);
            }
            return v;
        }
    }


    public static class LocationAdapter extends BaseAdapter{

        List<PoiItem> data;
        Context context;
        LayoutInflater inflater;
        /**
         * Starts at 0, so the first row is marked as soon as the list has items.
         */
        int selectPos = 0;

        public LocationAdapter(Context context, List<PoiItem> data){
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setSelect(int selectPos) {
            this.selectPos = selectPos;
            notifyDataSetChanged();
        }

        public int getSelected(){
            return selectPos;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public PoiItem getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v =  inflater.inflate(R.layout.location_item, null);
            TextView title=v.findViewById(R.id.title);
            TextView snippet=v.findViewById(R.id.snippet);
            ImageView iv = v.findViewById(R.id.iv);
            PoiItem  item = getItem(i);
            title.setText(item.getTitle());
            snippet.setText(item.getSnippet());
            if (selectPos == i){
                iv.setVisibility(View.VISIBLE);
            }
            return v;
        }
    }

    public int getSelect(){
        return adapter.getSelected();
    }

    /**
     * Returns the marked row's item. With the default selection this is the first item, so the
     * list must not be empty.
     */
    public PoiItem getSelectedItem(){
        return adapter.getItem(getSelect());
    }
}
