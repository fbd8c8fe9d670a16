/*
 * Stateless UI effect for a finished export: every instance equals every other, and hashCode is
 * the hash of the success message's string resource id.
 */
package app.editor.action2;

import com.landetia.android.app.R;

public final class ExportSuccessful
    implements UiEffect {

    @Override
    public final boolean equals(
    final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ExportSuccessful) {
            final var that = (ExportSuccessful) other;
            // There are no fields to compare, so any ExportSuccessful matches.
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(
                R.string.remove_background_export_success);
    }

    @Override
    public final String toString() {
        return "ExportSuccessful(messageRes=2131886671)";
    }
}
