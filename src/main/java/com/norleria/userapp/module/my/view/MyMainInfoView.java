/*
 * Extends BaseView with two callbacks: one receives a MyMainInfo object, and the other receives a
 * list of MessageNum entries.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.MessageNum;
import com.norleria.userapp.bean.my.MyMainInfo;

import java.util.List;

/**
 * 我的主界面的接口类
 */
public interface MyMainInfoView extends BaseView {
   void getMyMainInfoDone(MyMainInfo myMainInfo);
   void getMessageNumDone(List<MessageNum> messageNumList);
}
