/*
 * Wraps an upstream SharedFlow together with a Channel and hands both collection and replay-cache
 * reads straight to the upstream flow. The stored channel plays no part in collect or
 * getReplayCache.
 */
package app.flow4;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class ChannelSharedFlow2<T> implements SharedFlow<T> {
    public final Channel<T> channel;
    public final SharedFlow<T> upstream;

    public ChannelSharedFlow2(SharedFlow<T> upstream, Channel<T> channel) {
        this.channel = channel;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        return this.upstream.collect(collector, continuation);
    }

    @Override
    public final List<T> getReplayCache() {
        return this.upstream.getReplayCache();
    }
}
