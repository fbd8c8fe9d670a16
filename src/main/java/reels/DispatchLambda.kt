/*
 * Implements one (Any?) -> Any? function whose behaviour is fixed by kind, casting both the input
 * and the mutable target to the types that branch expects. Some kinds complete a waiting picker's
 * CompletableDeferred, some URL-decode a JSON string, parse it with kotlinx.serialization and
 * forward the result to a view model, and others build a value from input and target. A kind and
 * target that do not match, or an input of the wrong type, fail with ClassCastException.
 */
package reels

import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import app.datatypes.Uri
import app.datatypes.Uri2
import app.billing.ShowResult
import app.billing.SubscriptionUI
import app.billing.SubscriptionsViewModel
import app.config.attributes.EglConfig
import paywall.ui.ShowMediaPicker
import app.obsalin.ObsaLin
import app.egl.TemplateLoader
import app.exitdialog.ContextTag
import app.exitdialog.RenderOptions
import app.editor5.EditorViewModel2
import app.editor5.UpdateTrimResult
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import trim.serializer.TrimResult

/**
 * One-argument function shared by several call sites: [kind] selects the behaviour,
 * [target] is the object it works on.
 */
class DispatchLambda(
    var target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    constructor() : this(null, 12)

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val uri = input as Uri
                (target as OpenMediaPicker).result.complete(uri)
                return Unit
            }
            // The subscription management screen's result handed back to its list (SubscriptionsViewModel.onResult).
            1 -> {
                val encoded = input as String
                // The input is percent-encoded, so "%7B%7D" decodes to "{}" before parsing, and
                // "+" becomes a space; a malformed escape throws IllegalArgumentException.
                val json = URLDecoder.decode(encoded, "utf-8")
                val subscriptionUi: SubscriptionUI = Json.decodeFromString(SubscriptionUI.serializer(), json)
                (target as SubscriptionsViewModel).sink.invoke(ShowResult(subscriptionUi))
                return Unit
            }
            2 -> {
                // Nullable cast: unlike kind 0, which rejects null input, a null here completes
                // the deferred with null.
                val uri = input as Uri2?
                (target as ShowMediaPicker).result.complete(uri)
                return Unit
            }
            4 -> {
                val config = input as EGLConfig
                return EglConfig(config, target as EGLDisplay)
            }
            9 -> {
                val entry = input as Map.Entry<*, *>
                @Suppress("UNCHECKED_CAST")
                val asset = (target as LinkedHashMap<Any?, ObsaLin>)[entry.key]
                // An entry whose key has no asset in the target map yields null; otherwise the
                // entry's value is paired with that asset's uri.
                return if (asset == null) null else Pair(entry.value, asset.uri)
            }
            10 -> {
                val tag = input as ContextTag
                return RenderOptions(target as TemplateLoader, tag.value)
            }
            // The trim screen's result handed back to the editor (EditorViewModel2.onResult): its URL-encoded JSON.
            11 -> {
                val encoded = input as String
                val json = URLDecoder.decode(encoded, "utf-8")
                val trimResult: TrimResult = Json.decodeFromString(TrimResult.serializer(), json)
                (target as EditorViewModel2).onAction(UpdateTrimResult(trimResult))
                return Unit
            }
            // Kinds 3, 5, 6, 7, 8 and the else (12) are not built yet: DispatchLambdaRoles.kt.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
