// Stand-in for the UpdatePlugin library: checks the version over HTTP, asks, downloads with progress and opens the system installer.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * check() registers activity-lifecycle callbacks once per Application so sTop follows the last
 * resumed activity, then requests the check URL on a worker thread (a form body for POST, query
 * parameters otherwise) and passes the parsed Update to onChecked on the main Looper. onChecked
 * drops it unless its version code exceeds the installed one and an unfinished activity is on top.
 * It reads strategy without a null check, so setUpdateStrategy must come first. download streams
 * the APK to the external files or cache dir and posts percent progress. It compares the MD5 when
 * one is given, then deletes the file on failure or installs it. Check failures are only logged.
 */
public class UpdateBuilder {
    private static final String TAG = "UpdatePlugin";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Application sApp;
    private static WeakReference<Activity> sTop = new WeakReference<>(null);
    private final UpdateConfig config;
    private UpdateStrategy strategy;

    private UpdateBuilder(UpdateConfig config) { this.config = config; }

    public static UpdateBuilder create(UpdateConfig config) { return new UpdateBuilder(config); }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy strategy) { this.strategy = strategy; return this; }

    // Requests the check entity off the main thread; the parsed Update comes back on the main Looper.
    public void check() {
        final Application app = ActivityThread.currentApplication();
        watch(app);
        new Thread(() -> {
            try {
                CheckEntity e = config.entity;
                Request.Builder rb = new Request.Builder();
                if ("POST".equalsIgnoreCase(e.getMethod())) {
                    FormBody.Builder fb = new FormBody.Builder();
                    for (Map.Entry<String, String> p : e.getParams().entrySet()) fb.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
                    rb.url(e.getUrl()).post(fb.build());
                } else {
                    HttpUrl.Builder ub = HttpUrl.get(e.getUrl()).newBuilder();
                    for (Map.Entry<String, String> p : e.getParams().entrySet()) ub.addQueryParameter(p.getKey(), p.getValue());
                    rb.url(ub.build());
                }
                try (Response r = CLIENT.newCall(rb.build()).execute()) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    final Update u = config.parser.parse(r.body().string());
                    MAIN.post(() -> onChecked(app, u));
                }
            } catch (Exception ex) {
                Log.w(TAG, "update check failed", ex);
            }
        }).start();
    }

    private void onChecked(Context app, final Update u) {
        int current;
        try {
            current = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return;
        }
        final Activity a = sTop.get();
        if (u == null || u.isIgnore() || u.getVersionCode() <= current || a == null || a.isFinishing()) return;
        if (!strategy.isShowUpdateDialog(u)) {
            download(a, u);
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle("发现新版本 " + u.getVersionName()).setMessage(u.getUpdateContent())
                .setCancelable(!u.isForced()).setPositiveButton("立即更新", (d, w) -> download(a, u));
        if (!u.isForced()) b.setNegativeButton("以后再说", null);
        b.show();
    }

    private void download(final Activity a, final Update u) {
        final ProgressDialog pd = strategy.isShowDownloadDialog() ? new ProgressDialog(a) : null;
        if (pd != null) {
            pd.setTitle("正在下载");
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMax(100);
            pd.setCancelable(false);
            pd.show();
        }
        final Context app = a.getApplicationContext();
        File dir = app.getExternalFilesDir(null);
        final File f = new File(dir != null ? dir : app.getCacheDir(), "update_" + u.getVersionCode() + ".apk");
        new Thread(() -> {
            Exception err = null;
            try (Response r = CLIENT.newCall(new Request.Builder().url(u.getUpdateUrl()).build()).execute()) {
                if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                long total = r.body().contentLength(), done = 0;
                int last = -1;
                MessageDigest md = MessageDigest.getInstance("MD5");
                try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(f)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        md.update(buf, 0, n);
                        done += n;
                        final int p = total > 0 ? (int) (done * 100 / total) : 0;
                        if (pd != null && p != last) MAIN.post(() -> pd.setProgress(p));
                        last = p;
                    }
                }
                String sum = String.format("%032x", new BigInteger(1, md.digest()));
                if (!TextUtils.isEmpty(u.getMd5()) && !sum.equalsIgnoreCase(u.getMd5())) throw new IOException("MD5 mismatch");
            } catch (Exception e) {
                err = e;
            }
            final Exception fail = err;
            MAIN.post(() -> {
                if (pd != null && pd.isShowing()) pd.dismiss();
                if (fail != null) {
                    Log.w(TAG, "update download failed", fail);
                    f.delete();
                    Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
                } else if (strategy.isAutoInstall()) {
                    install(app, f);
                } else if (!a.isFinishing()) {
                    new AlertDialog.Builder(a).setTitle("下载完成").setCancelable(!u.isForced())
                            .setPositiveButton("安装", (d, w) -> install(app, f)).show();
                }
            });
        }).start();
    }

    private static void install(Context c, File f) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(c, c.getPackageName() + ".provider", f);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(f);
        }
        c.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    // Keeps the resumed activity of the application, where the dialogs are shown.
    private static void watch(Application app) {
        if (app == null || app == sApp) return;
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) { sTop = new WeakReference<>(a); }
            @Override public void onActivityDestroyed(Activity a) { if (sTop.get() == a) sTop.clear(); }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }
}
