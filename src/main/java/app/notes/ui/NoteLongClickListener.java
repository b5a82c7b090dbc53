/*
 * Asks for confirmation before deleting a note on long-press: the dialog names the note, and its
 * positive button hands the note to ActionClickListener with code 2 on the owning fragment.
 */
package app.notes.ui;

import app.account.ActionClickListener;

import dialog.AlertDialogBuilder;

import android.view.View;

import com.belvotix.flashnote.core.Note;

import runtime.Checks;

public final class NoteLongClickListener implements View.OnLongClickListener {
    public final NotesFragment owner;
    public final Note note;

    public NoteLongClickListener(NotesFragment fragment, Note note) {
        this.owner = fragment;
        this.note = note;
    }

    @Override
    public final boolean onLongClick(View it) {
        NotesFragment this_ = this.owner;
        Checks.checkParameter(this_, "this$0");
        Note n = this.note;
        Checks.checkParameter(n, "$n");
        AlertDialogBuilder b = new AlertDialogBuilder(this_.requireContext());
        String str = "删除「" + n.getTitle() + "」?";
        b.setMessage(str);
        ActionClickListener actionClickListener = new ActionClickListener(this_, 2, n);
        b.setPositiveButton("删除", actionClickListener);
        b.setNegativeButton(null);
        b.show();
        // Returning true consumes the long-press so the row's click listener does not also fire.
        return true;
    }
}
