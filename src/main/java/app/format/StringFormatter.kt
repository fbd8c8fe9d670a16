package app.format

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.layout.Spacers

/**
 * The shared steps of the app's generated toString and hashCode: a builder that already holds
 * "Name(field=" gets the value and the closing text; a hash step adds a field's hash to the
 * running hash and multiplies by the factor.
 */
object StringFormatter {
    private fun close(builder: StringBuilder, value: Any?, suffix: String) = builder.append(value).append(suffix).toString()

    @JvmStatic fun append(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendFloat(builder: StringBuilder, value: Float, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendFloatAndBuild(builder: StringBuilder, value: Float, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendInt(builder: StringBuilder, value: Int, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendValue(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendWithSuffix(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendLast(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun build(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun buildWithFloat(builder: StringBuilder, value: Float, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun buildWithInt(builder: StringBuilder, value: Int, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun closeWithFloat(builder: StringBuilder, value: Float, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun closeWithInt(builder: StringBuilder, value: Int, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun finish(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun formatValue(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun concat(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)

    /** Appends a value, a label, a second value and a second label, and hands the builder on. */
    @JvmStatic
    fun appendFields(builder: StringBuilder, value: Any?, label: String, value2: Any?, label2: String): StringBuilder =
        builder.append(value).append(label).append(value2).append(label2)

    /** A builder holding the given parts in order. */
    @JvmStatic
    fun startBuilder(vararg parts: Any?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }

    /** The given parts joined in order. */
    @JvmStatic
    fun format(vararg parts: Any?): String = startBuilder(*parts).toString()

    // value between a prefix and a suffix
    private fun wrap(value: Any?, prefix: String, suffix: String) = prefix + value + suffix

    @JvmStatic fun format(value: Any?, prefix: String, suffix: String) = wrap(value, prefix, suffix)
    @JvmStatic fun formatIntWrapped(value: Int, prefix: String, suffix: String) = wrap(value, prefix, suffix)
    @JvmStatic fun withAffixes(value: Any?, prefix: String, suffix: String) = wrap(value, prefix, suffix)
    @JvmStatic fun wrapInt(value: Int, prefix: String, suffix: String) = wrap(value, prefix, suffix)
    @JvmStatic fun concat(value: Int, prefix: String, suffix: String) = wrap(value, prefix, suffix)
    @JvmStatic fun surround(value: Any?, prefix: String, suffix: String) = wrap(value, prefix, suffix)
    @JvmStatic fun join(value: Any?, prefix: String, suffix: String) = wrap(value, prefix, suffix)

    // one hash step: (hash of the field + running hash) * factor
    @JvmStatic fun hashStep(value: Any?, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    @JvmStatic fun mixHash(value: Any?, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    @JvmStatic fun combineHash(value: Any?, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    @JvmStatic fun hashCombine(value: Any?, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    @JvmStatic fun hashString(hash: Int, factor: Int, value: Any?) = (value.hashCode() + hash) * factor

    /** A snapshot state holding a color, compared by the given policy (the runtime's shared policy, typed for any value). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun colorStateOf(color: Long, policy: SnapshotMutationPolicy<in Color>): MutableState<Color> =
        mutableStateOf(Color(color.toULong()), policy as SnapshotMutationPolicy<Color>)

    /** Spacer(Modifier.size(width.dp, height.dp)), closing the replace group the caller opened. */
    @JvmStatic
    fun spacer(modifier: Modifier, width: Float, height: Float, composer: Composer, isNode: Boolean) {
        Spacers.spacer(composer, modifier.size(width.dp, height.dp))
        composer.endReplaceGroup()
    }
}
