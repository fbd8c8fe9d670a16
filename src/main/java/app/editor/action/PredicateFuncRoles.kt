/*
 * A one-argument function whose behaviour is fixed by kind when it is built. Kind 1 writes an
 * optional value's visibility into a Boolean holder, and kind 4 wraps a held player pool in a
 * disposable handle. Every other kind ignores its argument and returns the held target unchanged.
 * The target's expected type depends on the kind, so a target of the wrong type fails with
 * ClassCastException when the function is invoked.
 */
package app.editor.action

import T.J_2
import T.e0_2
import app.coroutines.EffectContext
import app.config2.AppConfigViewModel
import app.config2.CompleteWithNavigation
import app.config2.ConfigCheckContinuation
import app.config2.ConfigSetContinuation
import app.config2.DelayedCollectContinuation
import app.config2.EffectBack
import app.config2.EffectClose
import app.config2.EffectDismiss
import app.config2.EffectNone
import app.config2.OnboardingCheck
import app.config2.ScreenEffect
import app.config2.SplashNavigation
import app.categories.Template
import app.categories.TemplateCategory
import app.effects.DisposableHandle
import app.entities.findEntity
import app.exitdialog.RenderCamera
import app.extract.ExtractedCamera
import app.feed.paging.ActionDispatchRunner
import app.feed.paging.ChangeUsedTrack
import app.feed.paging.CheckPermissionsAction
import app.feed.paging.FindAndSelectTrack
import app.feed.paging.FlowLoadTrackAction
import app.feed.paging.FlowLoadUsedTrackAction
import app.feed.paging.GenerateCategoryTrack
import app.feed.paging.LoadLiftMusicTrackState
import app.feed.paging.LoadMyLibraryTrackState
import app.feed.paging.LoadSelectedTrackAction
import app.feed.paging.LoadTrackState
import app.feed.paging.LoadTracksAction
import app.feed.paging.LoadUsedTrackAction
import app.feed.paging.MusicPickerIntent
import app.feed.paging.MusicViewModel
import app.feed.paging.NotifySelectionChanged
import app.feed.paging.ReportTrackErrorAction
import app.feed.paging.ResetAndReloadRunner
import app.feed.paging.ResetEvent
import app.feed.paging.RetryEvent
import app.feed.paging.ToggleEvent
import app.feed.paging.UriFlowEmitter
import app.markers.RenderLayersComponent
import app.media6.PlayerPool
import app.reel.sink.RunnableEffect
import app.visibility.OptionalValue
import java.util.UUID
import options.ItemList
import query.QueryResult1

// The kinds of the merged PredicateFunc that are not built (README): the visibility setter (1:
// app.visibility.OptionalValue) and the player pool's handle (4: app.effects.DisposableHandle), which no file
// defines. Kinds 0, 2, 3, 5 (the template lookup) and 6 (the saved templates' store-back) are in PredicateFunc.kt.
class PredicateFunc(
  val target: Any?,
  val kind: Int,
) :
    Function1<Any?, Any?> {

  /**
   * The target is cast to a generic Boolean holder, and that cast cannot be checked at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      1 -> {
        // A null input counts as hidden, so the holder gets false.
        val result = p1 as OptionalValue?
        (target as e0_2<Boolean>).value = if (result == null) false else result.isVisible
        return Unit
      }
      4 -> {
        // The cast only checks the argument's type; its value is not used after that.
        p1 as J_2
        // The handle is built over the pool held as target, whatever the argument was.
        return DisposableHandle(target as PlayerPool, 17)
      }
      else -> {
        // This covers every kind but 1 and 4, and p1 plays no part in the result.
        return target
      }
    }
  }
}
