/*
 * Immutable value describing a grid layout for packing items into an atlas: item count and size,
 * atlas size, and column and row counts. Equality, hashing and the text form all read the same
 * seven int fields. The fixed padding of 2 is shared by every instance and appears only in the
 * hash seed and in toString.
 */
package atlas;

import app.format.StringFormatter;

public final class StructuredAtlasLayout {
    public final   int items;
    public final   int itemWidth;
    public final   int itemHeight;
    public final   int atlasWidth;
    public final   int atlasHeight;
    public final   int columns;
    public final   int rows;
    /**
     * Static, so it is the same for every layout, and equals does not need to compare it.
     */
    private static final    int padding = 2;

    public StructuredAtlasLayout(int items, int itemWidth, int itemHeight, int atlasWidth, int atlasHeight, int columns, int rows) {
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.atlasWidth = atlasWidth;
        this.atlasHeight = atlasHeight;
        this.columns = columns;
        this.rows = rows;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StructuredAtlasLayout)) {
            return false;
        }
        StructuredAtlasLayout structuredAtlasLayout = (StructuredAtlasLayout) other;
        return (this.items == structuredAtlasLayout.items) && (this.itemWidth == structuredAtlasLayout.itemWidth) && (this.itemHeight == structuredAtlasLayout.itemHeight) && (this.atlasWidth == structuredAtlasLayout.atlasWidth) && (this.atlasHeight == structuredAtlasLayout.atlasHeight) && (this.columns == structuredAtlasLayout.columns) && (this.rows == structuredAtlasLayout.rows);
    }

    public final int hashCode() {
        // Folds the fields in declaration order, starting from items times 31 (items = 4 gives
        // 124). Each partial result is passed with the next field and multiplier 31 into
        // StringFormatter.combineHash. The padding constant's hash, 2, is added last.
        return Integer.hashCode(2) + StringFormatter.combineHash(this.rows, StringFormatter.combineHash(this.columns, StringFormatter.combineHash(this.atlasHeight, StringFormatter.combineHash(this.atlasWidth, StringFormatter.combineHash(this.itemHeight, StringFormatter.combineHash(this.itemWidth, Integer.hashCode(this.items) * 31, 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("StructuredAtlasLayout(items=");
        stringBuilder.append(this.items);
        stringBuilder.append(", itemWidth=");
        stringBuilder.append(this.itemWidth);
        stringBuilder.append(", itemHeight=");
        stringBuilder.append(this.itemHeight);
        stringBuilder.append(", atlasWidth=");
        stringBuilder.append(this.atlasWidth);
        stringBuilder.append(", atlasHeight=");
        stringBuilder.append(this.atlasHeight);
        stringBuilder.append(", columns=");
        stringBuilder.append(this.columns);
        stringBuilder.append(", rows=");
        stringBuilder.append(this.rows);
        // Padding is printed even though it is not part of equality.
        stringBuilder.append(", padding=");
        stringBuilder.append(padding);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
