/*
 * Abstract counter base that ties every subclass to the shared default scheduler and prints it by
 * its simple class name.
 */
package app.functions2;

import counter.CounterBase;

/**
 * Base class for all stages.
 */
public abstract class Stage extends CounterBase {

    public Stage() {
        super(StageScheduler.DEFAULT, Stage.class);
    }

    @Override
    public final String toString() {
        return "Stage-".concat(getClass().getSimpleName());
    }
}
