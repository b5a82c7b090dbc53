/*
 * Drives the login, member, account and about screens against a local server that TestSupport
 * starts before each test. Server replies arrive off the main thread, so checks on their results
 * go through TestSupport.waitUntil, while dialog clicks take effect once the main looper is idled.
 * The login helper reads the issued code from TestSupport.smsCodes and is reused wherever a
 * logged-in user is needed.
 */
package com.belvotix.flashnote;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvotix.flashnote.net.ApiClient;
import com.belvotix.flashnote.ui.AboutActivity;
import com.belvotix.flashnote.ui.LoginActivity;
import com.belvotix.flashnote.ui.MainActivity;
import com.belvotix.flashnote.ui.MemberActivity;
import com.belvotix.flashnote.ui.WebViewActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.ads.PangleAdProvider;
import app.feedback.AccountFragment;
import app.notes.AppPrefs;
import app.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J9-J12 through the real screens against the API stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        ApiClient.INSTANCE.init();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Toasts that follow a server reply appear later, so this waits until the latest toast has the
     * expected text instead of checking once.
     */
    static void toast(String expected) throws InterruptedException {
        TestSupport.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types text into the dialog's own view and presses its positive button. */
    static void answerDialog(String input) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // R.id.custom is the frame in which AlertDialog holds a view given through setView, and
        // its first child must be an EditText; a null input skips typing, for plain confirmation
        // dialogs.
        if (input != null) ((EditText) ((ViewGroup) d.findViewById(R.id.custom)).getChildAt(0)).setText(input);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted, such as the dialog's listener and its dismissal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the code on the login screen, answers it (or a wrong one) and returns the screen. */
    static LoginActivity login(String phone, boolean wrongFirst) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        // Dropping an earlier code for the number makes the wait below see only the code this
        // click requests.
        TestSupport.smsCodes.remove(phone);
        a.findViewById(R.id.btn_action).performClick();
        TestSupport.waitUntil(() -> TestSupport.smsCodes.containsKey(phone));
        String code = TestSupport.smsCodes.get(phone);
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box was ticked just above, so only the code decides whether login goes
        // through.
        EditText etCode = a.findViewById(R.id.et_code);
        if (wrongFirst) {
            // Changes just the first digit, to 2 when it is 1 and to 1 otherwise, so the wrong
            // code always differs: "123456" becomes "223456" and "456789" becomes "156789".
            etCode.setText(code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
            a.findViewById(R.id.btn_login).performClick();
            toast("验证码错误");
            assertFalse(a.isFinishing());
        }
        etCode.setText(code);
        a.findViewById(R.id.btn_login).performClick();
        TestSupport.waitUntil(a::isFinishing);
        return a;
    }

    @Test
    public void loginSendsCodeCountsDownAndStoresTheUser() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button send = a.findViewById(R.id.btn_action);
        ((EditText) a.findViewById(R.id.et_phone)).setText("1380000009");
        // A ten-digit number is rejected on the spot: the toast is checked without waiting and the
        // send button stays enabled.
        send.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());

        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000009");
        send.performClick();
        // A valid number disables the button at once, before the server answers.
        assertFalse(send.isEnabled());
        // Once the request is under way the label turns into a count of seconds, digits then "s",
        // and the button stays disabled.
        TestSupport.waitUntil(() -> send.getText().toString().matches("\\d+s"));
        assertFalse(send.isEnabled());
        // Advancing main-looper time by 61 seconds runs the whole countdown, restoring the label
        // and enabling the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        LoginActivity done = login("13800000009", true);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertTrue(AppPrefs.hasToken());
        assertTrue(AppPrefs.userIdPref.getString(AppPrefs.delegates[4]).matches("\\d+"));
        assertEquals("13800000009", AppPrefs.phonePref.getString(AppPrefs.delegates[5]));
    }

    @Test
    public void memberScreenNeedsLoginThenListsPlansPaysAndRedeems() throws Exception {
        // Without a token the member screen sends the user to LoginActivity first.
        ActivityController<MemberActivity> out = Robolectric.buildActivity(MemberActivity.class).setup();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(out.get()).getNextStartedActivity().getComponent().getClassName());
        // Coming back without having logged in finishes the member screen and starts nothing
        // further.
        out.pause().resume();
        assertTrue(out.get().isFinishing());
        assertNull(shadowOf(out.get()).getNextStartedActivity());

        login("13800000010", false);
        MemberActivity m = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The plan rows come from the server, so the check waits for all three to be added.
        TestSupport.waitUntil(() -> m.container.getChildCount() == 3);
        assertEquals(m.getString(R.string.member_not_active), m.tvState.getText().toString());
        assertEquals("月度会员", text(m.container.getChildAt(0), R.id.optionName));
        assertEquals("年度会员", text(m.container.getChildAt(1), R.id.optionName));
        assertEquals("永久", text(m.container.getChildAt(2), R.id.optionDay));
        // The first plan starts selected; tapping the third moves the selection, and selectedVip
        // follows it, with id 3.
        assertTrue(m.container.getChildAt(0).isSelected());
        m.container.getChildAt(2).performClick();
        assertTrue(m.container.getChildAt(2).isSelected());
        assertFalse(m.container.getChildAt(0).isSelected());
        assertEquals(3, m.selectedVip.getId());

        // No payment has been made, so restoring reports it unfinished.
        m.findViewById(R.id.btn_restore).performClick();
        toast("支付未完成");

        // Here btn_action opens the redemption dialog; an unknown code gets the invalid-code toast
        // once the request completes.
        m.findViewById(R.id.btn_action).performClick();
        answerDialog("ABCD-1234");
        toast("激活码无效");
        ShadowToast.reset();
        m.findViewById(R.id.btn_action).performClick();
        answerDialog("  ");
        // A blank code shows no toast at all once the dialog's click has run.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void accountTabShowsTheUserAndRunsItsRows() throws Exception {
        // Marks the ad SDK ready, as the consent flow in AdsTest does.
        PangleAdProvider.sdkReady = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_account);
        // Idling runs the committed tab swap, so the account fragment and its view exist when
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment f = (AccountFragment) main.tabFragments.get(R.id.nav_account);
        View root = f.requireView();
        assertEquals("未登录", text(root, R.id.tv_nickname));
        assertEquals(View.GONE, root.findViewById(R.id.row_logout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.row_close_account).getVisibility());

        // Writes a logged-in session straight into AppPrefs instead of going through login.
        AppPrefs.tokenPref.setString(AppPrefs.delegates[3], "t");
        AppPrefs.userIdPref.setString(AppPrefs.delegates[4], "42");
        AppPrefs.phonePref.setString(AppPrefs.delegates[5], "13812345678");
        // refreshQuota runs before the used minutes are written, so the 3 set next is what
        // refreshUi reads.
        AppUtils.refreshQuota();
        AppPrefs.quotaUsedPref.setInt(AppPrefs.delegates[11], 3);
        f.refreshUi();
        assertEquals("138****5678", text(root, R.id.tv_nickname));
        assertEquals("ID 42", text(root, R.id.tv_user_id));
        assertEquals("开通闪记转文字会员", text(root, R.id.tv_member_title));
        // Three minutes used leaving 7 means the free allowance is 10 minutes a day.
        assertEquals("今日剩余 7 分钟", text(root, R.id.tv_quota));
        assertEquals(View.VISIBLE, root.findViewById(R.id.row_logout).getVisibility());
        AppPrefs.vipStatusPref.setInt(AppPrefs.delegates[8], 1);
        // 86400000 ms is one day, so the membership is active when refreshUi runs.
        AppPrefs.setVipDeadline(System.currentTimeMillis() + 86400000L);
        AppPrefs.nicknamePref.setString(AppPrefs.delegates[6], "Ann");
        f.refreshUi();
        // A nickname, once set, is shown in place of the masked number.
        assertEquals("Ann", text(root, R.id.tv_nickname));
        assertEquals("闪记转文字会员", text(root, R.id.tv_member_title));
        assertTrue(text(root, R.id.tv_member_subtitle).startsWith("有效期至 "));
        assertEquals("不限时长", text(root, R.id.tv_quota));

        // The switch both stores the choice and passes it into TTAdSdk, whose private static data
        // field is read through reflection.
        root.findViewById(R.id.switch_personalized_ads).performClick();
        assertTrue(AppPrefs.personalizedAdsPref.getBoolean(AppPrefs.delegates[2]));
        Field data = TTAdSdk.class.getDeclaredField("data");
        data.setAccessible(true);
        assertTrue(((String) data.get(null)).contains("\"value\":\"1\""));

        root.findViewById(R.id.row_logout).performClick();
        answerDialog(null);
        assertFalse(AppPrefs.hasToken());
        assertEquals("未登录", text(root, R.id.tv_nickname));
        assertEquals(View.GONE, root.findViewById(R.id.row_logout).getVisibility());

        // A new login on another number gives the following rows a session the server knows;
        // refreshUi is called by hand to show it.
        login("13800000011", false);
        f.refreshUi();
        root.findViewById(R.id.row_feedback).performClick();
        answerDialog("录音转写很好用");
        toast("感谢反馈");
        root.findViewById(R.id.row_close_account).performClick();
        answerDialog(null);
        toast("已注销");
        assertFalse(AppPrefs.hasToken());
        assertEquals(View.GONE, root.findViewById(R.id.row_close_account).getVisibility());
    }

    @Test
    public void aboutRowsOpenTheWebPages() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 1.0.1 (YYB)", text(a.getWindow().getDecorView(), R.id.tv_version));
        // Each row starts WebViewActivity with a title and a url extra pointing into the app's
        // assets.
        a.findViewById(R.id.row_terms).performClick();
        Intent terms = shadowOf(a).getNextStartedActivity();
        assertEquals("用户协议", terms.getStringExtra("title"));
        assertEquals("file:///android_asset/user_agreement.html", terms.getStringExtra("url"));
        a.findViewById(R.id.row_privacy).performClick();
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());

        // Starting WebViewActivity from that intent shows its title and loads its url, which the
        // WebView shadow records.
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals("隐私政策", text(w.getWindow().getDecorView(), R.id.webview_title));
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(w.webView).getLastLoadedUrl());
    }
}
