package app.image

/** What happens to a frame's area before the next frame is drawn; in the order of the GIF codes 0 to 3. */
public enum class DisposalMethod {
    NOT_SPECIFIED,
    DO_NOT_DISPOSE,
    RESTORE_BACKGROUND,
    RESTORE_TO_PREVIOUS,
}
