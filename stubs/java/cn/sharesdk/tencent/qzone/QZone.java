/*
 * Part of the ShareSDK stand-in (cn.sharesdk): the name of the QZone platform.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
