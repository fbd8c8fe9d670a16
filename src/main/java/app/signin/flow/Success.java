/*
 * Immutable value implementing UnregisterDeviceContinuation that holds one int, messageId. equals
 * and hashCode look only at that id, so equal objects always hash alike.
 */
package app.signin.flow;

import app.format.StringFormatter;

public final class Success implements UnregisterDeviceContinuation {
    public final int messageId;

    public Success(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Fails for null and for any other type, so a Failure with the same id never equals a
        // Success.
        if (!(other instanceof Success)) return false;
        Success that = (Success) other;
        return this.messageId == that.messageId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.messageId);
    }

    @Override
    public final String toString() {
        // Builds its text by handing this prefix, the id and ")" to
        // StringFormatter.appendAndBuild.
        return StringFormatter.appendAndBuild(new StringBuilder("Success(messageId="), this.messageId, ")");
    }
}
