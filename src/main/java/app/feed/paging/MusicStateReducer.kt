/*
 * Reduces one PreSelection event against the current MusicState and reports the result through the
 * UpdateBuilder: withState for a new state alone, withEffect or withEffects for a state paired
 * with follow-up events such as LoadTrackState or ChangeUsedTrack. Field changes go through the
 * kind-keyed setters in StateFieldSetter and StateLibraryOrLiftSetter, either directly or composed
 * into lenses with PropertyBinding and Lenses.compose, and some cases delegate to
 * Updates.transform with a mapper. Track selection actions both change state and emit the matching
 * load event.
 */
package app.feed.paging

import app.ui.ActionFunction as ActionStateMapper
import app.egl.source.FromLiftMusic
import app.egl.source.FromMyLibrary
import app.egl.source.FromBelriLio
import app.functional.Left
import app.functional.Right
import app.music.select.EmptySlot
import app.music.select.LoadedState
import app.music.select.LoadingSlot
import app.reel.sink.UpdateBuilder
import app.belrilio.BelriLioUiStateFactory
import app.belrilio.SelectedCategoryMapper
import app.state.Updates
import music.CategoryName
import musicplayer.PlayerStateCopier
import musicplayer.PlayerStateSelector
import arrow.core.Either
import optics.Lenses
import v4.PropertyBinding

/**
 * Typed as a plain three-argument function so it can be passed as a reducer value; it returns
 * whatever the chosen builder call returns.
 */
class MusicStateReducer : (UpdateBuilder, Any?, Any?) -> Any? {

    override fun invoke(
        builder: UpdateBuilder,
        current: Any?,
        event: Any?
    ): Any? = with(builder) {
        // Both casts throw ClassCastException for anything other than a MusicState and a
        // PreSelection, since the function type only promises Any?.
        val state = current as MusicState
        when (val action = event as PreSelection) {
            is PreSelectTrack ->
                if (action.usedTrack != null) {
                    // usedTrack is non-null in this branch, so the checked setter's non-null cast
                    // holds; the same track is also emitted as FindAndSelectTrack.
                    withEffect(
                        StateFieldSetter.usedTrackCheckedSetter(state, action.usedTrack),
                        FindAndSelectTrack(action.usedTrack)
                    )
                } else {
                    withState(Updates.transform(state, PropertyAccessor.COPY_TRACK_GET_SET))
                }

            is AddTrack ->
                withEffect(state, ChangeUsedTrack(action.selectedTrack))

            is RemoveTrack ->
                withEffect(state, ChangeUsedTrack(null))

            is SelectTrack2 -> {
                // TrackFlowMapper's second argument differs per action: 0 here, 1 for SelectTrack,
                // 3 for SetTrackState and 4 for SelectTrackWithPlayback.
                withEffect(
                    Updates.transform(state, TrackFlowMapper(action, 0)),
                    LoadLiftMusicTrackState(track = action.track)
                )
            }

            is SelectTrack ->
                withEffect(
                    Updates.transform(state, TrackFlowMapper(action, 1)),
                    LoadTrackState(action.track)
                )

            is SelectCategory -> {
                // Pairs STATE_ROYALTY_GETTER with belriLioSetter, which writes through
                // copy(belriLioState = ...); composing it with the SelectedCategoryMapper and
                // BelriLioUiStateFactory binding lets one set call place the category name inside
                // that sub-state.
                val belriLioLens =
                    PropertyBinding(PropertyAccessor.STATE_ROYALTY_GETTER, StateFieldSetter.belriLioSetter)
                val categoryLens =
                    Lenses.compose(belriLioLens, PropertyBinding(SelectedCategoryMapper, BelriLioUiStateFactory))
                withEffect(
                    categoryLens.set(state, CategoryName(action.category)),
                    GenerateCategoryTrack(action.category)
                )
            }

            is LoadedData ->
                when {
                    // An empty map yields EmptySlot, the same slot EmptyData sets; otherwise the
                    // whole map is wrapped in LoadedState.
                    action.data.isEmpty() ->
                        withState(StateLibraryOrLiftSetter.liftMusicSetter(state, EmptySlot))
                    else ->
                        withState(StateLibraryOrLiftSetter.liftMusicSetter(state, LoadedState(action.data)))
                }

            StartLoading -> withState(StateLibraryOrLiftSetter.liftMusicSetter(state, LoadingSlot))

            EmptyData -> withState(StateLibraryOrLiftSetter.liftMusicSetter(state, EmptySlot))

            is SetTrackState -> {
                val mapper = TrackFlowMapper(action, 3)
                // The selected track is only mapped when the accessor yields one
                val newState = when (val result = PropertyAccessor.STATE_TRACK_MEDIA_GETTER(state) as Either<*, *>) {
                    is Right<*> -> StateFieldSetter.selectedTrackClearSetter(state, mapper(result.value))
                    is Left<*> -> result.value
                }
                // On Right the mapped value must be a non-null FlowSource, because
                // selectedTrackClearSetter casts without a null check; on Left the Left payload
                // itself becomes the new state.
                withState(newState)
            }

            // Only ToggleEvent(true) is emitted, and the state is returned unchanged.
            RetrySuccessful -> withEffect(state, ToggleEvent(true))

            // Re-requests tracks for the selected category, so a selected category named Pop emits
            // GenerateCategoryTrack("Pop"); with no selection the state is kept and nothing is
            // emitted.
            ExportFacebookError -> {
                val selectedCategory = state.belriLioState.selectedCategory
                if (selectedCategory != null) {
                    withEffect(state, GenerateCategoryTrack(selectedCategory.name))
                } else {
                    withState(state)
                }
            }

            is SelectPage -> withState(StateFieldSetter.selectedPageSetter(state, action.page))

            is SetUsedTrack ->
                withEffect(
                    StateFieldSetter.usedTrackSetter(state, action.track),
                    NotifySelectionChanged(action.track)
                )

            is ReloadTrack ->
                when (val selectedTrack = state.selectedTrack) {
                    is FromLiftMusic -> withEffect(state, LoadLiftMusicTrackState(track = selectedTrack.track))
                    is FromBelriLio -> withEffect(state, LoadTrackState(track = selectedTrack.track))
                    is FromMyLibrary -> withEffect(state, LoadMyLibraryTrackState(track = selectedTrack.track))
                    // No selected source means nothing to reload, so no effect is emitted.
                    null -> withState(state)
                    // FlowSource has only the three sources above.
                    else -> throw NoWhenBranchMatchedException()
                }

            is AssetStore -> {
                // Writes action.enabled into the player sub-state: the inner PlayerStateSelector
                // and PlayerStateCopier binding applies it there, and musicPlayerSetter (kind 0)
                // stores the result.
                val musicPlayerLens =
                    PropertyBinding(PropertyAccessor.STATE_TRACK_GETTER, StateFieldSetter.musicPlayerSetter)
                val playerLens =
                    Lenses.compose(musicPlayerLens, PropertyBinding(PlayerStateSelector, PlayerStateCopier))
                withState(playerLens.set(state, action.enabled))
            }

            // Both effects are emitted, ToggleEvent(true) before RetryEvent, and the state is
            // unchanged.
            ColorFill -> withEffects(state, ToggleEvent(true), RetryEvent)

            PermissionsChecked -> withState(Updates.transform(state, PropertyAccessor.COPY_PLAYER_GET_SET))

            CallbackOverlay -> withEffect(state, ResetEvent)

            is SelectTrackWithPlayback -> {
                withEffect(
                    Updates.transform(state, TrackFlowMapper(action, 4)),
                    LoadMyLibraryTrackState(action.track)
                )
            }

            is TracksLoaded -> withState(Updates.transform(state, ActionStateMapper(action, 4)))

            is ConnectedAction -> withState(Updates.transform(state, PropertyAccessor.COPY_TRACK_ID_GET_SET))
        }
    }
}
