/*
 * Runs recording end to end under Robolectric. A fake microphone from ShadowAudioRecord feeds a
 * synthetic tone, and open binds a real RecordService to RecordActivity. The tests then check the
 * saved note, its segments, the WAV bytes and the quota counter. setUp resets member status, quota
 * and AsrEngineHolder.instance before each test, so each test decides whether the model is already
 * on disk (writeModel) or has to come from a local server. The audio source reads the volatile
 * allowed field from the recording thread, so a test can raise it later to let more audio through,
 * while TestSupport.waitUntil pumps the main looper.
 */
package com.belvotix.flashnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.asr.AsrEngineHolder;
import app.asr.ModelKind;
import app.asr.ModelPaths;
import app.notes.AppPrefs;
import app.notes.NoteStore;
import app.util.AppUtils;

import com.belvotix.flashnote.core.Note;
import com.belvotix.flashnote.core.RecordService;
import com.belvotix.flashnote.ui.NoteActivity;
import com.belvotix.flashnote.ui.RecordActivity;
import com.sun.net.httpserver.HttpServer;

import data.ModelPreloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recording through RecordActivity and RecordService, and the model download (jobs J5, J6). */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    /**
     * Sample rate shared by sample() and the WAV header checks: one second is RATE samples of two
     * bytes each.
     */
    static final int RATE = 16000;
    private Application app;
    RecordService svc;
    ActivityController<RecordActivity> screen;
    /** Samples the fake microphone may deliver so far; later reads return 0 until raised. */
    volatile int allowed;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears member status and its deadline so the non-member case applies, unless a test sets
        // both again as the download test does.
        AppPrefs.vipStatusPref.setInt(AppPrefs.delegates[8], 0);
        AppPrefs.setVipDeadline(0);
        setQuota(0, 0);
        // Drops any engine left by an earlier test, so the checks on AsrEngineHolder.instance see
        // only what this test loaded.
        AsrEngineHolder.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    static void setQuota(int used, int rewarded) {
        // refreshQuota runs before the counters are written, so the used and rewarded values a
        // test reads back start from exactly these numbers.
        AppUtils.refreshQuota();
        AppPrefs.quotaUsedPref.setInt(AppPrefs.delegates[11], used);
        AppPrefs.quotaRewardedPref.setInt(AppPrefs.delegates[12], rewarded);
    }

    static void writeModel(Application app) throws Exception {
        // Puts a three-byte model.int8.onnx and a one-line tokens.txt into the SenseVoice model
        // directory, so the model is already present on disk when recording starts.
        File dir = ModelPaths.modelDir(app, ModelKind.SENSEVOICE);
        dir.mkdirs();
        Files.write(new File(dir, "model.int8.onnx").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "tokens.txt").toPath(), "a 0\n".getBytes());
    }

    /** Binds a created RecordService and opens RecordActivity on it. */
    RecordActivity open() {
        svc = Robolectric.setupService(RecordService.class);
        // The service is created first and registered for bindService, so the activity's bind
        // during setup receives this same instance; the tests then read svc.recording,
        // svc.amplitude and svc.outputFile directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class), svc.onBind(null));
        screen = Robolectric.buildActivity(RecordActivity.class).setup();
        RecordActivity a = screen.get();
        // Runs posted main-thread work, such as the service connection callback, before the
        // activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** 0.5 s of silence, then a 0.3-amplitude 440 Hz tone until toneEnd seconds, then silence. */
    static short sample(int i, double toneEnd) {
        // Example: i = 8000 is 0.5 s, the first tone sample, and with toneEnd 3.5 the tone stops
        // before i = 56000; with toneEnd 0 no index passes both tests, so the whole stream is
        // silence.
        return i >= RATE / 2 && i < toneEnd * RATE ? (short) (9830 * Math.sin(2 * Math.PI * 440 * i / RATE)) : 0;
    }

    void feed(double toneEnd, double seconds) {
        // allowed caps the total number of samples counted from the start, not the size of one
        // read: 5 s gives 80000.
        allowed = (int) (seconds * RATE);
        // A one-element array lets the anonymous source advance the position, and it keeps its
        // value across reads.
        int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] a, int off, int size, boolean blocking) {
                int n = Math.min(size, allowed - pos[0]);
                // At the cap the read returns 0 after a 5 ms sleep rather than blocking, so the
                // recording thread keeps polling until a test raises allowed.
                if (n <= 0) {
                    try { Thread.sleep(5); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                    return 0;
                }
                for (int i = 0; i < n; i++) a[off + i] = sample(pos[0]++, toneEnd);
                return n;
            }
        });
    }

    @Test
    public void recordingEndsInSavedNote() throws Exception {
        writeModel(app);
        setQuota(9, 0);
        // The tone runs from 0.5 to 3.5 s, but only 5 s is released at first, so the recording is
        // still running when the second screen attaches.
        feed(3.5, 5);
        RecordActivity a = open();
        a.btn.performClick();
        // Waits for the speech-segment text in the subtitle, which shows the service has processed
        // audio containing the tone.
        TestSupport.waitUntil(() -> a.tvSub.getText().toString().contains("语音片段"));
        assertTrue(svc.recording);
        assertNotNull(AsrEngineHolder.instance);
        assertEquals(60f, a.maxSeconds, 0f);

        // A second screen attaching to the running recording gets its text and the stop button.
        RecordActivity b = open2();
        assertEquals(a.tvSub.getText().toString(), b.tvSub.getText().toString());
        assertEquals("■ 停止并保存", b.btn.getText().toString());
        assertEquals(60f, b.maxSeconds, 0f);
        // Raising the cap to 6 s releases the final second; the wait then needs svc.amplitude at 6
        // or more and the title at 0:06 before stopping.
        allowed = 6 * RATE;
        TestSupport.waitUntil(() -> svc.amplitude >= 6f && b.tvTitle.getText().toString().equals("0:06"));
        // Stopping from the second screen rather than the first shows that any attached screen can
        // finish the recording.
        b.btn.performClick();
        TestSupport.waitUntil(b::isFinishing);

        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), next.getComponent().getClassName());
        Note note = NoteStore.findNote(app, next.getLongExtra("id", -1));
        assertEquals(6f, note.getDurationSec(), 0f);
        assertEquals(1, note.getSegments().size());
        // The 0.05 s tolerance allows for segment edges that don't fall exactly on 0.5 s and 3.5
        // s.
        assertEquals(0.5f, note.getSegments().get(0).getStartSec(), 0.05f);
        assertEquals(3.5f, note.getSegments().get(0).getEndSec(), 0.05f);
        assertFalse(note.getTitle().isEmpty());
        // One saved recording moves quota used from 9 to 10.
        assertEquals(10, (int) AppPrefs.quotaUsedPref.getInt(AppPrefs.delegates[11]));

        byte[] wav = Files.readAllBytes(new File(note.getAudioPath()).toPath());
        // 6 s × 16000 samples × 2 bytes = 192000 data bytes, behind a 44-byte header.
        int data = 6 * RATE * 2;
        assertEquals(44 + data, wav.length);
        ByteBuffer h = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        // The RIFF size is the file length minus 8, which is 36 + data.
        assertEquals(36 + data, h.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, StandardCharsets.US_ASCII));
        // Format chunk: size 16, PCM format 1, one channel, 16000 Hz, byte rate 32000, block align
        // 2, 16 bits per sample.
        assertEquals(16, h.getInt(16));
        assertEquals(1, h.getShort(20));
        assertEquals(1, h.getShort(22));
        assertEquals(RATE, h.getInt(24));
        assertEquals(RATE * 2, h.getInt(28));
        assertEquals(2, h.getShort(32));
        assertEquals(16, h.getShort(34));
        assertEquals("data", new String(wav, 36, 4, StandardCharsets.US_ASCII));
        assertEquals(data, h.getInt(40));
        // Checks every 997th sample against the generated signal at offset 44 + 2i (16-bit
        // little-endian), so the audio was written unchanged and in order.
        for (int i = 0; i < 6 * RATE; i += 997) assertEquals(sample(i, 3.5), h.getShort(44 + 2 * i));
    }

    private RecordActivity open2() {
        // Builds a second activity without registering the service again; it attaches to the same
        // running instance and has to pick up its state.
        RecordActivity b = Robolectric.buildActivity(RecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return b;
    }

    @Test
    public void missingModelIsDownloadedThenMemberRecordsBeyondQuota() throws Exception {
        // The stub server also sets flashnote.models, so the model zip is fetched from this
        // machine.
        TestSupport.startServer();
        // A member whose deadline is one day ahead, with quota 100 used, must still be able to
        // record; the cap then becomes Float.MAX_VALUE.
        AppPrefs.vipStatusPref.setInt(AppPrefs.delegates[8], 1);
        AppPrefs.setVipDeadline(System.currentTimeMillis() + 86400000L);
        setQuota(100, 0);
        // With no model on disk, preload leaves the engine null, so the record click has to go
        // through the download.
        preload();
        assertNull(AsrEngineHolder.instance);
        feed(0, 2);
        RecordActivity a = open();
        a.btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive click on the download prompt, the latest dialog is the progress
        // dialog.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> svc.recording);
        // After the download, progress reads 100, the dialog is dismissed, and each file matches
        // the length of its copy in stubs/model.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        File dir = ModelPaths.modelDir(app, ModelKind.SENSEVOICE);
        for (String f : new String[]{"model.int8.onnx", "tokens.txt"}) {
            assertEquals(new File("stubs/model", f).length(), new File(dir, f).length());
        }
        assertNotNull(AsrEngineHolder.instance);
        assertEquals(Float.MAX_VALUE, a.maxSeconds, 0f);

        // feed(0, 2) releases only 2 s of silence, so this waits for all of it to be read.
        TestSupport.waitUntil(() -> svc.amplitude >= 2f);
        File wav = svc.outputFile;
        a.btn.performClick();
        TestSupport.waitUntil(a::isFinishing);
        // Silence yields no speech, so the "no speech recognized" toast appears, the WAV is
        // deleted, and quota used stays at 100.
        assertEquals("没有识别到语音", ShadowToast.getTextOfLatestToast());
        assertFalse(wav.exists());
        assertEquals(100, (int) AppPrefs.quotaUsedPref.getInt(AppPrefs.delegates[11]));

        AsrEngineHolder.instance = null;
        // Preloading again now succeeds, because the downloaded files stay on disk.
        preload();
        assertNotNull(AsrEngineHolder.instance);
    }

    private static void preload() throws InterruptedException {
        // runBlocking on an empty context runs the suspend preload on this thread until it
        // completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ModelPreloader.INSTANCE.preload(c));
    }

    @Test
    public void downloadRefusesEntryOutsideModelDir() throws Exception {
        File dir = ModelPaths.modelDir(app, ModelKind.SENSEVOICE);
        dir.mkdirs();
        // tokens.txt in the model directory points outside it; the zip's tokens.txt must not follow it.
        File outside = new File(app.getFilesDir(), "outside.txt");
        Files.write(outside.toPath(), "orig".getBytes());
        // tokens.txt in the model directory is a symbolic link to a file that sits outside that
        // directory.
        Files.createSymbolicLink(new File(dir, "tokens.txt").toPath(), outside.toPath());
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("sensevoice/model.int8.onnx"));
            z.write(new byte[]{1, 2, 3});
            z.putNextEntry(new ZipEntry("sensevoice/tokens.txt"));
            z.write("evil".getBytes());
        }
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, zip.size());
            ex.getResponseBody().write(zip.toByteArray());
            ex.close();
        });
        server.start();
        // The previous value is restored in finally, because other tests in the same JVM read
        // flashnote.models.
        String old = System.getProperty("flashnote.models");
        System.setProperty("flashnote.models", "http://127.0.0.1:" + server.getAddress().getPort() + "/sensevoice.zip");
        try {
            RecordActivity a = open();
            boolean[] ran = {false};
            // The callback returns Unit.INSTANCE because ensureModel takes a Kotlin function; ran
            // records whether it was called.
            AppUtils.ensureModel(a, () -> { ran[0] = true; return Unit.INSTANCE; });
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The download must end with the network-error toast, the callback must not run, and
            // the outside file must still read orig.
            TestSupport.waitUntil(() -> "下载失败,请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ran[0]);
            assertEquals("orig", new String(Files.readAllBytes(outside.toPath())));
        } finally {
            server.stop(0);
            if (old == null) System.clearProperty("flashnote.models"); else System.setProperty("flashnote.models", old);
        }
    }
}
