/*
 * Plain serializable data holder for a user profile, with a nested type for linked third-party
 * accounts; fields are public and there are no methods, so callers read and write fields directly.
 */
package zuo.biao.library.observer;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {

    public int authStatus;
    public String certificatePhoto;
    public String deparment;
    public String headImage;
    public int id;
    public String name;
    public String password;
    public String phone;
    public String schoolName;
    public int userType;
    public List<ThirdPartyAccount> thirdparthAccountList;

    /**
     * Also Serializable, so elements of the account list can be serialized along with the
     * enclosing user.
     */
    public static class ThirdPartyAccount implements Serializable {

        public String thirdpartyAccount;
        public String thirdpartyAvatarUrl;
        public int thirdpartyBindType;
        public String thirdpartyNickName;
        public int userId;
        public int id;
    }
}
