/*
 * Follows the first-run path: the consent dialog in SplashActivity, the pages of
 * OnboardingActivity, then the tabs of MainActivity. Before each test the preferences are cleared
 * and PlApp.initialized and ApiClient.api are reset, so each test starts like a fresh install. The
 * consent test relies on this, since the dialog shows only while agreement is not stored. Dialogs
 * are read through ShadowDialog.getLatestDialog, so the order in which screens are built decides
 * which dialog counts as newest.
 */
package com.belvotix.flashnote;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import app.feedback.AccountFragment;
import app.notes.AppPrefs;
import app.notes.ui.NotesFragment;

import com.belvotix.flashnote.net.ApiClient;
import com.belvotix.flashnote.ui.MainActivity;
import com.belvotix.flashnote.ui.OnboardingActivity;
import com.belvotix.flashnote.ui.SplashActivity;
import com.belvotix.flashnote.ui.WebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J1–J3: privacy dialog on first start, onboarding pages, main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    @Before
    public void reset() {
        // commit writes synchronously, so the cleared state is in place before any activity under
        // test reads it.
        AppPrefs.prefs.edit().clear().commit();
        PlApp.initialized = false;
        ApiClient.api = null;
    }

    /**
     * Returns the first TextView in depth-first order whose text is Spanned, or null if there is
     * none; this is how the test reaches the dialog message that holds the link spans.
     */
    private static TextView findSpanned(View v) {
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findSpanned(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void firstStartAsksForConsentThenGoesOn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("用户协议与隐私政策", title.getText().toString());
        TextView message = findSpanned(dialog.getWindow().getDecorView());
        String text = message.getText().toString();
        assertTrue(text.startsWith("感谢使用闪记转文字。") && text.contains("《用户协议》和《隐私政策》"));
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(message);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // Text starting one character after the span start must begin with the title extra, so
            // each span starts one character before its title, at the opening bracket of 《用户协议》.
            String start = text.substring(((Spanned) message.getText()).getSpanStart(link) + 1);
            assertTrue(start.startsWith(page.getStringExtra("title")));
        }
        // "不同意" closes the app without storing anything
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.privacyAgreedPref.getBoolean(AppPrefs.delegates[0]));

        // A new splash shows a new dialog, because declining stored no agreement.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertEquals("同意并继续", again.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing stores the flag, initializes the app and its API client, and opens onboarding,
        // since onboarding has not been done yet.
        assertTrue(AppPrefs.privacyAgreedPref.getBoolean(AppPrefs.delegates[0]));
        assertTrue(PlApp.initialized);
        assertNotNull(ApiClient.INSTANCE.getApi());
        assertEquals(OnboardingActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());

        // a later start skips the dialog
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is still the one agreed to, which shows this start created no dialog.
        assertSame(again, ShadowDialog.getLatestDialog());
        assertEquals(OnboardingActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onboardingPagesThenMain() {
        OnboardingActivity a = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager2 pager = a.findViewById(R.id.vpOnboarding);
        LinearLayout dots = a.findViewById(R.id.dots);
        Button next = a.findViewById(R.id.btnNext);
        // Three pages: the button says next on the first two and start on the last, and only the
        // current page's dot is fully opaque while the others stay at 0.3.
        assertEquals(3, pager.getAdapter().getItemCount());
        String[] labels = {"下一步", "下一步", "开始使用"};
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals(labels[page], next.getText().toString());
            for (int d = 0; d < 3; d++) assertEquals(d == page ? 1f : 0.3f, dots.getChildAt(d).getAlpha(), 0.001f);
            // The last page is not clicked inside the loop, so the onboarded flag can be checked
            // before and after that final click.
            if (page < 2) next.performClick();
        }
        assertFalse(AppPrefs.onboardedPref.getBoolean(AppPrefs.delegates[1]));
        next.performClick();
        assertTrue(AppPrefs.onboardedPref.getBoolean(AppPrefs.delegates[1]));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // With the flag reset, the skip button must also set it and go straight to the main
        // screen.
        AppPrefs.onboardedPref.setBoolean(AppPrefs.delegates[1], false);
        OnboardingActivity skipped = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        skipped.findViewById(R.id.btnSkip).performClick();
        assertTrue(AppPrefs.onboardedPref.getBoolean(AppPrefs.delegates[1]));
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void mainShowsNotesThenSwitchesTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof NotesFragment);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.nav_account);
        // Fragment transactions run from the main looper, so each tab switch is awaited rather
        // than checked at once.
        TestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof AccountFragment);
        nav.setSelectedItemId(R.id.nav_notes);
        TestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof NotesFragment);
    }
}
