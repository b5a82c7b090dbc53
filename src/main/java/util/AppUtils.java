package util;

/** The helpers of app.util.AppUtils under the name the notes tab and the recording screen import. */
public final class AppUtils extends app.util.AppUtils {
    private AppUtils() {
    }
}
