/*
 * An immutable pair of flags saying whether undo and redo are available, compared by value.
 */
package app.editor5;

public final class UndoRedoState {
    public final boolean canUndo;
    public final boolean canRedo;

    public UndoRedoState(boolean z, boolean z2) {
        this.canUndo = z;
        this.canRedo = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UndoRedoState)) {
            return false;
        }
        UndoRedoState undoRedoState = (UndoRedoState) obj;
        if (this.canUndo != undoRedoState.canUndo || this.canRedo != undoRedoState.canRedo) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the canUndo hash plus the canRedo hash. Boolean.hashCode gives 1231 for
        // true and 1237 for false, so (canUndo true, canRedo false) yields 31 × 1231 + 1237 =
        // 39398.
        return Boolean.hashCode(this.canRedo) + (Boolean.hashCode(this.canUndo) * 31);
    }

    @Override
    public final String toString() {
        return "UndoRedo(canUndo=" + this.canUndo + ", canRedo=" + this.canRedo + ")";
    }
}
