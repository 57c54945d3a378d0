package com.selrolin.tea.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;

import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.util.net.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * Base of the job tests: the backend stand-in, started once per run with the app pointed at it
 * (ApiConfig reads tea.api.base), and the app driven the way a user and Android drive it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StubServer server;
    private final List<ActivityController<?>> open = new ArrayList<>();

    protected static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("tea.api.base", server.baseUrl());
        }
        return server;
    }

    /**
     * Starts the stand-in and puts back what outlives a test in statics: answers still on their way
     * arrive now, not in this test's screens; ButterKnife's click switch (turned on again by a post
     * that the last test may not have run), the last click IsFastClick remembers (the clock starts
     * again in each test) and the tab MainActivity opens on.
     */
    @Before
    public void startBackend() {
        server();
        OkHttpClient http = ReflectionHelpers.getField(ApiClient.getInstance(), "mOkHttpClient");
        await("the answers of the test before", () -> http.dispatcher().runningCallsCount() == 0);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(IsFastClick.class, "lastClickTime", -1000L);
        MainActivity.currentTab = 0;
    }

    @After
    public void closeScreens() {
        // lets what the last step posted run (ButterKnife enables clicks again through a post)
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = open.size() - 1; i >= 0; i--) {
            try {
                open.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself may refuse a second pause
            }
        }
        open.clear();
    }

    /** Starts the manifest's launcher activity, as Android does. */
    protected MainActivity launch() {
        return start(MainActivity.class, null);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        return controller.get();
    }

    /** Opens the screen that the given one started last, with the intent it sent. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            // a permission request that MainActivity sends on resume has no screen of the app
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Touches a tab of the main screen (MainActivity reacts to the touch, not to a click). */
    protected static void touchTab(MainActivity main, int tabId) {
        View tab = main.findViewById(tabId);
        long now = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as a user does: mine tab, the login entry, phone, SMS code (read from the stand-in's
     * gateway), login; waits until the app holds the session.
     */
    protected void logIn(MainActivity main, String phone) {
        touchTab(main, R.id.lin_me);
        await("the mine tab", () -> main.findViewById(R.id.name) != null);
        main.findViewById(R.id.name).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_get_indentify).performClick();
        await("the SMS code", () -> server().smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_identify)).setText(server().smsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        await("the session", () -> MySharedPreferencesUtil.isLoginIn(main));
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (answers of
     * the stand-in come back on it).
     */
    protected static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The texts a person sees on the screen (inside the window, not on a page scrolled away). */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
