/*
 * Keeps every note as one JSON array in notes.json under filesDir, using Gson. Each call reads or
 * writes the whole file: findNote and upsertNote start from loadNotes, and upsertNote ends with
 * saveNotes.
 */
package app.notes;

import android.content.Context;

import app.util.result.Failure;

import com.google.gson.Gson;
import com.belvotix.flashnote.core.Note;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * 全部笔记存于 filesDir/notes.json
 */
public abstract class NoteStore {

    public static final Gson gson = new Gson();

    /**
     * Returns a fresh mutable list when notes.json is absent, or when parsing gives null or a
     * Failure, so callers may add to it.
     */
    public static List<Note> loadNotes(Context ctx) {
        File file = new File(ctx.getFilesDir(), "notes.json");
        if (!file.exists()) {
            return new ArrayList<>();
        }
        Object result;
        try {
            // Both read errors and malformed JSON land here as a Failure.
            result = gson.fromJson(FilesKt.readText(file, Charsets.UTF_8), new NoteListToken().getType());
        } catch (Throwable e) {
            result = new Failure(e);
        }
        if (result instanceof Failure) {
            // A damaged file is kept aside as notes.json.bak, so the next save cannot erase its notes.
            file.renameTo(new File(ctx.getFilesDir(), "notes.json.bak"));
            result = null;
        }
        List<Note> list = (List) result;
        return list == null ? new ArrayList<>() : list;
    }

    public static void saveNotes(Context ctx, List<Note> list) {
        File file = new File(ctx.getFilesDir(), "notes.json");
        String json = gson.toJson(list);
        // Replaces the whole file with the given list, so any note left out of it is gone.
        FilesKt.writeText(file, json, Charsets.UTF_8);
    }

    public static Note findNote(Context ctx, long id) {
        // A linear scan of a fresh load returns the first note with a matching id, or null if
        // there is none.
        Iterator<Note> iterator = loadNotes(ctx).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return null;
            }
            Note next = iterator.next();
            if (next.getId() == id) {
                return next;
            }
        }
    }

    public static void upsertNote(Context ctx, Note n) {
        List<Note> notes = loadNotes(ctx);
        Iterator<Note> iterator = notes.iterator();
        // index ends as the position of the first note with n's id, or -1 if there is none.
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            } else if (iterator.next().getId() == n.getId()) {
                break;
            } else {
                index++;
            }
        }
        if (index >= 0) {
            notes.set(index, n);
        } else {
            // New notes go to the front: ids [5, 3] plus 7 give [7, 5, 3]. Upserting 3 instead
            // replaces that note in place and keeps the order.
            notes.add(0, n);
        }
        saveNotes(ctx, notes);
    }
}
