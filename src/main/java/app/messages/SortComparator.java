/*
 * Comparator whose ordering is picked by kind: 0 sorts Suspendables by priority, and any other
 * value sorts RenderItems by hierarchyLevel.
 */
package app.messages;

import kotlin.jvm.internal.Intrinsics;
import app.exitdialog.RenderItem;
import app.initialization.Suspendable;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The operands are swapped to give descending priority: with priorities 5 and 2,
                // compare(2, 5) returns -1, so the priority-5 item sorts first.
                return Intrinsics.compare(((Suspendable) obj2).getPriority(), ((Suspendable) obj).getPriority());
            default:
                // Ascending order: hierarchy levels 1 and 3 give -1, so level 1 comes first. A
                // wrong element type throws ClassCastException.
                int i = ((RenderItem) obj).hierarchyLevel;
                int i2 = ((RenderItem) obj2).hierarchyLevel;
                return Intrinsics.compare(i, i2);
        }
    }
}
