package uris

import android.net.Uri

/** The uri's text (a library track's file and cover). */
fun Uri.toUriString(): String = toString()
