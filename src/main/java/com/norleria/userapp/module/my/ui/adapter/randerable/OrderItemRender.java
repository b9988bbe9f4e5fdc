/*
 * Lets order items of any type be rendered through one interface by supplying text, an image URL,
 * payment text and operation buttons, three long times, and type, id, number and status values.
 */
package com.norleria.userapp.module.my.ui.adapter.randerable;

import com.norleria.userapp.bean.my.OrderOperating;

import java.util.List;

/**
 * 所有类型的 order类型 回调接口
 * 这里定义是所有order 可以用的方法.
 */
public interface OrderItemRender {

    //默认需要被实现的
    String getTitle();
    String getSubtitle();
    String getSubtile_2();
    String getImgUrl();
    String getPayCount();
    String getPayTips();
    String getOderStatusTitle();
    List<OrderOperating> getPayButtonShow();
    long getEndTime();
    long getEndEventTime();
    long getAddTime();
    int getOrderType();
    String getOrderId();

    String getOrderNO();

    int getOrder_status();

    int getOrder_Success_status();

}
