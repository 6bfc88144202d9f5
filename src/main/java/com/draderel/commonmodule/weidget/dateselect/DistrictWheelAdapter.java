/*
 * Supplies a replaceable list of strings to a wheel through WheelAdapter, using each item's
 * position as its id text.
 */
package com.draderel.commonmodule.weidget.dateselect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DistrictWheelAdapter implements WheelAdapter {

    private Context context;

    private List<String> districts;

    public DistrictWheelAdapter(Context context,ArrayList<String>  districts) {
        this.context = context;
        this.districts = districts;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items.
        return (districts != null) ? districts.size() : 0;
    }

    @Override
    public String getItem(int index) {
        // An index past the end returns null.
        return (index <= districts.size()-1) ? districts.get(index) : null;
    }

    @Override
    public String getCurrentId(int index) {
        // The id is the index as text; 3 gives "3".
        return index + "";
    }

    public void setCityList(ArrayList<String>  districts) {
        this.districts = districts;
    }

    @Override
    public int getMaximumLength() {
        // A fixed value of 7, whatever the list holds.
        return 7;
    }

}
