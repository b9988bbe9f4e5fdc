/*
 * Recursive region node: each entry has an id, a name and a city_list of the same type, so
 * province, city and district levels nest in one tree.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

/**
 * 省市区
 */
public class ProvinceAnd_City {

    private String id;
    private String name;
    /**
     * Null until set, so code walking the tree must check it before going a level deeper.
     */
    private List<ProvinceAnd_City> city_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProvinceAnd_City> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<ProvinceAnd_City> city_list) {
        this.city_list = city_list;
    }
}
