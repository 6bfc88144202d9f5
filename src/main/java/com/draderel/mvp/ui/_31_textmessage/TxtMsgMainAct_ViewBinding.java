package com.draderel.mvp.ui._31_textmessage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views and click targets of TxtMsgMainAct (ButterKnife's generated form; no annotation
 * processor runs in this build).
 */
public class TxtMsgMainAct_ViewBinding implements Unbinder {
  private TxtMsgMainAct target;
  private View view_tvConnect;
  private View view_lay1;
  private View view_lay2;
  private View view_lay3;

  public TxtMsgMainAct_ViewBinding(TxtMsgMainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxtMsgMainAct_ViewBinding(final TxtMsgMainAct target, View source) {
    this.target = target;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", android.widget.TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", android.widget.TextView.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", android.widget.LinearLayout.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", android.widget.LinearLayout.class);
    target.lay3 = Utils.findRequiredViewAsType(source, R.id.lay3, "field 'lay3'", android.widget.LinearLayout.class);
    view_tvConnect = Utils.findRequiredView(source, R.id.tvConnect, "method 'onViewClicked'");
    view_tvConnect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_lay1 = Utils.findRequiredView(source, R.id.lay1, "method 'onViewClicked'");
    view_lay1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_lay2 = Utils.findRequiredView(source, R.id.lay2, "method 'onViewClicked'");
    view_lay2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_lay3 = Utils.findRequiredView(source, R.id.lay3, "method 'onViewClicked'");
    view_lay3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxtMsgMainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvConnect = null;
    target.lay1 = null;
    target.lay2 = null;
    target.lay3 = null;
    view_tvConnect.setOnClickListener(null);
    view_tvConnect = null;
    view_lay1.setOnClickListener(null);
    view_lay1 = null;
    view_lay2.setOnClickListener(null);
    view_lay2 = null;
    view_lay3.setOnClickListener(null);
    view_lay3 = null;
  }
}
