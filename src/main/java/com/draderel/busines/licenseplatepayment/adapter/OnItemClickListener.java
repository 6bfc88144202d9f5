/*
 * Callback that receives the tapped view and the data item behind it.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View v, T item);
}
