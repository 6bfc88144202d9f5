/*
 * Event listener that receives the edited Editable each time a numeric value changes.
 */
package com.draderel.commonmodule.interfaces;

import android.text.Editable;

import java.util.EventListener;

public interface NumericChangedListener extends EventListener {

    void onNumericChanged(Editable value);

}
