/*
 * Runs a three-page onboarding pager with dot indicators and a next button. PageChangeListener
 * keeps the dots and button label in step with the pager. finishOnboarding records that onboarding
 * is done and hands over to MainActivity.
 */
package com.belvotix.flashnote.ui;

import app.account.ClickHandler;
import app.account.OnboardingAdapter;
import app.account.Page;
import app.account.PageChangeListener;
import app.account.ViewClickListener;
import app.notes.AppPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.belvotix.flashnote.R;

import java.util.Arrays;
import java.util.List;

import reflect.Preference;

public final class OnboardingActivity extends AppCompatActivity {

    public static final int INITIAL_PAGE = 0;

    /**
     * Each page holds a resource id, a title, a description and an emoji.
     */
    public final List<Page> pages = Arrays.asList(
            new Page(2131165355, "录音同时出字", "会议、课堂、采访,边录边转成文字,带时间戳", "\ud83c\udf99"),
            new Page(2131165366, "本地转写,音频不上传", "首次需联网下载语音模型，准备后可本地转写。提供每日免费额度，导入转写需会员；账号、支付及广告需联网。", "\ud83d\udd12"),
            new Page(2131165345, "一键纪要,导出分享", "自动提炼要点和关键词,复制、导出 TXT、分享给同事", "\ud83d\udcdd")
    );

    /**
     * Static and given the activity explicitly, so listeners can call it with only the views and
     * pages they hold.
     */
    public static final void updateIndicator(LinearLayout dots, Button btn, OnboardingActivity activity, int position) {
        int count = dots.getChildCount();
        // The current page's dot is fully opaque and the others dim to 0.3.
        for (int i = 0; i < count; i++) dots.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        // On the last page the button reads "开始使用" instead of "下一步".
        btn.setText(position == activity.pages.size() - 1 ? "开始使用" : "下一步");
    }

    public final void finishOnboarding() {
        Preference onboardedProperty = AppPrefs.properties[1];
        // The flag is set before MainActivity starts.
        AppPrefs.onboarded.setValue(onboardedProperty, true);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes onboarding off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_onboarding);

        androidx.viewpager2.widget.ViewPager2 vp = findViewById(R.id.vpOnboarding);
        LinearLayout dots = findViewById(R.id.dots);
        Button btn = findViewById(R.id.btnNext);

        findViewById(R.id.btnSkip).setOnClickListener(new ViewClickListener(0, this));

        vp.setAdapter(new OnboardingAdapter(this));
        vp.registerOnPageChangeCallback(new PageChangeListener(dots, btn, this));

        btn.setOnClickListener(new ClickHandler(vp, 2, this));

        // Draws the indicator for page 0 directly instead of waiting for a page change.
        updateIndicator(dots, btn, this, INITIAL_PAGE);
    }
}
