/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): priority of a message.
 */
package com.aliyun.im.interaction;

public enum ImMessageLevel {
    NORMAL, HIGH
}
