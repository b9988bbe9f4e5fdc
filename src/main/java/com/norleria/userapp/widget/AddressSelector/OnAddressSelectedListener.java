/*
 * Receives the selected province, city, county and street, or a title plus the last-selected area.
 */
package com.norleria.userapp.widget.AddressSelector;

import com.norleria.userapp.bean.my.ProvinceAnd_City;

public interface OnAddressSelectedListener {
	public void onAddressSelected(ProvinceAnd_City province, ProvinceAnd_City city, ProvinceAnd_City county, ProvinceAnd_City street);
	public void onLastSelected(String title,ProvinceAnd_City area_id);
}
