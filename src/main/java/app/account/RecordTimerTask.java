/*
 * Runs on the UI with one sample of elapsed time and level. It shows the formatted time and the
 * level as a percentage bar. Without an active membership, it also enforces the activity's
 * maxSeconds: it stops at the limit and warns once during the last minute. If the title or
 * progress view is missing, it throws.
 */
package app.account;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvotix.flashnote.ui.RecordActivity;

import app.notes.AppPrefs;
import app.util.AppUtils;
import app.util.DurationFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class RecordTimerTask implements Runnable {
    public final RecordActivity activity;
    public final float elapsedSeconds;
    public final float level;

    public RecordTimerTask(RecordActivity recordActivity, float f, float f2) {
        this.activity = recordActivity;
        this.elapsedSeconds = f;
        this.level = f2;
    }

    @Override
    public final void run() {
        RecordActivity recordActivity = this.activity;
        Intrinsics.checkNotNullParameter(recordActivity, "this$0");
        TextView textView = recordActivity.tvTitle;
        if (textView != null) {
            textView.setText(DurationFormat.format(this.elapsedSeconds));
            ProgressBar progressBar = recordActivity.progress;
            if (progressBar != null) {
                // The level is read as a value in 0..1, so 0.37 becomes 37. The cast truncates, so
                // 0.999 gives 99.
                progressBar.setProgress((int) (this.level * 100.0f));
                // The free-time limit only applies without an active membership
                KProperty vipProperty = AppPrefs.delegates[8];
                // Membership counts as active only when the status is 1 and the deadline, in
                // milliseconds, is still ahead. If either check fails, the limit applies.
                if (AppPrefs.vipStatusPref.getInt(vipProperty).intValue() != 1 || AppPrefs.getVipDeadline2() <= System.currentTimeMillis()) {
                    float f = recordActivity.maxSeconds;
                    float f2 = this.elapsedSeconds;
                    if (f2 >= f) {
                        recordActivity.stopRecording();
                    } else if (!recordActivity.recording && f - f2 < 60.0f) {
                        recordActivity.recording = true;
                        AppUtils.showToast(recordActivity, "免费时长还剩 1 分钟");
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("level");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvTime");
            throw null;
        }
    }
}
