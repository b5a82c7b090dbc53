/*
 * Splash screen that gates the app on privacy consent. If consent is already stored, onCreate goes
 * straight to startNextScreen; otherwise it shows a dialog that cannot be dismissed without a
 * choice, with two tappable document links and agree and decline buttons handled by
 * SplashDialogListener. startNextScreen starts a background preload, then sends a user who has not
 * finished onboarding to OnboardingActivity, and otherwise loads a splash ad whose completion is
 * handled by a SplashNavigationAction.
 */
package com.belvotix.flashnote.ui;

import app.ads.AdManager;

import app.notes.AppPrefs;

import app.account.LinkClickableSpan;
import app.account.PreloadModelTask;
import app.account.SplashDialogListener;
import app.account.SplashNavigationAction;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.belvotix.flashnote.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashActivity extends AppCompatActivity {
    public static final int NONE = 0;

    public final void startNextScreen() {
        // The preload runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed; launch returns at once and routing below does not wait for it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PreloadModelTask().run(c));
        AppPrefs.INSTANCE.getClass();
        // A false onboarding flag routes to onboarding; finish() then removes the splash so Back
        // from onboarding does not return here.
        if (!AppPrefs.onboardedPref.getValue(AppPrefs.delegates[1])) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
        } else {
            // The ad is shown in the ad_container view, and navigation after the ad is left to the
            // mode-0 action.
            AdManager.provider.loadSplashAd(this, (ViewGroup) findViewById(R.id.ad_container), new SplashNavigationAction(this, 0));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        AppPrefs.INSTANCE.getClass();
        // Stored consent skips the whole dialog, so it is shown only until the user has agreed
        // once.
        if (AppPrefs.privacyAgreedPref.getValue(AppPrefs.delegates[0])) {
            startNextScreen();
            return;
        }
        String message = "感谢使用闪记转文字。点击开始录音并授权后处理录音，用于本地转写、回听和笔记；登录时处理手机号，购买会员时处理订单。经您同意后初始化的第三方广告SDK会处理OAID、AndroidID、设备信息、软件安装列表及广告交互记录，用于广告投放、统计归因和防作弊；个性化推荐默认关闭，可在我的页面选择。录音与笔记不用于广告推荐。请阅读《用户协议》和《隐私政策》，了解各项信息的目的、方式与范围后决定是否同意。";
        SpannableString spannableString = new SpannableString(message);
        SplashNavigationAction clickAction = new SplashNavigationAction(this, 1);
        String str = "《用户协议》";
        // The bracketed titles must appear verbatim in the message: if one is missing, indexOf
        // returns -1 and setSpan rejects the negative start.
        int indexOf = message.indexOf(str);
        // The span runs from the match to the match plus its length, so the brackets are part of
        // the tappable text.
        spannableString.setSpan(new LinkClickableSpan(clickAction), indexOf, str.length() + indexOf, 33);

        SplashNavigationAction clickAction2 = new SplashNavigationAction(this, 2);
        String str2 = "《隐私政策》";
        int indexOf2 = message.indexOf(str2);
        spannableString.setSpan(new LinkClickableSpan(clickAction2), indexOf2, str2.length() + indexOf2, 33);
        
        TextView messageView = new TextView(this);
        messageView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans and
        // the links would do nothing.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setLinkTextColor(ContextCompat.getColor(this, R.color.purple_light));
        // Converts 20 dp to pixels; at a density of 3.0 this gives 60 px on the sides and 30 px on
        // top.
        int dp = (int) (messageView.getResources().getDisplayMetrics().density * 20.0f);
        messageView.setPadding(dp, dp / 2, dp, 0);
        messageView.setTextSize(15.0f);

        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(this);
        alertBuilder.setTitle("用户协议与隐私政策");
        alertBuilder.setView(messageView);
        // With the dialog not cancelable, Back and taps outside it cannot close it, so one of the
        // two buttons must be chosen.
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("同意并继续", new SplashDialogListener(this, 0));
        
        SplashDialogListener listener = new SplashDialogListener(this, 1);
        alertBuilder.setNegativeButton("不同意", listener);
        alertBuilder.show();
    }
}
