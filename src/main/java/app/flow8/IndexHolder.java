/*
 * Immutable holder for a single int index fixed at construction.
 */
package app.flow8;

public final class IndexHolder {

    public final int index;

    public IndexHolder(int i) {
        this.index = i;
    }
}
