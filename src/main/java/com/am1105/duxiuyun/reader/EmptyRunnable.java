/*
 * Abstract Runnable base that adds no members, so each subclass must supply run.
 */
package com.am1105.duxiuyun.reader;

public abstract class EmptyRunnable implements Runnable {
}
