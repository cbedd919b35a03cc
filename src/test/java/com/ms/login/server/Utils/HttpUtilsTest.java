package com.ms.login.server.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ms.login.server.SdkTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HttpUtilsTest extends SdkTestBase {

    @Test
    public void doGetHandlerSendsBodyAsWhatZeroAndFailureAsMinus100() {
        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        HttpUtils.getInstance().doGetHandler(Constant.USER + "?type=none", handler);
        waitUntil("the answer", () -> messages.size() == 1);
        assertEquals(0, messages.get(0).what);
        assertTrue(((String) messages.get(0).obj).startsWith("{\"success\":false"));

        HttpUtils.getInstance().doGetHandler("http://127.0.0.1:1/", handler);
        waitUntil("the failure", () -> messages.size() == 2);
        assertEquals(-100, messages.get(1).what);
    }
}
