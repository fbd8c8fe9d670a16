package app.feed.paging

// The music picker's events, as MusicStateReducer's branches read them and the picker's actions send them.

/** The lift-music categories start loading. */
data object StartLoading : PreSelection

/** The lift-music load gave nothing. */
data object EmptyData : PreSelection

/** The lift-music load may be tried again: it reloads (ToggleEvent(true)). */
data object RetrySuccessful : PreSelection

/** The "regenerate" button (RegenerateBox): a new track for the selected BelriLio category. */
data object ExportFacebookError : PreSelection

/** A tab of the picker was chosen. */
data class SelectPage(val page: Int) : PreSelection

/** The player was started or paused. */
data class AssetStore(val enabled: Boolean) : PreSelection

/** Retry everything: the lift-music reload and the library's permission check. */
data object ColorFill : PreSelection

/** The read permission is held (CheckPermissionsAction): the library's tracks load next. */
data object PermissionsChecked : PreSelection

/** The library tab asks for its tracks again (ResetEvent). */
data object CallbackOverlay : PreSelection

/** The picked and the used track are cleared. */
data object ConnectedAction : PreSelection

/** Reload the lift-music categories; true after a failure. */
data class ToggleEvent(val value: Boolean) : MusicPickerIntent

/** Load the library's tracks (no permission check). */
data object ResetEvent : MusicPickerIntent

/** Check the read permission, then load the library's tracks. */
data object RetryEvent : MusicPickerIntent
