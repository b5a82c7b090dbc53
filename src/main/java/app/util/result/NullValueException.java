/*
 * A NullPointerException subtype that only carries the given message.
 */
package app.util.result;

public final class NullValueException extends NullPointerException {
    public NullValueException(String message) {
        super(message);
    }
}
