package com.draderel.commonmodule.weidget.picktime;

import java.util.Date;

/**
 * Called on confirm with the chosen start and end dates of the range.
 */
public interface OnSureLisener {
    /**
     * 确定按钮监听
     *
     * @param startDate
     * @param endDate
     */
    public void onSure(Date startDate, Date endDate);
}
