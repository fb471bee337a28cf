/*
 * Stand-in for the Aliyun interaction SDK (maven.aliyun.com only): the annotation that ties a room message
 * model to its message type number.
 */
package com.aliyun.aliinteraction.roompaas.message.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageType {
    int value();
}
