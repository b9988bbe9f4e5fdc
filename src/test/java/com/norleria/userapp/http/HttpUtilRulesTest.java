package com.norleria.userapp.http;

import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.common.ui.activity.LoginAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * HttpUtil's rule that every job rests on, through a real screen and presenter: a 201 answer (expired api_token)
 * renews the token and the call goes through. 202/207 (account/AccountJobsTest, forced log-in) and another status
 * reaching the screen with the server's message (account/AccountRulesTest, wrong password) are tested there.
 */
public class HttpUtilRulesTest extends ServerTest {

    @Test
    public void expiredTokenIsRenewedAndTheCallGoesThrough() throws Exception {
        guest();
        String token = CustomerApplication.getInstance().getToken().getApi_token();
        // The token is expired before any request, so the first call from the login screen gets
        // the 201 answer and must renew it.
        server.expireToken(token);

        final LoginAct login = build(LoginAct.class, null);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pass, "123456");
        login.findViewById(R.id.tv_login).performClick();

        // Login only completes if the call after renewal goes through.
        waitFor(() -> CustomerApplication.getInstance().isLogin());
        assertEquals(1, server.tokenUser(token));
    }
}
