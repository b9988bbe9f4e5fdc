package com.norleria.userapp.bean.my;

/**
 * 区域
 */
public class Area {
}
