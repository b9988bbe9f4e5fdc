/*
 * Drives the dynamic detail screen: each public method sends one DiscoveryProtocol request through
 * HttpUtil.requestDefault and maps the RequestCallback steps onto DynamicDetailView calls. All of
 * them share one error rule: code 0 gets a fixed network-failure toast, while any other code shows
 * the server's msg. The two reading calls, detail and more replies, show no progress first. Each
 * user action (reply, delete, like, report, attention) shows progress kind 0 in beforeRequest and
 * hides it on error and on completion. The presenter keeps no state of its own, so the methods can
 * be called in any order.
 */
package com.norleria.userapp.module.discovery.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.discovery.DynamicDetailResponse;
import com.norleria.userapp.bean.discovery.DynamicReply;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.DiscoveryProtocol;
import com.norleria.userapp.module.discovery.view.DynamicDetailView;

import java.util.List;

public class DynamicDetailPresenter extends BasePresenterImpl<DynamicDetailView> {
    public DynamicDetailPresenter(DynamicDetailView view) {
        super(view);
    }

    /**
     * 获取动态详情
     * @param share_id
     */
    public void getDynamicDetail(String share_id ){
        // share_id is passed unchanged; this method hides progress kind 1 on error and completion
        // without showing it itself.
        HttpUtil.requestDefault(DiscoveryProtocol.getDynamicDetail(share_id),mView,new RequestCallback<DynamicDetailResponse>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int code, String msg) {
                if(null!=mView){
                    // Example: code 0 toasts the fixed message whatever msg holds, while a
                    // non-zero code with msg "x" toasts "x".
                    if(code==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if(null!=mView){
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(DynamicDetailResponse data) {
                // A null body is dropped here, so the view gets no detail call in that case.
                if(null!=data){
                    mView.getDynamicDetailDone(data);
                }
            }
        });
    }

    /**
     * 加载更多评论
     * @param share_id 动态编号
     * @param reply_id 评论编号
     * @param count 数量
     */
    public void loadMoreReplys(String share_id,String reply_id,int count){
        // reply_id and count are passed unchanged to DiscoveryProtocol.getReplyList to pick which
        // replies come back.
        HttpUtil.requestDefault(DiscoveryProtocol.getReplyList(share_id,reply_id,count),mView,new RequestCallback<List<DynamicReply>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int code, String msg) {
                if(null!=mView){
                    if(code==0){
                        // On code 0 the view receives loadReplyDone(null) before the toast; any
                        // other code only toasts, with no loadReplyDone call.
                        mView.loadReplyDone(null);
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                }
            }

            @Override
            public void requestComplete() {
                // Completion does nothing here, since this method shows no progress that would
                // need hiding.
                if(null==mView){

                }

            }

            @Override
            public void requestSuccess(List<DynamicReply> data) {
                // The list is forwarded as received, whether null, empty or full.
                mView.loadReplyDone(data);
            }
        });
    }
    /**
     * 评论
     * @param share_id
     * @param content
     */
    public void reply(String share_id, String content ){
        // share_id and content are sent unchanged; success only shows a confirmation toast and
        // gives the view no new reply data.
        HttpUtil.requestDefault(DiscoveryProtocol.replyShare(share_id,content),mView,new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                // Progress kind 0 shown here is hidden again in both requestError and
                // requestComplete.
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String msg) {
                if(null!=mView){
                    if(code==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(null!=mView){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.toast("评论成功");
            }
        });
    }

    /**
     * 删除动态
     * @param share_id
     */
    public void deleteDynamic(String share_id ){
        // Same progress pattern as reply: kind 0 is shown before the request and hidden on error
        // and on completion.
        HttpUtil.requestDefault(DiscoveryProtocol.deleteDynamic(share_id),mView,new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String msg) {
                if(null!=mView){
                    if(code==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(null!=mView){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                // dynamicDeleteDone is called only for a non-null body, so a null body leaves the
                // view with no delete result.
                if(null!=data){
                    mView.dynamicDeleteDone();
                }
            }
        });
    }

    /**
     * 动态点赞
     * @param share_id
     */
    public void likeDynamic(String share_id ,int click_type){
        // click_type is forwarded unchanged to DiscoveryProtocol.likeDynamic; this presenter does
        // not interpret its value.
        HttpUtil.requestDefault(DiscoveryProtocol.likeDynamic(share_id,click_type),mView,new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String msg) {
                if(null!=mView){
                    if(code==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(null!=mView){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                // Same null-body rule as deleteDynamic: likeDone is skipped when the body is null.
                if(null!=data){
                    mView.likeDone();
                }
            }
        });
    }

    /**
     * 举报
     * @param share_id
     * @param report_id
     */
    public void reportDynamic(String share_id,int report_id){
        // report_id is passed through unchecked; success shows a fixed confirmation toast and
        // calls nothing else on the view.
        HttpUtil.requestDefault(DiscoveryProtocol.reportDynamic(share_id,report_id),mView,new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String msg) {
                if(null!=mView){
                    if(code==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(null!=mView){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.toast("举报成功");
            }
        });
    }

    /**
     * 关注
     * @param others_id
     * @param click_type
     */
    public void attention(String others_id,int click_type){
        // others_id and click_type are sent as given to DiscoveryProtocol.attention.
        HttpUtil.requestDefault(DiscoveryProtocol.attention(others_id,click_type),mView,new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String msg) {
                if(null!=mView){
                    if(code==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(null!=mView){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                // Unlike like and delete, attentionDone is called on any success, whatever the
                // body holds.
                mView.attentionDone();
            }
        });
    }


}
