/*
 * Holds one lazily created SharedPreferences file named api_cache, opened through the application
 * instance, as a process-wide store that request helpers read cached responses from.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.am1105.duxiuyun.MainApplication;

/**
 * APP数据缓存
 *
 */
public class ApiCache {

  /**
   * Volatile so the double-checked creation in getInstance publishes a fully built object to other
   * threads.
   */
  public static volatile ApiCache instance = null;

  public SharedPreferences preferences;

  public ApiCache(Context context) {
    this.preferences = context.getSharedPreferences("api_cache", Context.MODE_PRIVATE);
  }

  public static ApiCache getInstance() {
    if (instance == null) {
      synchronized (ApiCache.class) {
        if (instance == null) {
          instance = new ApiCache(MainApplication.instance);
        }
      }
    }
    return instance;
  }

}
