package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import java.util.concurrent.CancellationException

/**
 * Shared function body: variant 0 decodes a resource id into a [BitmapInfo] (ResourceBitmapLoader's
 * toResource). The merged class's variants 1 and 2, which fill a lazy row scope with items, stand in
 * LazyRowContentRoles.kt, which is not built (README).
 */
class LazyRowContent : (Any?) -> Any? {
    /**
     * Chooses the invoke branch and fixes the runtime types of receiver, payload and input.
     */
    val variant: Int
    val receiver: Any
    val payload: Any
    val id: Int

    constructor(receiver: Any, id: Int, variant: Int, payload: Any) {
        this.variant = variant
        this.receiver = receiver
        this.id = id
        this.payload = payload
    }

    /**
     * input must be decode Options for variant 0 and a row scope otherwise; another type fails the
     * cast.
     */
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val loader = receiver as ResourceBitmapLoader
                val resourceId = id
                val uri = payload as String
                val options = input as BitmapFactory.Options
                // Raise scope; a() closes it and a raised error ends up in the Left value.
                val raise = q4.a_2()
                try {
                    // A failed type lookup is passed to nonFatalOrThrow, then raised as NotFoundFailure
                    // instead of thrown.
                    val resourceTypeName = try {
                        loader.context.resources.getResourceTypeName(resourceId)
                    } catch (e: Throwable) {
                        e.nonFatalOrThrow()
                        raise.d(NotFoundFailure(uri))
                    }
                    val context = loader.context
                    val info = if (resourceTypeName.equals("drawable", ignoreCase = true)) {
                        val drawable = requireNotNull(ContextCompat.getDrawable(context, resourceId)) { NotFoundFailure(uri) }
                        // Bounds-only pass: report the intrinsic size and return no bitmap.
                        if (options.inJustDecodeBounds) {
                            options.outWidth = drawable.intrinsicWidth
                            options.outHeight = drawable.intrinsicHeight
                            BitmapInfo(null, uri)
                        } else {
                            // Mirrors sampling with truncating division, e.g. 401x300 at
                            // inSampleSize 2 gives 200x150.
                            val width = drawable.intrinsicWidth / options.inSampleSize
                            val height = drawable.intrinsicHeight / options.inSampleSize
                            val canvas = Canvas()
                            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            canvas.setBitmap(bitmap)
                            drawable.setBounds(0, 0, width, height)
                            drawable.draw(canvas)
                            BitmapInfo(bitmap, uri)
                        }
                    } else {
                        // Non-drawable resources go through BitmapFactory with the same options.
                        val bitmap = BitmapFactory.decodeResource(context.resources, resourceId, options)
                        BitmapInfo(bitmap, uri)
                    }
                    raise.a()
                    return Either.Right(info)
                } catch (e: CancellationException) {
                    raise.a()
                    return Either.Left<DecodeError>(d4.f_2.O(e, raise))
                } catch (e: Throwable) {
                    raise.a()
                    e.nonFatalOrThrow()
                    throw e
                }
            }
            // The variants not built yet (LazyRowContentRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
