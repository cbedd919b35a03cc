/*
 * Shows a drop-down list of saved accounts below the login fields and lets the user pick one or
 * delete one. getListItems turns the "data" preference, a run of comma-terminated name/passkey
 * entries, into name/passkey maps shared with ListUserAdapter. The adapter reports taps on a row's
 * name or close icon to itemClick. itemClick edits the shared list, refreshes the adapter, then
 * either hands the chosen map to PopWindowUtil to fill the fields or rewrites "data" without the
 * deleted name. Both paths close the popup through the window PopWindowUtil stored when
 * showListPopWindow built this instance.
 */
package com.ms.login.server;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ms.login.login.R;
import com.ms.login.server.Utils.DensityUtil;
import com.ms.login.server.Utils.ListUserAdapter;
import com.ms.login.server.Utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopUserWindow extends PopupWindow implements ListUserAdapter.InnerItemOnclickListener, AdapterView.OnItemClickListener {

    private Context mContext;



    private boolean clickOutSideClose = true;
    private View.OnClickListener listener;
    private View view;
    /**
     * Same list object the adapter holds, so removing an entry here changes its rows once
     * notifyDataSetChanged is called.
     */
    private List<Map<String, Object>> listItems;
    private ListUserAdapter listMsgAdapter;

    private CornerListView listView;

    private EditText countEd, passKey;
    private ImageView imClosed;


    /**
     * Builds the list from stored accounts and routes row taps to itemClick; countEt and passWord
     * are the login fields that a selection or deletion may rewrite.
     */
    public PopUserWindow(final Context context, EditText countEt, EditText passWord,
                         ImageView colse, int resid) {
        super(context);
        mContext = context;
        countEd = countEt;
        passKey = passWord;
        imClosed = colse;
        view = View.inflate(context, resid, null);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The popup shows this locally inflated pop_view layout, and listView is looked up inside
        // it.
        View view = inflater.inflate(R.layout.pop_view, null);
        listView = view.findViewById(R.id.listView);
        listItems = getListItems();
        listMsgAdapter = new ListUserAdapter(context, listItems);
        //设置按钮监听
        listMsgAdapter.setOnInnerItemOnClickListener(this);
        listView.setAdapter(listMsgAdapter);
        listView.setOnItemClickListener(this);
        //设置弹出窗体的宽
        this.setWidth(DensityUtil.dip2px(mContext, 275));
        //设置透明背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popwin_anim_style);
        // With a background drawable set, being focusable and outside-touchable lets a tap outside
        // the popup dismiss it.
        this.setFocusable(true);
        //设置点击窗口外边窗口消失
        this.setOutsideTouchable(true);
        this.setContentView(view);
        update();
    }

    public void clickOutSideClose(boolean b) {
        clickOutSideClose = b;
    }


    /**
     * Cuts "data" at its last comma, splits on commas, then splits each entry on a slash into name
     * and passkey. The entry named by "selectName" is held aside and appended last, then the final
     * element is removed. For example, "u1/111111,u2/222222,u3/333333," with selectName u2 builds
     * [u1, u3, u2] and returns [u1, u3]; with selectName empty it builds [u1, u2, u3] and returns
     * [u1, u2].
     */
    private List<Map<String, Object>> getListItems() {
        String uerData = SPUtils.getString(mContext, "data");
        String[] listUerData = uerData.substring(0, uerData.lastIndexOf(",")).split(",");
        List<String> userName = new ArrayList<>();
        List<String> userPassWord = new ArrayList<>();
        for (int i = 0; i < listUerData.length; i++) {
            userName.add(listUerData[i].split("/")[0]);
            userPassWord.add(listUerData[i].split("/")[1]);
        }

        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        // Stays empty when no stored name matches selectName, and it is then the element dropped
        // at the end.
        Map<String, Object> SelectChange = new HashMap<>();
        for (int i = 0; i < userName.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (SPUtils.getString(mContext, "selectName").equals(userName.get(i))) {
                SelectChange.put("name", userName.get(i));
                SelectChange.put("passkey", userPassWord.get(i));
                continue;
            }
            map.put("name", userName.get(i));
            map.put("passkey", userPassWord.get(i));
            listItems.add(map);
        }
        if (!TextUtils.isEmpty(SPUtils.getString(mContext, "selectName"))) {
            listItems.add(SelectChange);
        }

        listItems.remove(listItems.size() - 1);
        return listItems;
    }

    /**
     * Only logs; picking and deleting come from the row's child views through itemClick.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("msgLog", position + "item");

    }

    @Override
    public void itemClick(View v) {
        // The tag is the row position that ListUserAdapter.getView set on both the close icon and
        // the name text.
        final int position = (Integer) v.getTag();
        if (v.getId() == R.id.closeCount) {
            Log.e("msgLog", position + " closed");
            String name = (String) listItems.get(position).get("name");
            SPUtils.put(mContext, "isSelectItem", true);
            listItems.remove(position);
            listMsgAdapter.notifyDataSetChanged();
            // With no rows left there is no account to switch to, so storage is rewritten and the
            // popup closed without touching the fields.
            if (listItems.size() == 0) {
                reMoveUserByName(name);
                return;
            }
            //如果删除的是当前输入框里显示的用户名那么弹框移除后需要改变用户名
            if (name.equals(countEd.getText().toString())) {
                // The last remaining row replaces the deleted account in the fields; only the
                // first six characters of its passkey go into the password box, while the full
                // value is stored.
                Map<String, Object> newUser = (Map<String, Object>) listMsgAdapter.getItem(listItems.size() - 1);
                String newName = (String) newUser.get("name");
                String newPass = (String) newUser.get("passkey");
                countEd.setText(newName);
                countEd.setSelection(countEd.length());
                passKey.setText(newPass.substring(0, 6));
                SPUtils.put(mContext, "lastAccount", newName);
                SPUtils.put(mContext, "lastAccountPassKey", newPass);
                SPUtils.put(mContext, "isPopListSelect", true);

            }
            reMoveUserByName(name);
        }
        if (v.getId() == R.id.tv_user_name) {
            String selectName = (String) listItems.get(position).get("name");
            // Taken before removal, because this map is what PopWindowUtil.disMiss copies into the
            // fields.
            Map<String, Object> selectUserAd = (Map<String, Object>) listMsgAdapter.getItem(position);
            listItems.remove(position);
            listMsgAdapter.notifyDataSetChanged();
            PopWindowUtil.getInstance().disMiss(position, selectUserAd);
            // Saved so the next getListItems call moves this account to the end and leaves it out
            // of the list.
            SPUtils.put(mContext, "selectName", selectName);
            Log.e("msgLog", position + " closed");
        }

    }

    /**
     * Keeps the comma-terminated format and skips every entry whose name part equals name, then
     * closes the popup. For example, removing u1 from "u1/111111,u2/222222," stores "u2/222222,";
     * removing the only entry stores an empty string.
     */
    private void reMoveUserByName(String name) {
        String uerData = SPUtils.getString(mContext, "data");
        String[] listUerData = uerData.substring(0, uerData.lastIndexOf(",")).split(",");
        String newUserData = "";
        for (int i = 0; i < listUerData.length; i++) {
            if (name.equals(listUerData[i].split("/")[0])) {
                continue;
            }
            newUserData += listUerData[i] + ",";
        }
        SPUtils.put(mContext, "data", newUserData);
        PopWindowUtil.getInstance().disMiss(-1, null);
        Log.e("msgLog", "new UserData:" + newUserData);
    }

    private void reSetUserByName(String name) {

    }


}
