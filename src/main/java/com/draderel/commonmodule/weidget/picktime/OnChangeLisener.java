/*
 * Callback receiving the Date currently shown while the picker scrolls.
 */
package com.draderel.commonmodule.weidget.picktime;

import java.util.Date;

public interface OnChangeLisener {

    /**
     * 滑动过程中变换时间
     *
     * @param date
     */
    public void onChanged(Date date);
}
