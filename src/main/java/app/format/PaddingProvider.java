/*
 * Supplies padding per side, resolving start and end against a layout direction.
 */
package app.format;

import app.unit.LayoutDirection;

public interface PaddingProvider {
    float getBottom();

	float getEnd(LayoutDirection layoutDirection);

	float getStart(LayoutDirection layoutDirection);

	float getTop();

}
