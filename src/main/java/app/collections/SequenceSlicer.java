/*
 * Sequence that also offers drop and take by an int count.
 */
package app.collections;

import kotlin.sequences.Sequence;

public interface SequenceSlicer extends Sequence {
    Sequence drop(int i);

    Sequence take(int i);
}
