/*
 * Runs an action against the sink returned by the mapper, not the sink passed in.
 */
package app.reel.sink


suspend fun ModelMapper(
   state: Sink,
   effect: Action,
   mapper: Function1<Sink, Sink>
) =
   effect.run(mapper(state))
