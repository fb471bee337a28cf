/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): the global
 * settings (obfuscated b_2): a the application, b requests by GET, c only on Wi-Fi, d automatic
 * mode, e the HTTP service that downloads the package.
 */
package com.xuexiang.xupdate;

import android.app.Application;

import updater.UpdateDependencies;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public Application a;
    public boolean b;
    public boolean c;
    public boolean d;
    public UpdateDependencies e;

    public static b_2 a() {
        return INSTANCE;
    }
}
