/*
 * Immutable pair of horizontal positions marking where a span starts and ends, with value
 * equality, hashing and a string form over both floats.
 */
package app.textmetrics;

public final class PositionMetrics
{
	public final float startPositionX;
	public final float endPositionX;
	
	public PositionMetrics(final float startPositionX, final float endPositionX) {
		super();
		this.startPositionX = startPositionX;
		this.endPositionX = endPositionX;
	}
	
	@Override
	public final boolean equals(Object rhs) {
		if (this == rhs) {
			return true;
		}
		if (!(rhs instanceof PositionMetrics)) {
			return false;
		}
		final PositionMetrics positionMetrics = (PositionMetrics)rhs;
		// Float.compare makes NaN equal to itself and tells 0.0f apart from -0.0f, matching
		// Float.hashCode.
		if (Float.compare(this.startPositionX, positionMetrics.startPositionX) != 0) {
			return false;
		}
		return Float.compare(this.endPositionX, positionMetrics.endPositionX) == 0;
	}
	
	@Override
	public final int hashCode() {
		// For start 1.0f and end 2.0f this is Float.hashCode(1.0f) * 31 + Float.hashCode(2.0f), so
		// swapping the two positions changes the hash.
		return Float.hashCode(this.endPositionX) + Float.hashCode(this.startPositionX) * 31;
	}
	
	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("PositionMetrics(startPositionX=");
		sb.append(this.startPositionX);
		sb.append(", endPositionX=");
		sb.append(this.endPositionX);
		sb.append(")");
		return sb.toString();
	}
}
