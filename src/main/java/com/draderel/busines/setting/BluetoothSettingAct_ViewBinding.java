package com.draderel.busines.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.draderel.easystore.R;

/**
 * Butter Knife binding of BluetoothSettingAct: views looked up once in the constructor and
 * dropped in unbind. The activity has no @OnClick methods; it sets its own listeners.
 */
public class BluetoothSettingAct_ViewBinding implements Unbinder {
  private BluetoothSettingAct target;


  public BluetoothSettingAct_ViewBinding(final BluetoothSettingAct target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tbtn = Utils.findRequiredViewAsType(source, R.id.tbtn, "field 'tbtn'", ToggleButton.class);
    target.tvPaired = Utils.findRequiredViewAsType(source, R.id.tvPaired, "field 'tvPaired'", TextView.class);
    target.tvSearching = Utils.findRequiredViewAsType(source, R.id.tvSearching, "field 'tvSearching'", TextView.class);
  }

  @Override
  public void unbind() {
    BluetoothSettingAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.iv = null;
    target.tbtn = null;
    target.tvPaired = null;
    target.tvSearching = null;

  }
}
