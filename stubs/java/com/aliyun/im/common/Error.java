/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): the error an IM call fails with.
 */
package com.aliyun.im.common;

public class Error {
    public int code;
    public String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
