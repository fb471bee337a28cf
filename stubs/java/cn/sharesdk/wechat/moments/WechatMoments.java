/*
 * Part of the ShareSDK stand-in (cn.sharesdk): the name of the WechatMoments platform.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
