/*
 * Checks how the application singleton keeps the token and the user, running under Robolectric.
 * The first test shows that a guest token applies until a user is set. After that the user's own
 * token is returned, and setToken writes into the stored user while the separately stored token
 * keeps the guest value. The second test shows a fresh instance reading the stored user back as
 * logged in.
 */
package com.norleria.userapp.application;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomerApplicationTest {

    /**
     * Token carrying only an api_token value.
     */
    private static Token token(String value) {
        Token token = new Token();
        token.setApi_token(value);
        return token;
    }

    /**
     * User with just an id and a nested token, which is enough for the login state these tests
     * check.
     */
    private static User user(String id, String apiToken) {
        User user = new User();
        user.setUser_id(id);
        user.setApi_token(token(apiToken));
        return user;
    }

    @Test
    public void storedUsersTokenWinsAndSetTokenWritesIntoTheUser() {
        CustomerApplication app = CustomerApplication.getInstance();
        app.setToken(token("guest"));
        assertFalse(app.isLogin());
        assertEquals("guest", app.getToken().getApi_token());

        app.setUser(user("7", "member"));
        assertEquals("member", app.getToken().getApi_token());

        // With a user stored, setToken changes the token inside the "user" entry in SpUtil. The
        // "token" entry keeps "guest".
        app.setToken(token("renewed"));
        User stored = JSONObject.parseObject(SpUtil.readString("user"), User.class);
        assertEquals("renewed", stored.getApi_token().getApi_token());
        assertEquals("guest", JSONObject.parseObject(SpUtil.readString("token"), Token.class).getApi_token());
    }

    @Test
    public void userStoredBeforeARestartStillCountsAsLoggedIn() {
        CustomerApplication.getInstance().setUser(user("9", "kept"));

        // A new instance, not the singleton, stands in for a restart. It must rebuild its login
        // state from the stored user.
        CustomerApplication restarted = new CustomerApplication();
        assertTrue(restarted.isLogin());
        assertEquals("9", restarted.getUser_2().getUser_id());
        assertEquals("kept", restarted.getToken().getApi_token());
    }
}
