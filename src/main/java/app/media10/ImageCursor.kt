/*
 * Wraps a MediaStore image query cursor and adds column indexes that are looked up lazily, plus a
 * builder for the current row's content URI. The Cursor methods it overrides pass straight through
 * to the wrapped cursor, so position, rows, observers and closing all belong to that cursor.
 * Callers query with IMAGE_URI and PROJECTION, wrap the result, move to a row, and then read
 * columns through the cached indexes. Each index is looked up by name the first time it is read
 * and reused after that.
 */
package app.media10

import android.content.ContentResolver
import android.content.ContentUris
import android.database.CharArrayBuffer
import android.database.ContentObserver
import android.database.Cursor
import android.database.DataSetObserver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

/**
 * The only state it holds is the wrapped cursor and the cached indexes. Moving this wrapper moves
 * the wrapped cursor, and moving the wrapped cursor moves this wrapper.
 */
public class ImageCursor(
    public val cursor: Cursor,
) : Cursor {
    /**
     * The index is looked up on the first read of value and cached after that.
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is absent, so the query
     * must include it, as PROJECTION does. LazyThreadSafetyMode.NONE adds no locking, so the first
     * read should come from one thread at a time. The same rules hold for each index property
     * below.
     */
    public val displayNameColumn: Lazy<Int> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME) },
    )

    public val bucketNameColumn: Lazy<Int> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) },
    )
    public val dataColumn: Lazy<Int> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) },
    )
    public val idColumn: Lazy<Int> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID) },
    )
    public val bucketIdColumn: Lazy<Int> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID) },
    )
    public val dateModifiedColumn: Lazy<Int> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED) },
    )
    private val dateTakenColumn: Lazy<Int> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN) },
    )

    /**
     * This closes the wrapped cursor, which also ends reading through this wrapper. The cached
     * indexes keep their values.
     */
    override fun close() {
        cursor.close()
    }

    override fun copyStringToBuffer(
        columnIndex: Int,
        buffer: CharArrayBuffer?,
    ) {
        cursor.copyStringToBuffer(
            columnIndex,
            buffer,
        )
    }

    public fun buildItemUri(): Uri {
        return ContentUris.withAppendedId(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            cursor.getLong(idColumn.value),
        )
    }

    override fun deactivate() {
        cursor.deactivate()
    }

    override fun getBlob(columnIndex: Int): ByteArray? {
        return cursor.getBlob(columnIndex)
    }

    override fun getColumnCount(): Int {
        return cursor.columnCount
    }

    override fun getColumnIndex(columnName: String?): Int {
        return cursor.getColumnIndex(columnName)
    }

    override fun getColumnIndexOrThrow(columnName: String?): Int {
        return cursor.getColumnIndexOrThrow(columnName)
    }

    override fun getColumnName(columnIndex: Int): String? {
        return cursor.getColumnName(columnIndex)
    }

    override fun getColumnNames(): Array<String?>? {
        return cursor.columnNames
    }

    override fun getCount(): Int {
        return cursor.count
    }

    override fun getDouble(columnIndex: Int): Double {
        return cursor.getDouble(columnIndex)
    }

    override fun getExtras(): Bundle? {
        return cursor.extras
    }

    override fun getFloat(columnIndex: Int): Float {
        return cursor.getFloat(columnIndex)
    }

    override fun getInt(columnIndex: Int): Int {
        return cursor.getInt(columnIndex)
    }

    override fun getLong(columnIndex: Int): Long {
        return cursor.getLong(columnIndex)
    }

    override fun getNotificationUri(): Uri? {
        return cursor.notificationUri
    }

    override fun getPosition(): Int {
        return cursor.position
    }

    override fun getShort(columnIndex: Int): Short {
        return cursor.getShort(columnIndex)
    }

    override fun getString(columnIndex: Int): String? {
        return cursor.getString(columnIndex)
    }

    override fun getType(columnIndex: Int): Int {
        return cursor.getType(columnIndex)
    }

    override fun getWantsAllOnMoveCalls(): Boolean {
        return cursor.wantsAllOnMoveCalls
    }

    override fun isAfterLast(): Boolean {
        return cursor.isAfterLast
    }

    override fun isBeforeFirst(): Boolean {
        return cursor.isBeforeFirst
    }

    override fun isClosed(): Boolean {
        return cursor.isClosed
    }

    override fun isFirst(): Boolean {
        return cursor.isFirst
    }

    override fun isLast(): Boolean {
        return cursor.isLast
    }

    override fun isNull(columnIndex: Int): Boolean {
        return cursor.isNull(columnIndex)
    }

    override fun move(offset: Int): Boolean {
        return cursor.move(offset)
    }

    override fun moveToFirst(): Boolean {
        return cursor.moveToFirst()
    }

    override fun moveToLast(): Boolean {
        return cursor.moveToLast()
    }

    override fun moveToNext(): Boolean {
        return cursor.moveToNext()
    }

    override fun moveToPosition(position: Int): Boolean {
        return cursor.moveToPosition(position)
    }

    override fun moveToPrevious(): Boolean {
        return cursor.moveToPrevious()
    }

    /**
     * The observer is registered on the wrapped cursor. It is notified for the URI given to
     * setNotificationUri.
     */
    override fun registerContentObserver(observer: ContentObserver?) {
        cursor.registerContentObserver(observer)
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        cursor.registerDataSetObserver(observer)
    }

    override fun requery(): Boolean {
        return cursor.requery()
    }

    @Suppress("DEPRECATION")
    override fun respond(extras: Bundle?): Bundle? {
        @Suppress("DEPRECATION")
        return cursor.respond(extras)
    }

    override fun setExtras(extras: Bundle?) {
        cursor.setExtras(extras)
    }

    /**
     * The URI is set on the wrapped cursor, which is what getNotificationUri then reports.
     */
    override fun setNotificationUri(
        cr: ContentResolver?,
        notifyUri: Uri?,
    ) {
        cursor.setNotificationUri(
            cr,
            notifyUri,
        )
    }

    override fun unregisterContentObserver(observer: ContentObserver?) {
        cursor.unregisterContentObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        cursor.unregisterDataSetObserver(observer)
    }

    public companion object {
        /**
         * From API 29 (Q) the URI comes from getContentUri with VOLUME_EXTERNAL. Older releases
         * use EXTERNAL_CONTENT_URI. The value is computed once, when the companion object is first
         * loaded.
         */
        public val IMAGE_URI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        /**
         * Holds exactly the seven columns that the index properties look up, so a cursor queried
         * with it serves each of them. Dropping an entry makes the matching property throw the
         * first time it is read.
         */
        public val PROJECTION: Array<String> = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_TAKEN,
        )
    }
}
