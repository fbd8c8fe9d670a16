/*
 * Top-level helpers that turn integer codes into names, resource ids or flags, parse encoder
 * option names into 1-based codes, and wrap calls on an r_2 editor. They share no state, and only
 * setFirstError works on a reference the caller owns. For out-of-range input, several helpers
 * throw and createBlockException returns a fixed exception.
 */
package app.convert

import app.compose.ComposeUtils
import app.config.attributes.EglConfigAttribute
import app.ui.focus.EditorState
import app.util3.FailureException
import T.e0_2
import T.r_2
import android.view.translation.ViewTranslationCallback
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.resources.Resources
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kk.c_2
import kotlin.jvm.internal.Intrinsics
import v.j

fun toSubtype(`this`: Int) = j.b(`this`)

fun toKey(`this`: Int) = j.b(`this`)

// Maps the text action to its framework string resource.
fun toResourceId(`this`: Int): Int {
    // The value goes through j.b first; a result of 0 to 3 picks copy, paste, cut or select-all,
    // and any other result throws FailureException(0).
    val mode = j.b(`this`)
    val resId = mode.let {
        when (it) {
            0 -> android.R.string.copy
            1 -> android.R.string.paste
            2 -> android.R.string.cut
            3 -> android.R.string.selectAll
            else -> throw FailureException(0)
        }
    }
    return resId
}

/**
 * Codes 1 and 2 give false and codes 3 and 4 give true; any other code, including 0, throws
 * NullPointerException.
 */
fun isFinished(`this`: Int): Boolean {
    return when (`this`) {
        1, 2 -> false
        3 -> true
        4 -> true
        else -> throw NullPointerException()
    }
}

/**
 * The == comparison uses UUID equality, so separate instances with the same value match, and two
 * nulls also match.
 */
fun matchesUuid(`this`: UUID?, uuid: UUID?, removed: Boolean?) =
    c_2.a(removed, `this` == uuid)

fun wrapIndex(index: Number, length: Int): EglConfigAttribute {
    index.toInt()
    return EglConfigAttribute(length)
}

fun getTranslationCallback(): ViewTranslationCallback = EditorState

/**
 * The exception is returned, not thrown, so the caller decides whether to raise it.
 */
fun createBlockException(blockMask: Int, editor: r_2, endFlag: Boolean): FailureException {
    editor.startReplaceGroup(blockMask)
    editor.r(endFlag)
    return FailureException(0)
}

fun readStringAt(editor: r_2, blockMask: Int, resId: Int, composer: r_2, endFlag: Boolean) =
    editor.let {
        it.V(blockMask)
        val text = ComposeUtils.stringResource(resId, composer)
        it.r(endFlag)
        text
    }

/**
 * A null suffix is appended as the text "null", so (5, null) adds "5null"; the whole builder's
 * content is returned, not only the added part.
 */
fun appendLongAndSuffix(`this`: StringBuilder, n: Long, suffix: String?) =
    `this`.append(n).append(suffix).toString()

// Never completes normally.
fun failWithNullUrl(`this`: Resources): Nothing {
    val builder = HttpRequestBuilder()
    `this`.resourcesFormat
    builder.url
    Intrinsics.i()
    throw NullPointerException()
}

fun appendCharChecked(`this`: StringBuilder, expression: String?, n: Char, other: StringBuilder, otherExpression: String?) {
    `this`.append(n)
}

fun appendSeparated(`this`: StringBuilder, start: String?, other: StringBuilder, expression: String?, separator: Char) {
    `this`.append(start).append(separator)
}

fun checkListType(range: List<*>?) {
    if (range != null) throw ClassCastException()
}

/**
 * Sets error only while the reference holds null; once any value is stored, the loop exits without
 * overwriting it, so the first recorded error wins.
 */
fun setFirstError(`this`: AtomicReference<RuntimeException?>, error: RuntimeException?) {
    while (true) {
        if (`this`.compareAndSet(null, error)) return
        if (`this`.get() != null) return
    }
}

fun pushAndTest(editor: r_2, blockMask: Boolean, endIndex: Int, oldOffset: e0_2<Any?>): Boolean {
    editor.r(blockMask)
    editor.startReplaceGroup(endIndex)
    return editor.changed(oldOffset)
}

/**
 * Code 0 and any unknown code both give the lowercase text "null".
 */
fun stateName(`this`: Int) = when (`this`) {
    0 -> "null"
    1 -> "IDLE"
    2 -> "QUEUING"
    3 -> "QUEUED"
    4 -> "RUNNING"
    else -> "null"
}

/**
 * Code 9 gives "NULL" for a JSON null token, which differs from the lowercase "null" given for 0
 * and for unknown codes.
 */
fun jsonTokenName(`this`: Int) = when (`this`) {
    0 -> "null"
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}

/**
 * Codes are 1-based in the listed order, so "BYTE" gives 3; matching is case-sensitive, so "byte"
 * throws IllegalArgumentException.
 */
fun parseCompactionMode(`this`: String?) = when (`this`) {
    null -> throw NullPointerException("Name is null")
    "AUTO" -> 1
    "TEXT" -> 2
    "BYTE" -> 3
    "NUMERIC" -> 4
    else -> throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".plus(`this`))
}

/**
 * This uses the same scheme as parseCompactionMode, so "Q" gives 3.
 */
fun parseErrorCorrectionLevel(`this`: String?) = when (`this`) {
    null -> throw NullPointerException("Name is null")
    "L" -> 1
    "M" -> 2
    "Q" -> 3
    "H" -> 4
    else -> throw IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".plus(`this`))
}
