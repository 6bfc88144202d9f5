package com.draderel.commonmodule.weidget.picktime.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout adapter interface
 */
public interface WheelViewAdapter {

	/**
	 * Gets items count
	 * 获取项目总数
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Gets a wheel item by index. Layout
	 * should be inflated or instantiated manually.
	 * 
	 * @param index the item index
	 * @param convertView the wheel item.
	 * @param parent the wheel view parent
	 *
	 * @return the wheel item View
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Gets a empty item View, or null if a cyclic wheel. Layout
	 * should be inflated or instantiated manually.
	 * 
	 * @param convertView the wheel item.
	 * @param parent the wheel view parent
	 *
	 * @return the empty wheel item View
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer the object that gets notified when the data set changes.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 * 
	 * @param observer the object to unregister.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);

}
