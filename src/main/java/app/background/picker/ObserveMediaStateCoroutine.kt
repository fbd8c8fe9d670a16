/*
 * A suspend wrapper that calls o() on the given media state.
 */
package app.background.picker

import com.google.android.gms.internal.measurement.O1_2

internal suspend fun internalStopListening(mediaState: O1_2) {
    mediaState.o()
}
