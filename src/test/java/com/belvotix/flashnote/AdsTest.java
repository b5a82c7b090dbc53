/*
 * Checks the ad flows: the splash screen reaches MainActivity exactly once whether the ad loads,
 * fails, times out or closes first, since those paths share one done flag; the record screen shows
 * a banner only to non-members; a rewarded video lifts the daily quota and starts recording; and
 * the ad SDK and ApiClient start only after privacy consent, once per process.
 */
package com.belvotix.flashnote;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.belvotix.flashnote.core.RecordService;
import com.belvotix.flashnote.net.ApiClient;
import com.belvotix.flashnote.ui.MainActivity;
import com.belvotix.flashnote.ui.OnboardingActivity;
import com.belvotix.flashnote.ui.RecordActivity;
import com.belvotix.flashnote.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import app.account.SplashNavigationAction;
import app.ads.PangleAdProvider;
import app.ads.SplashCloseListener;
import app.ads.SplashLoadListener;
import app.dispatch.DispatchRunnable;
import app.notes.AppPrefs;
import app.util.AppUtils;
import kotlin.jvm.internal.Ref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J13: splash, banner and rewarded quota through the ad SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts with the SDK marked ready; the consent test clears this itself.
        PangleAdProvider.sdkReady = true;
    }

    /**
     * getNextStartedActivity consumes the started intents one by one, so a null second read proves
     * MainActivity was started only once.
     */
    private static void assertStartsMainOnce(SplashActivity s) {
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /**
     * Robolectric does not bind services on its own; registering the service's binder lets
     * RecordActivity's bindService reach this instance, and idling delivers the connection.
     */
    private RecordActivity record() {
        RecordService svc = Robolectric.setupService(RecordService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class), svc.onBind(null));
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void splashGoesToMainExactlyOnce() {
        AppPrefs.privacyAgreedPref.setBoolean(AppPrefs.delegates[0], true);
        AppPrefs.onboardedPref.setBoolean(AppPrefs.delegates[1], true);
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) s.findViewById(R.id.ad_container)).getChildCount());
        assertNull(shadowOf(s).getNextStartedActivity());
        // Ten seconds of main-looper time is enough for the splash to move on; only then is
        // MainActivity started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertStartsMainOnce(s);

        // the load fails, then the timeout fires
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).get();
        // get() without setup() runs no lifecycle, so only the listeners called below can start
        // anything.
        Ref.BooleanRef done = new Ref.BooleanRef();
        SplashNavigationAction next = new SplashNavigationAction(failed, 0);
        new SplashLoadListener(done, next, new FrameLayout(app)).onSplashLoadFail(null);
        // The failure has already navigated and set done, so this timeout run must start nothing.
        new DispatchRunnable(done, 1, next).run();
        assertStartsMainOnce(failed);

        // the timeout comes first; the late render shows nothing and the close does nothing
        SplashActivity late = Robolectric.buildActivity(SplashActivity.class).get();
        Ref.BooleanRef lateDone = new Ref.BooleanRef();
        SplashNavigationAction lateNext = new SplashNavigationAction(late, 0);
        FrameLayout container = new FrameLayout(app);
        new DispatchRunnable(lateDone, 1, lateNext).run();
        // With done already set, the late render adds no ad view and the close that follows starts
        // nothing.
        new SplashLoadListener(lateDone, lateNext, container).onSplashRenderSuccess(null);
        new SplashCloseListener(lateDone, lateNext).onSplashAdClose(null, 1);
        assertEquals(0, container.getChildCount());
        assertStartsMainOnce(late);
    }

    @Test
    public void bannerShowsForNonMembersOnly() {
        RecordActivity free = record();
        assertEquals(1, ((ViewGroup) free.findViewById(R.id.banner_ad_container)).getChildCount());
        AppPrefs.vipStatusPref.setInt(AppPrefs.delegates[8], 1);
        AppPrefs.setVipDeadline(System.currentTimeMillis() + 86400000L);
        // Membership is checked when the screen is built, so a fresh RecordActivity is needed to
        // see the banner left out.
        RecordActivity member = record();
        assertEquals(0, ((ViewGroup) member.findViewById(R.id.banner_ad_container)).getChildCount());
    }

    @Test
    public void rewardedVideoAddsQuotaAndStartsRecording() throws Exception {
        // Copies model files into the app's files directory so the recording screen finds a speech
        // model on disk.
        File dir = new File(app.getFilesDir(), "models/sensevoice");
        dir.mkdirs();
        for (String name : new String[] {"model.int8.onnx", "tokens.txt"}) {
            Files.copy(new File("stubs/model", name).toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Each read waits 100 ms and reports the full buffer, so the recording loop runs at a
        // steady pace rather than spinning; an interrupt ends the read with 0 samples.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(100); // a microphone's pace
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        AppUtils.refreshQuota();
        // Using up the whole free allowance makes the start of recording stop at the quota dialog.
        AppPrefs.quotaUsedPref.setInt(AppPrefs.delegates[11], AppUtils.FREE_MINUTES_PER_DAY);
        RecordActivity a = record();
        RecordActivity.startRecording(a);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is the rewarded-video choice; finishing the ad grants minutes and
        // starts recording.
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestSupport.waitUntil(() -> a.service.recording);
        assertEquals(1, AppPrefs.getQuotaRewarded2());
        // The recording limit becomes the reward's minutes in seconds, REWARD_MINUTES times 60.
        assertEquals(AppUtils.REWARD_MINUTES * 60f, a.maxSeconds, 0f);
        // Clearing the flag stops the recording loop, and the join waits up to 10 s for its thread
        // so it does not outlive the test.
        a.service.recording = false;
        a.service.callback.join(10000);
    }

    @Test
    public void personalizedAdsSettingGoesIntoTheSdkData() {
        AppPrefs.personalizedAdsPref.setBoolean(AppPrefs.delegates[2], true);
        assertTrue(PangleAdProvider.getUserDataConfig().contains("\"value\":\"1\""));
        AppPrefs.personalizedAdsPref.setBoolean(AppPrefs.delegates[2], false);
        // Turning the setting off writes "0" into the same single-entry array.
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", PangleAdProvider.getUserDataConfig());
    }

    @Test
    public void sdkAndApiStartOnlyAfterConsentAndOnce() {
        // Puts the app back to a first-launch state: not initialized, SDK not ready, no API
        // client.
        PlApp.initialized = false;
        PangleAdProvider.sdkReady = false;
        ApiClient.api = null;
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Without consent, onCreate starts neither the API client nor the SDK.
        assertNull(ApiClient.api);
        assertFalse(PangleAdProvider.sdkReady);

        // The splash screen opens the privacy dialog; accepting it stores the consent and starts
        // both.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.privacyAgreedPref.getBoolean(AppPrefs.delegates[0]));
        assertNotNull(ApiClient.api);
        assertTrue(PangleAdProvider.sdkReady);
        Intent next = shadowOf(s).getNextStartedActivity();
        // Onboarding comes next because this test never marks it done.
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        ApiClient.api = null;
        app.onCreate();
        // The earlier start left PlApp initialized, so a second onCreate builds no new client even
        // with api cleared.
        assertNull(ApiClient.api);
    }
}
