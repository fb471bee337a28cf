/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): log level of the engine.
 */
package com.aliyun.im.interaction;

public enum ImLogLevel {
    DEBUG, INFO, WARN, ERROR
}
