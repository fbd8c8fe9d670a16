/*
 * Contract for anything that can hand out its items as an untyped Iterable.
 */
package app.itemsource;

public interface ItemSource
{
	Iterable items();
}
