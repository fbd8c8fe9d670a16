/*
 * Builds StateScope updates from a picker intent held as source. Selecting a track writes the
 * track into selectedTrack, wrapped for lift music, BelriLio or the library with an empty flow,
 * and writes source.playbackEnabled into the player state. Setting a track state writes that one
 * state into all three track sources through composed lenses. Each kind casts source to one intent
 * type, so a kind paired with the wrong intent throws ClassCastException.
 */
package app.feed.paging

import app.egl.source.FromLiftMusic
import app.egl.source.FromMyLibrary
import app.egl.source.FromBelriLio
import app.egl.source.LiftMusicIdentity
import app.egl.source.MyLibraryIdentity
import app.egl.source.FlowSource
import app.egl.source.BelriLioIdentity
import app.egl.source.TrackCopier
import app.egl.source.TrackMapper
import v4.DispatchHost
import optics.Lenses
import app.state.Updates
import musicplayer.PlayerStateCopier
import musicplayer.PlayerStateSelector
import kotlinx.coroutines.flow.emptyFlow
import v4.PropertyBinding
import v4.StateScope
import v4.linkProperties

// Kinds 0, 1 and 4 select a track from the source, kind 2 pushes the source's flow
// into every track source, kind 3 copies a track using kind 2.
class TrackFlowMapper(private val source: PreSelection, private val kind: Int):
    (Any?) -> Any? {

		override fun invoke(p1 : Any?): Any? = when (kind) {
			// Kind 0 expects a SelectTrack2. The second binding composes the musicPlayerState
			// field (STATE_TRACK_GETTER, kind 3) with PlayerStateSelector and PlayerStateCopier,
			// so the playback flag is written inside the player state rather than replacing the
			// whole state.
			0 -> (p1 as StateScope).run {
				linkProperties(
					PropertyBinding(PropertyAccessor.STATE_PLAYING_GETTER, StateFieldSetter.selectedTrackSetter),
					FromLiftMusic((source as SelectTrack2).track, emptyFlow()));
				linkProperties(
					Lenses.compose(PropertyBinding(PropertyAccessor.STATE_TRACK_GETTER, StateFieldSetter.musicPlayerSetter),
						PropertyBinding(PlayerStateSelector, PlayerStateCopier)),
					source.playbackEnabled);
				Unit;
			}
			// Kind 1 follows the same two steps as kind 0, but it expects a SelectTrack and wraps
			// the track in FromBelriLio.
			1 -> (p1 as StateScope).run {
				linkProperties(
					PropertyBinding(PropertyAccessor.STATE_PLAYING_GETTER, StateFieldSetter.selectedTrackSetter),
					FromBelriLio((source as SelectTrack).track, emptyFlow()));
				linkProperties(
					Lenses.compose(PropertyBinding(PropertyAccessor.STATE_TRACK_GETTER, StateFieldSetter.musicPlayerSetter),
						PropertyBinding(PlayerStateSelector, PlayerStateCopier)),
					source.playbackEnabled);
				Unit;
			}
			// Kind 2 expects a SetTrackState. Each of the three bindings pairs one source's
			// DispatchHost selector with that source's audio-state getter and copier. All three
			// receive the same source.state.
			2 -> (p1 as StateScope).run {
				linkProperties(
					Lenses.compose(
					  DispatchHost(TrackMapper.SELECT_LIFT_MUSIC, LiftMusicIdentity),
					  PropertyBinding(TrackMapper.FROM_LIFT_MUSIC_AUDIO_STATE, TrackCopier.COPY_FROM_LIFT_MUSIC)), (source as SetTrackState).state );
				linkProperties(Lenses.compose(DispatchHost(TrackMapper.SELECT_ROYALTY_FREE, BelriLioIdentity),
					PropertyBinding(TrackMapper.FROM_ROYALTY_FREE_AUDIO_STATE, TrackCopier.COPY_FROM_ROYALTY_FREE)), source.state);
				linkProperties(Lenses.compose(DispatchHost(TrackMapper.SELECT_MY_LIBRARY, MyLibraryIdentity),
					PropertyBinding(TrackMapper.FROM_MY_LIBRARY_AUDIO_STATE, TrackCopier.COPY_FROM_MY_LIBRARY)), source.state);
				Unit;
			}
            // Uses kind 2 with the same source, so the source must also be a SetTrackState
            // here.
            3 -> Updates.transform(p1 as FlowSource, TrackFlowMapper(source, 2));
			else -> (p1 as StateScope).run {
				// Every kind outside 0-3 lands here. It expects a SelectTrackWithPlayback and
				// wraps the track in FromMyLibrary.
				linkProperties(PropertyBinding(PropertyAccessor.STATE_PLAYING_GETTER, StateFieldSetter.selectedTrackSetter),
					FromMyLibrary((source as SelectTrackWithPlayback).track, emptyFlow()));
				// Writes the playback flag through the same composed player-state lens used by
				// kinds 0 and 1.
				linkProperties(
					Lenses.compose(PropertyBinding(PropertyAccessor.STATE_TRACK_GETTER, StateFieldSetter.musicPlayerSetter),
						PropertyBinding(PlayerStateSelector, PlayerStateCopier)),
					source.playbackEnabled);
				Unit;
			}
		};
};
