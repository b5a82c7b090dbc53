/*
 * Process-wide slot for the one shared engine; volatile makes its assignment visible across
 * threads.
 */
package app.asr;

/**
 * 整进程唯一 AsrEngine
 */
public final class AsrEngineHolder {

    public static final AsrEngineHolder INSTANCE = new AsrEngineHolder();

    public static volatile AsrEngine instance;
}
