/*
 * Value action carrying one retry flag: two instances are equal exactly when their flags match,
 * and hashCode and toString come from that flag alone.
 */
package app.editor.action2;

import strings.HashUtils;

public final class AnalyzePhoto
    implements ExportAction {

    public final boolean retry;

    public AnalyzePhoto(
            final boolean retry) {
        this.retry = retry;
    }

    @Override
    public final boolean equals(
    final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AnalyzePhoto) {
            final var that = (AnalyzePhoto) other;
            return this.retry == that.retry;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(
                this.retry);
    }

    @Override
    public final String toString() {
        // Renders as AnalyzePhoto(retry=true) or AnalyzePhoto(retry=false).
        return HashUtils.append(new StringBuilder("AnalyzePhoto(retry="), this.retry, ")");
    }
}
