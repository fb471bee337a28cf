/*
 * Part of the ShareSDK stand-in (cn.sharesdk): the name of the QQ platform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
