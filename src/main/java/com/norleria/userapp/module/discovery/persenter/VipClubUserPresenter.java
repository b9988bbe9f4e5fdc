/*
 * Backs a single user's page. getUserInfo loads that user's posts page by page via
 * DiscoveryProtocol.userShare, and delete, like, report and follow act on individual posts. Each
 * method sends its request through HttpUtil.requestDefault with the view and an anonymous
 * RequestCallback. Loading does nothing in beforeRequest and passes 1 to hideProgress, while the
 * four actions call showProgress(0) first. The inherited view is the only shared state.
 */
package com.norleria.userapp.module.discovery.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.discovery.VipClubUserResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.DiscoveryProtocol;
import com.norleria.userapp.module.discovery.view.VipClubUserView;

public class VipClubUserPresenter extends BasePresenterImpl<VipClubUserView> {
    public VipClubUserPresenter(VipClubUserView mView) {
        super(mView);
    }

    /**
     * userId and page go to userShare, and the response type is VipClubUserResponse.
     */
    public void getUserInfo(String userId, int page) {
        HttpUtil.requestDefault(DiscoveryProtocol.userShare(userId, page), mView, new RequestCallback<VipClubUserResponse>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                // hideProgress(1) runs here only for code 0. A nonzero code, e.g. 3, just toasts
                // errorMsg from this hook.
                if (mView != null) {
                    if (errorCode == 0) {
                        mView.hideProgress(1);
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(VipClubUserResponse vipClubUserResponse) {
                // A null response returns before any view call.
                if (vipClubUserResponse == null) {
                    return;
                }
                // The whole response reaches loadInfoDone before its report options are examined.
                mView.loadInfoDone(vipClubUserResponse);
                // Report options reach setReportData only when the list exists and has at least
                // one entry. An empty list causes no setReportData call, unlike the feed
                // presenter, which passes the options unchecked.
                if (vipClubUserResponse.getReport_option() != null && vipClubUserResponse.getReport_option().size() > 0) {
                    mView.setReportData(vipClubUserResponse.getReport_option());
                }
            }
        });
    }

    /**
     * Deletes a post by share_id. In requestError, hideProgress(0) runs only in the code-0 branch.
     */
    public void deleteDynamic(String share_id) {
        HttpUtil.requestDefault(DiscoveryProtocol.deleteDynamic(share_id), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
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
                // Only a non-null response string triggers dynamicDeleteDone.
                if (s != null) {
                    mView.dynamicDeleteDone();
                }

            }
        });
    }

    /**
     * is_like is forwarded unchanged. As with delete, the error hook hides progress only for code
     * 0, and likeDone needs a non-null response.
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
                if (s != null) {
                    mView.likeDone();
                }
            }
        });
    }

    /**
     * option_id is forwarded unchanged. The error hook hides progress only for code 0.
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
                // Success toasts a fixed confirmation regardless of the response string.
                mView.toast("举报成功");
            }
        });
    }

    /**
     * Sends focus_status for others_id, and attentionDone runs on any success.
     */
    public void attention(String others_id, int focus_status) {
        HttpUtil.requestDefault(DiscoveryProtocol.attention(others_id, focus_status), mView, new RequestCallback<String>() {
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
                    // Unlike the other three actions in this class, requestError here calls
                    // hideProgress(0) after the toast for every error code.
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
                mView.attentionDone();
            }
        });
    }
}
