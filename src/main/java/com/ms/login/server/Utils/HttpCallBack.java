/*
 * Reports each request's success flag, caller type code, and body or error text.
 */
package com.ms.login.server.Utils;

public interface HttpCallBack {
    void onSuccess(boolean isSuccess, int type, String content);
    void onError(boolean isSuccess, int type, String content);
}
