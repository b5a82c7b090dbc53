/*
 * A one-argument callback with two roles chosen by id. Id 0 takes the result of a rewarded ad. On
 * true, it resets the daily quota counters if the stored day is not today, adds one rewarded grant
 * up to a cap of three, and starts recording. On false, it closes the screen. Any other id formats
 * a transcript segment for display.
 */
package app.account;

import com.belvotix.flashnote.engine.Segment;
import com.belvotix.flashnote.ui.RecordActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.notes.AppPrefs;
import app.prefs.PreferenceStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class SegmentCallback extends Lambda implements Function1 {
    public final int actionId;
    public final RecordActivity activity;

    public SegmentCallback(RecordActivity recordActivity, int i) {
        super(1);
        this.actionId = i;
        this.activity = recordActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        RecordActivity recordActivity = this.activity;
        switch (this.actionId) {
            case 0:
                if ((Boolean) obj) {
                    // The yyyyMMdd pattern with Locale.US gives an eight-digit key in ASCII
                    // digits, based on the device's time zone.
                    String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                    KProperty[] properties = AppPrefs.delegates;
                    KProperty dateProperty = properties[10];
                    PreferenceStore quotaDatePref = AppPrefs.quotaDatePref;
                    // Reset the daily counters when the day has changed
                    if (!quotaDatePref.getString(dateProperty).equals(format)) {
                        Intrinsics.checkNotNull(format);
                        quotaDatePref.setString(properties[10], format);
                        KProperty usedProperty = properties[11];
                        AppPrefs.quotaUsedPref.setInt(usedProperty, 0);
                        KProperty rewardedProperty = properties[12];
                        AppPrefs.quotaRewardedPref.setInt(rewardedProperty, 0);
                    }
                    // The cap is three: a count of 2 becomes 3 and a count of 3 stays at 3.
                    // Recording starts in either case.
                    if (AppPrefs.getQuotaRewarded2() < 3) {
                        int rewarded = AppPrefs.getQuotaRewarded2() + 1;
                        KProperty rewardedProperty = properties[12];
                        AppPrefs.quotaRewardedPref.setInt(rewardedProperty, rewarded);
                    }
                    RecordActivity.startRecording(recordActivity);
                } else {
                    recordActivity.finish();
                }
                return Unit.INSTANCE;
            default:
                // When this runs from joinToString, obj is an element of the service's buffers.
                // Anything that is not a Segment throws ClassCastException.
                Segment segment = (Segment) obj;
                Intrinsics.checkNotNullParameter(segment, "it");
                return RecordActivity.formatSegment(segment);
        }
    }
}
