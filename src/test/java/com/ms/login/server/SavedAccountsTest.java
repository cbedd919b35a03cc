package com.ms.login.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ms.login.login.R;
import com.ms.login.server.Utils.SPUtils;
import com.ms.login.server.Utils.SystemUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class SavedAccountsTest extends SdkTestBase {

    /** Row position of the saved-accounts drop-down, once it shows. */
    private static View row(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil("the drop-down", () -> popup != null && popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void pickingSavedAccountFillsFieldsAndSignsIn() throws Exception {
        String first = newPhone();
        String last = newPhone();
        createUser(first, "first1");
        SPUtils.put(activity, "data", entry(first, "first1") + entry(last, "last22"));
        sdk().LoginByAccount();
        EditText account = view(R.id.et_account_1);
        EditText password = view(R.id.et_count_password);
        assertEquals(last, account.getText().toString());
        assertEquals(SystemUtil.md5Password("last22").substring(0, 6), password.getText().toString());

        click(R.id.iv_count_list);
        row(0).findViewById(R.id.tv_user_name).performClick();
        assertEquals(first, account.getText().toString());
        assertEquals(SystemUtil.md5Password("first1").substring(0, 6), password.getText().toString());
        click(R.id.loginGame_1);
        assertSignedIn();
        assertEquals(entry(last, "last22") + entry(first, "first1"), pref("data"));
    }

    @Test
    public void crossDeletesSavedAccount() {
        String a = newPhone();
        String b = newPhone();
        String c = newPhone();
        SPUtils.put(activity, "data", entry(a, "aaaaaa") + entry(b, "bbbbbb") + entry(c, "cccccc"));
        sdk().LoginByAccount();
        assertEquals(View.VISIBLE, view(R.id.iv_count_list).getVisibility());
        click(R.id.iv_count_list);
        row(0).findViewById(R.id.closeCount).performClick();
        assertEquals(entry(b, "bbbbbb") + entry(c, "cccccc"), pref("data"));
        assertEquals(c, ((EditText) view(R.id.et_account_1)).getText().toString());
    }

    @Test
    public void listShowsOnlyWithMoreThanOneAccount() {
        SPUtils.put(activity, "data", entry(newPhone(), "aaaaaa"));
        sdk().LoginByAccount();
        assertFalse(view(R.id.iv_count_list).getVisibility() == View.VISIBLE);
    }

    private static Map<String, String> signIn(String account, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("phone", phone);
        params.put("password", SystemUtil.md5Password(account));
        return params;
    }

    @Test
    public void savedListKeepsSevenWithTheLatestLast() {
        DiaAct dialog = new DiaAct(activity, 6, NO_CALLBACK);
        String saved = "";
        for (int i = 1; i <= 7; i++) {
            saved += "acc" + i + "/" + SystemUtil.md5Password("acc" + i) + ",";
        }
        SPUtils.put(activity, "data", saved);
        dialog.initSaveNewAccount(signIn("acc8", ""));
        String[] entries = pref("data").split(",");
        assertEquals(7, entries.length);
        assertTrue(entries[0].startsWith("acc2/"));
        assertEquals("acc8/" + SystemUtil.md5Password("acc8"), entries[6]);

        // Fewer than seven: the account, or its phone, moves to the end under the phone.
        SPUtils.put(activity, "data", "13900000000/x,acc2/y,");
        dialog.initSaveNewAccount(signIn("acc1", "13900000000"));
        assertEquals("acc2/y,13900000000/" + SystemUtil.md5Password("acc1") + ",", pref("data"));
    }
}
