/*
 * Deferred zero-argument action: when invoked, it passes the stored FlowSource to exactly one of
 * two callbacks, chosen by a flag fixed at construction, and returns Unit. Calling it again
 * repeats the same branch.
 */
package musicplayer;

import app.egl.source.FlowSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalInvoke implements Function0 {
    public final boolean condition;
    public final Function1 onFalse;
    public final Function1 onTrue;
    public final FlowSource source;

    /**
     * Parameters run condition, onTrue, source, onFalse, which is not the field order, so callers
     * must put onTrue before the source and onFalse last.
     */
    public ConditionalInvoke(boolean _condition, Function1 _onTrue, FlowSource _source, Function1 _onFalse) {
        this.condition = _condition;
        this.onTrue = _onTrue;
        this.source = _source;
        this.onFalse = _onFalse;
    }

    @Override
    public final Object invoke() {
        boolean _condition = this.condition;
        Function1 _onTrue = this.onTrue;
        FlowSource _source = this.source;
        Function1 _onFalse = this.onFalse;
        if (_condition) {
            _onTrue.invoke(_source);
        } else {
            _onFalse.invoke(_source);
        }
        return Unit.INSTANCE;
    }
}
