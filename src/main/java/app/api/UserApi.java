/*
 * Static helpers for account, order, membership and update endpoints. Each hands a small parameter
 * map, or null, to an ApiClient sender with its own request id. Empty strings and -1 mean a
 * parameter is left out.
 */
package app.api;

import android.text.TextUtils;

import java.util.HashMap;

import app.util.ApiPaths;
import callback.ResponseCallback;

/**
 * 用户
 *
 */
public class UserApi extends ApiClient {

  public static void getAgentIntention(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.myGetAgentIntention,
        1079, callback);
  }

  public static void hotUpdateCheck(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.hotUpdateCheck,
        1044, callback);
  }

  /**
   * A null or empty status sends an empty map with no status filter.
   */
  public static void listOrdersByStatus(final String status,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    if (!TextUtils.isEmpty(status)) {
      map.put("status", status);
    }
    ApiClient.sendRequestAsync(map, ApiPaths.myCouponList,
        1062, callback);
  }

  /**
   * tag is always sent as type; a memberType of -1 is left out.
   */
  public static void getMemberByType(int tag, int memberType,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("type", tag);
    if (memberType != -1) {
      map.put("memberType", memberType);
    }
    ApiClient.sendRequestAsync(map, ApiPaths.myCommodityList,
        1019, callback);
  }

  /**
   * dbookId is sent as the commodityId query parameter added to the path, and only non-empty
   * address fields go in the body. For example, dbookId 7 gives the path myOrderCreate followed by
   * ?commodityId=7.
   */
  public static void submitAddress(final int dbookId, final String phone,
      final String nickname, final String harvestAddress,
      final String detailAddress, final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    if (!TextUtils.isEmpty(phone)) {
      map.put("phone", phone);
    }
    if (!TextUtils.isEmpty(nickname)) {
      map.put("name", nickname);
    }
    if (!TextUtils.isEmpty(harvestAddress)) {
      map.put("orderHarvestAddress", harvestAddress);
    }
    if (!TextUtils.isEmpty(detailAddress)) {
      map.put("detailAddress", detailAddress);
    }
    ApiClient.sendRequestWithFlag(map, ApiPaths.myOrderCreate
        + "?commodityId=" + dbookId, true, 1020, callback);
  }

  /**
   * deleted is sent as type to the unbind endpoint through a put.
   */
  public static void getByType(final int deleted,
      final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("type", Integer.valueOf(deleted));
    ApiClient.sendRequestWithFlagAsync(map, ApiPaths.myUserSettingUnbind, true,
        1049, callback);
  }

  public static void memberList(ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.myMember, 1061,
        callback);
  }

  /**
   * Request id 1027 is the same one BookApi.getCourseInfo uses.
   */
  public static void mofangActiveCheck(ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.activeCheck, 1027, callback);
  }

  public static void myOwn(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.knowledgeMyOwn,
        1039, callback);
  }

  public static void myOwnLimit(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.knowledgeMyOwnLimit,
        1038, callback);
  }

  /**
   * Fixed paging: the values 0 and 100 are passed with the offset and pageSize keys.
   */
  public static void orderList(final ResponseCallback callback) {
    HashMap<String, Object> map = new HashMap<>();
    com.airbnb.lottie.f_2.a(0, map, "offset", 100, "pageSize");
    ApiClient.sendRequestAsync(map, ApiPaths.myOrderAllList,
        1023, callback);
  }

  public static void versionCheck(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.commonAppVersionLatest,
        1043, callback);
  }

  public static void vvifMemberList(final ResponseCallback callback) {
    ApiClient.sendRequestAsync(null, ApiPaths.myVvifMemberList,
        1077, callback);
  }

}
