/*
 * Extends BaseView with one callback that takes no data and fires when publishing finishes.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;

/**
 * 提交评论完成
 */
public interface OrderCommentView extends BaseView {
   void publishDone();
}
