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

/**
 * Kind 0 handles the share menu of NoteActivity. Every other kind opens MemberActivity from
 * NotesFragment.
 */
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
                m2.i.e(notesFragment, "this$0");
                notesFragment.J(new Intent(notesFragment.h(), MemberActivity.class));
                return;
            case 0:
                int defaultMode = NoteActivity.DEFAULT_MODE;
                NoteActivity noteActivity = (NoteActivity) obj;
                m2.i.e(noteActivity, "this$0");
                // Index 0 sends the text itself; any other index exports a file.
                if (i == 0) {
                    noteActivity.startActivity(Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", noteActivity.buildShareText()), "分享"));
                    return;
                }
                // Write the text to a cache file and share it through the FileProvider
                File cacheDir = noteActivity.getCacheDir();
                String str = "note";
                Note note = noteActivity.note;
                if (note != null) {
                    String fallbackName = str;
                    // The file name comes from t2.e.h0(20, title). An empty result falls back to
                    // "note.txt", and two notes with the same result overwrite the same cache
                    // file.
                    String title = t2.e.h0(20, note.getTitle());
                    File file = new File(cacheDir, (title.length() != 0 ? title : fallbackName) + ".txt");
                    androidx.appcompat.widget.D_2.y(file, noteActivity.buildShareText());
                    // The content URI is built by hand from the provider's configured roots.
                    B.f_2 strategy = FileProvider.c(noteActivity, 0, noteActivity.getPackageName() + ".fileprovider");
                    try {
                        String canonicalPath = file.getCanonicalPath();
                        Map.Entry entry = null;
                        for (Map.Entry candidate : (Set<Map.Entry>) strategy.b.entrySet()) {
                            String path = ((File) candidate.getValue()).getPath();
                            // Of the roots that B.f_2.a accepts for this path, the longest is
                            // kept, so a nested root wins over its parent.
                            if (B.f_2.a(canonicalPath, path) && (entry == null || path.length() > ((File) entry.getValue()).getPath().length())) {
                                entry = candidate;
                            }
                        }
                        if (entry != null) {
                            String rootPath = ((File) entry.getValue()).getPath();
                            // Example: root "/data/cache" and file "/data/cache/a.txt" give
                            // "a.txt". A root that already ends in "/" has no separator to skip.
                            if (rootPath.endsWith("/")) {
                                canonicalPath = canonicalPath.substring(rootPath.length());
                            } else {
                                canonicalPath = canonicalPath.substring(rootPath.length() + 1);
                            }
                            // The root key and the relative path are encoded. "/" is kept in the
                            // path so subfolders stay separate path segments.
                            Uri build = new Uri.Builder().scheme("content").authority(strategy.a).encodedPath(Uri.encode((String) entry.getKey()) + '/' + Uri.encode(canonicalPath, "/")).build();
                            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app
                            // read the file.
                            noteActivity.startActivity(Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.STREAM", build).addFlags(1), "导出"));
                            return;
                        }
                        // A cache file outside every configured root, or a path that cannot be
                        // made canonical, ends in IllegalArgumentException.
                        throw new IllegalArgumentException(m2.h.n("Failed to find configured root that contains ", canonicalPath));
                    } catch (IOException unused) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                    }
                } else {
                    // With no note loaded this branch always ends in an exception.
                    m2.i.h("note");
                    throw null;
                }
        }
    }
}
