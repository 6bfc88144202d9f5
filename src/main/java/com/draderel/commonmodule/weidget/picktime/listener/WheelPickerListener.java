/*
 * Callback receiving a selection as a DateType paired with a DateBean.
 */
package com.draderel.commonmodule.weidget.picktime.listener;

import com.draderel.commonmodule.weidget.picktime.bean.DateBean;
import com.draderel.commonmodule.weidget.picktime.bean.DateType;

public interface WheelPickerListener {
    void onSelect(DateType dateType, DateBean dateBean);
}
