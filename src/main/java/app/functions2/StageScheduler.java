/*
 * Counter subclass whose shared DEFAULT instance, which every Stage constructor passes, wraps the
 * function from ValueConstructorRefKt.getStageLabelIdConstructor().
 */
package app.functions2;

import counter.CounterBase;

import kotlin.jvm.functions.Function1;

public final class StageScheduler extends CounterBase {
    public static final StageScheduler DEFAULT = new StageScheduler(ValueConstructorRefKt.getStageLabelIdConstructor());

    public StageScheduler(Function1 schedulerRef) {
        super(schedulerRef);
    }
}
