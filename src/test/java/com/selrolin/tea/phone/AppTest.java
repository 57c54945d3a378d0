package com.selrolin.tea.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;

import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.net.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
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
        await("the answers of the test before", () -> callsOnTheirWay() == 0);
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

    /** The calls of the app's HTTP client still on their way. */
    protected static int callsOnTheirWay() {
        OkHttpClient http = ReflectionHelpers.getField(ApiClient.getInstance(), "mOkHttpClient");
        return http.dispatcher().runningCallsCount();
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
        return start(type, opened(from, type));
    }

    /** The intent of the screen the given one started last, asserted of this type. */
    protected static Intent opened(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            // a permission request that MainActivity sends on resume has no screen of the app
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Touches a tab of the main screen (MainActivity reacts to the touch, not to a click), the finger
     * down and up on the window at the tab's middle, as the window hands them on.
     */
    protected static void touchTab(MainActivity main, int tabId) {
        View tab = main.findViewById(tabId);
        int[] at = new int[2];
        tab.getLocationInWindow(at);
        float x = at[0] + tab.getWidth() / 2f, y = at[1] + tab.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as a user does: mine tab, the login entry, phone, SMS code (read from the stand-in's
     * gateway), login; waits until the app holds the session; answers the login screen.
     */
    protected LoginActivity logIn(MainActivity main, String phone) {
        touchTab(main, R.id.lin_me);
        await("the mine tab", () -> main.findViewById(R.id.name) != null);
        main.findViewById(R.id.name).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, phone);
        return login;
    }

    /** On the login screen: phone, SMS code, login; waits until the app holds the session. */
    protected static void logIn(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_identify)).setText(requestCode(login, phone));
        login.findViewById(R.id.btn_login).performClick();
        await("the session", () -> MySharedPreferencesUtil.isLoginIn(login));
    }

    /** Launches the app and logs in; the main screen comes to the front again as the login screen closes. */
    protected MainActivity signIn(String phone) {
        MainActivity main = launch();
        LoginActivity login = logIn(main, phone);
        pause(main);
        back(login, main);
        return main;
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

    // ---- a user's hands and Android's moves between screens

    /** A tap, then the main looper runs what it posted (ButterKnife takes one click per turn). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as a person makes it, a second apart from the ones around it (the app drops quick repeats). */
    protected static void tapApart(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Android pauses a screen when another opens over it ... */
    protected void pause(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
    }

    /** ... and resumes it when the one over it closes. */
    protected void resume(Activity screen) {
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
                from(boolean.class, false), from(String.class, "back"));
    }

    /** Opens the screen `from` started, `from` going to the background. */
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        pause(from);
        return follow(from, type);
    }

    /** The screen on top closes itself and the one under it comes back. */
    protected void back(Activity top, Activity under) {
        await(top.getClass().getSimpleName() + " closing", top::isFinishing);
        pause(top);
        resume(under);
    }

    /**
     * Adds a photo as a user does: the last photo tile, "album", and the gallery's answer (a host
     * app): a picture file made for the test.
     */
    protected static void addPhoto(Activity screen, String name) throws IOException {
        ViewGroup tiles = screen.findViewById(R.id.pic_flow);
        int before = tiles.getChildCount();
        tap(tiles.getChildAt(before - 1).findViewById(R.id.education_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.fromFile(picture(name));
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{picked.getPath()}});
        shadowOf(screen.getContentResolver()).setCursor(picked, row);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        await("the uploaded photo", () -> tiles.getChildCount() == before + 1);
    }

    /** Asks for an SMS code and waits until the app has the answer (the countdown starts): the code sent. */
    protected static String requestCode(Activity screen, String phone) {
        tap(screen.findViewById(R.id.login_get_indentify));
        await("the SMS code", () -> !screen.findViewById(R.id.login_get_indentify).isEnabled());
        return server().smsCode(phone);
    }

    /** The fragment of this type the main screen holds, or null. */
    protected static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The row at this position of the list, scrolled to. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the view and the views in it. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** A picture file in the device's photo folder. */
    protected static File picture(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A finger moved on the view from y = from to y = to, in steps (a tap when they are equal). */
    protected static void drag(View view, int from, int to) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, from + 10, 0));
        for (int y = from; y != to; y += Integer.signum(to - from) * 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, y + 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50, to + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the device's network (null: offline) and answers the one it had. */
    protected static NetworkInfo online(NetworkInfo network) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo had = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(network);
        return had;
    }

    /** Pulls up at the end of the list of the refresh layout, page by page, until it holds every row. */
    protected static void pageToEnd(View layout, RecyclerView list, int all) {
        await("the first page", () -> list.getAdapter().getItemCount() == AppConstants.pageSize);
        while (list.getAdapter().getItemCount() < all) {
            int had = list.getAdapter().getItemCount();
            list.scrollToPosition(had - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            drag(layout, 300, 0);
            await("the next page", () -> list.getAdapter().getItemCount() > had);
        }
        assertEquals(all, list.getAdapter().getItemCount());
    }

    /** Pulls down at the top of the list of the refresh layout. */
    protected static void pullDown(View layout, RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        drag(layout, 0, 300);
    }

    /**
     * Runs the steps with copies of the stand-in's record added at the end of its list, each with
     * its own id and the field numbered, then takes them out again.
     */
    protected static void withCopies(String list, JsonObject of, String field, int copies, Runnable steps) {
        JsonArray all;
        synchronized (server()) {
            all = server().data().getAsJsonArray(list);
            for (int i = 0; i < copies; i++) {
                JsonObject copy = of.deepCopy();
                copy.addProperty("id", of.get("id").getAsString() + "-" + i);
                copy.addProperty(field, of.get(field).getAsString() + " " + i);
                all.add(copy);
            }
        }
        try {
            steps.run();
        } finally {
            synchronized (server()) {
                for (int i = 0; i < copies; i++) all.remove(all.size() - 1);
            }
        }
    }

    /** The records of the stand-in's list (live objects: change them holding the server's lock). */
    protected static List<JsonObject> records(String list) {
        List<JsonObject> all = new ArrayList<>();
        synchronized (server()) {
            for (JsonElement e : server().data().getAsJsonArray(list)) {
                if (e.isJsonObject()) all.add(e.getAsJsonObject());
            }
        }
        return all;
    }

    /** The stand-in's record of the list whose key has the value, or null (a live object: change it holding the server's lock). */
    protected static JsonObject record(String list, String key, String value) {
        synchronized (server()) {
            for (JsonElement e : server().data().getAsJsonArray(list)) {
                if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }
}
