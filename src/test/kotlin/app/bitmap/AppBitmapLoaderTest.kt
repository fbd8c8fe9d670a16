/*
 * Writes a plain 400x300 PNG into the app's cache folder and reads it through AppBitmapLoader.
 * load answers an Either of the image's metadata or a failure, while loader.loadIo answers the
 * decoded bitmap.
 */
package app.bitmap

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import com.landetia.android.app.AppCore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AppBitmapLoaderTest {
    @Test
    fun aPhotoFilesSizeIsReadScaledToCoverTheTargetAndAMissingFileIsNotFound() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val file = File(app.cacheDir, "photo.png")
        ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file)
        val loader = AppBitmapLoader(app)

        val photo = loader.load(Uri.fromFile(file).toString(), ScaleConfig(ScaleSize(100, 100)))
        // Covering 100x100 takes the larger ratio, 100/300: 400/3 is 133.3, kept as 133, and 300/3
        // is 100.
        assertEquals(Either.Right(BitmapMetadata(133, 100, "image/png")), photo)

        val missing = Uri.fromFile(File(app.cacheDir, "missing.png")).toString()
        // A missing file comes back as Left, with a NotFoundFailure holding the same uri string.
        assertEquals(Either.Left(NotFoundFailure(missing)), loader.load(missing, ScaleConfig(DefaultErrorSupplier)))
    }

    // A photo decoded for a smaller target is shrunk only while it still covers it: 400x300 for 100x100 gives 200x150.
    @Test
    fun aPhotoDecodedForASmallerTargetStillCoversTheTarget() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val file = File(app.cacheDir, "photo.png")
        ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file)

        val bitmap = AppBitmapLoader(app).loader.loadIo(Uri.fromFile(file).toString(), ScaleConfig(ScaleSize(100, 100)))
        // getOrNull turns a Left into null, so a failed decode fails this comparison too.
        assertEquals(200 to 150, bitmap.map { it.width to it.height }.getOrNull())
    }
}
