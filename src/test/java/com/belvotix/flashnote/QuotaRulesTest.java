/*
 * Tests the daily free-quota rules around recording, reusing RecordTest's fixture through an
 * instance. setUp runs RecordTest's own setup and writes the model. Each test then sets used and
 * rewarded minutes with RecordTest.setQuota and opens the record screen through rec.open.
 * latestDialog idles the main looper first, so a dialog posted by a click exists before it is
 * read.
 */
package com.belvotix.flashnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.account.SegmentCallback;
import app.notes.AppPrefs;
import app.util.AppUtils;

import com.belvotix.flashnote.core.RecordService;
import com.belvotix.flashnote.ui.MemberActivity;
import com.belvotix.flashnote.ui.RecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily free quota around recording: the empty-quota dialog, rewards, daily reset, the time limit. */
@RunWith(RobolectricTestRunner.class)
public class QuotaRulesTest {
    private final RecordTest rec = new RecordTest();

    @Before
    public void setUp() throws Exception {
        rec.setUp();
        RecordTest.writeModel(RuntimeEnvironment.getApplication());
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void emptyQuotaShowsDialogInsteadOfRecording() {
        // 10 minutes used and no rewards leave 0 of the 10 free minutes, so a tap must show the
        // dialog.
        RecordTest.setQuota(10, 0);
        RecordActivity a = rec.open();
        a.btn.performClick();
        AlertDialog d = latestDialog();
        assertEquals(a.getText(R.string.quota_exhausted_title).toString(), ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(a.getText(R.string.open_member).toString(), d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(a.getText(R.string.watch_ad_bonus).toString(), d.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // The service neither started recording nor received a callback.
        assertFalse(rec.svc.recording);
        assertNull(rec.svc.callback);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MemberActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Choosing membership opens MemberActivity and finishes the record screen.
        assertTrue(a.isFinishing());
        // The service stops with the screen, since nothing records.
        rec.screen.destroy();
        // With no recording running, destroying the screen stops RecordService.
        assertEquals(RecordService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void rewardsDailyResetAndMembership() {
        // 100 used minutes stay above 10 free + 3 × 10 rewarded, so the quota stays empty after
        // every reward.
        RecordTest.setQuota(100, 0);
        RecordActivity a = rec.open();
        // Each watched ad adds 10 minutes, at most 3 a day; 100 used minutes keep the quota empty.
        SegmentCallback reward = new SegmentCallback(a, 0);
        for (int i = 0; i < 4; i++) reward.invoke(true);
        // Four watched ads count as only three; the fourth goes over the daily cap.
        assertEquals(3, AppPrefs.getQuotaRewarded2());
        // Once the cap is reached, the dialog hides its watch-ad button.
        assertEquals(View.GONE, latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        assertFalse(rec.svc.recording);
        RecordTest.setQuota(35, 3);
        // 10 free + 3 × 10 rewarded − 35 used = 5 minutes left.
        assertEquals(5, AppUtils.remainingMinutes());
        // A new day starts from the free minutes again.
        AppPrefs.quotaDatePref.setString(AppPrefs.delegates[10], "20000101");
        assertEquals(AppUtils.FREE_MINUTES_PER_DAY, AppUtils.remainingMinutes());
        assertEquals(0, AppPrefs.getQuotaRewarded2());
        assertEquals(0, (int) AppPrefs.quotaUsedPref.getInt(AppPrefs.delegates[11]));
        // Membership counts only while its deadline lies ahead.
        AppPrefs.vipStatusPref.setInt(AppPrefs.delegates[8], 1);
        AppPrefs.setVipDeadline(System.currentTimeMillis() - 1000);
        // The status is set, but a past deadline still means no unlimited use.
        assertFalse(AppUtils.isUnlimited());
        AppPrefs.setVipDeadline(System.currentTimeMillis() + 86400000L);
        assertTrue(AppUtils.isUnlimited());
        // An ad that was not watched closes the screen.
        reward.invoke(false);
        // invoke(false) finishes the screen instead of starting to record.
        assertTrue(a.isFinishing());
    }

    @Test
    public void recordingStopsAtTheFreeLimit() throws Exception {
        // 9 of 10 free minutes are used, so the recording may run for 1 more minute.
        RecordTest.setQuota(9, 0);
        rec.feed(0, 60);
        RecordActivity a = rec.open();
        a.btn.performClick();
        // The recording runs until the screen finishes by itself at the limit.
        TestSupport.waitUntil(a::isFinishing);
        assertTrue(ShadowToast.showedToast("免费时长还剩 1 分钟"));
        assertEquals(60f, rec.svc.amplitude, 0f);
        // The last toast reports that no speech was recognised.
        assertEquals("没有识别到语音", ShadowToast.getTextOfLatestToast());
        // The minute recorded is charged, which raises the used minutes from 9 to 10.
        assertEquals(10, (int) AppPrefs.quotaUsedPref.getInt(AppPrefs.delegates[11]));
    }
}
