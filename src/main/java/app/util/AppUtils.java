package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.account.ModelDownloadListener;
import app.asr.ModelKind;
import app.asr.ModelPaths;
import app.notes.AppPrefs;

import androidx.core.content.ContextCompat;

import com.belvotix.flashnote.ui.WebViewActivity;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Small helpers shared by the screens: toasts, membership and the daily free quota, the speech
 * model check, and the agreement pages.
 */
public class AppUtils {
    /** Free recording minutes a day for non-members. */
    public static final int FREE_MINUTES_PER_DAY = 10;
    /** Extra minutes one rewarded ad adds to the day's quota. */
    public static final int REWARD_MINUTES = 10;

    protected AppUtils() { }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void logError(Throwable th) {
        Log.e("FlashNote", "unexpected error", th);
    }

    /** A member has VIP status 1 and a deadline still in the future; members record without limit. */
    public static boolean isUnlimited() {
        return AppPrefs.vipStatusPref.getInt(AppPrefs.delegates[8]) == 1
                && AppPrefs.getVipDeadline() > System.currentTimeMillis();
    }

    /** isUnlimited under the names that the account and notes tabs use. */
    public static boolean isVip() {
        return isUnlimited();
    }

    public static boolean hasUnlimitedQuota() {
        return isUnlimited();
    }

    /** Starts a new quota day: when the stored date is not today, used and rewarded counts go back to 0. */
    public static void refreshQuota() {
        KProperty[] properties = AppPrefs.delegates;
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!AppPrefs.quotaDatePref.getString(properties[10]).equals(today)) {
            AppPrefs.quotaDatePref.setString(properties[10], today);
            AppPrefs.quotaUsedPref.setInt(properties[11], 0);
            AppPrefs.quotaRewardedPref.setInt(properties[12], 0);
        }
    }

    /** Today's free minutes plus the rewarded ones, less the minutes already recorded; never below 0. */
    public static int remainingMinutes() {
        refreshQuota();
        int used = AppPrefs.quotaUsedPref.getInt(AppPrefs.delegates[11]);
        return Math.max(0, FREE_MINUTES_PER_DAY + AppPrefs.getQuotaRewarded2() * REWARD_MINUTES - used);
    }

    /** remainingMinutes under the names that the notes tab and the recording screen use. */
    public static int quotaRemaining() {
        return remainingMinutes();
    }

    public static int getRemainingMinutes() {
        return remainingMinutes();
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Rethrows the failure that a coroutine step was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static boolean resolveBooleanAttr(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }

    /** True when every file of the SenseVoice model is in its model directory. */
    public static boolean hasModel(Context context) {
        File dir = ModelPaths.modelDir(context, ModelKind.SENSEVOICE);
        for (Object name : ModelKind.SENSEVOICE.files) {
            if (!new File(dir, (String) name).isFile()) return false;
        }
        return true;
    }

    /** Runs then at once when the model is present; otherwise offers the download and runs it afterwards. */
    public static void ensureModel(Activity activity, Function0 then) {
        if (hasModel(activity)) {
            then.invoke();
            return;
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle("下载语音模型")
                .setMessage("首次转写需要下载语音模型,下载后录音在本机转为文字。")
                .setPositiveButton("下载", new ModelDownloadListener(activity, then, ModelKind.SENSEVOICE))
                .setNegativeButton("取消", null)
                .show();
    }

    public static void openUserAgreement(Context context) {
        openWebPage(context, "用户协议", "file:///android_asset/user_agreement.html");
    }

    public static void openPrivacyPolicy(Context context) {
        openWebPage(context, "隐私政策", "file:///android_asset/privacy_policy.html");
    }

    public static void openWebPage(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }
}
