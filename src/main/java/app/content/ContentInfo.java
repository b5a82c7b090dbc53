package app.content;

/**
 * Content handed over by an input method: its kind and the object that describes it (for
 * committed content, an {@link app.input.InputContentInfoImpl}).
 */
public final class ContentInfo {
    public final int kind;
    public final Object delegate;

    public ContentInfo(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
