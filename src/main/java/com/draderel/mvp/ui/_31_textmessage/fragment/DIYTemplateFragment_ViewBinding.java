/*
 * Binds the fragment's two fields to views by id when constructed and clears them on unbind.
 * findRequiredViewAsType fails if either id is missing or the view has the wrong type.
 */
package com.draderel.mvp.ui._31_textmessage.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class DIYTemplateFragment_ViewBinding implements Unbinder {
  private DIYTemplateFragment target;

  public DIYTemplateFragment_ViewBinding(DIYTemplateFragment target, View source) {
    this.target = target;

    target.etRemark = Utils.findRequiredViewAsType(source, R.id.remarklayout_edit, "field 'etRemark'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.remarklayout_text_length, "field 'tvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    DIYTemplateFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.tvLength = null;
  }
}
