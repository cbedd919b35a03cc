/*
 * Bridges a Unity game to the login SDK through a view-less Fragment attached to Unity's current
 * activity. Unity calls Login or LoginByAccount, the dialog opens on the UI thread, and results go
 * back to a named Unity GameObject through UnitySendMessage. GetInstance must be called first
 * because it stores the activity and the GameObject name that every other method uses. Later calls
 * return the same instance and ignore their argument.
 */
package com.telbevio.tafang;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.ms.login.server.Utils.ToastUtil;
import com.ms.login.server.nativeApi.LoginCallBack;
import com.ms.login.server.nativeApi.NaSdkApi;
import com.unity3d.player.UnityPlayer;

public class GWChannelSDK extends Fragment {

    private static final String TAG = "GWChannelSDK";
    private static GWChannelSDK Instance = null;
    private String gameObjectName;
    private static Activity activity;

    public static GWChannelSDK GetInstance(String gameObjectName) {
        if (Instance == null) {
            Instance = new GWChannelSDK();
            Instance.gameObjectName = gameObjectName;
            activity = UnityPlayer.currentActivity;
            // Adds the fragment under TAG with no view; commit is asynchronous, so onCreate runs
            // later.
            activity.getFragmentManager().beginTransaction().add(Instance, TAG).commit();
        }
        return Instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the fragment keeps this instance across configuration changes instead of
        // recreating it.
        setRetainInstance(true);
    }

    private void SendMessageToUnity(String callBack, String msg) {
        UnityPlayer.UnitySendMessage(gameObjectName, callBack, msg);
    }


    public void Login() {
        // Moves to the UI thread because NaSdkApi builds a Handler and a dialog, which need a
        // looper thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RunLogin();
            }
        });
    }

    private void RunLogin() {
        NaSdkApi.getInstance().autoLogin(activity, new LoginCallBack() {
            @Override
            public void success(int tag, String userName) {
                // Only tag 0 is sent to Unity as OnLoginSuccess; a success with any other tag
                // sends nothing.
                if (tag == 0) {
                    SendMessageToUnity("OnLoginSuccess", userName);
                }
            }

            @Override
            public void failed(int tag, String msg) {
                // Every failure is forwarded, whatever its tag.
                SendMessageToUnity("OnLoginFailed", msg);
            }
        });
    }


    public void LoginByAccount() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginByAccount();
            }
        });
    }

    private void loginByAccount() {
        NaSdkApi.getInstance().loginByCount(activity, new LoginCallBack() {
            @Override
            public void success(int tag, String userName) {
                if (tag == 0) {
                    SendMessageToUnity("OnLoginSuccess", userName);
                }
            }

            @Override
            public void failed(int tag, String msg) {
                SendMessageToUnity("OnLoginFailed", msg);
            }
        });
    }

    public void ShowSystemTips(String msg) {
        // showLong posts its toast to the main looper, so no runOnUiThread is needed here.
        ToastUtil.showLong(activity, msg);
    }
}
