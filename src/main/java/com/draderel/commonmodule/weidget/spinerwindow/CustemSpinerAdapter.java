/*
 * AbstractSpinerAdapter fixed to CustemObject items, only passing the context up.
 */
package com.draderel.commonmodule.weidget.spinerwindow;

import android.content.Context;

public class CustemSpinerAdapter extends AbstractSpinerAdapter<CustemObject> {

    public CustemSpinerAdapter(Context context) {
        super(context);
    }

}
