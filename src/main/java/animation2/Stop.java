/*
 * Immutable command carrying one flag, stopAnimationSmoothly, with value equality, a hash taken
 * from that flag alone and a string form naming it, so two Stop commands with the same flag are
 * interchangeable.
 */
package animation2;

import strings.HashUtils;

public final class Stop implements Command
{
	public final boolean stopAnimationSmoothly;
	
	public Stop(final boolean stopAnimationSmoothly) {
		super();
		this.stopAnimationSmoothly = stopAnimationSmoothly;
	}
	
	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Stop)) {
			return false;
		}
		final Stop stop = (Stop)o;
		if (this.stopAnimationSmoothly != stop.stopAnimationSmoothly) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return Boolean.hashCode(this.stopAnimationSmoothly);
	}
	
	@Override
	public final String toString() {
		return HashUtils.appendBoolean(new StringBuilder("Stop(stopAnimationSmoothly="), this.stopAnimationSmoothly, ")");
	}
}
