package media.codec

import javax.inject.Provider

/**
 * Variant 0 builds a ByteBuffer CodecDecoder; any other value needs a Surface in
 * info.externalOutput.
 */
class CodecCreator(
    val dispatcherFactory: Provider<out Any>,
    val variant: Int,
)
