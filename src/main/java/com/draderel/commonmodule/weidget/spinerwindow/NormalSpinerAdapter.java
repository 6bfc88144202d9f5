package com.draderel.commonmodule.weidget.spinerwindow;

import android.content.Context;

/**
 * Normal Spinner Adapter, data source String
 */
public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {

    /**
     * Spinner adapter whose items are plain Strings. All behaviour lives in AbstractSpinerAdapter.
     */
    public NormalSpinerAdapter(Context context) {
        super(context);
    }


}
