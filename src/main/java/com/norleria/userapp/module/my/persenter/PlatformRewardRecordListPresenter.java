/*
 * Loads pages of the platform reward record list and hands each PlatformRewardResponse to the view
 * through getRecordListDone. Progress indicator 0 is shown only when the first page is requested,
 * so loading later pages does not raise it, while the error and completion callbacks hide it on
 * every page.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.PlatformRewardResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.PlatformRewardRecordListView;

/**
 * 奖励记录列表
 */
public class PlatformRewardRecordListPresenter extends BasePresenterImpl<PlatformRewardRecordListView>{

    public PlatformRewardRecordListPresenter(PlatformRewardRecordListView mView) {
        super(mView);
    }

    /**
     * 获取平台记录列表
     * @param currentNum 当前页码
     * @param pageSize 每页多少条数据
     */
    public void getPlatformRewardRecordList(int currentNum, int pageSize) {
        HttpUtil.requestDefault(MyProtocol.getPlatformRewardRecordList(currentNum, pageSize), mView, new RequestCallback<PlatformRewardResponse>() {

            @Override
            public void beforeRequest() {
                // currentNum is captured from the enclosing call. For example, currentNum 1 shows
                // indicator 0 and currentNum 2 does not, yet the hide calls below still run, so
                // the view can get a hide without a matching show.
                if(currentNum==1) {
                    mView.showProgress(0);
                }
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
            public void requestSuccess(PlatformRewardResponse data) {
                mView.getRecordListDone(data);
            }

        });
    }
}
