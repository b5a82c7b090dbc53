package util;

/** app.util.DurationFormat under the name the note screens import. */
public final class DurationFormat extends app.util.DurationFormat {
    private DurationFormat() {
    }
}
