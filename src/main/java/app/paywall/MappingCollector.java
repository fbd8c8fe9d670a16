/*
 * Turns each value emitted by a flow into an event and pushes it into the target Sink, finishing
 * without suspending by returning Unit.
 */
package app.paywall;

import kotlin.coroutines.Continuation;
import app.processing.QuestionsLoaded;
import app.reel.sink.Sink;
import app.obsalin.ObsaLin;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.collections.immutable.PersistentList;

/**
 * One collector for two flows: value 0 maps ObsaLin to VideoLoaded, and any other value maps
 * PersistentList to QuestionsLoaded.
 */
public final class MappingCollector implements FlowCollector {
    /**
     * Fixed at construction and read on every emit; only 0 is special, so 1, 2 or -1 all take the
     * PersistentList branch.
     */
    public final int value;
    public final Sink target;

    public MappingCollector(Sink targetPath, int value) {
        this.value = value;
        this.target = targetPath;
    }

    @Override
    public final Object emit(Object asset2, Continuation continuation) {
        switch (this.value) {
            case 0:
                Sink targetPath = this.target;
                // The cast throws ClassCastException if a collector built with value 0 receives
                // anything other than ObsaLin.
                ObsaLin obsaLin = (ObsaLin) asset2;
                VideoLoaded event = new VideoLoaded(obsaLin.getUri());
                // The event is handed to the sink before Unit is returned, so a throwing sink
                // makes emit throw too.
                targetPath.invoke(event);
                Unit targetPath2 = Unit.INSTANCE;
                return targetPath2;
            default:
                Sink store = this.target;
                // For any non-zero value the emitted object must be a PersistentList, or this cast
                // throws ClassCastException.
                PersistentList items = (PersistentList) asset2;
                QuestionsLoaded data = new QuestionsLoaded(items);
                store.invoke(data);
                Unit questionnaire = Unit.INSTANCE;
                return questionnaire;
        }
    }
}
