/*
 * Drives the platform reward screen. It loads a page of rewards, claims a single reward by id or a
 * task reward by level, and fetches the user's asset summary, each through one
 * HttpUtil.requestDefault call with an anonymous RequestCallback. Each result goes back to the
 * bound view through its own view method, and failures go to showErrorMsg or a toast. The list and
 * asset calls hide progress indicator 1, while both claim calls work with indicator 0, so the view
 * tracks the two indicators separately. No state is held beyond the view passed to the
 * constructor.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.MyAssets;
import com.norleria.userapp.bean.my.PlatformRewardResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.PlatformRewardListView;

public class PlatformRewardListPresenter extends BasePresenterImpl<PlatformRewardListView>{

    public PlatformRewardListPresenter(PlatformRewardListView mView) {
        super(mView);
    }

    /**
     * 获取平台奖励列表
     * @param currentNum 当前页码
     * @param pageSize 每页多少条数据
     */
    public void getPlatformRewardList(int currentNum, int pageSize) {
        // currentNum and pageSize are passed to MyProtocol unchanged, with no bounds check, so a
        // zero or negative page number reaches the request as given.
        HttpUtil.requestDefault(MyProtocol.getPlatformRewardList(currentNum, pageSize), mView, new RequestCallback<PlatformRewardResponse>() {

            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int statusCode, String error) {
                // Error output and the hide of indicator 1 run only while a view is present.
                // requestComplete also hides indicator 1, so the view may get more than one hide
                // for a single request.
                if (mView != null){
                    showErrorMsg(statusCode, error);
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null){
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(PlatformRewardResponse data) {
                // The whole PlatformRewardResponse goes to the view as received, and this
                // presenter does no paging or merging of its own.
                mView.getListDone(data);
            }
        });
    }

    /**
     * 领取平台奖励
     * @param rewardId
     */
    public void getSingleReward(String rewardId){
        // rewardId is passed as given. On success the view gets only the getRewardDone signal and
        // no data, so any refresh of the list is left to the view.
        HttpUtil.requestDefault(MyProtocol.getSingleReward(rewardId), mView, new RequestCallback<String>() {

            @Override
            public void beforeRequest() {
                mView.hideProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null){
                    showErrorMsg(statusCode, error);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null){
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
     * 领取任务奖励
     * @param rewardLevel
     */
    public void getTaskReward(String rewardLevel){
        // The task reward is identified by a level string rather than an id. Success is reported
        // only through getTaskRewardDone, and the String response is not read.
        HttpUtil.requestDefault(MyProtocol.getTaskReward(rewardLevel), mView, new RequestCallback<String>() {

            @Override
            public void beforeRequest() {
                mView.hideProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null){
                    showErrorMsg(statusCode, error);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.getTaskRewardDone();
            }
        });
    }



    /**
     * 我的首页 获取信息
     */
    public void getMyMainInfo(){
        // Asset data comes from MyProtocol.getMyAssetsData, which takes no arguments, so the
        // request depends only on the session state behind the protocol.
        HttpUtil.requestDefault(MyProtocol.getMyAssetsData(), mView, new RequestCallback<MyAssets>() {

            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null) {
                    // A status code of 0 gets a fixed message (network failure, try again later),
                    // and any other code shows the error text as received. This branch formats the
                    // message itself instead of calling showErrorMsg.
                    if (statusCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(error);
                    }
                    // Indicator 1 is hidden here, the same indicator the reward list request uses.
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                }
            }

            @Override
            public void requestSuccess(MyAssets data) {
                // The MyAssets result is passed straight through to getMyAssetsData.
                mView.getMyAssetsData(data);
            }
        });
    }
}
