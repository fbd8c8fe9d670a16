package app.feed.paging

import app.common.ActionStateMapper
import app.egl.source.FromLiftMusic
import app.egl.source.FromMyLibrary
import app.egl.source.FromBelriLio
import app.functional.Left
import app.functional.Right
import app.music.select.EmptySlot
import app.music.select.LoadedState
import app.music.select.LoadingSlot
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.belrilio.BelriLioUiStateFactory
import app.belrilio.SelectedCategoryMapper
import app.state.Updates
import music.CategoryName
import musicplayer.PlayerStateCopier
import musicplayer.PlayerStateSelector
import optics.Lenses
import reducer.Reducer
import v4.PropertyPair

/**
 * Maps each PreSelection to the next MusicState, and adds MusicPickerIntent effects where a load
 * or notification must follow.
 */
class MusicStateReducer : Reducer<MusicState, PreSelection, MusicPickerIntent> {

    override fun UpdateBuilder<MusicState, MusicPickerIntent>.invoke(
        state: MusicState,
        action: PreSelection
    ): Updated<MusicState, MusicPickerIntent> =
        when (action) {
            is PreSelectTrack ->
                if (action.usedTrack != null) {
                    // usedTrack is non-null in this branch, so the checked setter's non-null cast
                    // holds; the same track is also emitted as PageIndexResult.
                    updateWithEffect(
                        StateFieldSetter.usedTrackCheckedSetter(state, action.usedTrack),
                        PageIndexResult(action.usedTrack)
                    )
                } else {
                    // With no track to pre-select, no effect is emitted and only the accessor
                    // transform is applied.
                    update(Updates.transform(state, PropertyAccessor.PRE_SELECT_WITHOUT_TRACK))
                }

            is AddTrack ->
                updateWithEffect(state, ChangeUsedTrack(action.selectedTrack))

            is RemoveTrack ->
                updateWithEffect(state, ChangeUsedTrack(null))

            is SelectTrack2 -> {
                // Lift music tracks load through LoadLiftMusicTrackState, while SelectTrack and
                // SelectTrackWithPlayback use their own load intents.
                updateWithEffect(
                    Updates.transform(state, ActionStateUpdate(action, 0)),
                    LoadLiftMusicTrackState(track = action.track)
                )
            }

            is SelectTrack ->
                updateWithEffect(
                    Updates.transform(state, ActionStateUpdate(action, 1)),
                    LoadTrackState(action.track)
                )

            is SelectCategory2 -> {
                // Composing the royalty-free lens with the category mapper writes only the
                // selected category, and every other MusicState field is copied unchanged.
                val belriLioLens =
                    PropertyPair(PropertyAccessor.STATE_ROYALTY_FREE_GETTER, StateFieldSetter.belriLioSetter)
                val categoryLens =
                    Lenses.compose(belriLioLens, PropertyPair(SelectedCategoryMapper, BelriLioUiStateFactory))
                updateWithEffect(
                    categoryLens.setter(state, CategoryName(action.category)),
                    GenerateCategoryTrack(action.category)
                )
            }

            is LoadedData ->
                when {
                    // An empty map is stored as EmptySlot, not as a LoadedState with no entries.
                    action.data.isEmpty() ->
                        update(StateLibraryOrLiftSetter.liftMusicSetter(state, EmptySlot))
                    else ->
                        update(StateLibraryOrLiftSetter.liftMusicSetter(state, LoadedState(action.data)))
                }

            StartLoading -> update(StateLibraryOrLiftSetter.liftMusicSetter(state, LoadingSlot))

            EmptyData -> update(StateLibraryOrLiftSetter.liftMusicSetter(state, EmptySlot))

            is RetryLoading -> {
                val mapper = ActionStateUpdate(action, 3)
                // The selected track is only mapped when the accessor yields one
                val newState = when (val result = PropertyAccessor.STATE_TRACK_MEDIA_GETTER(state)) {
                    is Right -> StateFieldSetter.selectedTrackClearSetter(state, mapper(result.value))
                    is Left -> result.value
                }
                // A Left result's value is taken as the whole next state, bypassing the mapper.
                update(newState)
            }

            // Only FlagChanged(true) is emitted, and the state is returned unchanged.
            RetrySuccessful -> updateWithEffect(state, FlagChanged(true))

            // Regenerates tracks for the current category; with no category selected nothing is
            // emitted and the state is unchanged.
            ExportFacebookError -> {
                val selectedCategory = state.belriLioState.selectedCategory
                if (selectedCategory != null) {
                    updateWithEffect(state, GenerateCategoryTrack(selectedCategory))
                } else {
                    update(state)
                }
            }

            is SelectPage -> update(StateFieldSetter.selectedPageSetter(state, action.page))

            is SetUsedTrack ->
                updateWithEffect(
                    StateFieldSetter.usedTrackSetter(state, action.track),
                    NotifySelectionChanged(action.track)
                )

            is ReloadTrack ->
                when (val selectedTrack = state.selectedTrack) {
                    is FromLiftMusic -> updateWithEffect(state, LoadLiftMusicTrackState(track = selectedTrack.track))
                    is FromBelriLio -> updateWithEffect(state, LoadTrackState(track = selectedTrack.track))
                    is FromMyLibrary -> updateWithEffect(state, LoadMyLibraryTrackState(track = selectedTrack.track))
                    // With no selected track there is nothing to reload, so no effect is emitted.
                    null -> update(state)
                }

            is AssetStore -> {
                // This uses the same lens pattern as SelectCategory2, so only musicPlayerState
                // changes, set from the enabled flag.
                val musicPlayerLens =
                    PropertyPair(PropertyAccessor.STATE_TRACK_GETTER, StateFieldSetter.musicPlayerSetter)
                val playerLens =
                    Lenses.compose(musicPlayerLens, PropertyPair(PlayerStateSelector, PlayerStateCopier))
                update(playerLens.setter(state, action.enabled))
            }

            // Both effects are emitted, FlagChanged(true) before RetryEvent, and the state is
            // unchanged.
            ColorFill -> updateWithEffects(state, FlagChanged(true), RetryEvent)

            ChannelForwarder -> update(Updates.transform(state, PropertyAccessor.CHANNEL_FORWARDER_UPDATE))

            CallbackOverlay -> updateWithEffect(state, CallbackEvent)

            is SelectTrackWithPlayback -> {
                updateWithEffect(
                    Updates.transform(state, ActionStateUpdate(action, 4)),
                    LoadMyLibraryTrackState(action.track)
                )
            }

            is TracksLoaded -> update(Updates.transform(state, ActionStateMapper(action, 4)))

            is ConnectedAction -> update(Updates.transform(state, PropertyAccessor.CONNECTED_ACTION_UPDATE))
        }
}
