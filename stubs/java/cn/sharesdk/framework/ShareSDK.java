// Stand-in for the MobSDK/ShareSDK WeChat sign-in service: only the WeChat platform exists.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    public static Platform getPlatform(String name) { return Wechat.NAME.equals(name) ? new Wechat() : null; }
}
