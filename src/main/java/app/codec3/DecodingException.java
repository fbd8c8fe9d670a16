/*
 * Signals a decoding failure as a kotlinx SerializationException, keeping both message and cause.
 */
package app.codec3;

public final class DecodingException extends kotlinx.serialization.SerializationException {
    public DecodingException(String str, Throwable th) {
        super(str, th);
    }
}
