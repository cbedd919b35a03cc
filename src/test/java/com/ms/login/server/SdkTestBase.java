package com.ms.login.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ms.login.server.Utils.Constant;
import com.ms.login.server.Utils.SPUtils;
import com.ms.login.server.Utils.SystemUtil;
import com.ms.login.server.nativeApi.LoginCallBack;
import com.ms.login.server.nativeApi.NaSdkApi;
import com.ms.login.userservice.UserServer;
import com.telbevio.tafang.GWChannelSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the user-service stand-in and a game activity, as Unity would, and drives the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static final LoginCallBack NO_CALLBACK = new LoginCallBack() {
        @Override
        public void success(int tag, String msg) {
        }

        @Override
        public void failed(int tag, String msg) {
        }
    };
    protected static UserServer server;
    private static int nextPhone;
    protected Activity activity;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream stdout;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new UserServer(8099);
        }
    }

    @Before
    public void startGame() throws Exception {
        // Each test is a new game: the SDK's singletons start over.
        setStatic(GWChannelSDK.class, "Instance", null);
        Field type = NaSdkApi.class.getDeclaredField("type");
        type.setAccessible(true);
        type.set(NaSdkApi.getInstance(), 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        stdout = System.out;
        System.setOut(new PrintStream(output, true) {
            @Override
            public void println(String x) {
                super.println(x);
                stdout.println(x);
            }
        });
    }

    @After
    public void restoreOutput() {
        System.setOut(stdout);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A phone number that no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", ++nextPhone);
    }

    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets the main looper and the network run for a while. */
    protected static void settle(long millis) {
        long end = System.nanoTime() + Duration.ofMillis(millis).toNanos();
        waitUntil("time", () -> System.nanoTime() > end);
    }

    /** Registers phone with this password at the user service, as an earlier session would have. */
    protected static void createUser(String phone, String password) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(Constant.USER).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        String body = "{\"phone\":\"" + phone + "\",\"password\":\"" + SystemUtil.md5Password(password) + "\"}";
        conn.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        conn.getInputStream().readAllBytes();
    }

    /** Runs the steps with the user service down, as with no network, and starts it again. */
    protected static void offline(Runnable steps) throws Exception {
        server.stop();
        try {
            steps.run();
        } finally {
            server = new UserServer(8099);
        }
    }

    /** The saved-list entry that a sign-in with phone and password leaves. */
    protected static String entry(String phone, String password) {
        return phone + "/" + SystemUtil.md5Password(password) + ",";
    }

    /** Leaves phone as the account that signed in last, as an earlier session would have. */
    protected void saveAccount(String phone, String password) {
        SPUtils.put(activity, "data", entry(phone, password));
        SPUtils.put(activity, "lastAccount", phone);
        SPUtils.put(activity, "lastAccountPassKey", SystemUtil.md5Password(password));
        SPUtils.put(activity, "currentAccount", phone);
    }

    protected static void assertToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view with this id on the dialog that shows, once a dialog with it shows. */
    protected static <T extends View> T view(int id) {
        waitUntil("a screen with view " + id, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    protected static void click(int id) {
        view(id).performClick();
    }

    protected static void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** Asks for an SMS code with the get-code button and reads it as the user would. */
    protected static String sms(int getCodeId, String phone) {
        click(getCodeId);
        waitUntil("the SMS code for " + phone, () -> server.lastCode(phone) != null);
        return server.lastCode(phone);
    }

    /** The message that the game object received through method, once it has. */
    protected String unity(String method) {
        Pattern pattern = Pattern.compile("UnitySendMessage Game\\." + method + "\\((.*)\\)");
        waitUntil("Unity's " + method, () -> pattern.matcher(output.toString()).find());
        Matcher matcher = pattern.matcher(output.toString());
        matcher.find();
        return matcher.group(1);
    }

    /** Whether the game object received a call that starts with this text, such as "OnLoginSuccess". */
    protected boolean unityReceived(String call) {
        return output.toString().contains("Game." + call);
    }

    /** Waits for OnLoginSuccess and checks that it carries the uuid of the account that signed in. */
    protected void assertSignedIn() {
        String uuid = unity("OnLoginSuccess");
        assertEquals(pref("loginUser").split("@")[2], uuid);
    }

    protected String pref(String key) {
        return SPUtils.getString(activity, key);
    }

    protected static GWChannelSDK sdk() {
        return GWChannelSDK.GetInstance("Game");
    }
}
