/*
 * Dispatches on kind to one of several callbacks that combine the argument p1 with the captured
 * target, casting each to the type that branch expects. Kinds 2 and 3 turn a screen effect or a
 * music-picker intent into a RunnableEffect that wraps the matching action, using target as the
 * view model. Kind 0 builds a RenderCamera and kind 5 searches templates by UUID, while kind 6 and
 * any unlisted kind return target. Only target and kind are held, so the behaviour is fixed at
 * construction.
 */
package app.editor.action

import app.config2.AppConfigViewModel
import app.config2.CompleteWithNavigation
import app.config2.ConfigCheckContinuation
import app.config2.ConfigSetContinuation
import app.config2.DelayedCollectContinuation
import app.config2.EffectBack
import app.config2.EffectClose
import app.config2.EffectDismiss
import app.config2.EffectNone
import app.config2.onboardingCheck
import app.config2.ScreenEffect
import app.config2.splashNavigation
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
import app.reel.sink.RunnableEffect
import app.coroutines.EffectContext
import app.exitdialog.RenderCamera
import app.extract.ExtractedCamera
import app.markers.RenderLayersComponent
import app.query.queryComponent
import query.QueryResult1
import app.categories.Template
import app.categories.TemplateCategory
import java.util.UUID
import options.ItemList

/**
 * The type of target depends on kind: EffectContext for 0, AppConfigViewModel for 2,
 * MusicViewModel for 3, UUID for 5 and ItemList for 6. A mismatched pair fails with
 * ClassCastException on the first call.
 */
class PredicateFunc(
  val target: Any?,
  val kind: Int,
) :
    Function1<Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val result = p1 as QueryResult1
        // component1 has to be an ExtractedCamera; any other component type throws here, before
        // the layer lookup.
        val data1 = result.component1 as ExtractedCamera
        // The layers are null when the entity has no RenderLayersComponent.
        return RenderCamera(
          data1,
          (
            target as EffectContext
            ).queryComponent(
              result.entity,
              RenderLayersComponent,
            ) {
          }
            ?.component,
        )
      }
      2 -> {
        val result = p1 as ScreenEffect
        val viewModel = target as AppConfigViewModel
        return (
          when (result) {
            EffectNone -> RunnableEffect(onboardingCheck(viewModel))
            is CompleteWithNavigation -> RunnableEffect(splashNavigation(viewModel, result))
            // EffectBack is the only effect whose continuation is built without the view model.
            EffectBack -> RunnableEffect(DelayedCollectContinuation())
            EffectDismiss -> RunnableEffect(ConfigCheckContinuation(viewModel))
            EffectClose -> RunnableEffect(ConfigSetContinuation(viewModel))
          }
          )
      }
      3 -> {
        val result = p1 as MusicPickerIntent
        val viewModel = target as MusicViewModel
        return (
          when (result) {
            is NotifySelectionChanged -> RunnableEffect(ActionDispatchRunner(result, viewModel))
            is ToggleEvent -> RunnableEffect(ResetAndReloadRunner(result, viewModel))
            is FindAndSelectTrack -> RunnableEffect(LoadUsedTrackAction(result, viewModel))
            is LoadLiftMusicTrackState -> RunnableEffect(FlowLoadTrackAction(result, viewModel))
            is LoadTrackState -> RunnableEffect(FlowLoadUsedTrackAction(result, viewModel))
            is GenerateCategoryTrack -> RunnableEffect(ReportTrackErrorAction(result, viewModel))
            is ChangeUsedTrack -> RunnableEffect(LoadSelectedTrackAction(result, viewModel))
            // ResetEvent and RetryEvent are matched by equality rather than by type, and their
            // actions receive only the view model. Every other intent is passed along together
            // with it.
            ResetEvent -> RunnableEffect(LoadTracksAction(viewModel))
            RetryEvent -> RunnableEffect(CheckPermissionsAction(viewModel))
            is LoadMyLibraryTrackState -> RunnableEffect(UriFlowEmitter(result, viewModel))
          }
          )
      }
      5 -> {
        val entry = p1 as Map.Entry<TemplateCategory, ItemList<*>>
        val key = entry.key

        // Returns the category paired with the first template whose id equals target, or null when
        // none matches. Each element is cast to Template while scanning, so a non-Template item
        // before the match throws. For example, a list holding a template with that id yields
        // (category, template).
        return (
          entry.value.firstOrNull {
            (it as Template).id ==
              target as UUID
          } as Template?
          )?.let { key to it }
      }
      6 -> {
        // p1 is cast only to check its type and is then ignored; the result is always target, not
        // the passed list.
        p1 as ItemList<*>
        return target as ItemList<*>
      }
      // The kinds not built yet (PredicateFuncRoles.kt).
      1, 4 -> throw NoWhenBranchMatchedException()
      else -> {
        // Any kind without its own branch returns target unchanged, without reading p1.
        return target
      }
    }
  }
}
