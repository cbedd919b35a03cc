/*
 * Holds one shared controller for the account popup. showListPopWindow builds and shows a new
 * PopUserWindow and remembers the context and login fields. disMiss later closes that window,
 * optionally copying a chosen account into those fields and preferences. disMiss depends on that
 * stored state, so it needs showListPopWindow to have run first.
 */
package com.ms.login.server;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ms.login.login.R;
import com.ms.login.server.Utils.SPUtils;

import java.util.Map;

public class PopWindowUtil {

    /**
     * The holder defers creating the instance until getInstance first runs, and class
     * initialization makes that creation happen once.
     */
    private static class PopWindowUtilHolder {
        private static PopWindowUtil popWindowUtil = new PopWindowUtil();
    }
    public static PopWindowUtil getInstance() {
        return PopWindowUtilHolder.popWindowUtil;
    }

    private Context sContext;
    private PopUserWindow typePop;
    private boolean isFirst;

    private EditText countEd;
    private EditText passKey;



    public void showListPopWindow(Context mContext, EditText countEt, EditText passWord, ImageView colse, View linerUserName) {
            typePop = new PopUserWindow(mContext, countEt, passWord, colse, R.layout.pop_view);
            typePop.clickOutSideClose(true);
            typePop.showAsDropDown(linerUserName);
            sContext = mContext;
            isFirst = false;
            countEd = countEt;
            passKey = passWord;
            SPUtils.put(mContext, "position", -1);
    }


    /**
     * Position -1 only closes the popup and ignores user. Any other value copies the map's name
     * into the account field and the first six characters of its passkey into the password field,
     * and stores both in preferences.
     */
    public void disMiss(int position, Map<String, Object> user) {
        if(position==-1){
            typePop.dismiss();
            return;
        }
        SPUtils.put(sContext, "isSelectItem", true);
        for (Map.Entry<String, Object> entry : user.entrySet()) {
            if ("name".equals(entry.getKey())) {
                countEd.setText((String) entry.getValue());
                countEd.setSelection(countEd.getText().length());
                SPUtils.put(sContext, "isPopListSelect", true);
                //存储当前用户名
                SPUtils.put(sContext, "lastAccount", countEd.getText().toString());
            }
            if ("passkey".equals(entry.getKey())) {
                passKey.setText(entry.getValue().toString().substring(0, 6));
                SPUtils.put(sContext, "lastAccountPassKey", (String) entry.getValue());
            }
        }
        typePop.dismiss();
    }
}
