/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): a room component.
 */
package com.aliyun.aliinteraction.uikit.core;

import android.content.Intent;

import com.aliyun.auipusher.LiveContext;

/** A part of the room screen that the room starts and hands results to. */
public interface IComponent {

    void onInit(LiveContext liveContext);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
