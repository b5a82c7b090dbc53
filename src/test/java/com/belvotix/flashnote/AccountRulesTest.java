/*
 * Checks account rules without the server: how UserSession parses a deadline and stores a user
 * into AppPrefs, the order in which the login form rejects input, and how SortComparator ranks
 * plans by amount.
 */
package com.belvotix.flashnote;

import android.widget.CheckBox;
import android.widget.EditText;

import com.belvotix.flashnote.net.UserVo;
import com.belvotix.flashnote.net.VipVo;
import com.belvotix.flashnote.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.SortComparator;
import app.notes.AppPrefs;
import app.notes.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @Test
    public void userSessionStoresTheUserAndKeepsTheToken() throws Exception {
        // The expected value is parsed in the default time zone, so deadlineMillis must parse the
        // same pattern in that zone to match.
        long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2030-01-02 03:04:05").getTime();
        assertEquals(millis, UserSession.INSTANCE.deadlineMillis("2030-01-02 03:04:05"));
        // Text without the time part, and null, both give 0 rather than throwing.
        assertEquals(0L, UserSession.INSTANCE.deadlineMillis("2030-01-02"));
        assertEquals(0L, UserSession.INSTANCE.deadlineMillis(null));

        // Sets a token first so the next save, whose UserVo carries no token, can be seen to leave
        // it alone.
        AppPrefs.tokenPref.setString(AppPrefs.delegates[3], "kept");
        UserSession.INSTANCE.save(new UserVo(7L, "13812345678", "Ann", "a.png", 1, "2030-01-02 03:04:05", 1, null));
        assertEquals("kept", AppPrefs.tokenPref.getString(AppPrefs.delegates[3]));
        // The numeric id is stored as its decimal string.
        assertEquals("7", AppPrefs.userIdPref.getString(AppPrefs.delegates[4]));
        assertEquals("13812345678", AppPrefs.phonePref.getString(AppPrefs.delegates[5]));
        assertEquals("Ann", AppPrefs.nicknamePref.getString(AppPrefs.delegates[6]));
        assertEquals(1, AppPrefs.vipStatusPref.getInt(AppPrefs.delegates[8]).intValue());
        assertEquals(millis, AppPrefs.getVipDeadline());
        // A non-null token replaces the stored one, and a null deadline resets the stored VIP
        // deadline to 0.
        UserSession.INSTANCE.save(new UserVo(7L, null, null, null, 0, null, null, "new"));
        assertEquals("new", AppPrefs.tokenPref.getString(AppPrefs.delegates[3]));
        assertEquals(0L, AppPrefs.getVipDeadline());
    }

    @Test
    public void loginFormChecksPhoneThenCodeThenAgreement() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.et_phone);
        EditText code = a.findViewById(R.id.et_code);
        // Six digits fail the phone check before the empty code is looked at.
        phone.setText("138123");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // With phone and code valid, only the unticked agreement box remains to block the login,
        // and the screen stays open.
        code.setText("123456");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) a.findViewById(R.id.cb_agree)).isChecked());
        assertFalse(a.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void plansSortByNumericAmount() {
        List<VipVo> plans = new ArrayList<>(Arrays.asList(new VipVo(2, "year", "98.00", 365),
                new VipVo(3, "ever", "198.00", 3650), new VipVo(1, "month", "9.90", 30),
                new VipVo(4, "free", null, 1), new VipVo(5, "ten", "10", 40)));
        plans.sort(new SortComparator(0));
        StringBuilder order = new StringBuilder();
        for (VipVo v : plans) order.append(v.getId());
        // Ids read 4, 1, 5, 2, 3: the null amount ranks lowest, "10" follows "9.90", and "98.00"
        // precedes "198.00", which text order would reverse.
        assertEquals("41523", order.toString());
    }
}
