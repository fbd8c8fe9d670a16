package app.gallery

/** Where the media picker was opened from: the editor's media button, the reels maker or remove-background. */
enum class PickerContext {
    MediaButton,
    ReelsMakerInitial,
    ReelsMakerEditing,
    RemoveBg,
}
