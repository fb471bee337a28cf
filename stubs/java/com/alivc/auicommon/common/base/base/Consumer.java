/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): a one-argument callback.
 */
package com.alivc.auicommon.common.base.base;

public interface Consumer<T> {

    void accept(T value);
}
