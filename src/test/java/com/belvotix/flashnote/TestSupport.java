package com.belvotix.flashnote;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the API stub server of stubs/ on this machine, and waiting on the main looper. */
public final class TestSupport {
    private static Process server;
    /** The last SMS code the stub server printed for each phone. */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private TestSupport() { }

    /**
     * Starts stubs/server.py once for the test run on a free port and points the app's API and
     * model URLs at it; returns the base URL.
     */
    public static synchronized String startServer() throws Exception {
        if (server == null) {
            server = new ProcessBuilder("python3", "stubs/server.py", "--port", "0").redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            String port = out.readLine().replace("listening on ", "").trim();
            System.setProperty("flashnote.api", "http://127.0.0.1:" + port + "/");
            System.setProperty("flashnote.models", "http://127.0.0.1:" + port + "/flashnote/models/sensevoice.zip");
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = out.readLine()) != null; ) {
                        String[] parts = line.split(" ");
                        if (parts.length == 3 && parts[0].equals("SMS")) smsCodes.put(parts[1], parts[2]);
                    }
                } catch (Exception ignored) {
                    // the server stops with the test JVM
                }
            });
            reader.setDaemon(true);
            reader.start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        }
        return System.getProperty("flashnote.api");
    }

    /** Runs the main looper until condition holds, failing after 20 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 20 s");
            Thread.sleep(20);
        }
    }
}
