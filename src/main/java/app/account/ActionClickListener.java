/*
 * Handles a dialog button click in one of three ways picked by $kind, and $receiver and $extra
 * hold what that way needs. Kind 0 takes a trimmed code from an EditText and, if it is not empty,
 * launches ExchangeCodeSuspend in the MemberActivity's lifecycle scope. Kind 1 does the same with
 * feedback text, which it submits through SubmitFeedback in the AccountFragment's scope. Any other
 * kind deletes a note and its audio file, then calls the NotesFragment's onResume. The casts in
 * onClick require the constructor arguments to match the kind.
 */
package app.account;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import app.feedback.AccountFragment;
import app.feedback.SubmitFeedback;
import app.notes.NoteStore;
import app.notes.ui.NotesFragment;

import com.google.gson.Gson;
import com.belvotix.flashnote.core.Note;
import com.belvotix.flashnote.ui.MemberActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * 0 selects the exchange code, 1 selects feedback, and any other value selects note deletion.
     */
    public final int $kind;
    /**
     * An EditText for kinds 0 and 1, and a NotesFragment for any other kind.
     */
    public final Object $receiver;
    /**
     * The MemberActivity for kind 0, the AccountFragment for kind 1, and the Note to delete for
     * any other kind.
     */
    public final Object $extra;

    /**
     * The argument order is receiver, kind, extra, which differs from the field order.
     */
    public ActionClickListener(Object receiver, int kind, Object extra) {
        this.$kind = kind;
        this.$receiver = receiver;
        this.$extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object extra = this.$extra;
        Object receiver = this.$receiver;
        int kind = this.$kind;
        Gson gson;
        if (kind == 0) {
            EditText editText = (EditText) receiver;
            Intrinsics.checkNotNullParameter(editText, "$et");
            MemberActivity memberActivity = (MemberActivity) extra;
            Intrinsics.checkNotNullParameter(memberActivity, "this$0");
            // Whitespace is trimmed first, so input made only of spaces counts as empty and
            // launches nothing.
            String input = StringsKt.trim(editText.getText().toString()).toString();
            if (input.length() != 0) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(memberActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ExchangeCodeSuspendKt.ExchangeCodeSuspend(memberActivity, input, c));
            }
        } else if (kind != 1) {
            NotesFragment notesFragment = (NotesFragment) receiver;
            Intrinsics.checkNotNullParameter(notesFragment, "this$0");
            Note note = (Note) extra;
            Intrinsics.checkNotNullParameter(note, "$n");
            gson = NoteStore.gson;
            Context context = notesFragment.requireContext();
            // Only the id is used from here on, so every stored note with this id is dropped from
            // the saved list.
            long id = note.getId();
            // Delete the note's audio file, then store the list without the note
            Note stored = NoteStore.findNote(context, id);
            // A note with an empty audio path has no file to delete. The result of delete is not
            // checked, so a missing file does not stop the removal.
            if (stored != null && stored.getAudioPath().length() > 0) {
                new File(stored.getAudioPath()).delete();
            }
            Iterable notes = NoteStore.loadNotes(context);
            ArrayList arrayList = new ArrayList();
            for (Object next : notes) {
                if (((Note) next).getId() != id) {
                    arrayList.add(next);
                }
            }
            NoteStore.saveNotes(context, arrayList);
            // Runs after the save so that onResume sees the shortened list.
            notesFragment.onResume();
        } else {
            EditText editText2 = (EditText) receiver;
            Intrinsics.checkNotNullParameter(editText2, "$et");
            AccountFragment accountFragment = (AccountFragment) extra;
            Intrinsics.checkNotNullParameter(accountFragment, "this$0");
            String input = StringsKt.trim(editText2.getText().toString()).toString();
            if (input.length() != 0) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SubmitFeedback(accountFragment, input).submit(c));
            }
        }
    }
}
