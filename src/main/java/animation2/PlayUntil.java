/*
 * Immutable command holding one duration as a raw long, with value equality, hashing and a
 * readable string form, so commands with matching durations behave as one value in sets and maps.
 */
package animation2;

import kotlin.time.Duration;

import strings.HashUtils;

public final class PlayUntil implements Command
{
	public final long duration;
	
	public PlayUntil(final long duration) {
		super();
		this.duration = duration;
	}
	
	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PlayUntil)) {
			return false;
		}
		final PlayUntil playUntil = (PlayUntil)o;
		// Past the type check, equality rests entirely on the result of g applied to the two raw
		// durations.
		if (!kotlin.time.a_2.g(this.duration, playUntil.duration)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		final Duration.Companion companion = Duration.Companion;
		// Hashes the raw long directly, so durations with identical raw values hash alike.
		return Long.hashCode(this.duration);
	}
	
	@Override
	public final String toString() {
		return HashUtils.concat("PlayUntil(duration=", kotlin.time.a_2.u(this.duration), ")");
	}
}
