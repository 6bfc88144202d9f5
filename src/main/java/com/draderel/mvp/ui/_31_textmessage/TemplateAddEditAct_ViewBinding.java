/*
 * Binds TemplateAddEditAct's four view fields to views found under a root view. Taps on tvSave are
 * debounced and routed to onViewClicked, which runs the update path. Each lookup fails when its id
 * is absent from the layout or the view has the wrong type. unbind releases the fields and the
 * save listener, and calling it twice throws IllegalStateException.
 */
package com.draderel.mvp.ui._31_textmessage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.easystore.R;

public class TemplateAddEditAct_ViewBinding implements Unbinder {
  private TemplateAddEditAct target;

  /**
   * Held separately so that unbind can detach the listener even after target.tvSave has been
   * nulled.
   */
  private View tvSaveClickView;

  public TemplateAddEditAct_ViewBinding(TemplateAddEditAct target) {
    // Searches the window's decor view when no explicit root is given.
    this(target, target.getWindow().getDecorView());
  }

  public TemplateAddEditAct_ViewBinding(final TemplateAddEditAct target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", ClearEditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.remarklayout_edit, "field 'etRemark'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.remarklayout_text_length, "field 'tvLength'", TextView.class);
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TemplateAddEditAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.etRemark = null;
    target.tvLength = null;
    target.tvSave = null;

    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
  }
}
