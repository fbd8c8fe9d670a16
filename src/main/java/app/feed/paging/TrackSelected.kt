/*
 * Holds a nullable MusicTrack; unlike the events here it implements no interface.
 */
package app.feed.paging

import music.MusicTrack

data class TrackSelected(val track: MusicTrack?)
