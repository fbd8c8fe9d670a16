/*
 * Holds a ValueListener, an Interpolator2, and separate codecs for values and for metadata.
 */
package app.codec2

internal data class PropertyConfiguration(
  val lens: ValueListener,
  val interpolator: Interpolator2,
  val serializer: Codec,
  val metadataSerializer: Codec,
)
