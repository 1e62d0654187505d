// Stand-in for the MobSDK/ShareSDK WeChat sign-in service: the signed-in user's id, name and icon.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId, userName, userIcon;

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserIcon() { return userIcon; }
}
