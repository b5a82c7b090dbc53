/*
 * Tests the rules the notes screens depend on, each in isolation. TextAnalyzer builds titles,
 * keywords and bullet summaries from transcripts. NoteStore loads and upserts notes.json,
 * including when the file is missing or corrupt. NoteActivity.splitSegments turns edited body text
 * back into segments, and DurationFormat formats durations at their edge values.
 */
package com.belvotix.flashnote;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.asr.TextAnalyzer;
import app.notes.NoteStore;
import app.util.DurationFormat;

import com.belvotix.flashnote.core.Note;
import com.belvotix.flashnote.engine.Segment;
import com.belvotix.flashnote.ui.NoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/** The rules the notes jobs rest on: transcript analysis, the note file, segment edits, durations. */
@RunWith(RobolectricTestRunner.class)
public class NoteRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reuses the id as the third constructor value, with zero duration and an empty audio path.
     * The segments go into a mutable list so that splitSegments can change them.
     */
    private static Note note(long id, String title, Segment... segments) {
        return new Note(id, title, id, 0f, "", new ArrayList<>(Arrays.asList(segments)), "", Collections.emptyList());
    }

    @Test
    public void textAnalyzerTitleKeywordsSummary() {
        // The title ends at the first sentence break, here the Chinese full stop, and the text
        // after it is dropped.
        assertEquals("今天我们讨论第三季度的市场预算和人员安排", TextAnalyzer.INSTANCE.extractTitle("今天我们讨论第三季度的市场预算和人员安排问题。下周交方案"));
        // The English full stop followed by a space ends the title, while the decimal point in 2.5
        // does not matter because the title is already cut.
        assertEquals("Hello world", TextAnalyzer.INSTANCE.extractTitle("Hello world. Version 2.5 is out"));
        // by count, ties in order of first appearance, Latin words lower-cased, Chinese bigrams, at most 5
        assertEquals(Arrays.asList("预算", "budget", "算会", "会议", "plan"),
                TextAnalyzer.INSTANCE.extractKeywords("预算会议。Budget 预算! budget plan team"));
        // the three best-scored sentences, kept in their original order
        assertEquals("• 预算要定\n• 预算要早\n• 预算要快",
                TextAnalyzer.INSTANCE.extractActionItems("预算要定。天气不错！预算要早\n预算要快。"));
        // Duplicate sentences are not merged: four identical sentences still give three bullets,
        // the cap.
        assertEquals("• 好的\n• 好的\n• 好的", TextAnalyzer.INSTANCE.extractActionItems("好的。好的。好的。好的。"));
        // Empty input gives an empty title, keyword list and summary rather than an error.
        assertEquals("", TextAnalyzer.INSTANCE.extractTitle(""));
        assertEquals(Collections.emptyList(), TextAnalyzer.INSTANCE.extractKeywords(""));
        assertEquals("", TextAnalyzer.INSTANCE.extractActionItems(""));
    }

    @Test
    public void noteStoreSurvivesCorruptFileAndUpserts() throws Exception {
        File file = new File(app.getFilesDir(), "notes.json");
        // Removes the file left by other tests so the first load starts from a missing file.
        file.delete();
        assertTrue(NoteStore.loadNotes(app).isEmpty());
        Files.write(file.toPath(), "{not json".getBytes(StandardCharsets.UTF_8));
        // Unparseable content loads as an empty list, the same as a missing file.
        assertTrue(NoteStore.loadNotes(app).isEmpty());
        NoteStore.upsertNote(app, note(1, "一"));
        // the damaged file is kept aside, not overwritten by the save
        assertEquals("{not json", new String(Files.readAllBytes(new File(app.getFilesDir(), "notes.json.bak").toPath()), StandardCharsets.UTF_8));
        NoteStore.upsertNote(app, note(2, "二"));
        // Saving id 1 again replaces the stored note instead of adding one, so the count stays at
        // 2.
        NoteStore.upsertNote(app, note(1, "一改"));
        List<Note> notes = NoteStore.loadNotes(app);
        assertEquals(2, notes.size());
        // After the replacement, note 2 comes first and the updated note 1 second.
        assertEquals(2L, notes.get(0).getId());
        assertEquals("一改", notes.get(1).getTitle());
        assertEquals("一改", NoteStore.findNote(app, 1).getTitle());
        assertNull(NoteStore.findNote(app, 3));
    }

    @Test
    public void splitSegmentsStripsTimestamps() {
        NoteStore.upsertNote(app, note(5, "t", new Segment(0f, 1f, "a", "", ""), new Segment(1f, 2f, "b", "", ""),
                new Segment(2f, 3f, "c", "", ""), new Segment(3f, 4f, "d", "", "")));
        NoteActivity a = Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class).putExtra("id", 5L)).setup().get();
        ((EditText) a.findViewById(R.id.etBody)).setText("[1:02:05]  甲\n\n[备注] 乙\n\n[0:07]丙");
        // The body has three blocks for four segments: the blocks overwrite segments 0–2 in order,
        // and segment 3 keeps "d".
        a.splitSegments();
        List<Segment> s = a.note.getSegments();
        assertEquals(4, s.size());
        // Time stamps such as [1:02:05] and [0:07] are removed with the spaces after them, while
        // [备注] is not a time and stays in the text.
        assertEquals(Arrays.asList("甲", "[备注] 乙", "丙", "d"),
                Arrays.asList(s.get(0).getText(), s.get(1).getText(), s.get(2).getText(), s.get(3).getText()));
    }

    @Test
    public void durationFormatEdges() {
        assertEquals("0:00", DurationFormat.format(0f));
        // Negative durations clamp to zero.
        assertEquals("0:00", DurationFormat.format(-3f));
        // Seconds are truncated, not rounded: 59.99 → 0:59 and 75.4 → 1:15.
        assertEquals("0:59", DurationFormat.format(59.99f));
        assertEquals("1:15", DurationFormat.format(75.4f));
        // An hour field appears from 3600 s on; 3725 s = 1 h 2 min 5 s.
        assertEquals("1:00:00", DurationFormat.format(3600f));
        assertEquals("1:02:05", DurationFormat.format(3725f));
    }
}
