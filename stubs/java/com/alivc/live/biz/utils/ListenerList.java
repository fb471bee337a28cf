/*
 * Stand-in for the Aliyun live SDK (maven.aliyun.com only): the listener list that AlivcRtcUserPlayInfo keeps.
 */
package com.alivc.live.biz.utils;

import java.util.concurrent.CopyOnWriteArrayList;

/** A thread-safe list of listeners. */
public class ListenerList<T> extends CopyOnWriteArrayList<T> {
}
