/*
 * Provides exceptionOrNull, which returns the exception of a Failure value and null for any other
 * value.
 */
package app.util.result;

import java.io.Serializable;

public abstract class Result<T> implements Serializable {
    public static final int DEFAULT_FLAG = 0;

    public static final Throwable exceptionOrNull(Object value) {
        if (value instanceof Failure) {
            return ((Failure) value).exception;
        }
        return null;
    }
}
