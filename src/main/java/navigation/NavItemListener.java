/*
 * Switches MainActivity's visible tab when a navigation item is chosen: the item's id looks up its
 * fragment in MainActivity.tabFragments, and that fragment replaces whatever the fragment
 * container holds.
 */
package navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.belvotix.flashnote.R;
import com.belvotix.flashnote.ui.MainActivity;
import com.google.android.material.navigation.NavigationBarView;

/** kind 1 switches MainActivity's tab to the fragment kept for the selected item. */
public final class NavItemListener implements NavigationBarView.OnItemSelectedListener {
    public final int kind;
    public final MainActivity activity;

    public NavItemListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // commit() is asynchronous, so the swap happens on a later pass of the main looper.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, activity.tabFragments.get(item.getItemId()))
                .commit();
        // Returning true lets the navigation bar mark the tapped item as selected.
        return true;
    }
}
