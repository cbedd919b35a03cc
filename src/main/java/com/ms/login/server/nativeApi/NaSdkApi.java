/*
 * Opens the DiaAct login dialog through a lazily created singleton, in either automatic or account
 * mode. autoLogin stores isOnly as true and uses dialog type 8 when stored "data" is non-empty.
 * loginByCount sets type to 1 and stores isOnly as false. Both show the dialog 50 ms later through
 * a Handler tied to the calling thread's looper.
 */
package com.ms.login.server.nativeApi;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ms.login.server.DiaAct;
import com.ms.login.server.Utils.SPUtils;

/**
 * @desc: 登录类
 */
public class NaSdkApi {
    /**
     * 登录对话框类型
     */
    private int type = 0;

    public static NaSdkApi getInstance() {
        return NaSdkApi.NativeClassHolder.naSdkApi;
    }

    /**
     * The holder class creates the single instance only when getInstance first touches it, and
     * class initialisation does this once.
     */
    private static class NativeClassHolder {
        private static NaSdkApi naSdkApi = new NaSdkApi();
    }

    /**
     * 自动登录
     */
    public void autoLogin(Context context, final LoginCallBack loginCallBack) {
        String uerData = SPUtils.getString(context, "data");
        SPUtils.put(context, "isOnly", true);
        // type starts at 0 but stays 1 after any loginByCount call, so a later autoLogin with no
        // stored data opens type 1, not 0.
        int dialogType = type;
        if (!TextUtils.isEmpty(uerData)) {
            dialogType = 8;
        }
        final DiaAct diaAct = new DiaAct(context, dialogType, loginCallBack);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                diaAct.show();
            }
        }, 50);
    }

    /**
     * 帐号登陆
     */
    public void loginByCount(Context context, final LoginCallBack loginCallBack) {
        type = 1;
        SPUtils.put(context, "isOnly", false);
        final DiaAct diaAct = new DiaAct(context, type, loginCallBack);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                diaAct.show();
            }
        }, 50);
    }
}
