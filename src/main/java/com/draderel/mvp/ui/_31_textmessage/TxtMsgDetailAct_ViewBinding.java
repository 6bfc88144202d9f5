package com.draderel.mvp.ui._31_textmessage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

/**
 * Binds the views and click targets of TxtMsgDetailAct (ButterKnife's generated form; no annotation
 * processor runs in this build).
 */
public class TxtMsgDetailAct_ViewBinding implements Unbinder {
  private TxtMsgDetailAct target;
  private View view_tvRecover;
  private View view_tvDelete;

  public TxtMsgDetailAct_ViewBinding(TxtMsgDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxtMsgDetailAct_ViewBinding(final TxtMsgDetailAct target, View source) {
    this.target = target;
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", android.widget.TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", android.widget.TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", android.widget.TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", android.widget.TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", android.widget.TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", android.widget.TextView.class);
    target.tvRecover = Utils.findRequiredViewAsType(source, R.id.tvRecover, "field 'tvRecover'", android.widget.TextView.class);
    target.layNum = Utils.findRequiredView(source, R.id.layNum, "field 'layNum'");
    target.line = Utils.findRequiredView(source, com.draderel.scan.R.id.line, "field 'line'");
    view_tvRecover = Utils.findRequiredView(source, R.id.tvRecover, "method 'onViewClicked'");
    view_tvRecover.setOnClickListener(new DebouncingOnClickListener() {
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
    TxtMsgDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTel = null;
    target.tvNumber = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvDelete = null;
    target.tvRecover = null;
    target.layNum = null;
    target.line = null;
    view_tvRecover.setOnClickListener(null);
    view_tvRecover = null;
    view_tvDelete.setOnClickListener(null);
    view_tvDelete = null;
  }
}
