/*
 * Stand-in for the Aliyun live push SDK (maven.aliyun.com only): the annotation the tree's decompiled SDK config
 * classes name, with only the members they use.
 */
package com.alivc.live.pusher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks SDK classes kept visible to callers. */
@Retention(RetentionPolicy.CLASS)
public @interface Visible {
}
