package com.norleria.userapp;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ShiHuiActivityManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.http.manager.RetrofitManager;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.common.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;

import backend.Server;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.fail;

/**
 * Robolectric tests against the replacement server (stubs/server), started fresh for each test on the port that the
 * app's setting api_base_url names, and the steps the areas' tests share (waiting, opening screens, finding views,
 * dialogs). All tests run in one JVM, so after each test it does what a new process of the host would: the answers
 * still on their way are handled, the screens the test opened are closed (with the countdowns they leave running)
 * and the instances the app and its libraries keep in static fields are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * A new server per test, so no data carries from one test to the next.
     */
    protected Server server;

    // the screens this test opened that are not destroyed yet, in the order they were opened, with their state
    private final Map<Activity, String> screens = new LinkedHashMap<>();

    @Before
    public void startServer() throws Exception {
        CustomerApplication app = CustomerApplication.getInstance();
        // Registered before any screen is built, so every activity the test opens is tracked in
        // screens.
        app.registerActivityLifecycleCallbacks(new Screens());
        // The server must listen on the port the app already calls; only the port is taken from
        // the URL.
        server = Server.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
    }

    @After
    public void stopServer() throws Exception {
        try {
            // Answers are handled while their screens still exist, then the screens are closed.
            finishRequests(true);
            closeScreens();
        } finally {
            // In finally so the port is freed even when closing a screen throws.
            server.stop();
            // requests the closed screens still had running fail now; their answers go with the looper's queue
            finishRequests(false);
            OkHttpClient client = client();
            if (client != null) {
                // Closes the keep-alive sockets to the stopped server so none stay open into the
                // next test.
                client.connectionPool().evictAll();
            }
            // Cleared only after client() has read it; afterwards the next request builds a new
            // manager and client.
            clearStatic(RetrofitManager.class, "instance");
            clearStatic(ShiHuiActivityManager.class, "instance");
            clearStatic(EventBus.class, "defaultInstance");
            clearStatic(Dexter.class, "instance");
        }
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on OkHttp's threads), for at most 20 s. Each
     * round also moves the looper's clock on by 50 ms, so tasks posted with a delay (refreshes, delayed views) run.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        // The deadline is wall-clock time; the looper clock moves independently and much faster.
        long end = System.currentTimeMillis() + 20000;
        // Pending tasks run first, so a condition that is already true returns without sleeping.
        main.idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The sleep lets OkHttp threads post their answers; idleFor then runs them and any
            // delayed task that has become due.
            Thread.sleep(20);
            main.idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the app come to rest: the requests running are answered, and 1.5 s of delayed main-thread tasks run. */
    public static void settle() throws Exception {
        // Run twice because delayed tasks run in between may start new requests.
        finishRequests(true);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        finishRequests(true);
    }

    /** Takes a visitor's api_token, as the start screen does (users who haven't logged in send it too). */
    public static void guest() {
        // Blocks the test thread until the server answers.
        CustomerApplication.getInstance().setToken(CommonProtocol.refreshToken().toBlocking().first().getData());
    }

    /** Logs in through the app's own protocol calls, as LoginAct does: a token first, then the user. */
    public static User login(String mobile, String password) {
        guest();
        User user = CommonProtocol.login(mobile, password).toBlocking().first().getData();
        CustomerApplication.getInstance().setUser(user);
        return user;
    }

    /** Opens a screen as the system would, with the intent that started it (null: none). */
    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible, as a launched screen
        // would be.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    public static void assertStarted(Intent intent, Class<?> type) {
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
    }

    /** Opens the screen that from has just started, which must be a type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertStarted(next, type);
        return build(type, next);
    }

    /** The activity's fragment of this type, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Opens the main screen and clicks the tab tabId (rb_mall, rb_person ...); returns that tab's fragment. */
    public static <T extends Fragment> T openTab(int tabId, Class<T> type) throws Exception {
        final MainActivity main = build(MainActivity.class, null);
        // The tab fragments are added to MainActivity's fragment manager, which has not happened
        // yet when build returns; clicking the tab before then would find nothing.
        waitFor(() -> fragment(main, type) != null);
        main.findViewById(tabId).performClick();
        settle();
        return fragment(main, type);
    }

    /** Runs Dexter's permission activity as the host would, with every permission the app asks for granted. */
    public static void grantPermissions(Activity activity, Intent dexterIntent) {
        // Granted before Dexter's activity runs, so it reports each permission as granted without
        // a prompt.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_PHONE_STATE);
        build(DexterActivity.class, dexterIntent);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first view in the tree whose text is exactly text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type in the tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view that shows this text. */
    public static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on the screen");
        }
        v.performClick();
    }

    /** The data of a list's adapter (headers not counted). */
    public static List<?> data(View root, int listId) {
        RecyclerView rv = (RecyclerView) root.findViewById(listId);
        return ((BaseQuickAdapter<?>) rv.getAdapter()).getData();
    }

    /** The row at this adapter position (headers counted) of a list, laid out as on a screen; null while there is none. */
    public static View row(View root, int listId, int position) {
        RecyclerView rv = (RecyclerView) root.findViewById(listId);
        // An exact 1080 x 100000 px layout makes the list tall enough that rows far down are bound
        // and findViewHolderForAdapterPosition finds them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog on show that has this text (the latest first), or null. */
    public static Dialog showing(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Latest first; shown dialogs that were dismissed remain in the list, hence the isShowing
        // check.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** Waits for a dialog on show that has this text. */
    public static Dialog dialogWith(final String text) throws Exception {
        waitFor(() -> showing(text) != null);
        return showing(text);
    }

    /** Clicks the dialog's view that shows this text. */
    public static void clickInDialog(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    /** Picks the item at position in a list dialog (ActionSheetDialog and the like). */
    public static void pickInSheet(Dialog sheet, int position) {
        ListView lv = find(sheet.getWindow().getDecorView(), ListView.class);
        // getView builds a new row view; performItemClick passes it to the sheet's item listener
        // as a real tap would.
        View item = lv.getAdapter().getView(position, null, lv);
        lv.performItemClick(item, position, lv.getAdapter().getItemId(position));
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The app's HTTP client (the one Retrofit calls through), or null before the first request. */
    private static OkHttpClient client() throws Exception {
        Field instance = RetrofitManager.class.getDeclaredField("instance");
        Field retrofit = RetrofitManager.class.getDeclaredField("retrofit");
        instance.setAccessible(true);
        retrofit.setAccessible(true);
        Object manager = instance.get(null);
        // Both fields are private, so they are read by reflection; callFactory() is the
        // OkHttpClient Retrofit was built with.
        return manager == null ? null : (OkHttpClient) ((Retrofit) retrofit.get(manager)).callFactory();
    }

    /** Waits until no request has been running for a while (at most 10 s), handling the answers if handle is set. */
    private static void finishRequests(boolean handle) throws Exception {
        OkHttpClient client = client();
        long end = System.currentTimeMillis() + 10000;
        // Done after two polls in a row with no running call, about 100 ms of quiet. With no
        // client yet every poll counts as quiet.
        int quiet = 0;
        while (quiet < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            if (handle) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // Any running call resets the count, so a request started by an answer just handled is
            // also waited for.
            quiet = client != null && client.dispatcher().runningCallsCount() > 0 ? 0 : quiet + 1;
        }
    }

    /**
     * Pauses, stops and destroys the screens the test left open, as the system does when their process ends, and
     * cancels the java.util.Timer countdowns that they and their fragments hold (their threads would otherwise go on
     * posting to the main looper in the following tests).
     */
    private void closeScreens() throws Exception {
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Newest first, as a back stack unwinds.
        List<Activity> open = new ArrayList<>(screens.keySet());
        Collections.reverse(open);
        for (Activity activity : open) {
            // Timers are cancelled before the screen is destroyed, so no tick posts to a dead
            // screen or into the next test.
            cancelTimers(activity);
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    cancelTimers(fragment);
                }
            }
            String state = screens.get(activity);
            // Only the steps a screen still needs are called: resumed gets pause, stop, destroy;
            // started gets stop, destroy; created only destroy.
            if ("resumed".equals(state)) {
                instrumentation.callActivityOnPause(activity);
            }
            if (!"created".equals(state)) {
                instrumentation.callActivityOnStop(activity);
            }
            instrumentation.callActivityOnDestroy(activity);
            View decor = activity.getWindow().peekDecorView();
            // Removes the window from the window manager so the next test does not see this root
            // view.
            if (decor != null && decor.getParent() != null) {
                activity.getWindowManager().removeViewImmediate(decor);
            }
        }
        screens.clear();
    }

    private static void cancelTimers(Object owner) throws IllegalAccessException {
        // Walks up from the concrete class and stops at the first android.* superclass, so fields
        // of app and library classes in between are included.
        for (Class<?> c = owner.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == Timer.class) {
                    field.setAccessible(true);
                    Timer timer = (Timer) field.get(owner);
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        }
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The static field is set to null, so the next getInstance-style call creates a fresh
        // instance.
        field.set(null, null);
    }

    /** Keeps {@link #screens} up to date. */
    private class Screens implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle state) {
            screens.put(activity, "created");
        }

        public void onActivityStarted(Activity activity) {
            screens.put(activity, "started");
        }

        public void onActivityResumed(Activity activity) {
            screens.put(activity, "resumed");
        }

        public void onActivityPaused(Activity activity) {
            screens.put(activity, "started");
        }

        public void onActivityStopped(Activity activity) {
            screens.put(activity, "created");
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        public void onActivityDestroyed(Activity activity) {
            screens.remove(activity);
        }
    }
}
