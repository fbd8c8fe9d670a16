/*
 * Appends a layout weight element with weight 1 and fill enabled to the given modifier, capping
 * the weight at Float.MAX_VALUE.
 */
package app.format;

import androidx.compose.foundation.layout.LayoutWeightElement;

import kotlin.ranges.RangesKt;

public final class LayoutWeightModifier {
	public static final LayoutWeightModifier INSTANCE = new LayoutWeightModifier();

	public static androidx.compose.ui.Modifier applyWeight(androidx.compose.ui.Modifier modifier) {
		float weight = 1.0F;
		if (!(weight > 0.0)) {
			throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
		} else {
			return modifier.then(new LayoutWeightElement(RangesKt.coerceAtMost(weight, Float.MAX_VALUE), true));
		}
	}

}
