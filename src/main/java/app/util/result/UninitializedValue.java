package app.util.result;

/** Marks a {@link SynchronizedLazy} whose value has not been computed yet. */
public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
