package app.media13

import kotlinx.serialization.Serializable

/**
 * No subclass sets a SerialName, so each encodes under its qualified name, such as
 * app.media13.BackgroundContent.Color.
 */
interface BackgroundContent {
    @Serializable
    class Color : BackgroundContent

    @Serializable
    class Gradient : BackgroundContent

    @Serializable
    class LocalFile : BackgroundContent

    @Serializable
    class Pattern : BackgroundContent

    @Serializable
    class RemoteFile : BackgroundContent
}
