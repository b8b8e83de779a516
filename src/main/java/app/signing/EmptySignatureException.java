/*
 * Unchecked exception for a computed request signature that is empty; its message is always the
 * empty string.
 */
package app.signing;

public final class EmptySignatureException extends RuntimeException {
    public final String message;

    public EmptySignatureException() {
        super();
        this.message = "";
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
