/*
 * Holds a snapshot of how far text is revealed: how many lines are fully visible, which line is
 * partly visible, and that line's visible and invisible glyph counts. equals, hashCode and
 * toString all cover the same four fields, so two snapshots with equal fields act as one value in
 * hashed collections.
 */
package app.lens;

import app.format.StringFormatter;

public final class TextState {
    public int fullyVisibleLinesCount;
    public int partlyVisibleLineIndex;
    public int partlyVisibleLineVisibleGlyphs;
    public int partlyVisibleLineInvisibleGlyphs = 0;

    public TextState() {
        // The constructor starts both line fields at -1 and the visible glyph count at 0. The
        // invisible count gets 0 from its field initializer.
        this.fullyVisibleLinesCount = -1;
        this.partlyVisibleLineIndex = -1;
        this.partlyVisibleLineVisibleGlyphs = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextState)) {
            return false;
        }
        TextState textState = (TextState) obj;
        return this.fullyVisibleLinesCount == textState.fullyVisibleLinesCount && this.partlyVisibleLineIndex == textState.partlyVisibleLineIndex && this.partlyVisibleLineVisibleGlyphs == textState.partlyVisibleLineVisibleGlyphs && this.partlyVisibleLineInvisibleGlyphs == textState.partlyVisibleLineInvisibleGlyphs;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in order, starting from fullyVisibleLinesCount times 31 and passing 31
        // to each hashStep call. The invisible glyph count's hash is added last.
        return Integer.hashCode(this.partlyVisibleLineInvisibleGlyphs) + StringFormatter.hashStep(this.partlyVisibleLineVisibleGlyphs, StringFormatter.hashStep(this.partlyVisibleLineIndex, Integer.hashCode(this.fullyVisibleLinesCount) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        int fullyVisible = this.fullyVisibleLinesCount;
        int partlyIndex = this.partlyVisibleLineIndex;
        int visibleGlyphs = this.partlyVisibleLineVisibleGlyphs;
        int invisibleGlyphs = this.partlyVisibleLineInvisibleGlyphs;
        StringBuilder builder = StringFormatter.startBuilder("TextState(fullyVisibleLinesCount=", fullyVisible, ", partlyVisibleLineIndex=", partlyIndex, ", partlyVisibleLineVisibleGlyphs=");
        builder.append(visibleGlyphs);
        builder.append(", partlyVisibleLineInvisibleGlyphs=");
        builder.append(invisibleGlyphs);
        builder.append(")");
        return builder.toString();
    }
}
