/*
 * Shows one stored note for reading and editing, in one of two modes chosen by the mode field.
 * Mode 0 shows the editable transcript as timestamped segments; any other mode shows a read-only
 * keywords and summary view. refreshBody renders the body and splitSegments writes the edited text
 * back into the note's segments. saveNote runs that write-back and persists the note on every
 * pause. Copy, share, back and audio buttons are handed to listener objects that receive this
 * activity.
 */
package com.belvotix.flashnote.ui;

import util.DurationFormat;

import app.account.ClickHandler;
import app.account.NoteActionClickListener;
import app.account.NoteLoadListener;
import app.account.SegmentFormatter;
import app.notes.AppPrefs;
import app.notes.NoteStore;

import collections.CollectionHelper;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.belvotix.flashnote.R;
import com.belvotix.flashnote.core.Note;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import reflect.Preference;

import text.StringUtils;

public final class NoteActivity extends AppCompatActivity {

    /**
     * Mode 0 is the only mode whose body is editable and written back into the note.
     */
    public static final int DEFAULT_MODE = 0;

    public Note note;
    public EditText bodyView;
    public MediaPlayer player;
    public int mode = DEFAULT_MODE;

    public final void splitSegments() {
        if (mode != DEFAULT_MODE) return;
        // 把 etBody 的文本按双换行拆回多段，并去掉开头的时间戳
        String[] parts = bodyView.getText().toString().split("\n\n", -1);
        int idx = 0;
        for (String part : parts) {
            // Parts map to segments by position: extra parts are ignored, and segments with no
            // matching part keep their old text.
            if (idx < note.getSegments().size())
                note.getSegments().get(idx).setText(part.replaceFirst("^\\[[0-9:]+\\]\\s*", ""));
            idx++;
        }
    }

    public final String buildShareText() {
        // Mode 0 shares the full transcript; other modes share an optional keyword line followed
        // by the summary.
        String main = (mode == DEFAULT_MODE)
                ? note.getFullText()
                : ((note.getKeywords().isEmpty()
                ? "" : "关键词:" + CollectionHelper.joinToString(note.getKeywords(), " · ", null, null, null, 62) + "\n\n")
                + note.getSummary());
        Preference vipProperty = AppPrefs.properties[8];
        // Counts as a member only when the stored status is 1 and the deadline is still in the
        // future.
        boolean vip = AppPrefs.vipStatus.getValue(vipProperty).intValue() == 1
                && AppPrefs.getVipDeadline() > System.currentTimeMillis();
        // 非会员分享时附带水印
        String watermark = vip ? "" : "\n\n—— 由「闪记转文字」离线转写";
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String date = fmt.format(new Date(note.getCreatedAt()));
        // Result is title, then date, a blank line, the body, and any watermark.
        return note.getTitle() + "\n" + date + "\n\n" + main + watermark;
    }

    public final void refreshBody() {
        bodyView.setText(
                mode == DEFAULT_MODE ? CollectionHelper.joinToString(note.getSegments(), "\n\n", null, null,
                SegmentFormatter.INSTANCE, 30) : new StringBuilder().append(note.getKeywords()
                        .isEmpty() ? "" : "关键词:" + CollectionHelper.joinToString(note.getKeywords(), " · ", null, null, null, 62) + "\n\n").append("要点:\n")
                        .append(note.getSummary()).toString()
        );
        // Disabling the view in summary mode matches splitSegments skipping that mode, so summary
        // text is never written into segments.
        bodyView.setEnabled(mode == DEFAULT_MODE);
    }

    public final void saveNote() {
        // Edits must be folded into the segments before the upsert, or typed changes would be
        // lost.
        splitSegments();
        String newTitle = StringUtils.trim(((EditText) findViewById(R.id.etTitle)).getText().toString()).toString();
        // A blank title keeps the previous title instead of saving an empty one.
        if (newTitle.isEmpty()) newTitle = note.getTitle();
        note.setTitle(newTitle);
        NoteStore.upsertNote(this, note);
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_note);

        // A missing "id" extra looks up id 0.
        Note found = NoteStore.findNote(this, getIntent().getLongExtra("id", 0));
        // Returns before any view is wired, so no listener ever sees a null note.
        if (found == null) {
            finish();
            return;
        }
        note = found;

        findViewById(R.id.btnBack).setOnClickListener(new NoteActionClickListener(this, 0));

        ((EditText) findViewById(R.id.etTitle)).setText(note.getTitle());
        ((TextView) findViewById(R.id.tvMeta)).setText(
                new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).format(new Date(note.getCreatedAt()))
                        + " · " + DurationFormat.format(note.getDurationSec())
                        + " · " + note.getFullText().length() + " 字");

        bodyView = findViewById(R.id.etBody);
        ((TabLayout) findViewById(R.id.tabs)).addOnTabSelectedListener(new NoteLoadListener(this));

        View btnAudio = findViewById(R.id.btnPlayAudio);
        // The play button appears only when a path is recorded and the file is still on disk.
        boolean hasAudio = note.getAudioPath().length() > 0 && new File(note.getAudioPath()).exists();
        btnAudio.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        btnAudio.setOnClickListener(new ClickHandler(this, 1, btnAudio));

        findViewById(R.id.btnCopy).setOnClickListener(new NoteActionClickListener(this, 1));
        findViewById(R.id.btnShare).setOnClickListener(new NoteActionClickListener(this, 2));

        // Must run after bodyView is assigned.
        refreshBody();
    }

    @Override
    public final void onPause() {
        // Saving on every pause writes edits back whenever the screen leaves the foreground.
        saveNote();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Releases the player only when one was created.
        if (player != null) player.release();
        super.onDestroy();
    }
}
