/*
 * Coroutine body that installs the speech model. It fetches a zip over HTTP into the cache
 * directory, streaming it to disk and reporting whole percentages up to 95, then unpacks every
 * file entry flat into the model directory, deletes the zip, reports 100 and logs the directory's
 * contents. The steps run in that order on the calling thread. Any exception, checked or not,
 * leaves unchanged through sneakyThrow, skipping the later steps. invoke and download both run
 * invokeSuspend on a fresh instance.
 */
package app.asr;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.content.Context;
import android.util.Log;

import kotlin.io.CloseableKt;

import app.notes.ui.ProgressCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.jvm.functions.Function1;

import shared.CoroutineLambda;

/**
 * 下载 sensevoice.zip 并解压到模型目录 / onProgress: 下载 0-95, 解压完 100
 */
public final class ModelDownloader extends CoroutineLambda {
    public final Context context;
    public final Function1 onProgress;
    public final ModelKind kind;


    public ModelDownloader(Context context, ModelKind kind, Function1 onProgress, Continuation completion) {
        super(completion);
        this.context = context;
        this.kind = kind;
        this.onProgress = onProgress;
    }

    @Override
    public final Object invokeSuspend(Object str) {
        try {
            ResultKt.throwOnFailure(str);
            Context ctx = context;
            ModelKind m = kind;
            File dir = ModelPaths.modelDir(ctx, m);
            // The result is not checked; if the directory cannot be made, opening an output file
            // in it fails later.
            dir.mkdirs();

            // The name is fixed, so each run truncates and rewrites the same cache file.
            File zip = new File(ctx.getCacheDir(), "sensevoice.zip");

            String url = "https://cdn.example/flashnote/models/sensevoice.zip";
            // The system property flashnote.models, where set, points the download elsewhere.
            url = System.getProperty("flashnote.models", url);

            OkHttpClient client = (OkHttpClient) ModelPaths.clientLazy.getValue();
            Request request = new Request.Builder().url(url).build();

            // execute blocks until the response headers arrive, so this must not run on the
            // Android main thread.
            Response response = client.newCall(request).execute();

            boolean successful = response.isSuccessful();
            if (!successful) {
                // A 404 reply, for example, throws "HTTP 404"; the response is closed first
                // because its body is never read.
                String message = "HTTP " + response.code();
                response.close();
                throw new IllegalStateException(message);
            }

            ResponseBody body = response.body();
            if (body == null) {
                throw new IllegalStateException("empty body");
            }

            // contentLength is -1 when the length is unknown; then no percentage is reported until
            // the final 100.
            long total = body.contentLength();

            long downloaded = 0L;
            int lastPct = -1;

            InputStream in = body.byteStream();
            {
                Throwable inError = null;
                try {

                    FileOutputStream out = new FileOutputStream(zip);
                    {
                        Throwable outError = null;
                        try {
                            byte[] buf = new byte[128 * 1024];
                            while (true) {
                                int d = in.read(buf);
                                if (d < 0) break;
                                out.write(buf, 0, d);
                                downloaded += (long) d;
                                if (total > 0L) {
                                    // Computed in long so large sizes do not overflow: 500000 of
                                    // 1000000 bytes gives 47. Only a change from lastPct is
                                    // reported, and pct never falls, so each percentage is sent
                                    // once.
                                    int pct = (int) (95L * downloaded / total);
                                    if (pct != lastPct) {
                                        lastPct = pct;
                                        onProgress.invoke(pct);
                                    }
                                }
                            }
                        } catch (Throwable writeFailure) {
                            outError = writeFailure;
                            throw writeFailure;
                        } finally {


                            // closeFinally closes out even after a failure; a close error is then
                            // added to the first error instead of hiding it. out is closed before
                            // in.
                            CloseableKt.closeFinally(out, outError);
                        }
                    }

                } catch (Throwable readFailure) {
                    inError = readFailure;
                    throw readFailure;
                } finally {

                    CloseableKt.closeFinally(in, inError);
                }
            }

            {
                FileInputStream fis = new FileInputStream(zip);
                BufferedInputStream bis = new BufferedInputStream(fis, 8192);
                ZipInputStream z = new ZipInputStream(bis);
                Throwable zipError = null;
                try {
                    // The trailing separator stops a sibling directory such as sensevoice2 from
                    // passing the prefix test.
                    String dirPrefix = dir.getCanonicalPath() + File.separator;
                    ZipEntry entry;
                    while ((entry = z.getNextEntry()) != null) {
                        if (!entry.isDirectory()) {
                            // Only the part after the last '/' is kept: "pkg/tokens.txt" becomes
                            // tokens.txt, so entries with the same base name overwrite each other.
                            File out = new File(dir, StringsKt.substringAfterLast(entry.getName(), '/', entry.getName()));
                            // Canonical paths resolve "..": an entry named "x/.." keeps "..",
                            // points at the parent directory and is rejected here.
                            if (!out.getCanonicalPath().startsWith(dirPrefix)) {
                                throw new IllegalStateException("invalid zip entry: " + entry.getName());
                            }
                            FileOutputStream fos = new FileOutputStream(out);
                            {
                                Throwable entryError = null;
                                try {
                                    byte[] b = new byte[8192];
                                    // A read of -1 marks the end of the current entry, not of the
                                    // archive.
                                    int d = z.read(b);
                                    while (d >= 0) {
                                        fos.write(b, 0, d);
                                        d = z.read(b);
                                    }
                                } catch (Throwable entryFailure) {
                                    entryError = entryFailure;
                                    throw entryFailure;
                                } finally {

                                    CloseableKt.closeFinally(fos, entryError);
                                }
                            }
                        }
                        z.closeEntry();
                    }
                } catch (Throwable unzipFailure) {
                    zipError = unzipFailure;
                    throw unzipFailure;
                } finally {

                    CloseableKt.closeFinally(z, zipError);
                }
            }

            // Reached only when both the download and the extraction succeeded.
            zip.delete();

            onProgress.invoke(100);
            String[] names = dir.list();
            String tag = "ModelManager";
            // A limit of -1 joins every name; if list returns null, the message ends with "null".
            String joined = "sensevoice ready: " + (names != null ? ArraysKt.joinToString(names, ", ", "", "", -1, "...", null) : null);

            return Log.i(tag, joined);
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw is never reached; an IOException leaves as
            // itself rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Runs the download of this kind for context, reporting to onProgress: invokeSuspend of a fresh instance. */
    public final Object download(Context context, Function1 onProgress) {
        // invokeSuspend here never suspends, so the whole download runs on the calling thread; the
        // given context and callback replace this instance's, but kind is kept.
        return new ModelDownloader(context, kind, onProgress, null).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        Context contextVal = context;
        // onProgress must be a ProgressCallback here, or the cast throws ClassCastException.
        ProgressCallback onProgressVal = (ProgressCallback) onProgress;
        ModelKind kindVal = kind;
        final ModelDownloader modelDownloader = new ModelDownloader(contextVal, kindVal, onProgressVal, completion);
        return modelDownloader;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ModelDownloader) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // 让受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original Throwable is thrown as it is.
        throw (T) thrown;
    }

}
