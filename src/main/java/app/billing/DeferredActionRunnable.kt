/*
 * Runs one deferred action picked by an integer mode, reading its inputs from two untyped slots.
 * Most modes pass the second slot to the callback held in the first, sometimes wrapped in a value
 * class first. Mode 1 builds and returns a collection, and every other mode returns Unit. A slot
 * of the wrong type throws ClassCastException only when the action runs.
 */
package app.billing

import music.CategoryName
import app.category.Size
import app.font.model.CropMask
import selection2.SelectedCrop
import app.export.UiEventSink
import app.gallery.GalleryFolder
import gallery.GalleryItem
import app.style.SelectItem
import app.datatypes.VectorPath
import stickers2.ShapePicked
import java.io.IOException

class DeferredActionRunnable(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any {

    /**
     * The reader goes into the first slot and the connection into the second, which is the order
     * the final branch expects.
     */
    constructor(connection: ym.p_2, reader: ym.s_2) : this(9, reader, connection)

    /**
     * Likewise stores the substitutor first and the scope second.
     */
    constructor(scope: Qk.x_2, substitutor: Cl.e0_2) : this(1, substitutor, scope)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any {
        when (mode) {
            0 -> {
                (first as (SubscriptionUI) -> Unit).invoke(second as SubscriptionUI)
            }
            1 -> {
                val result = Ml.f_2()
                // One result is added per member of the scope's k() collection, in iteration
                // order.
                for (member in (second as Qk.x_2).k() as Collection<Nk.v_2>) {
                    result.add(member.d_4(first as Cl.e0_2))
                }
                return result
            }
            2 -> {
                (first as (Size) -> Unit).invoke(second as Size)
            }
            3 -> {
                (first as (CategoryName) -> Unit).invoke(CategoryName(second as String))
            }
            4 -> {
                (first as (GalleryFolder) -> Unit).invoke(second as GalleryFolder)
            }
            5 -> {
                // The sink is read from the second slot's value each time the action runs.
                val sink = (second as T.e0_2<*>).value as UiEventSink
                val item = first as GalleryItem
                sink.invoke(SelectItem(item))
            }
            6 -> {
                (first as (GalleryItem) -> Unit).invoke(second as GalleryItem)
            }
            7 -> {
                (first as (SelectedCrop) -> Unit).invoke(SelectedCrop(second as CropMask))
            }
            8 -> {
                (first as (ShapePicked) -> Unit).invoke(ShapePicked(second as VectorPath))
            }
            else -> {
                // Reads frames until the reader is done, then closes the connection with the resulting codes
                val connection = second as ym.p_2
                val reader = first as ym.s_2
                // Both codes start as INTERNAL_ERROR, so an exception other than IOException
                // leaves them that way when the finally block runs.
                var connectionErrorCode = ym.b_2.INTERNAL_ERROR
                var streamErrorCode = ym.b_2.INTERNAL_ERROR
                var errorException: IOException? = null
                try {
                    reader.i(this)
                    while (reader.d(false, this)) {
                    }
                    connectionErrorCode = ym.b_2.NO_ERROR
                    streamErrorCode = ym.b_2.CANCEL
                } catch (e: IOException) {
                    errorException = e
                    connectionErrorCode = ym.b_2.PROTOCOL_ERROR
                    streamErrorCode = ym.b_2.PROTOCOL_ERROR
                } finally {
                    // Runs on every exit path. After a clean end connection.d gets NO_ERROR and
                    // CANCEL; after an IOException it gets PROTOCOL_ERROR twice plus the
                    // exception.
                    connection.d(connectionErrorCode, streamErrorCode, errorException)
                    sm.b_2.c(reader)
                }
            }
        }
        return Unit
    }
}
