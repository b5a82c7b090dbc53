package app.util;

import java.util.Locale;

/** Formats seconds as "m:ss", or "h:mm:ss" from one hour on; fractions are dropped (75.4 gives "1:15"). */
public class DurationFormat {
    protected DurationFormat() { }

    public static String format(float seconds) {
        int total = (int) Math.max(0f, seconds);
        int hours = total / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, total % 3600 / 60, total % 60);
        }
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60);
    }
}
