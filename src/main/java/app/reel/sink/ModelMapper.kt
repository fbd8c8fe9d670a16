package app.reel.sink

import util.DistanceUtil

/**
 * The effect gets the mapSink result, not the original state.
 */
suspend fun ModelMapper(
   state: Sink,
   effect: Action,
   mapper: Function1<Sink, Sink>
) =
   effect.run(DistanceUtil.mapSink(mapper, state))
