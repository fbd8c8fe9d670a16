package richtext

/**
 * What a text is shaped with besides its font: the font size.
 */
data class ChannelForwarder(val size: Float)
