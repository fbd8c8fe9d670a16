/*
 * Packs many unrelated one-argument functions into a single Function1 class, with invoke picking
 * the body by the switchId fixed at construction. Callers create an instance with one id and pass
 * it wherever a lambda is expected, as Easings does with id 0 to turn each interpolator into a map
 * entry. Each branch first casts p1 to the type it needs, so an argument of any other type throws
 * ClassCastException. Results come back as Any?, and callers cast them to what they expect.
 */
package app.animation.easing

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.unit.Dp
import app.config2.NavigationState
import app.datatypes.Layer
import app.events.DispatchAction
import app.events3.DualQueue
import app.profile.Profile
import app.reel.sink.Sink
import app.belrilio.BelriLioUiState
import app.dradelix.LoadingPreviewState
import app.feed.paging.MusicState
import app.filter2.AcceptAllFilter
import app.rules.RuleFactory
import app.music.select.PlaylistUiState
import app.ui5.HomeUiState
import gl.UniformData
import app.export4.FunctionDispatcher
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import kotlinx.collections.immutable.PersistentList
import math.Vector2
import music.Moods
import musicplayer.MusicPlayerUiState
import query.QueryResult
import query.QueryResult1
import query.QueryResult2
import query.QueryResult3

// Class: SwitchFunction1
// Extends: Function1

// The ids the built program runs (the navigation graph's transitions, the easings, the ECS query
// results, ...). The ids whose names no compiled file holds yet wait in SwitchFunction1Roles.kt
// (left out, README): 4, 9, 10 and 21-23.
class SwitchFunction1(private val switchId: Int) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? {
      // The when is a statement and every branch returns, so an id with no branch here, including
      // any negative id or one above 28, falls through to the code after it.
      when (switchId) {
        28 -> {
          p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
          return fadeOut(v.e_2.r(0.0f, 50.0f, null, 5))
        }
        // Easings.ALL keys its map on this pair's first value, so two interpolators with equal
        // names would leave only the later one in the map.
        0 -> {
          val it = p1 as Interpolator2
          return Pair(it.name, it)
        }
        // A layer's media (width1k read as MediaItem.type) and its animation (width2k as MediaItem.animation): the
        // timeout computation (app/flow4/TimeoutCalculator) keeps the media that are VideoClips and the animations' durations.
        1 -> {
          val it = p1 as Layer
          return it.mediaItem.type
        }
        2 -> {
          val it = p1 as Layer
          return it.mediaItem.animation
        }
        3 -> {
          val it = p1 as HttpClientConfig<*>
          // Installs the default-request setup built by FunctionDispatcher(9), cast to the
          // builder-receiver lambda that defaultRequest expects, and returns Unit. Case 8 takes
          // the same config type and changes nothing.
          it.defaultRequest(FunctionDispatcher(9) as DefaultRequest.DefaultRequestBuilder.() -> Unit)
          return Unit
        }
        5 -> {
          val it = p1 as PersistentList<*>
          return it.isEmpty()
        }
        6 -> {
          val it = p1 as Float
          return Dp(it)
        }
        7 -> {
          val it = p1 as Sink
          return NavigationState(null, false, false, false, it)
        }
        8 -> {
          p1 as HttpClientConfig<*>
          return Unit
        }
        11 -> {
          val it = p1 as Sink
          return LoadingPreviewState(false, it)
        }
        // Ids 12 through 15 use the RuleFactory only for the cast, and all of them return the same
        // AcceptAllFilter.
        12 -> {
          p1 as RuleFactory
          return AcceptAllFilter
        }
        13, 14 -> {
          p1 as RuleFactory
          return AcceptAllFilter
        }
        15 -> {
          p1 as RuleFactory
          return AcceptAllFilter
        }
        16 -> {
          val it = p1 as QueryResult
          val entity = it.entity
          val components = it.components
          // Reorders the generic result so the first three components lead and the entity comes
          // last, so the result needs at least three components. Ids 17 and 18 do the same with
          // one and two components.
          return QueryResult3(components[0], components[1], components[2], entity)
        }
        17 -> {
          val it = p1 as QueryResult
          val entity = it.entity
          return QueryResult1(it.components[0], entity)
        }
        18 -> {
          val it = p1 as QueryResult
          val entity = it.entity
          val components = it.components
          return QueryResult2(components[0], components[1], entity)
        }
        19 -> {
          val it = p1 as DualQueue
          return DispatchAction(it)
        }
        20 -> {
          val it = p1 as Sink
          // Only the Sink comes from the argument; every other value is a fixed starting value, so
          // each call yields a new state with the same defaults.
          return MusicState(
            PlaylistUiState,
            BelriLioUiState(Moods.MOODS, null),
            HomeUiState,
            MusicPlayerUiState(true),
            it,
            0,
            null,
            null
          )
        }
        24 -> {
          p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
          // TweenSpec takes duration, delay and easing, so this fade-out runs 120 ms with no
          // delay. Case 25's fade-in waits 100 ms and then runs 300 ms, ending at 400 ms.
          return fadeOut(androidx.compose.animation.core.TweenSpec(120, 0, androidx.compose.animation.core.LinearOutSlowInEasing))
        }
        25 -> {
          p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
          return fadeIn(androidx.compose.animation.core.TweenSpec(300, 100, androidx.compose.animation.core.FastOutSlowInEasing))
        }
        26 -> {
          val it = p1 as Map.Entry<*, *>
          // For a key "a" with value 1 this yields "a=1"; a null key or value prints as null.
          return "${it.key}=${it.value}"
        }
        27 -> {
          p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
          return fadeIn(v.e_2.r(0.0f, 1500.0f, null, 5))
        }
      }
      // Fallback for every id that has no branch above, producing the same fadeIn as id 27; a p1
      // that is not a transition scope throws here too.
      p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
      return fadeIn(v.e_2.r(0.0f, 1500.0f, null, 5))
  }
}
