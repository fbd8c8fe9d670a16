package app.image

import gifio.GifReader

/**
 * @property dataReader data reader that is closed together with this image.
 */
public class GifImage(
    header: GifVersion,
    public val logicalScreenDescriptor: LogicalScreenDescriptor,
    public val globalColorTable: IntArray?,
    intData: Int?,
    public val imageDescriptors: List<ImageFrame>,
    public val dataReader: GifReader,
) : AutoCloseable {
    override fun close() {
        dataReader.close()
    }

    /**
     * Fallback for when close is never called. After close, the reader gets a second close call
     * here, so it must tolerate that.
     */
    @Suppress("deprecation")
    protected fun finalize() {
        dataReader.close()
    }
}
