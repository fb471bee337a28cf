/*
 * Keeps reading-screen settings in SharedPreferences through one lazily created instance bound to
 * MainApplication.instance. Display settings live in the ReadBook file and are read by typed
 * getters, each with a fixed default. Chapter positions go to a separate readChapter file, and
 * search history is read from SEARCH_HISTORY. The public constructor allows more instances, but
 * they all read and write the same files.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.bean.PageFlippingEffect;
import com.am1105.duxiuyun.view.BookSettingLayerComponent;

public class ReadBookPrefs {

    public Context context;
    public static volatile ReadBookPrefs instance;
    //保存章节
    public static final String READ_CHAPTER = "readChapter";
    public static final String BOOK_READ = "ReadBook";

    public ReadBookPrefs(Context context){
        this.context = context;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static ReadBookPrefs getInstance(){
        if(instance == null) {
            synchronized (ReadBookPrefs.class) {
                if(instance == null){
                    instance = new ReadBookPrefs(MainApplication.instance);
                }
            }
        }
        return instance;
    }

    /**
     * This field is public and not final, so assigning it changes the fallback getPageFlipping
     * uses when nothing is stored.
     */
    public static PageFlippingEffect defaultPageFlip = PageFlippingEffect.UP_DOWN;

    public String getFont(){
        return getString2("font", "系统字体");
    }

    public int getLineHeight(){
        return getInt2("lineHeight", 28);
    }

    /**
     * Night mode takes precedence over the background, so with night mode on the bg5 grey is never
     * returned.
     */
    public String getTextColorHex(){
        if(isNightMode()){
            return "#333335";
        }else if(getBgColor().equals(BookSettingLayerComponent.PageBackground.bg5.desc)){
            //bg5背景使用灰色字体
            return "#959595";
        }else {
            return "#333333";
        }
    }

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no PageFlippingEffect
     * constant.
     */
    public PageFlippingEffect getPageFlipping(){
        return PageFlippingEffect.valueOf( getString2("pageFlip", defaultPageFlip.name()));
    }

    public int getPagePaddingBottom(){
        return getInt2("page-padding-bottom", 11);
    }

    public int getPagePaddingLr(){
        return getInt2("page-padding-lr", 24);
    }

    public int getPagePaddingTop(){
        return getInt2("page-padding-top", 11);
    }

    public int getParagraphMargin(){
        return getInt2("p-margin", 10);
    }

    public String getBgColor(){
        return getString2("bgcolor", BookSettingLayerComponent.PageBackground.bg1.desc);
    }

    public boolean isNightMode(){
        return getBoolean2("nightMode", false);
    }

    /**
     * Reads one string per type from SEARCH_HISTORY, under booksearch followed by the type number,
     * and returns an empty string when none is saved.
     */
    public String getSearchHistory(int type){
        return context.getSharedPreferences("SEARCH_HISTORY", Context.MODE_PRIVATE).getString("booksearch"+type, "");
    }

    public void saveChapter(String userBookId, int position) {
        SharedPreferences sp = context.getSharedPreferences(READ_CHAPTER,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously on the calling thread, unlike the put helpers below, which
        // use apply; the user-book id is the key, so each book keeps one int.
        editor.remove(userBookId).putInt(userBookId, position).commit();
    }

    public final boolean getBoolean2(String key, boolean defaultVal){
        return context.getSharedPreferences(BOOK_READ, Context.MODE_PRIVATE).getBoolean(key, defaultVal);
    }

    public final void putBoolean2(String key, boolean val){
        context.getSharedPreferences(BOOK_READ, Context.MODE_PRIVATE).edit().putBoolean(key, val).apply();
    }

    public final String getString2(String key, String defaultVal){
        return context.getSharedPreferences(BOOK_READ, Context.MODE_PRIVATE).getString(key, defaultVal);
    }

    public final void putString2(String key, String val){
        context.getSharedPreferences(BOOK_READ, Context.MODE_PRIVATE).edit().putString(key, val).apply();
    }

    public final int getInt2(String key, int defaultVal){
        return context.getSharedPreferences(BOOK_READ, Context.MODE_PRIVATE).getInt(key, defaultVal);
    }

    public final void putInt2(String key, int val){
        context.getSharedPreferences(BOOK_READ, Context.MODE_PRIVATE).edit().putInt(key, val).apply();
    }
}
