/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): builds the wrapper for a listener.
 */
package com.aliyun.im;

public interface ApiFunction<T, R> {
    R apply(T t);
}
