package app.text;

import java.nio.charset.Charset;

/** Kotlin's charsets under the name the codec imports. */
public final class Charsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}
