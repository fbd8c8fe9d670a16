package app.animation.easing

import app.config2.NavigationState
import app.datatypes.Layer
import app.events.DispatchAction
import app.events3.DualQueue
import app.export4.FunctionDispatcher
import app.feed.paging.MusicState
import app.filter2.AcceptAllFilter
import app.mesh.MeshHandle
import app.music.select.PlaylistUiState
import app.profile.Profile
import app.proto.IntFieldType
import app.proto.LongFieldType
import app.reel.sink.Sink
import app.render8.Effects
import app.belrilio.BelriLioUiState
import app.rules.RuleFactory
import app.dradelix.LoadingPreviewState
import app.ui.paywall.QueryHelper
import app.ui.paywall.toDimensions
import app.ui5.HomeUiState
import assets.Image
import audio.AudioTrackType
import gl.UniformData
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest
import math.Vector2
import music.Moods
import musicplayer.MusicPlayerUiState
import numbers.NumberConverter
import query.QueryResult
import query.QueryResult1
import query.QueryResult2
import query.QueryResult3
import transform.TransformComponent
import uniforms.UniformFactory

// Class: SwitchFunction1
// Extends: Function1

class SwitchFunction1(private val switchId: Int) : Function1<Any?, Any?> {
  /**
   * Dispatches on switchId. A p1 of the wrong type throws ClassCastException. Any id not listed,
   * such as 29, falls through to the same result as 27.
   */
  override operator fun invoke(p1: Any?): Any? {
      when (switchId) {
        28 -> {
          p1 as u.j
          return androidx.compose.animation.b_2.c(v.e_2.r(0.0f, 50.0f, null, 5), 2)
        }
        // Easings.ALL uses this to turn each interpolator into a (name, interpolator) pair.
        0 -> {
          val it = p1 as Interpolator2
          return Pair(it.name, it)
        }
        1 -> {
          val it = p1 as Layer
          return it.mediaItem.width1k
        }
        2 -> {
          val it = p1 as Layer
          return it.mediaItem.width2k
        }
        3 -> {
          val it = p1 as HttpClientConfig<*>
          it.defaultRequest(FunctionDispatcher(9))
          return Unit
        }
        4 -> {
          val it = p1 as Map.Entry<*, *>
          val profile = it.value as Profile
          return hk.K_2.D(profile.items as Iterable<*>)
        }
        5 -> {
          val it = p1 as Sl.c_2<*>
          return it.isEmpty()
        }
        6 -> {
          val it = p1 as Float
          return Z0.e_2(it)
        }
        7 -> {
          val it = p1 as Sink
          return NavigationState(null, false, false, false, it)
        }
        8 -> {
          // Leaves the config unchanged; only the cast is checked.
          p1 as HttpClientConfig<*>
          return Unit
        }
        9 -> {
          val builder = p1 as mm.h_2
          builder.c = true
          builder.b = false
          builder.a = true
          builder.g = true
          return Unit
        }
        10 -> {
          val it = p1 as Image
          // The texture size uniform holds width and height as x and y of a Vector2.
          val dimensions = toDimensions(it.metadata.size)
          val uniform = UniformFactory::vec2F
          val width = NumberConverter.convert(dimensions.width).toFloat()
          val height = NumberConverter.convert(dimensions.height).toFloat()
          return UniformData("u_texture_size", uniform, Vector2(width, height))
        }
        11 -> {
          val it = p1 as Sink
          return LoadingPreviewState(false, it)
        }
        12 -> {
          p1 as RuleFactory
          return AcceptAllFilter
        }
        // Ids 12 through 15 all ignore the factory and return AcceptAllFilter.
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
          // Needs at least three components, or indexing throws.
          return QueryResult3(components[0], components[1], components[2], entity)
        }
        17 -> {
          val it = p1 as QueryResult
          val entity = it.entity
          // Needs at least one component.
          return QueryResult1(it.components[0], entity)
        }
        18 -> {
          val it = p1 as QueryResult
          val entity = it.entity
          val components = it.components
          // Needs at least two components.
          return QueryResult2(components[0], components[1], entity)
        }
        19 -> {
          val it = p1 as DualQueue
          return DispatchAction(it)
        }
        20 -> {
          val it = p1 as Sink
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
        // Matches entities with AudioTrackType and IntFieldType, plus either TransformComponent or
        // Effects.
        21 -> {
          val it = p1 as RuleFactory
          return it.and(
            it.and(it.with(AudioTrackType.TYPE), it.with(IntFieldType.TYPE)),
            it.or(QueryHelper.has(it, TransformComponent.TYPE), QueryHelper.has(it, Effects.TYPE))
          )
        }
        // Matches entities with AudioTrackType, LongFieldType and MeshHandle.
        22 -> {
          val it = p1 as RuleFactory
          return it.and(
            it.and(it.with(AudioTrackType.TYPE), it.with(LongFieldType.TYPE)),
            QueryHelper.has(it, MeshHandle.TYPE)
          )
        }
        // Sets only c; id 9 also sets a and g and clears b.
        23 -> {
          val builder = p1 as mm.h_2
          builder.c = true
          return Unit
        }
        24 -> {
          p1 as u.j
          return androidx.compose.animation.b_2.c(v.A0_2(120, 0, v.B_2.b), 2)
        }
        25 -> {
          p1 as u.j
          return androidx.compose.animation.b_2.b(v.A0_2(300, 100, v.B_2.a), 2)
        }
        // For example, an entry "a" to 1 gives "a=1".
        26 -> {
          val it = p1 as Map.Entry<*, *>
          return "${it.key}=${it.value}"
        }
        27 -> {
          p1 as u.j
          return androidx.compose.animation.b_2.b(v.e_2.r(0.0f, 1500.0f, null, 5), 2)
        }
      }
      // This is the default result for every id without its own branch.
      p1 as u.j
      return androidx.compose.animation.b_2.b(v.e_2.r(0.0f, 1500.0f, null, 5), 2)
  }
}
