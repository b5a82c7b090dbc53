package app.internal;

/** A boolean that an ad listener and the code that made it share. */
public final class BooleanRef {
    public boolean element;
}
