package app.music.select

/** The music picker's load state: [LoadingSlot], [EmptySlot], or [Loaded] with the tracks by category. */
sealed interface Slot

/** The name the picker's states implement. */
typealias MusicState = Slot

/** The name the music reducer builds [Loaded] under. */
typealias LoadedState = Loaded

/** The tracks are being fetched. */
data object LoadingSlot : Slot

/** The fetch gave no tracks. */
data object EmptySlot : Slot

/** The picker's first lift-music state: the load starts as the picker opens. */
typealias PlaylistUiState = LoadingSlot
