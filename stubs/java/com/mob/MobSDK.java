/*
 * Stand-in for MobSDK (com.mob), the base of ShareSDK: it keeps the application context once the user's consent
 * to its privacy policy has been given.
 */
package com.mob;

import android.content.Context;

import app.AppHolder;

public class MobSDK {

    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    public static Context getContext() {
        return AppHolder.context;
    }
}
