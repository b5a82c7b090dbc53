package app.asr;

import android.content.Context;

import java.io.File;

import app.util.result.SynchronizedLazy;

public abstract class ModelPaths {
    // 下载用 http client, 懒加载
    public static final SynchronizedLazy clientLazy;

    /**
     * m does not affect the result: every kind resolves to filesDir/models/sensevoice.
     */
    public static File modelDir(Context ctx, ModelKind m) {
        return new File(ctx.getFilesDir(), "models/sensevoice");
    }

    static {
        // The factory is wrapped in a SynchronizedLazy, so it runs only through clientLazy.
        HttpClientFactory httpClientFactory = HttpClientFactory.INSTANCE;
        clientLazy = new SynchronizedLazy(httpClientFactory);

    }


}
