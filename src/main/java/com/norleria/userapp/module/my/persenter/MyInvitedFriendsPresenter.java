/*
 * Loads paged lists of the friends and of the stores the user has invited, for a
 * MyInvitedFriendsView. Both methods follow one pattern: MyProtocol builds the request from page
 * and a filter id, HttpUtil sends it with the view, and the callback forwards the parsed response
 * to a matching load...Done method. Errors are handled inline. A statusCode of 0 toasts a fixed
 * network-failure text, any other code toasts the server's msg, and then progress is hidden with
 * argument 1. Completion also hides progress with argument 1.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.MyInvitedBusinessResponse;
import com.norleria.userapp.bean.my.MyInvitedFriendsResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.MyInvitedFriendsView;

/**
 * 我邀请的好友页面
 */

public class MyInvitedFriendsPresenter extends BasePresenterImpl<MyInvitedFriendsView> {
    public MyInvitedFriendsPresenter( MyInvitedFriendsView view) {
        super(view);
    }

    /**
     * page selects the page, and level_id is passed as given as the filter for the friend list. A
     * MyInvitedFriendsResponse is delivered to loadMyInvitedFriendsDone.
     */
    public void getMyInvitedFriends(int page,String level_id){
        HttpUtil.requestDefault(MyProtocol.inviteFriendList(page,level_id),mView,new RequestCallback<MyInvitedFriendsResponse>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int statusCode, String msg) {
                if(mView!=null){
                    if(statusCode==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else {
                        mView.toast(msg);
                    }
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(MyInvitedFriendsResponse data) {
                mView.loadMyInvitedFriendsDone(data);
            }
        });
    }

    /**
     * type_id filters the invited-store list. The reply parses into MyInvitedBusinessResponse
     * rather than the friend-list type, so the view receives it through its own
     * loadMyInvitedBusinessDone callback.
     */
    public void getMyInvitedBusiness(int page,String type_id){
        HttpUtil.requestDefault(MyProtocol.inviteStoreList(page,type_id),mView,new RequestCallback<MyInvitedBusinessResponse>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int statusCode, String msg) {
                if(mView!=null){
                    if(statusCode==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else {
                        mView.toast(msg);
                    }
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(MyInvitedBusinessResponse data) {
                mView.loadMyInvitedBusinessDone(data);
            }
        });
    }
}
