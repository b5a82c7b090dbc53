package app.res;

/** Styleable arrays of the libraries that the app's own views read. */
public final class StyleableIds {
    private StyleableIds() {
    }

    /** The attributes of a text appearance, lineHeight among them. */
    public static final int[] LINE_HEIGHT_ATTRS = com.google.android.material.R.styleable.MaterialTextAppearance;
}
