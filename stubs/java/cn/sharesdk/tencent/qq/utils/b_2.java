/*
 * Part of the ShareSDK stand-in: the string helper that the app's code calls through it (the text from start,
 * without its last dropEnd characters).
 */
package cn.sharesdk.tencent.qq.utils;

public final class b_2 {

    public static String a(String text, int dropEnd, int start) {
        return text.substring(start, text.length() - dropEnd);
    }
}
