/*
 * Immutable value holding the measured placement of one text line: its width and height, the top
 * and baseline y positions, and the starting x position. equals compares all five floats with
 * Float.compare, hashCode folds them in the same field order with multiplier 31, and toString
 * lists each field by name.
 */
package app.textmetrics;

import app.format.StringFormatter;

import strings.HashUtils;

public final class LinePositionMetrics
{
	public final float baselineY;
	public final float height;
	public final float startPositionX;
	public final float textLineTopY;
	public final float width;
	
	public LinePositionMetrics(final float width, final float height, final float textLineTopY, final float baselineY, final float startPositionX) {
		super();
		this.width = width;
		this.height = height;
		this.textLineTopY = textLineTopY;
		this.baselineY = baselineY;
		this.startPositionX = startPositionX;
	}
	
	@Override
	public final boolean equals(Object other) {
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
		// which keeps equals consistent with Float.hashCode.
		if (this != other) {
			if (!(other instanceof LinePositionMetrics)) {
				return false;
			}
			final LinePositionMetrics linePositionMetrics = (LinePositionMetrics)other;
			if (Float.compare(this.width, linePositionMetrics.width) != 0 || Float.compare(this.height, linePositionMetrics.height) != 0 || Float.compare(this.textLineTopY, linePositionMetrics.textLineTopY) != 0 || Float.compare(this.baselineY, linePositionMetrics.baselineY) != 0 || Float.compare(this.startPositionX, linePositionMetrics.startPositionX) != 0) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		// Width's hash times 31 seeds a chain of hashFloat calls over height, textLineTopY and
		// baselineY with factor 31, and startPositionX's hash is added at the end.
		return Float.hashCode(this.startPositionX) + HashUtils.hashFloat(this.baselineY, HashUtils.hashFloat(this.textLineTopY, HashUtils.hashFloat(this.height, Float.hashCode(this.width) * 31, 31), 31), 31);
	}
	
	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("LinePositionMetrics(width=");
		sb.append(this.width);
		sb.append(", height=");
		sb.append(this.height);
		sb.append(", textLineTopY=");
		sb.append(this.textLineTopY);
		sb.append(", baselineY=");
		sb.append(this.baselineY);
		sb.append(", startPositionX=");
		// The last field and the closing parenthesis go through appendFloat, which produces the
		// finished string.
		return StringFormatter.appendFloat(sb, this.startPositionX, ")");
	}
}
