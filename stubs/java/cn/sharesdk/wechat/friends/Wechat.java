/*
 * Part of the ShareSDK stand-in (cn.sharesdk): the name of the Wechat platform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
