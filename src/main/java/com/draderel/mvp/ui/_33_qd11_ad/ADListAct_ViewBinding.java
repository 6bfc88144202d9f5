package com.draderel.mvp.ui._33_qd11_ad;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views and click targets of ADListAct (ButterKnife's generated form; no annotation
 * processor runs in this build).
 */
public class ADListAct_ViewBinding implements Unbinder {
  private ADListAct target;
  private View view_btnGo;
  private View view_tvSearch;

  public ADListAct_ViewBinding(ADListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ADListAct_ViewBinding(final ADListAct target, View source) {
    this.target = target;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", com.draderel.commonmodule.view.PullrefershListview.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", android.widget.LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", android.widget.EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", android.widget.TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", android.widget.TextView.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", android.widget.LinearLayout.class);
    target.rbtn = Utils.findRequiredViewAsType(source, R.id.rbtn, "field 'rbtn'", android.widget.RadioButton.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", android.widget.TextView.class);
    view_btnGo = Utils.findRequiredView(source, R.id.btnGo, "method 'onViewClicked'");
    view_btnGo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_tvSearch = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    view_tvSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ADListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.layEmpty = null;
    target.et = null;
    target.tvSearch = null;
    target.tvNum = null;
    target.layBottom = null;
    target.rbtn = null;
    target.btnGo = null;
    view_btnGo.setOnClickListener(null);
    view_btnGo = null;
    view_tvSearch.setOnClickListener(null);
    view_tvSearch = null;
  }
}
