/*
 * Sink that runs each event through mapper and passes the result, whatever it is, to downstream;
 * if mapper throws, downstream is not called.
 */
package app.reel.sink;

import kotlin.jvm.functions.Function1;

public final class MappedSink implements Sink {
    
    public final Sink downstream;
    public final Function1 mapper;
    
    public MappedSink(Function1 mapper, Sink downstream) {
        super();
        this.downstream = downstream;
        this.mapper = mapper;
    }
    
    @Override
    public final void invoke(Object event) {
        Object mapped = this.mapper.invoke(event);
        this.downstream.invoke(mapped);
    }
}
