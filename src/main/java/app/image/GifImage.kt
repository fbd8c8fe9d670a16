package app.image

import app.io.ImageDataSource

/**
 * @property dataReader data reader that is closed together with this image.
 */
public class GifImage(
    header: AsyncEcsContext,
    public val logicalScreenDescriptor: LogicalScreenDescriptor,
    public val globalColorTable: IntArray?,
    intData: Int?,
    public val imageDescriptors: List<ImageFrame>,
    private val dataReader: ImageDataSource,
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
