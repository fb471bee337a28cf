/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): receives app and network events for the engine.
 */
package com.aliyun.im;

public interface EngineEventSink {
    void notifyAppEvent(int event);
}
