/*
 * Holds three packed color longs for a slider's active track, inactive track and thumb as an
 * immutable value. equals and hashCode cover all three colors, and toString renders each of them.
 */
package app.ui.slider;

import androidx.datastore.preferences.protobuf.b0_2;

import strings.HashUtils;

public final class SliderColors {
    public final long activeTrackColor;
    public final long inactiveTrackColor;
    public final long thumbColor;

    /**
     * The colors are taken in the order active track, inactive track, thumb, and
     * SliderDefaults.defaultColors passes them in that order.
     */
    public SliderColors(long j, long j2, long j3) {
        this.activeTrackColor = j;
        this.inactiveTrackColor = j2;
        this.thumbColor = j3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliderColors)) {
            return false;
        }
        SliderColors sliderColors = (SliderColors) obj;
        long j = sliderColors.activeTrackColor;
        // All three must match: active and inactive first, then thumb.
        if (this.activeTrackColor == j && this.inactiveTrackColor == sliderColors.inactiveTrackColor) {
            return this.thumbColor == sliderColors.thumbColor;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The active color's hash times 31 is fed with inactiveTrackColor into HashUtils.combine,
        // and the thumb's hash is added last, so equal objects get equal hashes.
        return Long.hashCode(this.thumbColor) + HashUtils.combine(this.inactiveTrackColor, Long.hashCode(this.activeTrackColor) * 31, 31);
    }

    @Override
    public final String toString() {
        String format = m0.u_2.h(this.activeTrackColor);
        String format2 = m0.u_2.h(this.inactiveTrackColor);
        String format3 = m0.u_2.h(this.thumbColor);
        // The text is labelled DefaultSliderColors, with the three color strings in field order.
        return b0_2.o(b0_2.u("DefaultSliderColors(activeTrackColor=", format, ", inactiveTrackColor=", format2, ", thumbColor="), format3, ")");
    }
}
