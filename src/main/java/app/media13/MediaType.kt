package app.media13

import kotlinx.serialization.Serializable

// Subclasses are declared as top-level classes of this package (e.g. Background, Overlay).
sealed interface MediaType
