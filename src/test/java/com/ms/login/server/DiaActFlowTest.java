package com.ms.login.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.login.login.R;
import com.ms.login.server.Utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class DiaActFlowTest extends SdkTestBase {

    @Test
    public void phoneQuickLoginSignsInAndSavesTheAccount() {
        String phone = newPhone();
        sdk().Login();
        type(R.id.et_account, phone);
        type(R.id.etVerCode, sms(R.id.tv_get_code, phone));
        click(R.id.loginGame);
        view(R.id.iv_reset_account);
        assertSignedIn();
        assertTrue(pref("data").startsWith(phone + "/"));
    }

    @Test
    public void accountLoginRefusesWrongPasswordThenSignsIn() throws Exception {
        String phone = newPhone();
        createUser(phone, "secret123");
        sdk().Login();
        click(R.id.tv_login_now);
        type(R.id.et_account_1, phone);
        type(R.id.et_count_password, "wrong123");
        click(R.id.loginGame_1);
        assertEquals("密码错误", unity("OnLoginFailed"));
        type(R.id.et_count_password, "secret123");
        click(R.id.loginGame_1);
        assertSignedIn();
        assertEquals(entry(phone, "secret123"), pref("data"));
        assertFalse(unityReceived("OnLoginFailed(Failed)"));
    }

    @Test
    public void registerWithCodeAndPasswordSignsIn() {
        String phone = newPhone();
        sdk().Login();
        click(R.id.tv_register_now);
        type(R.id.et_account_2, phone);
        type(R.id.etVerCode_1, sms(R.id.tv_get_code_1, phone));
        type(R.id.et_register_password, "abc123");
        click(R.id.get_register);
        assertSignedIn();
        assertEquals(entry(phone, "abc123"), pref("data"));
    }

    /** Quick login on the phone screen, the guest screen's button, then bind phone shows. */
    private void guestLogin() {
        sdk().Login();
        click(R.id.tv_quickLogin);
        EditText account = view(R.id.et_tourist_account);
        assertTrue(account.getText().toString().startsWith("guest"));
        click(R.id.loginGame_2);
        view(R.id.tv_bind_now);
    }

    @Test
    public void guestLoginGoesOnToBindPhoneWhichSignsIn() {
        guestLogin();
        String phone = newPhone();
        type(R.id.et_account_3, phone);
        type(R.id.etVerCode_2, sms(R.id.tv_get_code_2, phone));
        click(R.id.tv_bind_now);
        assertSignedIn();
        assertEquals(phone + "/" + pref("lastAccountPassKey") + ",", pref("data"));
    }

    @Test
    public void guestLoginNetworkErrorWithSavedAccountReopensOnlyAccountLogin() throws Exception {
        saveAccount(newPhone(), "abc123");
        sdk().LoginByAccount();
        click(R.id.tv_reset_loginType);
        view(R.id.tv_quickLogin);
        offline(() -> {
            click(R.id.tv_quickLogin);
            assertToast("网络请求失败");
            settle(300);
        });
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        view(R.id.loginGame_1);
    }

    @Test
    public void bindPhoneWaitSkipsToSuccess() {
        guestLogin();
        click(R.id.tv_wait);
        assertSignedIn();
    }

    @Test
    public void resetPasswordThenSignInWithTheNewOne() throws Exception {
        String phone = newPhone();
        createUser(phone, "old123");
        sdk().LoginByAccount();
        click(R.id.tv_forget_password);
        type(R.id.et_account_4, phone);
        type(R.id.etVerCode_3, sms(R.id.tv_get_code_3, phone));
        type(R.id.et_reset_password, "new456");
        click(R.id.tv_reset_password);
        assertToast("密码重置成功");
        type(R.id.et_account_1, phone);
        type(R.id.et_count_password, "new456");
        click(R.id.loginGame_1);
        assertSignedIn();
    }

    @Test
    public void switchAccountOnLoadingStopsSuccessAndOpensAccountLogin() throws Exception {
        String phone = newPhone();
        createUser(phone, "pass123");
        saveAccount(phone, "pass123");
        sdk().Login();
        click(R.id.iv_reset_account_text);
        view(R.id.loginGame_1);
        settle(3000);
        assertFalse(unityReceived("OnLoginSuccess"));
    }

    @Test
    public void getCodeCountsDownSixtySeconds() {
        String phone = newPhone();
        sdk().Login();
        type(R.id.et_account, phone);
        sms(R.id.tv_get_code, phone);
        TextView getCode = view(R.id.tv_get_code);
        waitUntil("the countdown", () -> getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void getCodeNetworkErrorEnablesTheButtonOnTheMainThread() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        sdk().Login();
        type(R.id.et_account, newPhone());
        try {
            offline(() -> {
                click(R.id.tv_get_code);
                TextView getCode = view(R.id.tv_get_code);
                waitUntil("the button back", getCode::isClickable);
                settle(300);
            });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void inputChecksShowToastAndSendNothing() {
        String phone = newPhone();
        sdk().Login();
        CheckBox agree = view(R.id.checkedBox_1);
        type(R.id.et_account, phone);
        agree.setChecked(false);
        click(R.id.tv_get_code);
        assertToast("请同意用户协议");
        agree.setChecked(true);
        type(R.id.et_account, "12345");
        click(R.id.tv_get_code);
        assertToast("请输入正确的手机号");
        type(R.id.et_account, phone);
        click(R.id.loginGame);
        assertToast("验证码不能为空");

        click(R.id.tv_register_now);
        type(R.id.et_account_2, phone);
        type(R.id.etVerCode_1, "123456");
        type(R.id.et_register_password, "abc12");
        click(R.id.get_register);
        assertToast("请输入正确的密码6~20位数字|字母");

        sdk().LoginByAccount();
        click(R.id.loginGame_1);
        assertToast("请输入正确的账号");
        type(R.id.et_account_1, phone);
        click(R.id.loginGame_1);
        assertToast("密码不能为空");

        settle(500);
        assertToast("密码不能为空");
        assertNull(server.lastCode(phone));
        assertFalse(unityReceived("OnLogin"));
    }

    @Test
    public void protocolLinkOpensAgreementAndBackClosesIt() {
        sdk().Login();
        click(R.id.tv_user_protocol);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolAct.class.getName(), intent.getComponent().getClassName());
        ProtocolAct protocol = Robolectric.buildActivity(ProtocolAct.class, intent).setup().get();
        WebView page = protocol.findViewById(R.id.wv_webview);
        assertEquals(Constant.HTML_USER_PROTOCOL, shadowOf(page).getLastLoadedUrl());
        protocol.findViewById(R.id.protocol_back).performClick();
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void clearButtonEmptiesPhoneAndEyeTogglesPassword() {
        sdk().Login();
        click(R.id.tv_register_now);
        type(R.id.et_account_2, "13800000000");
        click(R.id.iv_clean_up);
        assertEquals("", ((EditText) view(R.id.et_account_2)).getText().toString());
        EditText password = view(R.id.et_register_password);
        click(R.id.iv_clean_password);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.iv_clean_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void loginSuccessTipsScreenOpens() {
        new DiaAct(activity, 6, NO_CALLBACK).show();
        settle(50);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
