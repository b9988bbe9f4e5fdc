package com.norleria.userapp.bean.home;

/**
 * 门店详情
 */
public class StoreDetailReponse {
}
