/*
 * Reads one MusicState field or applies a fixed set of updates inside a StateScope, chosen by the
 * kind number. The companion holds one shared instance per kind. Getters from that companion are
 * paired with StateFieldSetter setters in PropertyBinding values, and these bindings are passed to
 * linkProperties both here and in TrackFlowMapper.
 */
package app.feed.paging

import app.functional.Left
import app.functional.Right
import v4.PropertyBinding
import v4.StateScope
import v4.linkProperties
import musiclibrary.ClearValue

// Kinds 0-2 apply updates inside a copy scope, kinds 3-9 read fields of a MusicState.
class PropertyAccessor(private val kind: Int): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
            // Binds selectedTrack and usedTrack to null, which clears both the picked track and
            // the used track.
            0 -> (p1 as StateScope).run {
                linkProperties(PropertyBinding(STATE_PLAYING_GETTER, StateFieldSetter.selectedTrackSetter), null);
                linkProperties(PropertyBinding(STATE_QUEUE_GETTER, StateFieldSetter.usedTrackSetter), null);
                return@run Unit;
            }
            // Applies exactly the same two null bindings as kind 0.
            1 -> (p1 as StateScope).run {
                linkProperties(PropertyBinding(STATE_PLAYING_GETTER, StateFieldSetter.selectedTrackSetter), null);
                linkProperties(PropertyBinding(STATE_QUEUE_GETTER, StateFieldSetter.usedTrackSetter), null);
                return@run Unit;
            }
            // Sets the library music field to ClearValue through its own getter and setter pair.
            2 -> (p1 as StateScope).run {
                linkProperties(PropertyBinding(StateLibraryOrLiftGetter.libraryMusicGetter,
                    StateLibraryOrLiftSetter.libraryMusicSetter), ClearValue);
                return@run Unit;
            }
            3 -> (p1 as MusicState).musicPlayerState;
            4 -> (p1 as MusicState).selectedTrack;
            5 -> (p1 as MusicState).usedTrack;
            6 -> (p1 as MusicState).belriLioState;
            7 -> (p1 as MusicState).selectedPage;
            // Gives Right(selectedTrack) when a track is selected, otherwise Left holding the
            // whole state, so callers can branch on whether a selection exists.
            8 -> (p1 as MusicState).run {
                selectedTrack?.let(::Right) ?: Left(this);
			}
            else -> (p1 as MusicState).run { usedTrack?.let(::Right) ?: Left(this); };
        };

	companion object {
        /**
         * Getter names do not always match the field read: STATE_PLAYING_GETTER (kind 4) reads
         * selectedTrack, and STATE_QUEUE_GETTER (kind 5) reads usedTrack.
         */
        val COPY_TRACK_GET_SET = PropertyAccessor(0);
        val COPY_TRACK_ID_GET_SET = PropertyAccessor(1);
        val COPY_PLAYER_GET_SET = PropertyAccessor(2);
        val STATE_TRACK_GETTER = PropertyAccessor(3);
        val STATE_PLAYING_GETTER = PropertyAccessor(4);
        val STATE_QUEUE_GETTER = PropertyAccessor(5);
        val STATE_ROYALTY_GETTER = PropertyAccessor(6);
        val STATE_DURATION_GETTER = PropertyAccessor(7);
        val STATE_TRACK_MEDIA_GETTER = PropertyAccessor(8);
        val STATE_LIFT_TRACK_GETTER = PropertyAccessor(9);
    };
};
