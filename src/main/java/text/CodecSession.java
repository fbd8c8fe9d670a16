/*
 * Makes a Compose TextStyle from color, size, weight, style, letter spacing, decoration, shadow,
 * alignment and line height through TextStyle's default-argument constructor, held as a method
 * handle. The handle is looked up once, when the class loads. The of method fills the
 * constructor's other slots with null or zero and passes on the caller's mask, which decides which
 * slots take their defaults.
 */
package text;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import compat.JvmCalls;
import font.FontSpec;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import kotlin.jvm.internal.DefaultConstructorMarker;
import textstyle.BannerFactory;

/**
 * TextStyle(color, fontSize, fontWeight, textDecoration, textAlign) as the compiled-form code builds it
 * (`new CodecSession(...)`): the served constructor with default arguments, whose mask says which of the
 * given values are taken (bit 12 the decoration, bit 15 the alignment); colors and sizes are packed longs.
 */
public final class CodecSession {
    private static final MethodHandle TEXT_STYLE;

    static {
        // If no public constructor with exactly this parameter list exists, class loading fails
        // and every later use of CodecSession throws.
        try {
            TEXT_STYLE = MethodHandles.publicLookup().unreflectConstructor(TextStyle.class.getConstructor(long.class, long.class,
                    FontWeight.class, FontStyle.class, FontSynthesis.class, FontFamily.class, String.class, long.class,
                    BaselineShift.class, TextGeometricTransform.class, LocaleList.class, long.class, TextDecoration.class,
                    Shadow.class, DrawStyle.class, int.class, int.class, long.class, TextIndent.class, PlatformTextStyle.class,
                    LineHeightStyle.class, int.class, int.class, TextMotion.class, int.class, DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private CodecSession() {}

    public static TextStyle of(long color, long fontSize, FontSpec fontWeight, FontStyle fontStyle, long letterSpacing,
                               BannerFactory textDecoration, Shadow shadow, int textAlign, long lineHeight, int defaults) {
        // fontWeight must not be null, because its weight field is read here; a null
        // textDecoration is passed on as null. The null and zero placeholders are used as given
        // unless the mask marks their slot for its default.
        return (TextStyle) JvmCalls.call(TEXT_STYLE, color, fontSize, fontWeight.weight, fontStyle, null, null, null, letterSpacing,
                null, null, null, 0L, textDecoration == null ? null : textDecoration.decoration, shadow, null, textAlign, 0,
                lineHeight, null, null, null, 0, 0, null, defaults, null);
    }
}
