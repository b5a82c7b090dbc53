package app.compat;

/** The helpers of androidx.core.view.ViewCompat under the name the input code imports. */
public final class ViewCompat extends androidx.core.view.ViewCompat {
    private ViewCompat() {
    }
}
