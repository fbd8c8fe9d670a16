package app.feed.paging

import app.egl.source.FromLiftMusic
import app.egl.source.FromMyLibrary
import app.egl.source.FromBelriLio
import app.egl.source.LiftMusicIdentity
import app.egl.source.MyLibraryIdentity
import tracksource.PlayablePlaylist
import app.egl.source.BelriLioIdentity
import app.egl.source.TrackCopier
import app.egl.source.TrackMapper
import app.analytics.tasks.DispatchHost
import app.compose.ComposeUtils
import transform.NumberConverter
import musicplayer.PlayerStateCopier
import musicplayer.PlayerStateSelector
import kotlinx.coroutines.flow.emptyFlow
import app.util4.CommonUtils
import v4.PropertyBinding
import v4.StateScope

// Kinds 0, 1 and 4 select a track from the source, kind 2 pushes the source's flow
// into every track source, kind 3 copies a track using kind 2.
class TrackFlowMapper(private val source: PreSelection, private val kind: Int):
    (Any?) -> Any? {

		/**
		 * The source must have the type its kind casts to; a mismatched pair fails only when
		 * invoked, with ClassCastException.
		 */
		override fun invoke(p1 : Any?): Any? = when (kind) {
			// Stores the selected track as a lift-music track with an empty flow, then sets the
			// player state to the source's playbackEnabled.
			0 -> (p1 as StateScope).run {
				linkProperties(
					PropertyBinding(PropertyAccessor.STATE_PLAYING_GETTER, StateFieldSetter.selectedTrackSetter),
					FromLiftMusic((source as SelectTrack2).track, emptyFlow()));
				linkProperties(
					CommonUtils.zipProperty(PropertyBinding(PropertyAccessor.STATE_TRACK_GETTER, StateFieldSetter.musicPlayerSetter),
						PropertyBinding(PlayerStateSelector, PlayerStateCopier)),
					source.playbackEnabled);
				Unit;
			}
			// Same as kind 0, but the source is a SelectTrack and the track is stored as
			// royalty-free.
			1 -> (p1 as StateScope).run {
				linkProperties(
					PropertyBinding(PropertyAccessor.STATE_PLAYING_GETTER, StateFieldSetter.selectedTrackSetter),
					FromBelriLio((source as SelectTrack).track, emptyFlow()));
				linkProperties(
					CommonUtils.zipProperty(PropertyBinding(PropertyAccessor.STATE_TRACK_GETTER, StateFieldSetter.musicPlayerSetter),
						PropertyBinding(PlayerStateSelector, PlayerStateCopier)),
					source.playbackEnabled);
				Unit;
			}
			// Writes the same flow into the lift, royalty-free and library track optics, so each
			// of these track kinds can receive it.
			2 -> (p1 as StateScope).run {
				linkProperties(
					ComposeUtils.composeOptic(
					  DispatchHost(TrackMapper.LIFT_GET_OR_MODIFY, LiftMusicIdentity),
					  PropertyBinding(TrackMapper.LIFT_TRACK_GET, TrackCopier.LIFT_TRACK_SET)), (source as UpdateTrackFlow).flow );
				linkProperties(ComposeUtils.composeOptic(DispatchHost(TrackMapper.ROYALTY_GET_OR_MODIFY, BelriLioIdentity),
					PropertyBinding(TrackMapper.ROYALTY_TRACK_GET, TrackCopier.ROYALTY_TRACK_SET)), source.flow);
				linkProperties(ComposeUtils.composeOptic(DispatchHost(TrackMapper.LIBRARY_GET_OR_MODIFY, MyLibraryIdentity),
					PropertyBinding(TrackMapper.LIBRARY_TRACK_GET, TrackCopier.LIBRARY_TRACK_SET)), source.flow);
				Unit;
			}
            // Uses kind 2 with the same source, so the source must also be an UpdateTrackFlow
            // here.
            3 -> NumberConverter.convert(p1 as PlayablePlaylist, TrackFlowMapper(source, 2));
			else -> (p1 as StateScope).run {
				linkProperties(PropertyBinding(PropertyAccessor.STATE_PLAYING_GETTER, StateFieldSetter.selectedTrackSetter),
					FromMyLibrary((source as SelectTrackWithPlayback).track, emptyFlow()));
				linkProperties(
					CommonUtils.zipProperty(PropertyBinding(PropertyAccessor.STATE_TRACK_GETTER, StateFieldSetter.musicPlayerSetter),
						PropertyBinding(PlayerStateSelector, PlayerStateCopier)),
					source.playbackEnabled);
				Unit;
			}
		};
};
