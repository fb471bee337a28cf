/*
 * Part of the ShareSDK stand-in (cn.sharesdk): the account a platform authorized; empty until one did.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId = "";
    private String userName = "";
    private String userIcon = "";

    public String exportData() {
        return "{\"userID\":\"" + userId + "\",\"nickname\":\"" + userName + "\",\"icon\":\"" + userIcon + "\"}";
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
