/*
 * Declares how address choices are supplied level by level, from provinces down to streets, each
 * taking a parent id; results come back through the receiver's send callback, not as return
 * values.
 */
package com.norleria.userapp.widget.AddressSelector;

import com.norleria.userapp.bean.my.ProvinceAnd_City;

import java.util.List;

public interface AddressProvider {
    void provideProvinces(AddressReceiver<ProvinceAnd_City> addressReceiver);
    void provideCitiesWith(String parent_id, int cit_count,AddressReceiver<ProvinceAnd_City> addressReceiver);
    void provideCountiesWith(String cityId, AddressReceiver<ProvinceAnd_City> addressReceiver);
    void provideStreetsWith(String countyId, AddressReceiver<ProvinceAnd_City> addressReceiver);

    interface AddressReceiver<T> {
        void send(List<T> data);
    }
}
