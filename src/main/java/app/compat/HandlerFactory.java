package app.compat;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

/** HandlerCompat's factory under the name the dispatch code imports. */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    /** A handler on looper whose messages are not bound by vsync. */
    public static Handler createAsync(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
