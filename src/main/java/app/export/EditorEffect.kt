package app.export

/**
 * An effect of the export screen, run by EffectMapper. Export and LoadScene named it Action; Done,
 * NotifyEvent and ShareRequest named it EditorEvent.
 */
sealed interface EditorEffect
