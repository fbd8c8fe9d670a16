package app.nav

import android.graphics.BitmapFactory
import app.bitmap.BitmapInfo
import app.bitmap.DecodeError
import app.bitmap.ExceptionError
import app.bitmap.NotFoundFailure
import app.bitmap.OpenFailure
import arrow.core.raise.catch
import arrow.core.raise.either
import util.UriUtils
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Built here: case 1, the decode of a file uri (the bitmap loaders' file step). The merged class's
 * other cases stand in RouteLambdaRoles.kt, which is not built (README).
 */
class RouteLambda(val arg: String, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        1 -> {
            val options = p1 as BitmapFactory.Options
            // FileNotFoundException is tested before IOException because it is a subclass. Any
            // other exception becomes ExceptionError.
            either<DecodeError, BitmapInfo> {
                catch({
                    // use closes the stream even when decoding throws.
                    val bitmap = FileInputStream(UriUtils.toFile(UriUtils.toUri(arg))).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                    BitmapInfo(bitmap, arg)
                }) { e ->
                    raise(
                        when (e) {
                            is FileNotFoundException -> NotFoundFailure(arg)
                            is IOException -> OpenFailure(arg, e)
                            else -> ExceptionError(arg, e)
                        }
                    )
                }
            }
        }
        // The cases not built yet (RouteLambdaRoles.kt).
        else -> throw NoWhenBranchMatchedException()
    }
}
