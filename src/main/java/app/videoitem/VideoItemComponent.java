/*
 * Singleton scope keyed by its own class. Every instance of this type counts as equal and shares
 * one constant hash, and elements builds its list by handing this object to ListBuilder.
 */
package app.videoitem;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;

import lists.ListBuilder;

public final class VideoItemComponent extends TypedScope implements SizedIterable
{
	public static final VideoItemComponent INSTANCE;
	
	static {
		INSTANCE = new VideoItemComponent(VideoItemComponent.class);
	}
	
	public VideoItemComponent(final Class<?> clazz) {
		super(clazz);
	}
	
	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof VideoItemComponent)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final Iterable elements() {
		return (Iterable)ListBuilder.build(this);
	}
	
	@Override
	public final int hashCode() {
		return 578927970;
	}
	
	@Override
	public final String toString() {
		return "VideoItemComponent";
	}
	
	@Override
	public final int size() {
		// Reads the int held by the inherited value field, which must be a ComponentId or the cast
		// throws ClassCastException.
		return ((ComponentId)this.value).value;
	}
}
