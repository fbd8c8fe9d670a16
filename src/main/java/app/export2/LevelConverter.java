/*
 * Shared Function1 that takes a Level2's long value and boxes it through A_2.box; any other
 * argument type throws ClassCastException.
 */
package app.export2;

import app.util3.A_2;

import kotlin.jvm.functions.Function1;

public final class LevelConverter implements Function1 {
    public static final LevelConverter INSTANCE = new LevelConverter();

    @Override
    public final Object invoke(Object it) {
        long value = ((Level2)it).value;
        return A_2.box(value);
    }
}
