/*
 * Links nine layout resources to their binding classes, and maps bindable ids to property names.
 * getDataBinder looks up the R.layout id in INTERNAL_LAYOUT_ID_LOOKUP to get a local constant from
 * 1 to 9. It then checks that the root view's tag is the exact string for that layout and builds
 * the matching binding. getLayoutId works the other way, from a tag string to an R.layout id,
 * through InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup, and collectDependencies
 * returns the library's base adapters mapper as the one dependency.
 */
package com.draderel.easystore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draderel.easystore.databinding.ActivityOilCheckoutBindingImpl;
import com.draderel.easystore.databinding.ActivityOilCheckoutResultBindingImpl;
import com.draderel.easystore.databinding.ItemCheckoutDiscountBindingImpl;
import com.draderel.easystore.databinding.ItemCheckoutDiscountValueBindingImpl;
import com.draderel.easystore.databinding.ItemCheckoutDiscountValueRuleBindingImpl;
import com.draderel.easystore.databinding.ItemCheckoutDiscountValueSingleBindingImpl;
import com.draderel.easystore.databinding.ItemCheckoutResultDetailBindingImpl;
import com.draderel.easystore.databinding.ItemCheckoutResultDetailTitleBindingImpl;
import com.draderel.easystore.databinding.ListItemOilCheckoutPaywayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder can treat 0 as a layout that is not listed here.
   */
  private static final int LAYOUT_ACTIVITYOILCHECKOUT = 1;

  private static final int LAYOUT_ACTIVITYOILCHECKOUTRESULT = 2;

  private static final int LAYOUT_ITEMCHECKOUTDISCOUNT = 3;

  private static final int LAYOUT_ITEMCHECKOUTDISCOUNTVALUE = 4;

  private static final int LAYOUT_ITEMCHECKOUTDISCOUNTVALUERULE = 5;

  private static final int LAYOUT_ITEMCHECKOUTDISCOUNTVALUESINGLE = 6;

  private static final int LAYOUT_ITEMCHECKOUTRESULTDETAIL = 7;

  private static final int LAYOUT_ITEMCHECKOUTRESULTDETAILTITLE = 8;

  private static final int LAYOUT_LISTITEMOILCHECKOUTPAYWAY = 9;

  /**
   * Keys are R.layout ids and values are the local constants above; the capacity of 9 matches the
   * nine puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Each R.layout id is put once; putting the same key twice would overwrite the earlier
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oil_checkout, LAYOUT_ACTIVITYOILCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oil_checkout_result, LAYOUT_ACTIVITYOILCHECKOUTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_discount, LAYOUT_ITEMCHECKOUTDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_discount_value, LAYOUT_ITEMCHECKOUTDISCOUNTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_discount_value_rule, LAYOUT_ITEMCHECKOUTDISCOUNTVALUERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_discount_value_single, LAYOUT_ITEMCHECKOUTDISCOUNTVALUESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_result_detail, LAYOUT_ITEMCHECKOUTRESULTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_result_detail_title, LAYOUT_ITEMCHECKOUTRESULTDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_oil_checkout_payway, LAYOUT_LISTITEMOILCHECKOUTPAYWAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id missing from the table, get gives 0, the check below fails, and the method
    // returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for listed layouts; for them a null tag throws a RuntimeException
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOILCHECKOUT: {
          // The tag must equal, character for character, the key InnerLayoutIdLookup holds for
          // this layout. Any other string throws an IllegalArgumentException that includes the
          // received tag.
          if ("layout/activity_oil_checkout_0".equals(tag)) {
            return new ActivityOilCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oil_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOILCHECKOUTRESULT: {
          if ("layout/activity_oil_checkout_result_0".equals(tag)) {
            return new ActivityOilCheckoutResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oil_checkout_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTDISCOUNT: {
          if ("layout/item_checkout_discount_0".equals(tag)) {
            return new ItemCheckoutDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTDISCOUNTVALUE: {
          if ("layout/item_checkout_discount_value_0".equals(tag)) {
            return new ItemCheckoutDiscountValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_discount_value is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTDISCOUNTVALUERULE: {
          if ("layout/item_checkout_discount_value_rule_0".equals(tag)) {
            return new ItemCheckoutDiscountValueRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_discount_value_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTDISCOUNTVALUESINGLE: {
          if ("layout/item_checkout_discount_value_single_0".equals(tag)) {
            return new ItemCheckoutDiscountValueSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_discount_value_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTRESULTDETAIL: {
          if ("layout/item_checkout_result_detail_0".equals(tag)) {
            return new ItemCheckoutResultDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_result_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKOUTRESULTDETAILTITLE: {
          if ("layout/item_checkout_result_detail_title_0".equals(tag)) {
            return new ItemCheckoutResultDetailTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkout_result_detail_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOILCHECKOUTPAYWAY: {
          if ("layout/list_item_oil_checkout_payway_0".equals(tag)) {
            return new ListItemOilCheckoutPaywayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_oil_checkout_payway is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is unknown, because each constant from 1 to 9 has a
    // case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; a null tag throws just as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a listed layout with a tagged first view still reaches the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so a caller cannot tell the two apart from the
    // result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, which becomes 0 here and not an unboxing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so an id outside 0 to 16, such as 17, gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table is a static field of a nested class, so it is filled when sKeys is first accessed
   * and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The 17 entries mirror the BR constants one for one, with the same numbers mapped to the same
     * names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addValue");
      sKeys.put(2, "check");
      sKeys.put(3, "checked");
      sKeys.put(4, "data");
      sKeys.put(5, "divider");
      sKeys.put(6, "event");
      sKeys.put(7, "item_vm");
      sKeys.put(8, "listener");
      sKeys.put(9, "money");
      sKeys.put(10, "name");
      sKeys.put(11, "position");
      sKeys.put(12, "remainMoney");
      sKeys.put(13, "rule");
      sKeys.put(14, "ruleBean");
      sKeys.put(15, "tempNumber");
      sKeys.put(16, "vm");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of the lookup in getDataBinder. Each key
   * is the same literal that getDataBinder compares the view tag against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_oil_checkout_0", com.draderel.easystore.R.layout.activity_oil_checkout);
      sKeys.put("layout/activity_oil_checkout_result_0", com.draderel.easystore.R.layout.activity_oil_checkout_result);
      sKeys.put("layout/item_checkout_discount_0", com.draderel.easystore.R.layout.item_checkout_discount);
      sKeys.put("layout/item_checkout_discount_value_0", com.draderel.easystore.R.layout.item_checkout_discount_value);
      sKeys.put("layout/item_checkout_discount_value_rule_0", com.draderel.easystore.R.layout.item_checkout_discount_value_rule);
      sKeys.put("layout/item_checkout_discount_value_single_0", com.draderel.easystore.R.layout.item_checkout_discount_value_single);
      sKeys.put("layout/item_checkout_result_detail_0", com.draderel.easystore.R.layout.item_checkout_result_detail);
      sKeys.put("layout/item_checkout_result_detail_title_0", com.draderel.easystore.R.layout.item_checkout_result_detail_title);
      sKeys.put("layout/list_item_oil_checkout_payway_0", com.draderel.easystore.R.layout.list_item_oil_checkout_payway);
    }
  }
}
