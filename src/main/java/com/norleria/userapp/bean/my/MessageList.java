package com.norleria.userapp.bean.my;

import java.util.List;

/**
 * 消息列表
 */
public class MessageList {

    /**
     * Null until set. The getter returns this list itself.
     */
    private List<MessageInfo> lists;

    public List<MessageInfo> getLists() {
        return lists;
    }

    public void setLists(List<MessageInfo> lists) {
        this.lists = lists;
    }
}
