/*
 * Collects the book, account and study endpoints as static helpers. Each builds a parameter map,
 * picks a path from ApiPaths and a request id, and calls a sender inherited from ApiClient:
 * sendRequestAsync (an HttpGetTask) for reads, sendRequestWithFlag for posts and
 * sendRequestWithFlagAsync for puts. Optional arguments use -1, null or an empty string to mean
 * the parameter is left out. Login and binding calls wrap their callback with wrapCallback2, so a
 * successful response also saves the session.
 */
package app.api;

import android.text.TextUtils;

import java.util.HashMap;

import app.listener.CallbackDispatcher;
import app.listener.HashMapUtils;
import app.util.ApiPaths;
import callback.ResponseCallback;
import strings.UrlBuilder;
import text.StringFormatter;

public class BookApi extends ApiClient {

  /**
   * A userType of -1 sends no userType. The response passes through mode 1, so on success the
   * returned token becomes the current session.
   */
  public static void bindThirdparty(final String account, final int bindType,
      final int userType, final ResponseCallback callback) {
    HashMap map =
        com.alivc.live.biz.logreport.core.d_2.a("thirdpartyAccount", account);
    map.put("thirdpartyBindType", Integer.valueOf(bindType));
    if (userType != -1) {
      map.put("userType", userType);
    }
    ApiClient.sendRequestWithFlag(map, ApiPaths.portalThirdPartyLogin, true,
        1018, wrapCallback2(callback));
  }

  /**
   * Also sends the phone, and sends the nickname only when it is non-empty.
   */
  public static void bindThirdpartyWithPhone(final String account,
      final int bindType, final String phone, final int userType,
      final String nickName, final ResponseCallback callback) {
    HashMap map = com.alibaba.sdk.android.push.a.c_2.a("phone", phone,
        "thirdpartyAccount", account);
    map.put("thirdpartyBindType", Integer.valueOf(bindType));
    if (userType != -1) {
      map.put("userType", userType);
    }
    if (!TextUtils.isEmpty(nickName)) {
      map.put("thirdpartyNickName", nickName);
    }
    ApiClient.sendRequestWithFlag(map, ApiPaths.portalThirdPartyRegist, true,
        1018, wrapCallback2(callback));
  }

  public static void classifyList(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.dbookCategoryList,
        1064, callback);
  }

  public static void getHotKeyword(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.dbookHotSearchKey,
        1071, callback);
  }

  public static void getUserInfo(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.myUserSettingGet, 1012,
        callback);
  }

  public static void getteacherauth(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.myTeacherAuthGet,
        1088, callback);
  }

  public static void huaweiyunKeys(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.commonHuaweiCloudObsAk,
        1106, callback);
  }

  /**
   * tag is sent both as discussId in the body and in the URL that UrlBuilder builds from path;
   * open is sent as isPublic.
   */
  public static void postDiscuss(final String path, final int tag,
      final boolean open, final String content,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("discussId", Integer.valueOf(tag));
    map.put("isPublic", Boolean.valueOf(open));
    map.put("content", content);
    ApiClient.sendRequestWithFlag(map,
        UrlBuilder.build(new StringBuilder(), path, tag), true,
        1092, callback);
  }

  public static void activateBook(final int bookId, final String string,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("bookId", Integer.valueOf(bookId));
    map.put("activeCode", string);
    ApiClient.sendRequestWithFlag(map, ApiPaths.dbookActive, true,
        1029, callback);
  }

  /**
   * The URL is built from dbookActiveCheckPrefix and mediaId. Request id 1027 is the same one
   * UserApi.mofangActiveCheck uses.
   */
  public static void getCourseInfo(final int mediaId,
      final ResponseCallback callback) {
    HashMap<String, Object> map2 = new HashMap<>();
    ApiClient.sendRequestAsync(map2, UrlBuilder.build(
        com.airbnb.lottie.e_2.a(mediaId, map2, "id"),
        ApiPaths.dbookActiveCheckPrefix, mediaId),
        1027, callback);
  }

  /**
   * tag is sent as learnTime and resourceType as contentType.
   */
  public static void submitLearnRecord(final int contentId,
      final int resourceType, final int tag, final int dbookId,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("contentId", Integer.valueOf(contentId));
    map.put("contentType", Integer.valueOf(resourceType));
    map.put("learnTime", Integer.valueOf(tag));
    map.put("dbookId", Integer.valueOf(dbookId));
    ApiClient.sendRequestWithFlag(map, ApiPaths.dbookAddLearn, true,
        1120, callback);
  }

  /**
   * Unlike requestSmsCode, this call is not wrapped in mode 1, so a successful check does not save
   * a session here.
   */
  public static void verifySmsLogin(final String phone, final String code,
      final ResponseCallback callback) {
    ApiClient.sendRequestWithFlag(
        com.alibaba.sdk.android.push.a.c_2.a("phone", phone, "smsCode", code),
        ApiPaths.portalCheck, true, 1082, callback);
  }

  /**
   * Gives a mode 1 AuthCallback. ApiClient then wraps it again in mode 0, so the response goes
   * through expiry handling, then session saving, then reaches callback.
   */
  public static ResponseCallback wrapCallback2(ResponseCallback callback) {
    return new AuthCallback(callback, 1);
  }

  /**
   * With useCache, a stored childColumnList entry is delivered first, synchronously, with action
   * 1003 and a body formatted with "Cache_". The network response follows as a second call, so
   * callers must accept two calls. The network callback is then a CallbackDispatcher given the
   * same preference key. Without useCache only the network response arrives, with no dispatcher.
   */
  public static void getChildColumnList(boolean useCache,
      ResponseCallback callback) {
    if (useCache) {
      String cacheData =
          ApiCache.getInstance().preferences.getString("childColumnList", null);
      if (cacheData != null) {
        callback.onResponse(1003,
            StringFormatter.format("Cache_", cacheData), true);
      }
    }
    ApiClient.sendRequestAsync(new HashMap<String, Object>(),
        ApiPaths.homepageSectionList, 1003,
        useCache ? new CallbackDispatcher("childColumnList", callback)
            : callback);
  }

  /**
   * The URL is built from dbookPrefix and mediaId.
   */
  public static void getDetailA(final int mediaId,
      final ResponseCallback callback) {
    HashMap<String, Object> map2 = new HashMap<>();
    ApiClient.sendRequestAsync(
        map2,
        UrlBuilder.build(com.airbnb.lottie.e_2.a(mediaId, map2, "id"),
            ApiPaths.dbookPrefix, mediaId), 1059, callback);
  }

  /**
   * tag goes into the URL built from dbookCollectionPrefix.
   */
  public static void getDetailB(final int tag, final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<String, Object>();
    ApiClient.sendRequestAsync(map, UrlBuilder.build(
        com.airbnb.lottie.e_2.a(tag, map, "id"),
        ApiPaths.dbookCollectionPrefix, tag),
        1033, callback);
  }

  /**
   * Sent as a put with no body parameters.
   */
  public static void readAll(final ResponseCallback callback) {
    ApiClient.sendRequestWithFlagAsync(null, ApiPaths.myMessageReadAll, true,
        1104, callback);
  }

  /**
   * A sortType of -1, a categoryId that is null or -1, and an empty keyword are each left out. For
   * example, ("", null, -1, …) adds none of sortType, categoryId or keyword.
   */
  public static void searchBooks(final String keyword, final Integer categoryId,
      final int sortType, final int pageSize, final int offset,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    com.airbnb.lottie.f_2.a(pageSize, map, "pageSize", offset, "offset");
    if (sortType != -1) {
      map.put("sortType", Integer.valueOf(sortType));
    }
    if (categoryId != null && categoryId.intValue() != -1) {
      map.put("categoryId", categoryId);
    }
    if (!TextUtils.isEmpty(keyword)) {
      map.put("keyword", keyword);
    }
    ApiClient.sendRequestAsync(map, ApiPaths.dbookList, 1050,
        callback);
  }

  public static void joinClass(final int dbookId, final String joinCode,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("dbookId", Integer.valueOf(dbookId));
    map.put("joinCode", joinCode);
    ApiClient.sendRequestWithFlag(map, ApiPaths.studyDbookJoinClass, true,
        1085, callback);
  }

  /**
   * Wrapped with wrapCallback2 even though it only sends a phone. A successful response whose data
   * carries userType and token logs the user in; one without them reaches callback as failure
   * "1003".
   */
  public static void requestSmsCode(final String phone,
      final ResponseCallback callback) {
    ApiClient.sendRequestWithFlag(
        com.alivc.live.biz.logreport.core.d_2.a("phone", phone),
        ApiPaths.portalOnekeyLogin, true, 1014,
        wrapCallback2(callback));
  }

  public static void unread(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.myMessageUnread,
        1102, callback);
  }

  /**
   * url is a relative path from the caller, and the sender still puts ApiPaths.baseUrl in front of
   * it.
   */
  public static void fetchByUrl(final int dbookId, final String url,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("dbookId", Integer.valueOf(dbookId));
    ApiClient.sendRequestAsync(map, url, 1089, callback);
  }

  /**
   * Request id 1055 is the same one getListByType uses.
   */
  public static void searchByName(final String keyword, final int maxCount,
      final int offset, final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("pageSize", Integer.valueOf(maxCount));
    map.put("offset", Integer.valueOf(offset));
    if (!TextUtils.isEmpty(keyword)) {
      map.put("name", keyword);
    }
    ApiClient.sendRequestAsync(map, ApiPaths.studyDbookPageList,
        1055, callback);
  }

  public static void getByKey(final String key,
      final ResponseCallback callback) {
    ApiClient.sendRequestAsync(
        com.alivc.live.biz.logreport.core.d_2.a("key", key),
        ApiPaths.commonSysconfList, 1105, callback);
  }

  /**
   * A userId of -1 leaves the user id out.
   */
  public static void getBookUser(final int bookId, final int userId,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("bookId", Integer.valueOf(bookId));
    if (userId != -1) {
      map.put("userId", Integer.valueOf(userId));
    }
    ApiClient.sendRequestAsync(map, ApiPaths.teachingReportDetail,
        1099, callback);
  }

  public static void getListByType(final int resourceType, final int pageSize,
      final int offset, final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<String, Object>();
    HashMapUtils.putValues(resourceType, map, "type",
        pageSize, "pageSize", offset, "offset");
    ApiClient.sendRequestAsync(map, ApiPaths.teachingDbookPageList,
        1055, callback);
  }

}
