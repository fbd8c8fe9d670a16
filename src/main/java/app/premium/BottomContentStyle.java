/*
 * Value holder for two long colors, renewalHintColor and legalTextColor, whose equality, hash and
 * text form are all built from both.
 */
package app.premium;

import strings.HashUtils;

import androidx.compose.ui.graphics.Color;

public final class BottomContentStyle {
    public final long legalTextColor;
    public final long renewalHintColor;

    /**
     * The first argument becomes renewalHintColor and the second legalTextColor, the reverse of
     * the order the fields are declared in.
     */
    public BottomContentStyle(long j, long j2) {
        this.renewalHintColor = j;
        this.legalTextColor = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomContentStyle)) {
            return false;
        }
        BottomContentStyle bottomContentStyle = (BottomContentStyle) obj;
        Color.Companion companion = m0.u_2.b;
        // Equal only when both color pairs match under app.util3.A_2.a, with the renewal color
        // compared first.
        if (app.util3.A_2.a(this.renewalHintColor, bottomContentStyle.renewalHintColor) && app.util3.A_2.a(this.legalTextColor, bottomContentStyle.legalTextColor)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Color.Companion companion = m0.u_2.b;
        kotlin.ULong.Companion unsignedCompanion = app.util3.A_2.L;
        // Combines the two Long hash codes as 31 times the renewal hash plus the legal hash; for
        // example, colors 1 and 2 give 31 + 2 = 33.
        int hashCode = Long.hashCode(this.renewalHintColor) * 31;
        return Long.hashCode(this.legalTextColor) + hashCode;
    }

    @Override
    public final String toString() {
        // Both colors are turned into strings through m0.u_2.h before being joined into the
        // BottomContentStyle(...) text.
        String formatColor = m0.u_2.h(this.renewalHintColor);
        String formatColor2 = m0.u_2.h(this.legalTextColor);
        return HashUtils.concat5("BottomContentStyle(renewalHintColor=", formatColor, ", legalTextColor=", formatColor2, ")");
    }
}
