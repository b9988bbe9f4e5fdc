/*
 * Row contract for asset items: getType alongside MultiItemEntity's getItemType.
 */
package com.norleria.userapp.bean.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface AssetsItemType extends MultiItemEntity{
    int getType();
}
