package com.ms.login.server;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 帐号下拉列表
 */
public class CornerListView extends ListView {

    public CornerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
