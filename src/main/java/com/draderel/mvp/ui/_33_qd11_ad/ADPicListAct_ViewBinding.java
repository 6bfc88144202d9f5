package com.draderel.mvp.ui._33_qd11_ad;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views and click targets of ADPicListAct (ButterKnife's generated form; no annotation
 * processor runs in this build).
 */
public class ADPicListAct_ViewBinding implements Unbinder {
  private ADPicListAct target;
  private View view_btn;
  private View view_tvDelete;

  public ADPicListAct_ViewBinding(ADPicListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ADPicListAct_ViewBinding(final ADPicListAct target, View source) {
    this.target = target;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", android.widget.GridView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", android.widget.TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", android.widget.Button.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", android.widget.LinearLayout.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", android.widget.LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", android.widget.LinearLayout.class);
    view_btn = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view_btn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_tvDelete = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    view_tvDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ADPicListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tvDelete = null;
    target.btn = null;
    target.layEmpty = null;
    target.layContent = null;
    target.lay = null;
    view_btn.setOnClickListener(null);
    view_btn = null;
    view_tvDelete.setOnClickListener(null);
    view_tvDelete = null;
  }
}
