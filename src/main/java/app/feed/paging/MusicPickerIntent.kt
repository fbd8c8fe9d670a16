package app.feed.paging

/** An effect of the music picker, which the picker's view model runs after an update. */
sealed interface MusicPickerIntent
