/*
 * State update carrying a selected color index; equality, hash and text all follow from that
 * single int.
 */
package app.editor.action2;

import app.format.StringFormatter;

public final class UpdateSelectedColorIndex
    implements ExportState {

    public final int selectedIndex;

    public UpdateSelectedColorIndex(
            final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final boolean equals(
    final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UpdateSelectedColorIndex) {
            final var that = (UpdateSelectedColorIndex) other;
            // Compared by index alone, so two updates carrying index 3, the value
            // SyncSubscriptionState sends, are equal and hash alike.
            return this.selectedIndex == that.selectedIndex;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(
                this.selectedIndex);
    }

    @Override
    public final String toString() {
        // Gives, for example, UpdateSelectedColorIndex(selectedIndex=3).
        return StringFormatter.append(new StringBuilder("UpdateSelectedColorIndex(selectedIndex="), this.selectedIndex, ")");
    }
}
