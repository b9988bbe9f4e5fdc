/*
 * Extends BaseView with one callback that delivers a MessageList, and one without data after the
 * list is cleaned.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.MessageList;

public interface MessageView extends BaseView{
    void getListDone(MessageList messageList);

    void cleanMessageListDone();
}
