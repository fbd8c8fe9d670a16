package app.reel.sink

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Tests Store's event loop on Dispatchers.Default, where each update returns a new Int count and
 * may attach an effect that can send events back through the sink. The first two tests wait up to
 * five seconds for the count they expect and then cancel their scope. The third test calls
 * UpdateBuilder.delegate directly, with no scope involved.
 */
class StoreTest {
    // An event updates the state and its effect runs and sends a follow-up event back to the store.
    @Test
    fun eventUpdatesStateAndEffectFeedsBack() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The initial state sends "start" and is 0. "start" moves the count to 1 and runs an
        // effect that sends "fromEffect". That event falls into the else branch and adds 10,
        // giving 11.
        val store = Store(
            initialState = { sink -> sink.invoke("start"); 0 },
            update = { builder, state, event ->
                val count = state as Int
                when (event) {
                    "start" -> builder.withEffect(count + 1, RunnableEffect { it.invoke("fromEffect") })
                    else -> builder.noEffect(count + 10)
                }
            },
            initialEffect = NoopAction.INSTANCE,
            effectMapper = { it },
            config = MvuConfig(scope = scope, start = SharingStarted.Eagerly),
            preUpdate = object : Consumer2 { override fun consume(a: Any?, b: Any?) {} },
            postUpdate = object : Applier { override fun apply(a: Any?, b: Any?, c: Any?, d: Action) {} },
        )
        assertEquals(11, withTimeout(5000) { store.state.first { it == 11 } })
        scope.cancel()
    }

    // An effect that throws is reported, and the effect of a later event still runs and feeds back.
    @Test
    fun laterEffectsRunAfterAnEffectThrows() = runBlocking {
        val failure = CompletableDeferred<Throwable>()
        // Both this scope handler and the config's handler complete the same deferred. Only the
        // first failure to arrive is kept, because later completions are ignored.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e -> failure.complete(e) })
        val store = Store(
            initialState = { sink -> sink.invoke("start"); 0 },
            update = { builder, state, event ->
                val count = state as Int
                when (event) {
                    "start" -> builder.withEffect(count + 1, RunnableEffect { error("effect failed") })
                    "next" -> builder.withEffect(count + 1, RunnableEffect { it.invoke("fromEffect") })
                    else -> builder.noEffect(count + 10)
                }
            },
            initialEffect = NoopAction.INSTANCE,
            effectMapper = { it },
            config = MvuConfig(uncaughtExceptionHandler = { failure.complete(it) }, scope = scope, start = SharingStarted.Eagerly),
            preUpdate = object : Consumer2 { override fun consume(a: Any?, b: Any?) {} },
            postUpdate = object : Applier { override fun apply(a: Any?, b: Any?, c: Any?, d: Action) {} },
        )
        // The "start" effect throws and is reported through a handler, which leaves the count at
        // 1.
        assertEquals("effect failed", withTimeout(5000) { failure.await() }.message)
        store.sink.invoke("next")
        // "next" moves the count from 1 to 2, and its effect's "fromEffect" adds 10, giving 12.
        // This shows that effects still run after the earlier failure.
        assertEquals(12, withTimeout(5000) { store.state.first { it == 12 } })
        scope.cancel()
    }

    // Two delegations to one child update map that child's events each by their own mapping.
    @Test
    fun delegateMapsEachCallByItsOwnMappings() {
        val sent = mutableListOf<Any?>()
        // Events sent through the builder are appended to sent in order.
        val builder = UpdateBuilder({ it }, Sink { sent.add(it) })
        val child: (UpdateBuilder, Any?, Any?) -> Any? = { b, state, event -> b.eventSink.invoke(event); b.noEffect(state) }
        // The child forwards the event it is given to the builder's event sink, so each call sends
        // "tap" through the mapping passed with that call.
        builder.delegate(child, 0, "tap", { "first:$it" }, { it })
        builder.delegate(child, 0, "tap", { "second:$it" }, { it })
        assertEquals(listOf("first:tap", "second:tap"), sent)
    }
}
