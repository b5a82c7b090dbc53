/*
 * Forwards each page selection in the onboarding pager to the activity's static indicator update,
 * together with the indicator row and the next button.
 */
package app.account;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.belvotix.flashnote.ui.OnboardingActivity;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final OnboardingActivity activity;
    public final LinearLayout indicatorLayout;
    public final Button nextButton;

    public PageChangeListener(LinearLayout linearLayout, Button button, OnboardingActivity onboardingActivity) {
        this.indicatorLayout = linearLayout;
        this.nextButton = button;
        this.activity = onboardingActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        // i is the newly selected position, so the indicator and the button follow the page that
        // has just become current.
        OnboardingActivity.updateIndicator(this.indicatorLayout, this.nextButton, this.activity, i);
    }
}
