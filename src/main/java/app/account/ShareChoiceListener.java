/*
 * Handles a choice made in a dialog, and $kind tells what $this holds. Kind 0 serves
 * NoteActivity's share dialog. Item 0 sends the share text through a chooser, and any other item
 * writes the text to a .txt cache file and shares that file through the app's FileProvider. Any
 * other kind starts MemberActivity from a NotesFragment, whatever item was clicked.
 */
package app.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.notes.ui.NotesFragment;

import com.belvotix.flashnote.core.Note;
import com.belvotix.flashnote.ui.MemberActivity;
import com.belvotix.flashnote.ui.NoteActivity;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ShareChoiceListener implements android.content.DialogInterface.OnClickListener {
    public final int $kind;
    public final Object $this;

    public ShareChoiceListener(int kind, Object obj) {
        this.$kind = kind;
        this.$this = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.$this;
        switch (this.$kind) {
            default:
                NotesFragment notesFragment = (NotesFragment) obj;
                Intrinsics.checkNotNullParameter(notesFragment, "this$0");
                notesFragment.startActivity(new Intent(notesFragment.getContext(), MemberActivity.class));
                return;
            case 0:
                NoteActivity noteActivity = (NoteActivity) obj;
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                // Index 0 matches the first entry of the items array that NoteActionClickListener
                // shows.
                if (i == 0) {
                    noteActivity.startActivity(Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", noteActivity.buildShareText()), "分享"));
                    return;
                }
                // Write the text to a cache file and share it through the FileProvider
                File cacheDir = noteActivity.getCacheDir();
                // str only supplies the fallback name. For example, the title "Shopping list for
                // the weekend trip" keeps its first 20 characters, "Shopping list for th", so the
                // file is "Shopping list for th.txt".
                String str = "note";
                Note note = noteActivity.note;
                if (note != null) {
                    String fallbackName = str;
                    // The file name is the title's first 20 characters. An empty result falls back to
                    // "note.txt", and two notes with the same result overwrite the same cache
                    // file.
                    String title = StringsKt.take(note.getTitle(), 20);
                    File file = new File(cacheDir, (title.length() != 0 ? title : fallbackName) + ".txt");
                    FilesKt.writeText(file, noteActivity.buildShareText(), Charsets.UTF_8);
                    // The authority is the package name plus ".fileprovider", and it must match
                    // the provider declared for the app. FLAG_GRANT_READ_URI_PERMISSION lets the
                    // chosen app read the file.
                    Uri uri = FileProvider.getUriForFile(noteActivity, noteActivity.getPackageName() + ".fileprovider", file);
                    noteActivity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), "导出"));
                    return;
                } else {
                    // note is a late-initialized property, so reaching this point before it is set
                    // throws instead of sharing.
                    Intrinsics.throwUninitializedPropertyAccessException("note");
                    throw null;
                }
        }
    }
}
