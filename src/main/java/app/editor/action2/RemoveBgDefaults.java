/*
 * Holds the preset background choices as an immutable list in a fixed order: transparent, white,
 * black. Only the transparent entry gets true as its third argument.
 */
package app.editor.action2;

import analytics.Background;
import collections.ImmutableList;
import graphics.ColorValue;
import util.ListUtils;

public abstract class RemoveBgDefaults {
    public static final ImmutableList presetColors = ListUtils.fromArray(new AvailableColor[]{new AvailableColor(ColorValue.TRANSPARENT, Background.Transparent, true),
                new AvailableColor(ColorValue.WHITE, Background.White, false),
                new AvailableColor(ColorValue.BLACK, Background.Black, false)});
}
