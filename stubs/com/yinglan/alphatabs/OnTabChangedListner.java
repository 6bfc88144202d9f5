// Stand-in for AlphaTabs (com.yinglan.alphatabs, jcenter only, not served): the selected tab index.
package com.yinglan.alphatabs;

public interface OnTabChangedListner {

    void onTabSelected(int tabNum);
}
