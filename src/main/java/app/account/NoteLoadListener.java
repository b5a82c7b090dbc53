/*
 * When a tab is selected, NoteActivity's display mode is set to the tab's position and the body is
 * redrawn.
 */
package app.account;

import com.belvotix.flashnote.ui.NoteActivity;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onTabSelected reacts to its tab; the other two callbacks do nothing.
 */
public final class NoteLoadListener implements TabLayout.OnTabSelectedListener {
    public final NoteActivity $activity;

    public NoteLoadListener(NoteActivity noteActivity) {
        this.$activity = noteActivity;
    }

    public final void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "t");
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "t");
        NoteActivity noteActivity = this.$activity;
        // The steps run in order: first splitSegments, then mode takes the tab position (for
        // example, 1 for the second tab), then refreshBody redraws with that mode.
        noteActivity.splitSegments();
        noteActivity.mode = tab.getPosition();
        noteActivity.refreshBody();
    }
}
