/*
 * Part of the stand-in for Aliyun's media SDK base (com.aliyun.common): records how the SDK is
 * integrated.
 */
package com.aliyun.common;

public class AlivcBase {
    private static String integrationWay;

    public static void setIntegrationWay(String way) {
        integrationWay = way;
    }

    public static String getIntegrationWay() {
        return integrationWay;
    }
}
