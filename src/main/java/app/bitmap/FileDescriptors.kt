package app.bitmap

import android.content.Context
import android.net.Uri
import java.io.FileDescriptor

/**
 * [block] over the file descriptor of [uri] opened read-only by the content resolver, which is
 * closed after it; null when none opens (the bitmap loaders' content-uri step raises NotFoundFailure).
 */
fun withFileDescriptor(uri: Uri, context: Context, block: (FileDescriptor) -> Any?): Any? =
    context.contentResolver.openFileDescriptor(uri, "r")?.use { block(it.fileDescriptor) }
