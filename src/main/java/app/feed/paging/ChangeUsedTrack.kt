/*
 * Picker intent holding a selected track source, which may be null.
 */
package app.feed.paging

import app.egl.source.FlowSource

internal data class ChangeUsedTrack(val selectedTrack: FlowSource?) :
    MusicPickerIntent
