/*
 * Wraps a Function0 so that one class can serve many call sites, with variant choosing what
 * happens around the call. Every variant runs the wrapped action exactly once. Variant 1 returns
 * the action's result as a DefaultShape. Variants 7 and 8 first make a lazy log call. Every other
 * value, including unknown ones, discards the result and returns Unit.
 */
package app.gallery;

import app.logging.Logger2;
import app.messages.LogMessageLambda;
import app.shape.DefaultShape;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final Function0 action;
    public final int variant;

    /**
     * variant is fixed at construction, and the same action behaves differently under different
     * variants, so callers must pass the number that matches the behavior they expect.
     */
    public ActionLambda(final int variant, final Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                // The result is cast, not wrapped: a null result passes through, and any result
                // that is not a DefaultShape throws ClassCastException.
                return ((DefaultShape)this.action.invoke());
            }
            case 2: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                // The log call is made before the action, so it happens even if the action then
                // throws.
                Logger2.logLazily(null, new LogMessageLambda(17), 3);
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                Logger2.logLazily(null, new LogMessageLambda(16), 3);
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
