package com.telbevio.tafang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.ms.login.login.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Does Unity's part: the game's activity calls the SDK's Login(), and the SDK's dialog opens.
 * Run it with: mvn -q test -Dtest=LoginExample
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        GWChannelSDK.GetInstance("LoginManager").Login();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean phoneLogin = dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_quickLogin) != null;
        System.out.println(phoneLogin ? "The SDK shows its phone quick login screen." : "The SDK shows no login screen.");
    }
}
