/*
 * Function whose kind selects the mapping: kind 0 unwraps a Level2 through LevelConverter, and any
 * other kind returns Boolean.FALSE for an AssetPath.
 */
package app.export2;

import app.datatypes.AssetPath;

import app.util3.A_2;

import java.util.function.Function;

public final class ApplyFunction implements Function {
    public final int kind;

    public ApplyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        switch (this.kind) {
            case 0:
                return LevelConverter.INSTANCE.invoke(it);
            default:
                {
                    // The cast still runs, so a non-AssetPath argument throws ClassCastException.
                    AssetPath path = (AssetPath)it;
                    return Boolean.FALSE;
                }
        }
    }
}
