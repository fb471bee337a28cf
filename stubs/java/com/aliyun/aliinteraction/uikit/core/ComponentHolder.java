/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): what holds a room component.
 */
package com.aliyun.aliinteraction.uikit.core;

public interface ComponentHolder {

    IComponent getComponent();
}
