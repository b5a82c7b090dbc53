package app.account;

import com.belvotix.flashnote.ui.NoteActivity;

/**
 * Only b reacts to its item; a does nothing.
 */
public final class NoteLoadListener implements O1.d_2 {
    public final NoteActivity $activity;

    public NoteLoadListener(NoteActivity noteActivity) {
        this.$activity = noteActivity;
    }

    public final void a(O1.g_2 item) {
        m2.i.e(item, "t");
    }

    public final void b(O1.g_2 item) {
        m2.i.e(item, "t");
        int i = NoteActivity.DEFAULT_MODE;
        NoteActivity noteActivity = this.$activity;
        // Segments are split and the mode is set before refreshBody runs, so the refresh sees
        // both.
        noteActivity.splitSegments();
        noteActivity.mode = item.d;
        noteActivity.refreshBody();
    }
}
