package app.notes.ui;

import android.view.View;

/** TranscribeClickListener under the name the notes tab uses for its three buttons. */
public final class NotesActionListener implements View.OnClickListener {
    public final TranscribeClickListener listener;

    public NotesActionListener(NotesFragment fragment, int type) {
        this.listener = new TranscribeClickListener(fragment, type);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
