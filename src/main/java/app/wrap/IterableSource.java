/*
 * Single-method interface for types that can hand out an Iterable of their elements.
 */
package app.wrap;

public interface IterableSource {
    Iterable elements();
}
