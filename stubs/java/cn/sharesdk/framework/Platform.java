// Stand-in for the MobSDK/ShareSDK WeChat sign-in service: authorize() answers on a worker thread with stub.wechat ("openid|nickname|iconUrl"), absent -> onCancel.
package cn.sharesdk.framework;

/**
 * Answers from system property stub.wechat, not the WeChat app as in ShareSDK; blank or absent
 * cancels.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public PlatformDb getDb() { return db; }

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    public void authorize() {
        new Thread(() -> {
            String s = System.getProperty("stub.wechat");
            if (listener == null) return;
            if (s == null || s.isEmpty()) {
                listener.onCancel(this, ACTION_AUTHORIZING);
                return;
            }
            String[] p = s.split("\\|", -1);
            db.userId = p[0];
            db.userName = p.length > 1 ? p[1] : "";
            db.userIcon = p.length > 2 ? p[2] : "";
            listener.onComplete(this, ACTION_AUTHORIZING, null);
        }).start();
    }
}
