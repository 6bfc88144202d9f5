package com.draderel.busines.setting.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.draderel.easystore.R;

/**
 * Butter Knife binding of ADAddFragment: views looked up once in the constructor,
 * click listeners set on the views its @OnClick methods name; all dropped in unbind.
 */
public class ADAddFragment_ViewBinding implements Unbinder {
  private ADAddFragment target;

  private View viewiv;

  public ADAddFragment_ViewBinding(final ADAddFragment target, View source) {
    this.target = target;

    View view;
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.tvADName, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    viewiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ADAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.iv = null;

    viewiv.setOnClickListener(null);
    viewiv = null;
  }
}
