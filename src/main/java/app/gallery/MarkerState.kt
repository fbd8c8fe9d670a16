package app.gallery

/** A media item the picker can select: a gallery media or an Unsplash photo. */
sealed interface MarkerState
