/*
 * Drives the discovery feed screen and the actions taken on its posts. Each public method builds a
 * request with DiscoveryProtocol and hands it to HttpUtil.requestDefault together with the view
 * and an anonymous RequestCallback, whose hooks turn the outcome into view calls. Loading the list
 * does nothing in beforeRequest and passes 1 to hideProgress. Delete, like, report and follow call
 * showProgress(0) in beforeRequest and hideProgress(0) later. The only shared state is the
 * inherited view, which every error and completion hook null-checks before use.
 */
package com.norleria.userapp.module.discovery.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.discovery.DynamicListResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.DiscoveryProtocol;
import com.norleria.userapp.module.discovery.view.DynamicListView;

public class DynamicListPresenter extends BasePresenterImpl<DynamicListView> {

    /**
     * The view goes to BasePresenterImpl, and the callbacks below read the inherited mView.
     */
    public DynamicListPresenter(DynamicListView mView) {
        super(mView);
    }

    /**
     * pageSize, page and latest are forwarded unchanged to getDynamicList, and the response type
     * is DynamicListResponse.
     */
    public void getDynamicList(int pageSize, int page, int latest) {
        HttpUtil.requestDefault(DiscoveryProtocol.getDynamicList(pageSize, page, latest), mView, new RequestCallback<DynamicListResponse>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                // Error code 0 gets a fixed network-failure toast, while any other code, e.g. 3,
                // shows the server's errorMsg. hideProgress(1) follows in both cases, the same
                // argument requestComplete uses.
                if (mView != null && mView != null) {
                    if (errorCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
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
            public void requestSuccess(DynamicListResponse dynamicListResponse) {
                // A null body or a detached view returns here, so none of the three updates below
                // run.
                if (dynamicListResponse == null || mView == null) {
                    return;
                }
                // One response feeds three view calls in this order: the feed items, the
                // reply-message value, then the report options. Each getter's result is passed as
                // returned, without null or emptiness checks.
                mView.dynamicLoadCompleted(dynamicListResponse.getLists());
                mView.newMsg(dynamicListResponse.getReply_message());
                mView.setReportData(dynamicListResponse.getReport_option());
            }
        });
    }

    /**
     * Deletes one post by share_id and reports success through dynamicDeleteDone.
     */
    public void deleteDynamic(String share_id) {
        HttpUtil.requestDefault(DiscoveryProtocol.deleteDynamic(share_id), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                // Uses argument 0, the same value passed to hideProgress in requestError and
                // requestComplete.
                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                if (mView != null) {
                    if (errorCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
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
                // A null response string counts as no result, so dynamicDeleteDone is not called.
                if (s != null) {
                    mView.dynamicDeleteDone();
                }
            }
        });
    }

    /**
     * is_like is forwarded unchanged, and likeDone fires only for a non-null response.
     */
    public void likeDynamic(String share_id, int is_like) {
        HttpUtil.requestDefault(DiscoveryProtocol.likeDynamic(share_id, is_like), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                if (mView != null) {
                    if (errorCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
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
                if (s != null) {
                    mView.likeDone();
                }
            }
        });
    }

    /**
     * option_id is forwarded unchanged together with the post's share_id.
     */
    public void reportDynamic(String share_id, int option_id) {
        HttpUtil.requestDefault(DiscoveryProtocol.reportDynamic(share_id, option_id), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                if (mView != null) {
                    if (errorCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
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
                // Unlike delete and like, success here toasts a fixed confirmation without looking
                // at the response string.
                mView.toast("举报成功");
            }
        });
    }

    /**
     * Sends focus_status for the user identified by others_id, and attentionDone runs on success
     * whatever the response holds.
     */
    public void attention(String others_id, int focus_status) {
        HttpUtil.requestDefault(DiscoveryProtocol.attention(others_id, focus_status), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                // In this hook hideProgress(0) runs only in the code-0 branch. A nonzero code only
                // toasts errorMsg here.
                if (mView != null) {
                    if (errorCode == 0) {
                        mView.hideProgress(0);
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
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
                mView.attentionDone();
            }
        });

    }
}
