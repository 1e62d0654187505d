package com.selvolix.afu.passenger;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;
import com.google.gson.JsonParser;
import com.selvolix.afu.passenger.constants.CacheManager;
import com.selvolix.afu.passenger.http.AfuServiceFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays the Android host under Robolectric: launches the app, runs its looper, opens what it starts. */
public final class AppRunner {
    private AppRunner() {
    }

    private static Application lastApp;

    /**
     * The app of the running test. RxBus and Glide are static and outlive a test's app: a new test starts on a new bus
     * and a new Glide, as a new process would.
     */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != lastApp) {
            lastApp = app;
            forget(RxBus.class, "sBus");
            forget(Glide.class, "glide");
        }
        return app;
    }

    private static void forget(Class<?> owner, String singleton) {
        try {
            Field field = owner.getDeclaredField(singleton);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper while real time passes, so background requests can answer. */
    public static void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Grants what the manifest asks for and starts the launcher activity from the launcher intent. */
    public static Activity launch() throws Exception {
        Application app = app();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity open(Intent intent) throws Exception {
        app();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        pump(100);
        return activity;
    }

    /** Opens the screen and leaves it before its request answers; returns what the late answer threw, which crashes an app. */
    public static List<Throwable> leaveBeforeTheAnswer(Class<? extends Activity> screen) {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        app();
        Robolectric.buildActivity(screen).create().destroy();
        pump(1000);
        Thread.currentThread().setUncaughtExceptionHandler(before);
        return crashes;
    }

    /** Waits up to ms for the app to start an activity, and opens it. */
    public static Activity next(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return open(intent);
            }
            pump(100);
        }
        return null;
    }

    /** Runs the looper until done holds, for at most ms, then asserts it. */
    public static void until(long ms, BooleanSupplier done) {
        for (long i = 0; i < ms / 100 && !done.getAsBoolean(); i++) {
            pump(100);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void until(BooleanSupplier done) {
        until(5000, done);
    }

    /** The text of a TextView. */
    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    public static String text(View v, int id) {
        return text(v.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The screen's name and its visible texts. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Posts form fields (name, value, ...) to the stub server, as the back office or a phone would, and returns the answer. */
    public static JsonObject api(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AfuServiceFactory.INSTANCE.getBASE_URL() + path
                + "?TokenID=" + AfuServiceFactory.INSTANCE.getTokenID()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The code that the server's SMS gateway sent to the phone. */
    public static String smsCode(String phone) throws Exception {
        api("Member/GetVerifyCode", "VerifyType", "D", "CellPhone", phone);
        return api("Stub/SmsCode", "CellPhone", phone).get("Data").getAsString();
    }

    /** A member with this phone and password: registered, or its password reset with an SMS code. */
    public static String member(String phone, String password) throws Exception {
        for (String path : new String[]{"Member/Register", "Member/Forget"}) {
            if (api(path, "CellPhone", phone, "MemberPassword", password, "VerificationCode", smsCode(phone))
                    .get("Success").getAsBoolean()) {
                return phone;
            }
        }
        throw new AssertionError(phone);
    }

    /** The message of the app's latest toast (CommonToast's tvMessage), or null when none was shown. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    /** Logs the phone in with an SMS code on the server and keeps the token where the app keeps it. */
    public static String login(String phone) throws Exception {
        String token = api("Member/Login", "CellPhone", phone, "MemberPassword", "", "VerificationCode", smsCode(phone),
                "LoginType", "0", "PhoneID", phone).getAsJsonObject("Data").get("TokenID").getAsString();
        CacheManager.getInstance().setToken(token);
        AfuServiceFactory.INSTANCE.setTokenID(token);
        return token;
    }

    /** Forgets the member that an earlier test logged in: the app's static state lives as long as the test JVM. */
    public static void logout() {
        CacheManager.getInstance().setToken(null);
        AfuServiceFactory.INSTANCE.setTokenID("");
    }
}
