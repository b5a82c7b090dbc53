/*
 * Wraps a required throwable as a failed-result value, which Result.exceptionOrNull recognises;
 * equality and hashing follow the wrapped exception, so Failures wrapping equal exceptions are
 * equal.
 */
package app.util.result;

import java.io.Serializable;

import runtime.Checks;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        Checks.checkParameter(exception, "exception");
        this.exception = exception;
    }

    public final boolean equals(Object obj) {
        return obj instanceof Failure && Checks.areEqual(this.exception, ((Failure) obj).exception);
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
