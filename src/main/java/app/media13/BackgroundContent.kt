package app.media13

import kotlinx.serialization.Serializable

/**
 * A background's content, one of BackgroundColor, BackgroundGradient, LocalFile, Pattern2 and
 * RemoteFile (Background's sealed serializer lists these five; the editor's `when`s over it have no
 * else). The nested classes below are not among them.
 * No nested class sets a SerialName, so each encodes under its qualified name, such as
 * app.media13.BackgroundContent.Color.
 */
sealed interface BackgroundContent {
    @Serializable
    class Color

    @Serializable
    class Gradient

    @Serializable
    class LocalFile

    @Serializable
    class Pattern

    @Serializable
    class RemoteFile
}
