package app.flow6;

import app.reel.sink.Sink;
import app.reel.sink.StoreEventSink;
import kotlin.jvm.functions.Function1;

public interface Provider {
    /** The projects store's first state (ProjectsState.Initial): loading, with the store's sink. */
    Function1<StoreEventSink, Provider> Initial = Loading::new;

    /**
     * The only member. Callers get whatever Sink the implementer returns.
     */
    Sink provideState();
}
