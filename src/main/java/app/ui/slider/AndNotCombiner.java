/*
 * Yields first && !second for two Boolean arguments through one shared instance.
 */
package app.ui.slider;

import kotlin.jvm.functions.Function2;

public final class AndNotCombiner implements Function2 {
    public static final AndNotCombiner INSTANCE = new AndNotCombiner();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed only when the first is true.
        return Boolean.valueOf(((Boolean) obj).booleanValue() && !((Boolean) obj2).booleanValue());
    }
}
