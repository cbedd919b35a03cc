/*
 * Builds the service endpoint URLs on one host, read from the ms.login.host system property or a
 * built-in default; all but the user-agreement page use port 8099 under the webapi userService
 * path and differ by resource or query type.
 */
package com.ms.login.server.Utils;

public class Constant {
    /** 服务器地址，可由系统属性 ms.login.host 指定 */
    private static final String HOST = System.getProperty("ms.login.host", "203.0.113.10");
    public static final String HTML_USER_PROTOCOL = "http://" + HOST + "/user_agreement/";
    public static final String LOGIN = "http://" + HOST + ":8099/webapi/userService/user/login";
    public static final String USER = "http://" + HOST + ":8099/webapi/userService/user";
    public static final String BIND_PHONE = "http://" + HOST + ":8099/webapi/userService/user?type=userId";
    public static final String UPDATA_PASSWORD = "http://" + HOST + ":8099/webapi/userService/user?type=phone";
    public static final String GET_VER_CODE = "http://" + HOST + ":8099/webapi/userService/sms";
    public static final String CHECK_CODE = "http://" + HOST + ":8099/webapi/userService/sms/validate";
}
