/*
 * Binds the views of an add-device screen's layout into the fields of an AddDeviceAct instance and
 * later releases them. The constructor looks up each view by resource id in a root view and stores
 * it in the matching activity field. Many views also get a ButterKnife DebouncingOnClickListener
 * that forwards every click to the single target.onViewClicked(View) method. The views that
 * received listeners are also kept in this object's own fields, so that unbind() can null the
 * activity's fields and then detach each of those listeners. The object is meant to be constructed
 * once, then unbound exactly once.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.easystore.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind() when
 * its views are no longer needed.
 */
public class AddDeviceAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null and uses that null to
   * reject a second call.
   */
  private AddDeviceAct target;

  /**
   * Each ...ClickView field holds the view that was given a click listener, so unbind() can call
   * setOnClickListener(null) on it after the activity's own fields have been cleared.
   */
  private View tvTypeClickView;
  private View layTypeClickView;

  private View tvGuideClickView;

  private View addDeviceTitleClickView;
  private View addDeviceUserCbClickView;

  private View ivBanedNumsClickView;
  private View tvNums0ClickView;
  private View tvNumsClickView;
  private View tvNums2ClickView;
  private View btnTestDeviceClickView;

  private View ivStaffsNumsClickView;
  private View tvStaffs0ClickView;
  private View tvStaffsClickView;
  private View tvStaffs2ClickView;

  private View addDeviceStaffTitleClickView;
  private View addDeviceStaffCbClickView;

  private View ivBusinesstypeNumsClickView;
  private View tvBusinessType0ClickView;
  private View tvBusinessTypeClickView;
  private View tvBusinessType2ClickView;

  private View addDeviceBusinesstypeTitleClickView;
  private View addDeviceBusinesstypeCbClickView;
  private View btnBindClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and throw.
   */
  public AddDeviceAct_ViewBinding(AddDeviceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in layout-independent order; any one missing id or wrong view type aborts
   * the whole constructor with an exception, leaving the fields after it unassigned.
   */
  public AddDeviceAct_ViewBinding(final AddDeviceAct target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, since the cast result is typed
    // but the listener must go on the plain view.
    View view;
    // Throws IllegalStateException, with the quoted description in its message, if no view with
    // this id exists under source or it is not an ImageView.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    // Split into find then cast because the same view object is needed for the listener; the
    // description names the click method so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    // Kept here only so unbind() can detach the listener set on the next line.
    tvTypeClickView = view;
    // Every clickable view routes to the same onViewClicked(v); the activity tells them apart by
    // v's id. The debouncing listener drops a click that arrives while an earlier one is still
    // being handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layType, "field 'layType' and method 'onViewClicked'");
    target.layType = Utils.castView(view, R.id.layType, "field 'layType'", RelativeLayout.class);
    layTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGuide, "field 'tvGuide' and method 'onViewClicked'");
    target.tvGuide = Utils.castView(view, R.id.tvGuide, "field 'tvGuide'", TextView.class);
    tvGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get no listener, so they have no ...ClickView field and unbind() only
    // nulls them in the activity.
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    target.layDeviceName = Utils.findRequiredViewAsType(source, R.id.layDeviceName, "field 'layDeviceName'", RelativeLayout.class);
    // Left as a plain View with no cast, so any view type under this id is accepted.
    target.lineDeviceName = Utils.findRequiredView(source, R.id.lineDeviceName, "field 'lineDeviceName'");
    // Resource id add_device_title feeds the field tvAddDeviceTitle; renaming either side needs
    // this line and its description updated together.
    view = Utils.findRequiredView(source, R.id.add_device_title, "field 'tvAddDeviceTitle' and method 'onViewClicked'");
    target.tvAddDeviceTitle = Utils.castView(view, R.id.add_device_title, "field 'tvAddDeviceTitle'", TextView.class);
    addDeviceTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // For a CheckBox, Android toggles the checked state before the click listener runs, so
    // onViewClicked sees the new state via isChecked().
    view = Utils.findRequiredView(source, R.id.add_device_user_cb, "field 'cbAddDeviceUser' and method 'onViewClicked'");
    target.cbAddDeviceUser = Utils.castView(view, R.id.add_device_user_cb, "field 'cbAddDeviceUser'", CheckBox.class);
    addDeviceUserCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // First of a group: this image and the three tvNums text views all forward clicks to the same
    // handler, each distinguished only by its id.
    view = Utils.findRequiredView(source, R.id.ivBanedNums, "field 'ivBanedNums' and method 'onViewClicked'");
    target.ivBanedNums = Utils.castView(view, R.id.ivBanedNums, "field 'ivBanedNums'", ImageView.class);
    ivBanedNumsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNums0, "field 'tvNums0' and method 'onViewClicked'");
    target.tvNums0 = Utils.castView(view, R.id.tvNums0, "field 'tvNums0'", TextView.class);
    tvNums0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNums, "field 'tvNums' and method 'onViewClicked'");
    target.tvNums = Utils.castView(view, R.id.tvNums, "field 'tvNums'", TextView.class);
    tvNumsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNums2, "field 'tvNums2' and method 'onViewClicked'");
    target.tvNums2 = Utils.castView(view, R.id.tvNums2, "field 'tvNums2'", TextView.class);
    tvNums2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container of the group above is looked up without a listener, so clicks on its empty
    // area do not reach onViewClicked.
    target.layBanedNums = Utils.findRequiredViewAsType(source, R.id.layBanedNums, "field 'layBanedNums'", RelativeLayout.class);
    // Cast to TextView; a Button in the layout also passes because Button extends TextView.
    view = Utils.findRequiredView(source, R.id.btnTestDevice, "field 'btnTestDevice' and method 'onViewClicked'");
    target.btnTestDevice = Utils.castView(view, R.id.btnTestDevice, "field 'btnTestDevice'", TextView.class);
    btnTestDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layItems and tvTypeShow are display-only lookups with no listener.
    target.layItems = Utils.findRequiredViewAsType(source, R.id.layItems, "field 'layItems'", LinearLayout.class);
    target.tvTypeShow = Utils.findRequiredViewAsType(source, R.id.tvTypeShow, "field 'tvTypeShow'", TextView.class);
    // Same four-view pattern as the ivBanedNums group: one image and three text views, each with
    // its own listener and stored click view.
    view = Utils.findRequiredView(source, R.id.ivStaffsNums, "field 'ivStaffsNums' and method 'onViewClicked'");
    target.ivStaffsNums = Utils.castView(view, R.id.ivStaffsNums, "field 'ivStaffsNums'", ImageView.class);
    ivStaffsNumsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStaffs0, "field 'tvStaffs0' and method 'onViewClicked'");
    target.tvStaffs0 = Utils.castView(view, R.id.tvStaffs0, "field 'tvStaffs0'", TextView.class);
    tvStaffs0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStaffs, "field 'tvStaffs' and method 'onViewClicked'");
    target.tvStaffs = Utils.castView(view, R.id.tvStaffs, "field 'tvStaffs'", TextView.class);
    tvStaffsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStaffs2, "field 'tvStaffs2' and method 'onViewClicked'");
    target.tvStaffs2 = Utils.castView(view, R.id.tvStaffs2, "field 'tvStaffs2'", TextView.class);
    tvStaffs2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container of the staffs group, found without a listener like layBanedNums.
    target.layStaffs = Utils.findRequiredViewAsType(source, R.id.layStaffs, "field 'layStaffs'", RelativeLayout.class);
    // Title and checkbox pair, matching the add_device_title and add_device_user_cb pair above;
    // their fields are named apart from their ids.
    view = Utils.findRequiredView(source, R.id.add_device_staff_title, "field 'tvAddDeviceStaffTitle' and method 'onViewClicked'");
    target.tvAddDeviceStaffTitle = Utils.castView(view, R.id.add_device_staff_title, "field 'tvAddDeviceStaffTitle'", TextView.class);
    addDeviceStaffTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_device_staff_cb, "field 'cbAddDeviceStaff' and method 'onViewClicked'");
    target.cbAddDeviceStaff = Utils.castView(view, R.id.add_device_staff_cb, "field 'cbAddDeviceStaff'", CheckBox.class);
    addDeviceStaffCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Third repetition of the image-plus-three-texts pattern, for the business type views.
    view = Utils.findRequiredView(source, R.id.ivBusinesstypeNums, "field 'ivBusinesstypeNums' and method 'onViewClicked'");
    target.ivBusinesstypeNums = Utils.castView(view, R.id.ivBusinesstypeNums, "field 'ivBusinesstypeNums'", ImageView.class);
    ivBusinesstypeNumsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBusinessType0, "field 'tvBusinessType0' and method 'onViewClicked'");
    target.tvBusinessType0 = Utils.castView(view, R.id.tvBusinessType0, "field 'tvBusinessType0'", TextView.class);
    tvBusinessType0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType' and method 'onViewClicked'");
    target.tvBusinessType = Utils.castView(view, R.id.tvBusinessType, "field 'tvBusinessType'", TextView.class);
    tvBusinessTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBusinessType2, "field 'tvBusinessType2' and method 'onViewClicked'");
    target.tvBusinessType2 = Utils.castView(view, R.id.tvBusinessType2, "field 'tvBusinessType2'", TextView.class);
    tvBusinessType2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container lookup only, as for the other two groups.
    target.layBusinessType = Utils.findRequiredViewAsType(source, R.id.layBusinessType, "field 'layBusinessType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_device_businesstype_title, "field 'tvAddDeviceBusinesstypeTitle' and method 'onViewClicked'");
    target.tvAddDeviceBusinesstypeTitle = Utils.castView(view, R.id.add_device_businesstype_title, "field 'tvAddDeviceBusinesstypeTitle'", TextView.class);
    addDeviceBusinesstypeTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Checkbox click, so the checked state has already flipped when onViewClicked runs, as for
    // add_device_user_cb.
    view = Utils.findRequiredView(source, R.id.add_device_businesstype_cb, "field 'cbAddDeviceBusinesstype' and method 'onViewClicked'");
    target.cbAddDeviceBusinesstype = Utils.castView(view, R.id.add_device_businesstype_cb, "field 'cbAddDeviceBusinesstype'", CheckBox.class);
    addDeviceBusinesstypeCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list is a PullToRefreshListView from the pull-to-refresh library; a plain ListView under
    // this id would fail the cast and throw.
    target.bindCodeList = Utils.findRequiredViewAsType(source, R.id.device_detail_bind_code_list, "field 'bindCodeList'", PullToRefreshListView.class);
    // Resource id btnTestBind is stored in the field btnBind; the click view field follows the
    // field name.
    view = Utils.findRequiredView(source, R.id.btnTestBind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btnTestBind, "field 'btnBind'", TextView.class);
    btnBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is spelled ll_device_bing_qrcode in resources and must stay spelled that way here for
    // the lookup to succeed.
    target.llBindQrCode = Utils.findRequiredViewAsType(source, R.id.ll_device_bing_qrcode, "field 'llBindQrCode'", LinearLayout.class);
  }

  /**
   * Reverses the constructor: clears the activity's view fields, then detaches the 23 listeners.
   * Throws if called twice.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared at once while the local is still used to
    // null the activity's fields.
    AddDeviceAct target = this.target;
    // A second call finds null here and throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 34 bound fields, including the views that never had a listener. Activity code that
    // reads any of them after unbind() gets null.
    target.ivType = null;
    target.tvType = null;
    target.layType = null;
    target.tvGuide = null;
    target.etDeviceName = null;
    target.layDeviceName = null;
    target.lineDeviceName = null;
    target.tvAddDeviceTitle = null;
    target.cbAddDeviceUser = null;
    target.ivBanedNums = null;
    target.tvNums0 = null;
    target.tvNums = null;
    target.tvNums2 = null;
    target.layBanedNums = null;
    target.btnTestDevice = null;
    target.layItems = null;
    target.tvTypeShow = null;
    target.ivStaffsNums = null;
    target.tvStaffs0 = null;
    target.tvStaffs = null;
    target.tvStaffs2 = null;
    target.layStaffs = null;
    target.tvAddDeviceStaffTitle = null;
    target.cbAddDeviceStaff = null;
    target.ivBusinesstypeNums = null;
    target.tvBusinessType0 = null;
    target.tvBusinessType = null;
    target.tvBusinessType2 = null;
    target.layBusinessType = null;
    target.tvAddDeviceBusinesstypeTitle = null;
    target.cbAddDeviceBusinesstype = null;
    target.bindCodeList = null;
    target.btnBind = null;
    target.llBindQrCode = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view; then the stored view is cleared so this object no longer holds it either.
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    layTypeClickView.setOnClickListener(null);
    layTypeClickView = null;
    tvGuideClickView.setOnClickListener(null);
    tvGuideClickView = null;
    addDeviceTitleClickView.setOnClickListener(null);
    addDeviceTitleClickView = null;
    addDeviceUserCbClickView.setOnClickListener(null);
    addDeviceUserCbClickView = null;
    ivBanedNumsClickView.setOnClickListener(null);
    ivBanedNumsClickView = null;
    tvNums0ClickView.setOnClickListener(null);
    tvNums0ClickView = null;
    tvNumsClickView.setOnClickListener(null);
    tvNumsClickView = null;
    tvNums2ClickView.setOnClickListener(null);
    tvNums2ClickView = null;
    btnTestDeviceClickView.setOnClickListener(null);
    btnTestDeviceClickView = null;
    ivStaffsNumsClickView.setOnClickListener(null);
    ivStaffsNumsClickView = null;
    tvStaffs0ClickView.setOnClickListener(null);
    tvStaffs0ClickView = null;
    tvStaffsClickView.setOnClickListener(null);
    tvStaffsClickView = null;
    tvStaffs2ClickView.setOnClickListener(null);
    tvStaffs2ClickView = null;
    addDeviceStaffTitleClickView.setOnClickListener(null);
    addDeviceStaffTitleClickView = null;
    addDeviceStaffCbClickView.setOnClickListener(null);
    addDeviceStaffCbClickView = null;
    ivBusinesstypeNumsClickView.setOnClickListener(null);
    ivBusinesstypeNumsClickView = null;
    tvBusinessType0ClickView.setOnClickListener(null);
    tvBusinessType0ClickView = null;
    tvBusinessTypeClickView.setOnClickListener(null);
    tvBusinessTypeClickView = null;
    tvBusinessType2ClickView.setOnClickListener(null);
    tvBusinessType2ClickView = null;
    addDeviceBusinesstypeTitleClickView.setOnClickListener(null);
    addDeviceBusinesstypeTitleClickView = null;
    addDeviceBusinesstypeCbClickView.setOnClickListener(null);
    addDeviceBusinesstypeCbClickView = null;
    // Last of the stored click views; every ...ClickView field set in the constructor is detached
    // and nulled in this method.
    btnBindClickView.setOnClickListener(null);
    btnBindClickView = null;
  }
}
