/*
 * Stateless state update that asks for a retry; all instances are equal and share one fixed hash.
 */
package app.editor.action2;

public final class ShowRetry
    implements ExportState {

    @Override
    public final boolean equals(
    final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ShowRetry) {
            final var that = (ShowRetry) other;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes a constant true, matching the show=true that toString reports.
        return Boolean.hashCode(
                true);
    }

    @Override
    public final String toString() {
        return "ShowRetry(show=true)";
    }
}
