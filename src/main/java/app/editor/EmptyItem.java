/*
 * Toolbar entry with icon 0 that is active and enabled. Every EmptyItem equals every other, and
 * all of them share one fixed hash code and one name.
 */
package app.editor;

import reels.ToolbarItem;

public final class EmptyItem extends ToolbarItem {
    public static final EmptyItem EMPTY = new EmptyItem(0, true, true);

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof EmptyItem;
    }

    @Override
    public final int hashCode() {
        return 340639033;
    }

    @Override
    public final String toString() {
        return "EmptyItem";
    }

    public EmptyItem(int icon, boolean active, boolean enabled) {
        super(icon, active, enabled);
    }
}
