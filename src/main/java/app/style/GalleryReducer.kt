package app.style

import gallery.GalleryDirectory
import store.EntryStore
import app.reel.sink.UpdateBuilder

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
    // Mode 0, the backdrop, is not built yet (GalleryReducerRoles.kt).
    0 -> throw NoWhenBranchMatchedException()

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
      // The selection is matched by name rather than equality, so it survives a reload that yields
      // new directory instances.
      val selected = state.directories.selectedItem as GalleryDirectory

      // Position of the previously selected directory in the reloaded list, -1 if it is gone.
      var index = -1
      var position = 0
      for (directory in directories) {
        // Breaking on the first hit means that, if names repeat, the earliest position wins.
        if ((directory as GalleryDirectory).name == selected.name) {
          index = position
          break
        }
        position++
      }

      val selectedIndex = index.coerceIn(0, directories.lastIndex)
      // Only the directory store is replaced; withDirectories carries the existing sink over.
      builder.noEffect(state.withDirectories(EntryStore(directories, selectedIndex)))
    }

    ActionClicked -> builder.withEffect(state, ActionRequested)

    PermissionGranted -> builder.withEffect(state, LoadDirectories)

    is SelectDirectory -> builder.noEffect(state.withDirectories(state.directories.select(event.directory)))

    // Denial discards the loaded directories; only the sink is kept.
    PermissionDenied -> builder.noEffect(NoPermissionState(builder.eventSink))

    is SelectItem -> builder.withEffect(state, ItemSelected(event.item))

    else -> builder.noEffect(state)
  }

  private fun reduceNoPermissionState(
    builder: UpdateBuilder,
    state: NoPermissionState,
    event: GalleryEvent?,
  ): Any? = when (event) {
    is GalleryLoaded -> builder.noEffect(LoadedState(EntryStore(event.directories, 0), builder.eventSink))

    // Granting moves to LoadingState and emits LoadDirectories.
    PermissionGranted -> builder.withEffect(LoadingState(builder.eventSink), LoadDirectories)

    PermissionDenied -> builder.noEffect(NoPermissionState(builder.eventSink))

    PermissionRequested -> builder.withEffect(state, RequestPermission)

    else -> builder.noEffect(state)
  }

  /**
   * The shared instance uses mode 0, the backdrop drawing.
   */
  public companion object {
    @JvmField
    public val INSTANCE: GalleryReducer = GalleryReducer(0)
  }
}
