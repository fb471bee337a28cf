/*
 * Follows the splash screen's two start paths using activities built by Robolectric. On a first
 * run, the splash sends the user to the consent window; OK there restarts the splash, which then
 * opens MainActivity. Once the home screen has settled, its text includes the server's
 * hot-textbook section. On a later run, the consent flag and a cached column list are already
 * stored, so the splash goes straight to MainActivity.
 */
package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.am1105.duxiuyun.activity.FirstUserPermissionWindow;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiCache;
import support.AppTest;
import support.TestApp;

public class AppStartTest extends AppTest {

    @Test
    public void firstRunAsksForConsentThenOpensHomeFromTheServer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent consent = TestApp.next(splash);
        assertEquals(FirstUserPermissionWindow.class.getName(), consent.getComponent().getClassName());

        FirstUserPermissionWindow window = Robolectric.buildActivity(FirstUserPermissionWindow.class, consent).setup().get();
        TestApp.tap(window, R.id.ok);
        Intent again = TestApp.next(window);
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
        Intent main = TestApp.next(second);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TestApp.settle(60);
        // The collected screen texts serve as the failure message, so a missing section shows what
        // the screen did hold.
        assertTrue(TestApp.texts(home).toString(), TestApp.texts(home).contains("热门教材"));
    }

    @Test
    public void laterRunGoesStraightToMainFromTheCachedHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The value 1 under startprotacol marks consent as given. commit writes it synchronously,
        // before the splash reads it.
        context.getSharedPreferences("startprotacol", Context.MODE_PRIVATE).edit().putInt("startprotacol", 1).commit();
        // A cached childColumnList with an empty data array is enough for the splash to skip both
        // the consent window and the wait for the server.
        ApiCache.getInstance().preferences.edit().putString("childColumnList", "{\"status\":\"true\",\"data\":[]}").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = TestApp.next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
