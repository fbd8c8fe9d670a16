/*
 * Computes a cross-axis offset that lines a placeable up on a given alignment line, and reports
 * where that line sits in a placeable.
 */
package app.format;

import app.constraint.ClickableModifiers;
import androidx.compose.ui.layout.Placeable;
import app.unit.LayoutDirection;

public final class AlignmentLineProvider extends ClickableModifiers {
	public final AlignmentLine alignmentLine;

	public AlignmentLineProvider(AlignmentLine alignmentLine) {
		this.alignmentLine = alignmentLine;
	}

	@Override
	public int calculateOffset(int i, LayoutDirection layoutDirection, Placeable placeable, int i2) {
		int i3 = 0;
		int i4 = placeable.get(this.alignmentLine.line);
		if (i4 != Integer.MIN_VALUE) {
			i3 = i2 - i4;
			if (layoutDirection == LayoutDirection.Rtl) {
				i3 = i - i3;
			}
		}

		return i3;
	}

	@Override
	public Integer getAlignmentLine(Placeable placeable) {
		return placeable.get(this.alignmentLine.line);
	}
}
