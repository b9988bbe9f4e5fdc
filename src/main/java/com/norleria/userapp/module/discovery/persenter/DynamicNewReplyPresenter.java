/*
 * Loads and deletes the discovery section's new-reply messages. Each request goes through
 * DiscoveryProtocol and HttpUtil.requestDefault, with an anonymous callback that reports to the
 * view. Error display is delegated to the inherited showErrorMsg instead of local toasts. Listing
 * passes 1 to hideProgress, and deletion uses showProgress(0) and hideProgress(0).
 */
package com.norleria.userapp.module.discovery.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.discovery.DynamicNewReply;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.DiscoveryProtocol;
import com.norleria.userapp.module.discovery.view.DynamicNewReplyView;

import java.util.List;

public class DynamicNewReplyPresenter extends BasePresenterImpl<DynamicNewReplyView> {

    public DynamicNewReplyPresenter(DynamicNewReplyView mView) {
        super(mView);
    }

    /**
     * latest, page_size and inverted_order are forwarded unchanged to getDynamicNewReplyList.
     */
    public void getDynamicNewReplyList(String latest, int page_size, int inverted_order){
        HttpUtil.requestDefault(DiscoveryProtocol.getDynamicNewReplyList(latest, page_size, inverted_order), mView, new RequestCallback<List<DynamicNewReply>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                if (mView != null) {
                    showErrorMsg(errorCode, errorMsg);
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(List<DynamicNewReply> dynamicNewReplies) {
                // The received list goes to the view as is, with no null or emptiness check.
                mView.getDynamicNewReplyListDone(dynamicNewReplies);
            }
        });
    }

    /**
     * Removes one reply message by message_id through delectDynamicReply.
     */
    public void delectDynamicNewReply(String message_id){
        HttpUtil.requestDefault(DiscoveryProtocol.delectDynamicReply(message_id), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                if (mView != null) {
                    showErrorMsg(errorCode, errorMsg);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String s) {
                // Success calls delectDynamicNewReplyDone whatever the response string holds.
                mView.delectDynamicNewReplyDone();
            }
        });
    }
}
