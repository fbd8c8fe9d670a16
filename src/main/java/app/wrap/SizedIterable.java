/*
 * An IterableSource that also reports its size; LENS exposes the shared SizeProperty.
 */
package app.wrap;

public interface SizedIterable extends IterableSource {

	SizeProperty LENS = SizeProperty.INSTANCE;

	int size();
}
