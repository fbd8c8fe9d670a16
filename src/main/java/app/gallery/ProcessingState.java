/*
 * Picker event carrying one flag, isProcessing.
 */
package app.gallery;

import strings.HashUtils;

public final class ProcessingState implements PickerEvent {
    public final boolean isProcessing;

    public ProcessingState(final boolean isProcessing) {
        this.isProcessing = isProcessing;
    }

    public final boolean isProcessing() {
        return this.isProcessing;
    }

    /**
     * Equality and hashCode depend only on isProcessing, so every event built with true equals
     * every other event built with true.
     */
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ProcessingState && this.isProcessing == ((ProcessingState)o).isProcessing);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isProcessing);
    }

    @Override
    public final String toString() {
        // Builds the text through HashUtils.appendClosing from the prefix, the flag and a closing
        // parenthesis.
        return HashUtils.appendClosing(new StringBuilder("Processing(isProcessing="), this.isProcessing, ")");
    }
}
