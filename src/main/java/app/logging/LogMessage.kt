/*
 * Holds one mutable string, value, that callers use in different roles: a prefix for PlayCore log
 * lines, a separator when joining items, an expected literal when matching text, and a required
 * field when building ShaderPaths or TextAlignLeft. The mode passed at construction decides
 * whether the two-argument constructor stores text as given or prefixes it with process ids.
 * Companion helpers format messages with the US locale and fall back to appending the raw
 * arguments when formatting fails. parseVideoCodec reads bytes from a ByteReader and stores the
 * resulting codec string in a new instance.
 */
package app.logging

import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import deferred.Session
import io.ktor.client.plugins.logging.Logger
import java.io.IOException
import java.util.AbstractList
import java.util.IllegalFormatException
import java.util.Locale
import java.util.Objects
import logger.Logger2
import matcher.Expectation
import query.AsyncEcsContext
import query.PageIndexResult
import text.ContinuationCallback
import text.SpanMatchCallback
import v2.ByteReader
import work.constraints.ShaderPaths
import work.constraints.TextAlignLeft

class LogMessage(val mode: Int) : AsyncEcsContext, Logger, SpanMatchCallback, Expectation {
    @JvmField
    var value: String? = null

    companion object {
        /**
         * Delegates straight to formatMessage, so both helpers produce identical text.
         */
        fun formatWithPrefix(log_output: String?, message: String, args: Array<out Any>): String {
            return formatMessage(log_output, message, args)
        }

        fun formatMessage(prefix: String?, message: String, args: Array<out Any>): String {
            var formatted = message
            // With no arguments the message is kept verbatim, so a literal % is never interpreted.
            if (args.isNotEmpty()) {
                try {
                    formatted = String.format(Locale.US, formatted, *args)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format $formatted", e)
                    // A bad pattern keeps the raw message and lists the arguments, e.g. "x=%d"
                    // with "a" gives "x=%d [a]".
                    formatted += " [" + TextUtils.join(", ", args) + "]"
                }

            }
            // A null prefix prints as "null"; prefix "Tag" and message "done" give "Tag : done".
            return "" + prefix + " : " + formatted
        }

        // Reads the profile and level bits and builds a codec string from them.
        fun parseVideoCodec(stream: ByteReader): LogMessage? {
            // Skips two bytes before the byte that holds the profile.
            stream.skip(2)
            val firstByte = stream.readByte()
            val profile = firstByte shr 1
            // Kotlin infix calls bind left to right, so this is (0x1f and (b shr 3)) or (low bit
            // of firstByte shl 5). Example: bytes 0x10 then 0x48 give profile 8 and level 9,
            // producing "hev1.08.09".
            val level = 0x1f and (stream.readByte() shr 3) or ((firstByte and 1) shl 5)

            // Any profile other than 4, 5, 7, 8 or 9 makes the whole function return null.
            val codec = when (profile) {
                4, 5, 7 -> "dvhe"
                8 -> "hev1"
                9 -> "avc3"
                else -> return null
            }

            // The profile is always one digit here, so ".0" pads it to two; levels below 10 are
            // padded the same way.
            return LogMessage(
                StringBuilder()
                    .append(codec)
                    .append(".0")
                    .append(profile)
                    .append(if (level >= 10) "." else ".0")
                    .append(level)
                    .toString(),
                3,
                false
            )
        }

        fun createDefault(): LogMessage = LogMessage(11)
        /**
         * Character code 44 is a comma, so value becomes "," stored verbatim under mode 1.
         */
        fun createComma(): LogMessage = LogMessage(44.toChar().toString(), 1)
        fun createCommaSeparator(): LogMessage = LogMessage(", ", 1)

    }

    constructor(text: String, mode: Int, plain: Boolean) : this(mode) {
        this.value = text
    }
    constructor(text: String, i: Int) : this(i) {
        // Modes 1, 2, 4 and 8 store text unchanged; any other mode prefixes it, e.g. "UID: [10123]
        // PID: [4567] text".
        when (i) {
            1 -> this.value = text
            2 -> this.value = text
            4 -> this.value = text
            8 -> this.value = text
            10 -> this.value = "UID: [${Process.myUid()}]  PID: [${Process.myPid()}] $text"
            else -> this.value = "UID: [${Process.myUid()}]  PID: [${Process.myPid()}] $text"
        }
    }
    /**
     * Writes the items with value between each pair and none at the ends, e.g. a, b, c with ","
     * give "a,b,c"; an empty iterator appends nothing, and a null item throws
     * NullPointerException.
     */
    fun appendIterator(stringbuilder: StringBuilder, iterator: Iterator<Any>) {
        try {
            if (iterator.hasNext()) {
                val item = iterator.next()
                Objects.requireNonNull(item)
                if (item is CharSequence) {
                    stringbuilder.append(item as CharSequence?)
                } else {
                    stringbuilder.append(item.toString())
                }
                while (iterator.hasNext()) {
                    stringbuilder.append(this.value)
                    val nextItem = iterator.next()
                    Objects.requireNonNull(nextItem)
                    if (nextItem is CharSequence) {
                        stringbuilder.append(nextItem as CharSequence?)
                    } else {
                        stringbuilder.append(nextItem.toString())
                    }
                }
            }

        } catch (ioException: IOException) {
            throw AssertionError(ioException)
        }

    }

    override fun describe(): String {
        return "expected '" + this.value + '\''
    }

    /**
     * Compares the slice from i up to i2 (exclusive) with value; on a match it keeps the two low
     * flag bits, sets 4 and returns false, e.g. flags 11 become 7.
     */
    override fun matchesValue(sequence: CharSequence, i: Int, i2: Int, callback: ContinuationCallback): Boolean {
        if (TextUtils.equals(sequence.subSequence(i, i2), this.value as CharSequence?)) {
            callback.flags = (callback.flags and 3) or 4
            return false
        }
        return true
    }

    fun appendAll(stringbuilder: StringBuilder, collection: Collection<Any>) {
        this.appendIterator(stringbuilder, collection.iterator())
    }

    override fun bindStatement(statement: PageIndexResult) {

    }

    override fun self(): Any = this

    override fun getValue(): String? = this.value

    fun setValue(r: String?) {
        this.value = r
    }

    /**
     * Passes value and the message, wrapped in a Session, to Logger2.write.
     */
    override fun log(message: String) {
        Logger2.write(this.value, Session(message, 1), 1)
    }

    fun getStoredValue(): String? {
        return this.value
    }

    fun logError(e: RemoteException, message: String, vararg args: Any) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", formatMessage(this.value, message, args), e)
        }
    }

    /**
     * Both branches print the same text, because formatWithPrefix delegates to formatMessage.
     */
    fun logInfo(message: String, vararg args: Any) {
        when (mode) {
            0 -> {
                if (Log.isLoggable("PlayCore", Log.INFO)) {
                    Log.i("PlayCore", formatWithPrefix(this.value, message, args))
                }
            }
            else -> {
                if (Log.isLoggable("PlayCore", Log.INFO)) {
                    Log.i("PlayCore", formatMessage(this.value, message, args))
                }
            }
        }
    }

    fun logDebug(message: String, vararg args: Any) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", formatMessage(this.value, message, args))
        }
    }

    /**
     * Joins the list using value as the separator; an empty list gives "".
     */
    fun joinList(list: AbstractList<Any>): String {
        val iterator = list.iterator()
        val builder = StringBuilder()
        this.appendIterator(builder, iterator)
        return builder.toString()
    }

    /**
     * Requires value to be set, otherwise IllegalArgumentException; the copy gets mode 12 whatever
     * this instance's mode is.
     */
    fun copy(): LogMessage {
        require(this.value != null) { "Purchase token must be set" }
        val copy = LogMessage(12)
        copy.value = value
        return copy
    }

    /**
     * Unlike setValue, null is rejected with NullPointerException.
     */
    fun setIdentifier(r: String?) {
        if (r == null) {
            throw NullPointerException("Null identifier")
        } else {
            value = r
        }
    }

    fun setContent(r: String?) {
        if (r == null) {
            throw NullPointerException("Null content")
        } else {
            value = r
        }
    }

    /**
     * Throws IllegalStateException while value is null; otherwise wraps it in ShaderPaths.
     */
    fun buildIdentifier(): ShaderPaths {
        val value = this.value // capture mutable property access before use
        when {
            value == null -> throw IllegalStateException("Missing required properties: identifier")
            else -> return ShaderPaths(value)
        }
    }

    /**
     * Same contract as buildIdentifier, but it builds a TextAlignLeft.
     */
    fun buildContent(): TextAlignLeft {
        val value = this.value // capture mutable property access before use
        when {
            value == null -> throw IllegalStateException("Missing required properties: content")
            else -> return TextAlignLeft(value)
        }
    }
}
