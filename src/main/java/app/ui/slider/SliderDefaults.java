/*
 * Supplies slider size constants and a factory for SliderColors that fills each color left out by
 * the mask from the current ambient color.
 */
package app.ui.slider;

import app.color.ColorValue;

import app.export.ExportFacebookError;

import app.export.ExportSuccess;



public abstract class SliderDefaults {
    public static final float trackHeight;
    public static final float thumbRadius;

    static {
        trackHeight = 2;
        thumbRadius = 10;
    }

    /**
     * Each set bit of i replaces one argument: bit 1 replaces the active color, bit 2 the inactive
     * color and bit 4 the thumb color. With i = 3, j and j2 are replaced and j3 is kept.
     */
    public static SliderColors defaultColors(long j, long j2, long j3, androidx.compose.runtime.Composer composer2, int i) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer2;
        // This group must be closed by the endGroup call below on every return path.
        composerImpl.startGroup(325853837);
        if ((i & 1) != 0) {
            j = ((ExportFacebookError) composerImpl.consume(ExportSuccess.CURRENT)).getColor();
        }
        if ((i & 2) != 0) {
            // This runs after j has been replaced, so with bit 1 set the inactive color comes from
            // the ambient color at 0.24.
            j2 = ColorValue.withAlpha(0.24f, j);
        }
        if ((i & 4) != 0) {
            j3 = ((ExportFacebookError) composerImpl.consume(ExportSuccess.CURRENT)).getColor();
        }
        SliderColors sliderColors = new SliderColors(j, j2, j3);
        composerImpl.endGroup(false);
        return sliderColors;
    }
}
