/*
 * Export outcome for a failure whose reason is always the shared DecodeFailure.INSTANCE. It has no
 * fields, so its hash code is a constant and its text always names that reason. equals rejects
 * anything that is not a FailedState.
 */
package app.ui.progress;

public final class FailedState implements ExportOutcome {
    @Override
    public final int hashCode() {
        return 2106192371;
    }

    @Override
    public final String toString() {
        return "Failed(reason=" + DecodeFailure.INSTANCE + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FailedState)) {
                return false;
            }
            DecodeFailure reason = DecodeFailure.INSTANCE;
            ((FailedState) other).getClass();
            if (!reason.equals(reason)) {
                return false;
            }
        }
        return true;
    }
}
