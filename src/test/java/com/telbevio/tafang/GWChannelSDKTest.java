package com.telbevio.tafang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.ms.login.login.R;
import com.ms.login.server.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GWChannelSDKTest extends SdkTestBase {

    @Test
    public void getInstanceAddsOneHeadlessFragment() {
        GWChannelSDK sdk = GWChannelSDK.GetInstance("Game");
        assertSame(sdk, GWChannelSDK.GetInstance("Other"));
        settle(50);
        assertSame(sdk, activity.getFragmentManager().findFragmentByTag("GWChannelSDK"));
    }

    @Test
    public void loginWithNothingSavedOpensPhoneLogin() {
        sdk().Login();
        assertNotNull(view(R.id.tv_quickLogin));
    }

    @Test
    public void loginByAccountOpensAccountLogin() {
        sdk().LoginByAccount();
        assertNotNull(view(R.id.et_count_password));
    }

    @Test
    public void loginWithSavedAccountSignsInSilentlyThroughLoading() throws Exception {
        String phone = newPhone();
        createUser(phone, "pass123");
        saveAccount(phone, "pass123");
        sdk().Login();
        assertEquals(phone, ((TextView) view(R.id.tv_user_account)).getText().toString());
        assertSignedIn();
    }

    @Test
    public void showSystemTipsShowsToast() {
        sdk().ShowSystemTips("hello");
        settle(50);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
