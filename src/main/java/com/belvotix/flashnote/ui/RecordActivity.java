/*
 * Drives a recording screen that binds to RecordService and turns microphone audio into text on
 * the device. startRecording checks the daily quota; an empty quota opens a dialog, otherwise it
 * launches StartRecordingTask. stopRecording launches StopRecordingTask. The bound, recording and
 * stopping flags and the service field are shared with the listener, connection and task objects
 * that receive this activity. Non-members also get a banner ad.
 */
package com.belvotix.flashnote.ui;

import dialog.AlertDialogBuilder;

import permission.PermissionCallback;

import util.AppUtils;
import util.DurationFormat;

import app.account.RecordButtonListener;
import app.account.RecordDialogListener;
import app.account.RecordServiceConnection;
import app.account.StartRecordingTask;
import app.account.StopRecordingTask;
import app.ads.AdManager;
import app.notes.AppPrefs;
import app.notes.RecordingListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;

import com.belvotix.flashnote.R;
import com.belvotix.flashnote.core.RecordService;
import com.belvotix.flashnote.engine.Segment;

import kotlin.coroutines.EmptyCoroutineContext;

import reflect.Preference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecordActivity extends AppCompatActivity implements RecordingListener {

    public RecordService service;
    public boolean bound, recording, stopping;
    /**
     * One connection instance is kept so onDestroy can unbind the same object that was bound.
     */
    public final RecordServiceConnection serviceConnection = new RecordServiceConnection(this);
    /**
     * Seconds of recording allowed for this session, set by startRecording.
     */
    public float maxSeconds;

    public TextView tvTitle, tvSub, tvStatus;
    public Button btn;
    public ProgressBar progress;
    public ScrollView scroll;

    /**
     * Registered while fields are initialised, because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    public final ActivityResultLauncher permLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new PermissionCallback(2, this)
    );

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_record);

        ((TextView) findViewById(R.id.tvHeader)).setText("录音转写");
        findViewById(R.id.btnBack).setOnClickListener(new RecordButtonListener(this, 0));

        tvTitle = findViewById(R.id.tvStatusTitle);
        tvSub = findViewById(R.id.tvStatusSub);
        tvStatus = findViewById(R.id.tvStatus);
        progress = findViewById(R.id.progress);
        btn = findViewById(R.id.btnAnalyze);
        scroll = findViewById(R.id.scrollContent);

        btn.setText("开始录音");
        btn.setEnabled(true);
        tvStatus.setText("点击开始后使用麦克风录音，并在本机转为文字。");
        btn.setOnClickListener(new RecordButtonListener(this, 1));

        // 非会员显示横幅广告
        Preference vipProperty = AppPrefs.properties[8];
        // The inverse of the member check: non-members, or members whose deadline has passed, see
        // the banner.
        if (AppPrefs.vipStatus.getValue(vipProperty).intValue() != 1 || AppPrefs.getVipDeadline() <= System.currentTimeMillis()) {
            View adContainer = findViewById(R.id.banner_ad_container);
            AdManager.provider.loadBannerAd((ViewGroup) adContainer, this);
        }

        // With flags 0 the binding does not create the service. bound records whether the bind
        // call succeeded, so onDestroy only unbinds a successful bind.
        bound = bindService(new Intent(this, RecordService.class), this.serviceConnection, 0);
    }

    public static final void startRecording(RecordActivity activity2) {
        activity2.stopping = false;
        boolean unlimited = AppUtils.isUnlimited();
        // Unlimited users get Float.MAX_VALUE; otherwise remaining minutes become seconds, e.g. 5
        // minutes gives 300.
        activity2.maxSeconds = unlimited ? Float.MAX_VALUE : ((float) AppUtils.getRemainingMinutes()) * 60.0f;
        float f = activity2.maxSeconds;
        // Zero or negative means no quota is left, so the dialog is shown instead of recording.
        if (f <= 0) {
            // 今日额度已用完，弹出提示
            AlertDialogBuilder builder = new AlertDialogBuilder(activity2);
            builder.setTitle(builder.getContext().getText(R.string.quota_exhausted_title));
            builder.setMessage(builder.getContext().getText(R.string.quota_exhausted_message));
            builder.setCancelable(false);
            RecordDialogListener positiveListener = new RecordDialogListener(activity2, 1);
            builder.setPositiveButton(builder.getContext().getText(R.string.open_member), positiveListener);
            builder.setOnCancelListener(d -> new RecordDialogListener(activity2, 2).onClick(d, 0));
            // The quota is refreshed before the unlimited status is read again, so the neutral
            // option reflects refreshed state.
            AppUtils.refreshQuota();
            boolean unlimitedFlag = AppUtils.isUnlimited();
            // The extra option is offered only to limited users rewarded fewer than 3 times.
            if (!unlimitedFlag && AppPrefs.getQuotaRewarded() < 3) {
                RecordDialogListener neutralListener = new RecordDialogListener(activity2, 3);
                builder.setNeutralButton(builder.getContext().getText(R.string.watch_ad_bonus), neutralListener);
            }
            builder.show();
            // Returns without launching, so no recording starts from this call.
            return;
        }
        TextView textView = activity2.tvStatus;
        textView.setText("正在加载语音模型…");
        // Launched in the lifecycle scope, so the task is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new StartRecordingTask(activity2).run(c));
    }

    public final void stopRecording() {
        RecordService svc = service;
        // Does nothing unless a service is connected and currently recording.
        if (svc == null || !svc.recording) return;
        Button view = btn;
        // The button stays disabled while StopRecordingTask finishes, which blocks repeated stop
        // taps.
        view.setEnabled(false);
        tvStatus.setText("正在收尾…");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new StopRecordingTask(svc, this).run(c));
    }

    public static String formatSegment(Segment seg) {
        // Puts the segment's start time in brackets before its text.
        return "[" + DurationFormat.format(seg.getStartSec()) + "] " + seg.getText();
    }

    @Override
    public final void onDestroy() {
        RecordService svc = service;
        if (svc != null) {
            // Clears the service's recorder reference before unbinding.
            svc.recorder = null;
            // A service that is not recording has nothing left to do once its screen is gone, as
            // after the empty-quota dialog; a running recording goes on without the screen.
            if (!svc.recording) stopService(new Intent(this, RecordService.class));
        }
        if (bound) {
            try {
                unbindService(serviceConnection);
            } catch (Throwable th) {
                // An unbind failure is logged, not rethrown, so super.onDestroy still runs.
                AppUtils.logError(th);
            }
        }
        super.onDestroy();
    }
}
