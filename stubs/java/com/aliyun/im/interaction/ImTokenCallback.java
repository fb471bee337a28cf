/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): handed to onTokenExpired; the in-memory engine
 * never lets a token expire.
 */
package com.aliyun.im.interaction;

public interface ImTokenCallback {
}
