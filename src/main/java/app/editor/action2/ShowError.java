/*
 * UI effect carrying one error message resource id; equality and hashCode depend only on that int.
 */
package app.editor.action2;

import app.format.StringFormatter;

public final class ShowError
    implements UiEffect {

    public final int errorRes;

    public ShowError(
            final int errorRes) {
        this.errorRes = errorRes;
    }

    @Override
    public final boolean equals(
    final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ShowError) {
            final var that = (ShowError) other;
            // Equal only to another ShowError with the same id; any other UiEffect type never
            // matches.
            return this.errorRes == that.errorRes;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(
                this.errorRes);
    }

    @Override
    public final String toString() {
        // Prints the id in decimal, for example ShowError(errorRes=5).
        return StringFormatter.append(new StringBuilder("ShowError(errorRes="), this.errorRes, ")");
    }
}
