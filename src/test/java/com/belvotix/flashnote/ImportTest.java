/*
 * Runs the member-only import flow under Robolectric, from the import button through the document
 * picker and progress dialog to the saved note, plus the decoder on its own. setUp makes the user
 * a member until one day ahead, clears the held ASR engine, writes the model through RecordTest
 * and registers a pass-through raw decoder, then starts MainActivity and looks up its
 * NotesFragment. The track helper registers made-up PCM with the shadow media extractor under a
 * content URI. Each test then hands that URI to the picker result or straight to
 * AudioDecodeContinuation.
 */
package com.belvotix.flashnote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.asr.AsrEngineHolder;
import app.notes.AppPrefs;
import app.notes.NoteStore;
import app.notes.ui.AudioDecodeContinuation;
import app.notes.ui.NotesFragment;

import com.belvotix.flashnote.core.Note;
import com.belvotix.flashnote.ui.MainActivity;
import com.belvotix.flashnote.ui.MemberActivity;
import com.belvotix.flashnote.ui.NoteActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Importing an audio or video file and transcribing it, members only (job J8). */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    private Application app;
    private MainActivity activity;
    private NotesFragment fragment;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Membership needs both this status and a deadline still ahead; nonMemberGetsMemberDialog
        // keeps the status and only moves the deadline back.
        AppPrefs.vipStatusPref.setInt(AppPrefs.delegates[8], 1);
        AppPrefs.setVipDeadline(System.currentTimeMillis() + 86400000L);
        // The holder is static, so it is reset here so that an engine left over from an earlier
        // test does not carry over.
        AsrEngineHolder.instance = null;
        RecordTest.writeModel(app);
        // A pass-through decoder: the made-up tracks already hold 16-bit PCM.
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during activity setup before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (NotesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Adds a 16-bit PCM track of the given frames (interleaved channels) under uri. */
    private Uri track(String uri, int rate, int channels, short[] pcm) {
        // Two bytes per sample, written little-endian; ByteBuffer defaults to big-endian, so the
        // order has to be set here.
        ByteBuffer b = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : pcm) b.putShort(s);
        Uri u = Uri.parse(uri);
        // The extractor shadow keys tracks by this data source, so the code under test must open
        // exactly this URI to find the track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, u, null), MediaFormat.createAudioFormat("audio/raw", rate, channels), b.array());
        return u;
    }

    @Test
    public void memberImportEndsInSavedNote() throws Exception {
        // 0.5 s of silence, 2 s of a loud tone, 1 s of silence at 16 kHz mono.
        short[] pcm = new short[56000];
        // 0.5 + 2 + 1 = 3.5 s, and 3.5 s × 16000 Hz gives the 56000 samples allocated above.
        for (int i = 0; i < pcm.length; i++) pcm[i] = RecordTest.sample(i, 2.5);
        Uri uri = track("content://media/voice.m4a", 16000, 1, pcm);

        activity.findViewById(R.id.btnImport).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker must open a document and offer both audio and video types.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertArrayEquals(new String[]{"audio/*", "video/*"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // Hands the picked URI back as a successful result, which starts transcription and shows
        // the progress dialog.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在转写", shadowOf(progress).getTitle().toString());

        // The closing of the progress dialog marks the end of the import; waitUntil polls for it.
        TestSupport.waitUntil(() -> !progress.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), next.getComponent().getClassName());
        Note note = NoteStore.findNote(app, next.getLongExtra("id", -1));
        // 56000 samples / 16000 Hz = 3.5 s, so the duration comes from the decoded length.
        assertEquals(3.5f, note.getDurationSec(), 0f);
        assertEquals(1, note.getSegments().size());
        // The single segment must sit on the tone, 0.5 s to 2.5 s, within 50 ms.
        assertEquals(0.5f, note.getSegments().get(0).getStartSec(), 0.05f);
        assertEquals(2.5f, note.getSegments().get(0).getEndSec(), 0.05f);
        assertTrue(note.getSegments().get(0).getText().contains("语音片段"));
        assertEquals(100, progress.getProgress());

        // A file without an audio track fails with a toast.
        Uri video = Uri.parse("content://media/clip.mp4");
        // A track with only a video format, so decoding finds no audio track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, video, null), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[16]);
        activity.findViewById(R.id.btnImport).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(video));
        TestSupport.waitUntil(() -> "转写失败:no audio track".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nonMemberGetsMemberDialog() {
        // The status stays 1 from setUp; a deadline one second in the past is enough to lose
        // membership.
        AppPrefs.setVipDeadline(System.currentTimeMillis() - 1000);
        activity.findViewById(R.id.btnImport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("导入转写是会员功能", ((android.widget.TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decoderDownmixesAndResamples() {
        // One second of 44.1 kHz stereo: the left channel ramps 0 -> 0.8, the right stays at -0.2.
        short[] pcm = new short[44100 * 2];
        for (int i = 0; i < 44100; i++) {
            // The left channel rises linearly with i, reaching just under 0.8 of full scale at the
            // last frame.
            pcm[2 * i] = (short) Math.round(0.8 * i / 44100 * 32768);
            pcm[2 * i + 1] = (short) Math.round(-0.2 * 32768);
        }
        Uri uri = track("content://media/stereo.wav", 44100, 2, pcm);
        ProgressDialog dialog = new ProgressDialog(activity);
        // invokeSuspend is called directly with Unit so the decode body runs on the test thread
        // and returns its float array.
        float[] out = (float[]) new AudioDecodeContinuation(fragment, dialog, uri, null).invokeSuspend(Unit.INSTANCE);
        // One second of input resampled to 16 kHz gives 16000 output samples.
        assertEquals(16000, out.length);
        // Mono is the mean of both channels, and output sample j lies at j / 16000 s.
        for (int j = 0; j < 16000; j += 1000) assertEquals(0.4 * j / 16000 - 0.1, out[j], 1e-3);
    }
}
