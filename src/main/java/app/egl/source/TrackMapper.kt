package app.egl.source

import app.functional.Left
import app.functional.Right

/**
 * Extraction lambdas pull the audio state out of a source record by destructuring its second
 * component. Selection lambdas test a FlowSource for one concrete record type and return the same
 * object as Right on a match or as Left otherwise, so nothing is converted.
 */
object TrackMapper {
    // Extraction
    val FROM_LIFT_MUSIC_AUDIO_STATE =
        { (_, audioState): FromLiftMusic ->
            audioState
        }
    val FROM_MY_LIBRARY_AUDIO_STATE =
        { (_, audioState): FromMyLibrary ->
            audioState
        }
    val FROM_ROYALTY_FREE_AUDIO_STATE =
        { (_, audioState): FromBelriLio ->
            audioState
        }

    // Selection: Right when the track has the wanted source, Left otherwise
    val SELECT_LIFT_MUSIC =
        { selectedTrack: FlowSource ->
            if (selectedTrack is FromLiftMusic) Right(selectedTrack) else Left(selectedTrack)
        }
    /**
     * A FromLiftMusic passed here fails the type test and comes back as Left, holding that same
     * object.
     */
    val SELECT_MY_LIBRARY =
        { selectedTrack: FlowSource ->
            if (selectedTrack is FromMyLibrary) Right(selectedTrack) else Left(selectedTrack)
        }
    val SELECT_ROYALTY_FREE =
        { selectedTrack: FlowSource ->
            if (selectedTrack is FromBelriLio) Right(selectedTrack) else Left(selectedTrack)
        }
}
