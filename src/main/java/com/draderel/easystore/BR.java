/*
 * Numeric ids for the bindable property names, 0 through 16; InnerBrLookup in DataBinderMapperImpl
 * maps these same numbers back to their names.
 */
package com.draderel.easystore;

public class BR {
  /**
   * Each value must equal the key InnerBrLookup uses for the same name, or convertBrIdToString
   * returns a different name.
   */
  public static final int _all = 0;
  public static final int addValue = 1;
  public static final int check = 2;
  public static final int checked = 3;
  public static final int data = 4;
  public static final int divider = 5;
  public static final int event = 6;
  public static final int item_vm = 7;
  public static final int listener = 8;
  public static final int money = 9;
  public static final int name = 10;
  public static final int position = 11;
  public static final int remainMoney = 12;
  public static final int rule = 13;
  public static final int ruleBean = 14;
  public static final int tempNumber = 15;
  public static final int vm = 16;
}
