/*
 * Immutable value implementing UnregisterDeviceContinuation that carries one int, messageId.
 * Equality and hashCode both depend only on that id, so the two stay consistent.
 */
package app.signin.flow;

import app.format.StringFormatter;

public final class Failure implements UnregisterDeviceContinuation {
    public final int messageId;

    public Failure(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Rejects null and every other type, so a Success with the same id is not equal.
        if (!(other instanceof Failure)) return false;
        Failure that = (Failure) other;
        return this.messageId == that.messageId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.messageId);
    }

    @Override
    public final String toString() {
        // The text is formed by passing this prefix, the id and a closing parenthesis to
        // StringFormatter.appendAndBuild.
        return StringFormatter.appendAndBuild(new StringBuilder("Failure(messageId="), this.messageId, ")");
    }
}
