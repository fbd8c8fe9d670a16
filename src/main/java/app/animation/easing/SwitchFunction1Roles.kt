/*
 * Acts as one function that branches on a switchId fixed at construction. Each branch casts its
 * argument to the type that id expects and builds a result from it. Ids 9 and 23 set flags on a
 * builder and return Unit. Id 10 builds a texture-size uniform, id 20 a starting music state, and
 * ids 21 and 22 entity-query rules. An argument of the wrong type for its id fails its cast, and
 * an id with no branch throws.
 */
package app.animation.easing

import app.config2.NavigationState
import app.datatypes.Layer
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
import uniform.UniformFactory

// Not built (build/left-out.txt; README): the ids of the merged SwitchFunction1 whose names no compiled file
// holds: profile items (4), builder flags (9, 23), the texture size uniform (10) and the ECS rules that match
// audio tracks (21, 22). The other ids stand in SwitchFunction1.kt; each joins them once its names compile.
class SwitchFunction1(private val switchId: Int) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? {
      when (switchId) {
        4 -> {
          // The argument must be a map entry whose value is a Profile; only the profile's items
          // are passed on.
          val it = p1 as Map.Entry<*, *>
          val profile = it.value as Profile
          return hk.K_2.D(profile.items as Iterable<*>)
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
          // The width and height go through NumberConverter and become floats before they are
          // packed into a two-component vector.
          val dimensions = toDimensions(it.metadata.size)
          // The factory is passed as a reference for UniformData to use, not called here.
          val uniform = UniformFactory::vec2F
          val width = NumberConverter.convert(dimensions.width).toFloat()
          val height = NumberConverter.convert(dimensions.height).toFloat()
          return UniformData("u_texture_size", uniform, Vector2(width, height))
        }
        20 -> {
          val it = p1 as Sink
          // Only the sink comes from the argument; every other field is a fixed starting value.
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
        21 -> {
          val it = p1 as RuleFactory
          // Matches entities that have both an audio track type and an int field, and also either
          // a transform or effects.
          return it.and(
            it.and(it.with(AudioTrackType.TYPE), it.with(IntFieldType.TYPE)),
            it.or(QueryHelper.has(it, TransformComponent.TYPE), QueryHelper.has(it, Effects.TYPE))
          )
        }
        22 -> {
          val it = p1 as RuleFactory
          // The long-field counterpart of id 21, which instead requires a mesh handle.
          return it.and(
            it.and(it.with(AudioTrackType.TYPE), it.with(LongFieldType.TYPE)),
            QueryHelper.has(it, MeshHandle.TYPE)
          )
        }
        23 -> {
          val builder = p1 as mm.h_2
          // Sets only c, which is one of the four flags id 9 sets.
          builder.c = true
          return Unit
        }
      }
      // Every branch above returns, so only an id without a branch reaches this line.
      throw IllegalArgumentException("id $switchId is built in SwitchFunction1.kt")
  }
}
