/*
 * Receives the outcome of a login dialog: success or failure, each with an integer tag and a
 * message.
 */
package com.ms.login.server.nativeApi;

public interface LoginCallBack {
    void success(int tag, String msg);

    void failed(int tag, String msg);
}
