/*
 * Feeds the onboarding pager one view per entry in the activity's page list. Each view is inflated
 * from a single layout, and binding fills in the title, description, illustration and emoji from
 * the entry at that position. The list is read from the activity on every call, so the item count
 * and the content follow it directly.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotix.flashnote.R;
import com.belvotix.flashnote.ui.OnboardingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingAdapter extends RecyclerView.Adapter {
    public final OnboardingActivity activity;

    public OnboardingAdapter(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
        // still lets the layout params apply.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_onboarding, viewGroup, false);
        return new OnboardingViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // i must be a valid index into activity.pages. It is always below the value
        // getItemCount() returns.
        Page page = (Page) this.activity.pages.get(i);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.title)).setText(page.title);
        ((TextView) view.findViewById(R.id.desc)).setText(page.description);
        ImageView imageView = (ImageView) view.findViewById(R.id.illustration);
        imageView.setImageResource(page.illustration);
        // Every illustration is tinted with the same on-accent colour, whatever the source image's
        // colours are.
        imageView.setColorFilter(this.activity.getColor(R.color.on_accent));
        ((TextView) view.findViewById(R.id.emoji)).setText(page.emoji);
    }

    @Override
    public final int getItemCount() {
        return this.activity.pages.size();
    }
}
