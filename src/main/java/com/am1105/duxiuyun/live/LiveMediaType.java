/*
 * Pairs each streaming media type with a fixed integer code, which value() returns.
 */
package com.am1105.duxiuyun.live;

/**
 * 主播推流的媒体类型：只推声音（Microphone）或声音和画面（Camera）
 */
public enum LiveMediaType {
    Microphone(1),
    Camera(2);

    private final int value;

    LiveMediaType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
