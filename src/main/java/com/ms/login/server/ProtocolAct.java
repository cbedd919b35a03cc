package com.ms.login.server;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ms.login.login.R;
import com.ms.login.server.Utils.Constant;

/**
 * 用户协议
 */
public class ProtocolAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        WebView webView = findViewById(R.id.wv_webview);
        webView.loadUrl(Constant.HTML_USER_PROTOCOL);
        findViewById(R.id.protocol_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
