/*
 * Queue contract offering two iterator accessors plus an emptiness check.
 */
package app.event.base;

import java.util.Iterator;

public interface EventQueue {
    Iterator getIterator();

    boolean isEmpty();

    Iterator iterator();
}
