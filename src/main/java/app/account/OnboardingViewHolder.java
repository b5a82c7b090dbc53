/*
 * A bare holder; the adapter looks up child views by id at each bind.
 */
package app.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
    public OnboardingViewHolder(View view) {
        super(view);
    }
}
