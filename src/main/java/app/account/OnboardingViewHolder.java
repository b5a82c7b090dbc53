package app.account;

import android.view.View;

import androidx.recyclerview.widget.c0_2;

/**
 * Holds one inflated onboarding page. OnboardingAdapter does all the binding.
 */
public final class OnboardingViewHolder extends c0_2 {
    public OnboardingViewHolder(View view) {
        super(view);
    }
}
