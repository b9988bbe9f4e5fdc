/*
 * Fetches the user's asset summary and a paged platform reward list, and claims a single reward or
 * a level-based task reward, for a MyAssetsView. Each method builds a request with MyProtocol and
 * hands it to HttpUtil with the view, then reacts in an anonymous RequestCallback. The two read
 * calls pass 1 to hideProgress and forward parsed data to the view. The two claim calls pass 0,
 * discard the string body on success, and only notify the view. All calls except the asset summary
 * route errors through the inherited showErrorMsg.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.MyAssets;
import com.norleria.userapp.bean.my.PlatformRewardResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.MyAssetsView;

/**
 * 我的所有资产
 */

public class MyAssetsPresenter extends BasePresenterImpl<MyAssetsView> {
    public MyAssetsPresenter( MyAssetsView view) {
        super(view);
    }

    /**
     * Errors are handled inline here rather than through showErrorMsg. A statusCode of 0 shows a
     * fixed network-failure toast, and any other code, such as 401, toasts the server's msg as
     * given. Progress is then hidden with argument 1.
     */
    public void getMyMainInfo(){
        HttpUtil.requestDefault(MyProtocol.getMyAssetsData(),mView,new RequestCallback<MyAssets>() {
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
            public void requestSuccess(MyAssets data) {
                if(mView!=null){
                    mView.getMyAssetsData(data);
                }
            }
        });
    }

    /**
     * page and count are passed through unchanged to build the reward-list request. A successful
     * PlatformRewardResponse is forwarded to getListDone only while mView is non-null.
     */
    public void getPlatformRewardList(int page,int count){
        HttpUtil.requestDefault(MyProtocol.getPlatformRewardList(page,count),mView, new RequestCallback<PlatformRewardResponse>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int statusCode, String msg) {
                if(mView!=null){
                    showErrorMsg(statusCode,msg);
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
            public void requestSuccess(PlatformRewardResponse data) {
                if(mView!=null){
                    mView.getListDone(data);
                }
            }
        });
    }

    /**
     * reward_id selects the reward to claim. On error, the message goes through showErrorMsg and
     * progress is hidden with argument 0, the same as on completion. On success, the string body
     * is discarded and getRewardDone is called.
     */
    public void getSingleReward(String reward_id){
        HttpUtil.requestDefault(MyProtocol.getSingleReward(reward_id),mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.hideProgress(0);
            }

            @Override
            public void requestError(int statusCode, String msg) {
                if(mView!=null){
                    showErrorMsg(statusCode,msg);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.getRewardDone();
            }
        });
    }

    /**
     * Follows the same flow as getSingleReward, but the request is keyed by user_level and a
     * successful reply ends with getTaskRewardDone.
     */
    public void getTaskReward(String user_level){
        HttpUtil.requestDefault(MyProtocol.getTaskReward(user_level),mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.hideProgress(0);
            }

            @Override
            public void requestError(int statusCode, String msg) {
                if(mView!=null){
                    showErrorMsg(statusCode,msg);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.getTaskRewardDone();
            }
        });
    }
}
