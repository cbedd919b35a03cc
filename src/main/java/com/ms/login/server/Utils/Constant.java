package com.ms.login.server.Utils;

public class Constant {
    public static final String HTML_USER_PROTOCOL = "http://203.0.113.10/user_agreement/";
    public static final String LOGIN = "http://203.0.113.10:8099/webapi/userService/user/login";
    public static final String USER = "http://203.0.113.10:8099/webapi/userService/user";
    public static final String BIND_PHONE = "http://203.0.113.10:8099/webapi/userService/user?type=userId";
    public static final String UPDATA_PASSWORD = "http://203.0.113.10:8099/webapi/userService/user?type=phone";
    public static final String GET_VER_CODE = "http://203.0.113.10:8099/webapi/userService/sms";
    public static final String CHECK_CODE = "http://203.0.113.10:8099/webapi/userService/sms/validate";
}
