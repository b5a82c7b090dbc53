package app.strings;

/** String helpers under the name the ad code imports. */
public final class Strings {
    private Strings() {
    }

    /** The three parts joined in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
