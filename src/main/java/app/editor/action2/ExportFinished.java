/*
 * Export state that reports whether an export succeeded; equality, hashing and text all come from
 * the single isSuccessful flag.
 */
package app.editor.action2;

import strings.HashUtils;

public final class ExportFinished
    implements ExportState {

    public final boolean isSuccessful;

    public ExportFinished(
            final boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    @Override
    public final boolean equals(
    final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ExportFinished) {
            final var that = (ExportFinished) other;
            // Two results are equal only when both report the same outcome; instances of other
            // ExportState types never match.
            return this.isSuccessful == that.isSuccessful;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(
                this.isSuccessful);
    }

    @Override
    public final String toString() {
        // Prints as ExportFinished(isSuccessful=true) or ExportFinished(isSuccessful=false).
        return HashUtils.append(new StringBuilder("ExportFinished(isSuccessful="), this.isSuccessful, ")");
    }
}
