/*
 * Stand-in for ShareSDK (cn.sharesdk.framework): hands out the platforms by name (see Platform).
 */
package cn.sharesdk.framework;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            String client = QQ.NAME.equals(name) || QZone.NAME.equals(name) ? "com.tencent.mobileqq"
                    : Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name) ? "com.tencent.mm" : name;
            platform = new Platform(MobSDK.getContext(), name, client);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
