package com.norleria.userapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.karumi.dexter.DexterActivity;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.http.protocol.CommonProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import backend.Server;

import static org.junit.Assert.fail;

/**
 * Robolectric tests against the replacement server (stubs/server), started fresh for each test on the port that the
 * app's setting api_base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected Server server;

    @Before
    public void startServer() throws Exception {
        CustomerApplication app = CustomerApplication.getInstance();
        server = Server.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads), for at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Logs in through the app's own protocol calls, as LoginAct does: a token first, then the user. */
    public static User login(String mobile, String password) {
        CustomerApplication app = CustomerApplication.getInstance();
        app.setToken(CommonProtocol.refreshToken().toBlocking().first().getData());
        User user = CommonProtocol.login(mobile, password).toBlocking().first().getData();
        app.setUser(user);
        return user;
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Runs Dexter's permission activity as the host would, with every permission the app asks for granted. */
    public static void grantPermissions(Activity activity, Intent dexterIntent) {
        Shadows.shadowOf(activity.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup();
    }
}
