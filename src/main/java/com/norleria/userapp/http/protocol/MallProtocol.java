/*
 * Builds the request for one page of the mall activity list and sends it through the mall service.
 * The page number and page size travel in a map that is passed through createPatams first.
 */
package com.norleria.userapp.http.protocol;

import com.common.http.HttpResult;
import com.norleria.userapp.bean.mall.MallListResponse;
import com.norleria.userapp.http.manager.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MallProtocol extends BaseProtocol {

    //商城活动列表
    public static Observable<HttpResult<MallListResponse>> getGoodsList(int page, int pre_page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The pre_page argument is sent under the key count, not pre_page.
        params.put("count", pre_page);
        return RetrofitManager.getInstance(1).getMallService().getGoodsList(createPatams(params));
    }
}
