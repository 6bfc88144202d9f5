package com.draderel.busines.setting.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.draderel.easystore.R;

/**
 * Butter Knife binding of ADDeleteFragment: views looked up once in the constructor,
 * click listeners set on the views its @OnClick methods name; all dropped in unbind.
 */
public class ADDeleteFragment_ViewBinding implements Unbinder {
  private ADDeleteFragment target;

  private View viewbtn;
  private View viewtvDelete;
  private View viewtvMore;

  public ADDeleteFragment_ViewBinding(final ADDeleteFragment target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.layContent = Utils.findRequiredView(source, R.id.layContent, "field 'layContent'");
    target.layEmpty = Utils.findRequiredView(source, R.id.layEmpty, "field 'layEmpty'");
    target.lay = Utils.findRequiredView(source, R.id.lay, "field 'lay'");
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    viewtvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    viewtvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ADDeleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.tvMore = null;
    target.gridView = null;
    target.btn = null;
    target.layContent = null;
    target.layEmpty = null;
    target.lay = null;

    viewbtn.setOnClickListener(null);
    viewbtn = null;
    viewtvDelete.setOnClickListener(null);
    viewtvDelete = null;
    viewtvMore.setOnClickListener(null);
    viewtvMore = null;
  }
}
