// Stand-in for RollViewPager (com.jude:rollviewpager, jcenter only, not served): a tap on the
// page shown.
package com.jude.rollviewpager;

public interface OnItemClickListener {

    void onItemClick(int position);
}
