/*
 * Tests the notes list in MainActivity's NotesFragment and the single-note screen NoteActivity,
 * both over notes written directly through NoteStore. reset clears the shared preferences before
 * each test, so quota and membership start as a non-member. The note helper gives every note the
 * same duration, summary and keywords, and a creation time offset by its id, so the text the
 * screens display can be predicted. The list test covers the empty state, quota line, ordering,
 * preview, meta line, opening and deleting. The screen test runs editing, tabs, saving, copying,
 * sharing, exporting and playback as one sequence in which later steps rely on earlier results.
 */
package com.belvotix.flashnote;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.AppPrefs;
import app.notes.NoteStore;
import app.notes.ui.NotesFragment;

import com.belvotix.flashnote.core.Note;
import com.belvotix.flashnote.engine.Segment;
import com.belvotix.flashnote.ui.MainActivity;
import com.belvotix.flashnote.ui.NoteActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J4 notes list and J7 the note screen. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String WATERMARK = "—— 由「闪记转文字」离线转写";

    @Before
    public void reset() {
        // commit writes synchronously, so the cleared state is in place before the test body reads
        // it.
        AppPrefs.prefs.edit().clear().commit();
    }

    private Note note(long id, String title, String audioPath, Segment... segments) {
        // 75.4 s always shows as 1:15 in the meta lines asserted below.
        return new Note(id, title, 1700000000000L + id, 75.4f, audioPath, new ArrayList<>(Arrays.asList(segments)),
                "• 周五交预算", Arrays.asList("预算", "会议"));
    }

    @Test
    public void listShowsNotesNewestFirstOpensAndDeletes() throws Exception {
        File audio = new File(app.getFilesDir(), "a.wav");
        // A one-byte file is enough for the path to exist; the delete step later checks that it is
        // removed.
        Files.write(audio.toPath(), new byte[]{1});
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        NotesFragment f = (NotesFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals(View.VISIBLE, f.empty.getVisibility());
        // A fresh, non-member state shows the empty view and 10 free minutes.
        assertEquals("今日剩余免费时长 10 分钟", f.tvQuota.getText().toString());

        // A newline followed by 150 characters, so the preview has to join lines and truncate.
        String longText = "第一行\n" + "很长的内容".repeat(30);
        NoteStore.upsertNote(app, note(1, "", "", new Segment(0f, 2f, longText, "", "")));
        NoteStore.upsertNote(app, note(2, "周会", audio.getPath(), new Segment(0f, 2f, "周五交预算", "", "")));
        AppPrefs.vipStatusPref.setInt(AppPrefs.delegates[8], 1);
        AppPrefs.setVipDeadline(System.currentTimeMillis() + 86400000L);
        // The notes and membership are changed behind the fragment's back; pausing and resuming
        // makes it reload the list and the quota line.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, f.empty.getVisibility());
        assertEquals("会员不限时长", f.tvQuota.getText().toString());
        RecyclerView rv = f.rv;
        // Measures and lays out the RecyclerView by hand so it creates child views that can be
        // inspected.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        assertEquals(2, rv.getChildCount());
        View first = rv.getChildAt(0), second = rv.getChildAt(1);
        assertEquals("周会", ((TextView) first.findViewById(R.id.note_title)).getText().toString());
        // A blank title is shown as the "untitled note" placeholder; note 2 is listed before note
        // 1.
        assertEquals("未命名笔记", ((TextView) second.findViewById(R.id.note_title)).getText().toString());
        String preview = ((TextView) second.findViewById(R.id.note_preview)).getText().toString();
        // The preview is cut to 80 characters, and the newline in the text becomes a space.
        assertEquals(80, preview.length());
        assertTrue(preview.startsWith("第一行 很长"));
        // The list formats the creation time, id 2 added to the base, without the year, in the
        // China locale.
        String date = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(1700000000002L));
        // The meta line is the date, the duration 1:15 and the character count, where "周五交预算" has
        // 5 characters.
        assertEquals(date + " · 1:15 · 5 字", ((TextView) first.findViewById(R.id.note_meta)).getText().toString());

        first.performClick();
        Intent open = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), open.getComponent().getClassName());
        // A tap opens NoteActivity and passes the note id as the "id" extra.
        assertEquals(2L, open.getLongExtra("id", 0));

        first.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除「周会」?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the long-press dialog runs the delete; the idle lets posted updates reach the
        // list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting removes the audio file, the stored note and the adapter row together.
        assertFalse(audio.exists());
        List<Note> left = NoteStore.loadNotes(app);
        assertEquals(1, left.size());
        assertEquals(1L, left.get(0).getId());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void noteScreenEditsTabsCopiesSharesExportsAndPlays() throws Exception {
        File audio = new File(app.getFilesDir(), "n.wav");
        Files.write(audio.toPath(), new byte[]{1});
        // Registers a 1000 ms clip with no preparation delay so ShadowMediaPlayer can play this
        // path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        NoteStore.upsertNote(app, note(7, "项目周会纪要第三季度预算讨论与分工安排说明", audio.getPath(),
                new Segment(0f, 5f, "大家好", "", ""), new Segment(75.4f, 80f, "预算下周定", "", "")));
        ActivityController<NoteActivity> c = Robolectric.buildActivity(NoteActivity.class,
                new Intent(app, NoteActivity.class).putExtra("id", 7L)).setup();
        NoteActivity a = c.get();
        String date = new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).format(new Date(1700000000007L));
        // Unlike the list, the screen's date includes the year; the id 7 is added to the base
        // time.
        assertEquals(date + " · 1:15 · 9 字", ((TextView) a.findViewById(R.id.tvMeta)).getText().toString());
        EditText body = a.findViewById(R.id.etBody);
        // Segments are shown as "[m:ss] text" and separated by a blank line; a start of 75.4 s
        // becomes [1:15].
        assertEquals("[0:00] 大家好\n\n[1:15] 预算下周定", body.getText().toString());

        // edits go back into the segments on a tab change; the summary tab is read-only
        body.setText("[0:00] 大家早\n\n[1:15] 预算下周定");
        TabLayout tabs = a.findViewById(R.id.tabs);
        // Switching tabs first writes the edited body back into the segments, then shows the
        // summary.
        tabs.getTabAt(1).select();
        assertEquals("大家早", a.note.getSegments().get(0).getText());
        // The summary tab joins the keywords with " · " and adds the stored bullet points under
        // "要点:".
        assertEquals("关键词:预算 · 会议\n\n要点:\n• 周五交预算", body.getText().toString());
        assertFalse(body.isEnabled());
        tabs.getTabAt(0).select();
        assertTrue(body.isEnabled());

        // a pause saves the edits; a blank title keeps the old one
        body.setText("[0:00] 大家好呀\n\n[1:15] 预算下周定");
        ((EditText) a.findViewById(R.id.etTitle)).setText("  ");
        // The pause saves the note; the blank "  " title is ignored and the stored title is kept.
        c.pause().resume();
        Note saved = NoteStore.findNote(app, 7);
        assertEquals("项目周会纪要第三季度预算讨论与分工安排说明", saved.getTitle());
        assertEquals("大家好呀", saved.getSegments().get(0).getText());

        // copy: share text with watermark for non-members
        a.findViewById(R.id.btnCopy).performClick();
        String copied = a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(a.buildShareText(), copied);
        // The copied text is the title line, then the segment texts joined by single newlines
        // without time stamps, then the watermark for non-members.
        assertTrue(copied.startsWith(saved.getTitle() + "\n") && copied.contains("大家好呀\n预算下周定") && copied.endsWith(WATERMARK));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // share: text, then export through the FileProvider
        a.findViewById(R.id.btnShare).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享文本", menu.getListView().getAdapter().getItem(0).toString());
        assertEquals("导出 TXT 文件", menu.getListView().getAdapter().getItem(1).toString());
        // Item 0 shares the text; the started activity wraps the send intent in EXTRA_INTENT, so
        // it is read from there.
        menu.getListView().performItemClick(null, 0, 0);
        Intent sent = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sent.getType());
        assertEquals(copied, sent.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.btnShare).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent exported = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = exported.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        // The 21-character title is cut to its first 20 characters to name the file in the cache
        // directory.
        File txt = new File(a.getCacheDir(), "项目周会纪要第三季度预算讨论与分工安排说.txt");
        assertEquals(copied, FilesKt.readText(txt, Charsets.UTF_8));

        // members share without the watermark
        AppPrefs.vipStatusPref.setInt(AppPrefs.delegates[8], 1);
        AppPrefs.setVipDeadline(System.currentTimeMillis() + 86400000L);
        // Membership affects the next buildShareText call without reopening the screen.
        assertFalse(a.buildShareText().contains(WATERMARK));

        // play toggles while the audio file exists
        TextView play = a.findViewById(R.id.btnPlayAudio);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // Each tap toggles between pause and play, and the label follows.
        assertEquals("❚❚ 暂停", play.getText().toString());
        play.performClick();
        assertEquals("▶ 播放原音", play.getText().toString());
        audio.delete();
        NoteActivity noAudio = Robolectric.buildActivity(NoteActivity.class,
                new Intent(app, NoteActivity.class).putExtra("id", 7L)).setup().get();
        // A screen opened after the audio file is gone hides the play button.
        assertEquals(View.GONE, noAudio.findViewById(R.id.btnPlayAudio).getVisibility());
    }
}
