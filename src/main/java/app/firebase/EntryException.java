/*
 * Throwable that carries its own message string, which getMessage returns.
 */
package app.firebase;

public final class EntryException extends Throwable {
    private final String message;

    public EntryException(String str) {
        this.message = str;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
