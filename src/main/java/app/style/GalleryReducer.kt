package app.style

import gallery.GalleryDirectory
import selectionfactory.EntryStoreFactory
import app.reel.sink.UpdateBuilder
import app.compose.ComposeUtils

/**
 * Shared lambda body. Mode 0 draws the dimmed backdrop, mode 1 reduces events in the
 * [LoadedState], and any other mode reduces events in the [NoPermissionState].
 */
public class GalleryReducer(public val mode: Int) : Function3<Any?, Any?, Any?, Any?> {

  /**
   * Each mode casts the untyped arguments to the types it expects, so arguments of any other shape
   * throw ClassCastException.
   */
  public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (mode) {
    0 -> {
      p1 as u.w_2
      val composer = p2 as T.n_2?
      (p3 as Number).toInt()
      ComposeUtils.box(
        composer,
        androidx.compose.foundation.a_2.b(
          androidx.compose.foundation.layout.d_2.c,
          ca.a_2.c(0.3f, m0.u_2.e),
          m0.S_2.a_4,
        ),
      )
      Unit
    }

    // A null event matches no branch and falls into else, which keeps the state unchanged.
    1 -> reduceDataState(p1 as UpdateBuilder, p2 as LoadedState, p3 as GalleryEvent?)

    else -> reduceNoPermissionState(p1 as UpdateBuilder, p2 as NoPermissionState, p3 as GalleryEvent?)
  }

  private fun reduceDataState(
    builder: UpdateBuilder,
    state: LoadedState,
    event: GalleryEvent?,
  ): Any? = when (event) {
    is GalleryLoaded -> {
      val directories = event.directories
      // The selection is matched by id rather than equality, so it survives a reload that yields
      // new directory instances.
      val selected = state.directories.selected as GalleryDirectory

      // Position of the previously selected directory in the reloaded list, -1 if it is gone.
      var index = -1
      var position = 0
      for (directory in directories) {
        // Breaking on the first hit means that, if ids repeat, the earliest position wins.
        if ((directory as GalleryDirectory).id == selected.id) {
          index = position
          break
        }
        position++
      }

      val selectedIndex = kotlin.ranges.f_2.i(index, hk.A_2.h(directories))
      // Only the directory store is replaced; withDirectories carries the existing sink over.
      builder.noTransition(state.withDirectories(EntryStoreFactory.create(selectedIndex, directories)))
    }

    ActionClicked -> builder.transition(state, ActionRequested)

    PermissionGranted -> builder.transition(state, LoadGallery)

    is SelectDirectory -> builder.noTransition(state.withDirectories(state.directories.select(event.directory)))

    // Denial discards the loaded directories; only the sink is kept.
    PermissionDenied -> builder.noTransition(NoPermissionState(builder.sink))

    is SelectItem -> builder.transition(state, ItemSelected(event.item))

    else -> builder.noTransition(state)
  }

  private fun reduceNoPermissionState(
    builder: UpdateBuilder,
    state: NoPermissionState,
    event: GalleryEvent?,
  ): Any? = when (event) {
    is GalleryLoaded -> builder.noTransition(LoadedState(EntryStoreFactory.create(0, event.directories), builder.sink))

    // Granting moves to LoadingState and emits LoadGallery.
    PermissionGranted -> builder.transition(LoadingState(builder.sink), LoadGallery)

    PermissionDenied -> builder.noTransition(NoPermissionState(builder.sink))

    PermissionRequested -> builder.transition(state, RequestPermission)

    else -> builder.noTransition(state)
  }

  /**
   * The shared instance uses mode 0, the backdrop drawing.
   */
  public companion object {
    @JvmField
    public val INSTANCE: GalleryReducer = GalleryReducer(0)
  }
}
