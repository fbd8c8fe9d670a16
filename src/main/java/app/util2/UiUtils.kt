/*
 * Top-level helpers that share no state. parsePublicKey turns a PEM RSA public key into the
 * PublicKey that verifySignature checks SHA256withRSA signatures against. createCodeChallenge runs
 * isValidCodeVerifier before hashing a PKCE verifier. measureText sums text bounds across runs of
 * metric-affecting spans. createBackoffDelayCalculator computes a work item's next run time from
 * its backoff, period and flex settings. A Compose picker wrapper and small integer and
 * SQL-placeholder helpers round it out.
 */
package app.util2

import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.util.Base64
import com.appsflyer.deeplink.DeepLink
import com.landetia.android.app.R
import java.io.InputStream
import java.math.BigDecimal
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.Inflater
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.datatypes.Uri2
import app.gallery.DataEvent
import app.gallery.GalleryEventDismiss
import app.gallery.GalleryViewModel
import app.gallery.MediaPickerLayout
import app.gallery.PickerContext
import app.gallery.SinglePicker
import app.gallery.StateSource

/**
 * Any failure, such as bad URL-safe base64, a wrong key or a provider error, yields false instead
 * of an exception, so callers see only accepted or rejected.
 */
fun verifySignature(publicKey: PublicKey, data: String, signature: String): Boolean {
    return try {
        val signatureInstance = Signature.getInstance("SHA256withRSA")
        signatureInstance.initVerify(publicKey)
        signatureInstance.update(data.toByteArray(Charsets.UTF_8))
        signatureInstance.verify(Base64.decode(signature, Base64.URL_SAFE))
    } catch (e: Exception) {
        false
    }
}

/**
 * A verifier passes only if its length is 43 to 128 and every character is a letter, a digit or
 * one of - . _ ~, so the isEmpty test adds nothing beyond the length check.
 */
fun isValidCodeVerifier(codeVerifier: String?): Boolean {
    if (codeVerifier == null ||
        codeVerifier.isEmpty() ||
        codeVerifier.length < 43 ||
        codeVerifier.length > 128
    ) {
        return false
    } else {
        val REGEX_ALPHANUMERIC_WITH_UNRESERVED_CHARS = "^[-._~A-Za-z0-9]+$"
        val pattern = REGEX_ALPHANUMERIC_WITH_UNRESERVED_CHARS.toRegex()
        return pattern.matches(codeVerifier)
    }
}

/**
 * Returns View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL for the locale's script.
 */
fun getLayoutDirection(locale: Locale): Int {
    return TextUtils.getLayoutDirectionFromLocale(locale)
}

/**
 * Base64.decode can also throw IllegalArgumentException on malformed input, which is not declared
 * here.
 */
@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun parsePublicKey(key: String): PublicKey {
    // PEM armour and newlines are removed so that only the base64 of the DER X.509
    // SubjectPublicKeyInfo is left to decode.
    val pubKeyString = key.replace("\n", "")
        .replace("-----BEGIN PUBLIC KEY-----", "")
        .replace("-----END PUBLIC KEY-----", "")
    val bytes = Base64.decode(pubKeyString, Base64.DEFAULT)
    val x509publicKey = X509EncodedKeySpec(bytes)
    val kf = KeyFactory.getInstance("RSA")
    return kf.generatePublic(x509publicKey)
}

/**
 * If min exceeds max, values below min return min and values above max return max, so the result
 * can fall outside the intended range.
 */
fun clamp(value: Int, min: Int, max: Int) = when {
    value < min -> min
    value > max -> max
    else -> value
}

/**
 * Int.hashCode is the value itself, so this returns its argument unchanged.
 */
fun hashInt(value: Int) = value.hashCode()

fun applyAlpha(alpha: Float, color: Long): Long {
    // A NaN alpha or one of 1 or more returns color untouched.
    return if (!alpha.isNaN() && alpha < 1.0f) m0.u_2.b(m0.u_2.c(color) * alpha, color) else color
}

/**
 * For argc 3 the builder gains "?,?,?". Zero or a negative argc appends nothing, and no comma
 * follows the last mark.
 */
fun appendPlaceholders(argc: Int, query: StringBuilder) {
    for (i in 0 until argc) {
        query.append("?")
        if (i < argc - 1) {
            query.append(",")
        }
    }
}

fun isEqual(a: Int, b: Int): Boolean = a == b
fun isZero(i: Int) = i == 0

/**
 * The media picker for one photo or video in [dialogKey]'s context (the graph's GalleryViewModel on
 * MediaPickerLayout): the picked item's uri, or null once the picker is closed, goes to [onPurchaseSuccess].
 * The flags are SinglePicker's: its close icon, its Unsplash tab and its videos; a pick closes it.
 */
@Composable
fun showSubscriptionScreen(
    dialogKey: PickerContext,
    showDialog: Boolean = false,
    enableAppPurchase: Boolean = true,
    enableRestore: Boolean = true,
    onPurchaseSuccess: (Uri2?) -> Unit,
) {
    val viewModel: GalleryViewModel = hiltViewModel()
    // The effect reads the latest callback without restarting when only the lambda changes.
    val onResult by rememberUpdatedState(onPurchaseSuccess)
    LaunchedEffect(viewModel, dialogKey, showDialog, enableAppPurchase, enableRestore) {
        // Changing any key restarts the effect, which sends a new SinglePicker request and starts
        // collecting again.
        viewModel.sink(SinglePicker(dialogKey, withCloseIcon = showDialog, showUnsplash = enableAppPurchase, showVideo = enableRestore))
        viewModel.flow.collect { event ->
            when (event) {
                is DataEvent -> onResult(event.data.firstOrNull()?.first)
                GalleryEventDismiss -> onResult(null)
            }
        }
    }
    MediaPickerLayout(viewModel.stateFlow().collectAsStateWithLifecycle().value as StateSource, Modifier.fillMaxSize(), viewModel.events)
}

fun measureText(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect {
    // Starting at start - 1 makes a span that begins exactly at start count. The result is end
    // only when no MetricAffectingSpan changes within the range, and that cheaper case goes to the
    // else branch.
    if (text is Spanned && text.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
        val r1 = Rect()
        val r2 = Rect()
        val workPaint = TextPaint()
        var i = start
        while (i < end) {
            val spanEnd = text.nextSpanTransition(i, end, MetricAffectingSpan::class.java)
            val spans = text.getSpans(i, spanEnd, MetricAffectingSpan::class.java)
            // Set the initial paint values, reset from last iteration
            workPaint.set(paint)
            for (span in spans) {
                val spanStart = text.getSpanStart(span)
                val thisSpanEnd = text.getSpanEnd(span)
                // Zero-length spans are skipped so they cannot alter the paint for text they do
                // not cover.
                if (spanStart != thisSpanEnd) {
                    span.updateMeasureState(workPaint)
                }
            }

            // Determine the right bounds for the current style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                workPaint.getTextBounds(text, i, spanEnd, r2)
            } else {
                // Before API 29 getTextBounds has no CharSequence overload, so the text is
                // flattened to a String, which drops its spans.
                workPaint.getTextBounds(text.toString(), i, spanEnd, r2)
            }
            // r1.left stays 0, so widths are summed run by run. For example, runs 40 and 25 wide
            // give right = 65.
            r1.right += r2.width()

            // Use the union of the vertical bounds over the range to get the max height and min top.
            r1.top = min(r1.top, r2.top)
            // Because r1 starts at all zeros, top never rises above 0 and bottom never falls below
            // 0.
            r1.bottom = max(r1.bottom, r2.bottom)

            // This equals i = spanEnd, which moves to the next span transition.
            i += spanEnd - i
        }
        return r1
    } else {
        val rect = Rect()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.getTextBounds(text, start, end, rect)
        } else {
            paint.getTextBounds(text.toString(), start, end, rect)
        }
        return rect
    }
}

fun createBackoffDelayCalculator(
    isBackedOff: Boolean,
    runAttemptCount: Int,
    backoffPolicy: androidx.work.BackoffPolicy,
    backoffDelayDuration: Long,
    lastEnqueueTime: Long,
    periodCount: Int,
    isPeriodic: Boolean,
    initialDelay: Long,
    flexDuration: Long,
    intervalDuration: Long,
    nextScheduleTimeOverride: Long
): Long {
    // Long.MAX_VALUE remains the answer for non-periodic work that is not backed off and has
    // lastEnqueueTime -1.
    var nextRunTime = Long.MAX_VALUE
    // An override counts only for periodic work. After the first period it is pushed to at least
    // 900000 ms past lastEnqueueTime.
    if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
        return if (periodCount == 0) {
            nextScheduleTimeOverride
        } else {
            nextScheduleTimeOverride.coerceAtLeast(900000L + lastEnqueueTime)
        }
    }
    if (isBackedOff) {
        // With a 10000 ms delay on attempt 3, linear gives 30000 and exponential gives
        // scalb(10000, 2) = 40000.
        val delta = if (backoffPolicy == androidx.work.BackoffPolicy.LINEAR)
            runAttemptCount * backoffDelayDuration
        else
            Math.scalb(backoffDelayDuration.toFloat(), runAttemptCount - 1).toLong()
        // The backoff is capped at five hours
        nextRunTime = delta.coerceAtMost(18000000L) + lastEnqueueTime
    } else if (isPeriodic) {
        // The first period waits initialDelay, and later periods wait a full interval after the
        // last enqueue.
        val scheduleTime = if (periodCount == 0) {
            lastEnqueueTime + initialDelay
        } else {
            lastEnqueueTime + intervalDuration
        }
        // In the first period only, the run moves to the start of the flex window. With a 3600000
        // interval, 900000 flex and delay 0, it runs at lastEnqueueTime + 2700000.
        nextRunTime = if (flexDuration != intervalDuration && periodCount == 0) {
            intervalDuration - flexDuration + scheduleTime
        } else {
            scheduleTime
        }
    } else if (lastEnqueueTime != -1L) {
        nextRunTime = lastEnqueueTime + initialDelay
    }
    return nextRunTime
}

fun createCodeChallenge(codeVerifier: String): String {
    // Validating first means the US-ASCII encoding below sees only ASCII characters, so no bytes
    // are replaced.
    if (!isValidCodeVerifier(codeVerifier)) {
        throw com.facebook.FacebookException("Invalid Code Verifier.")
    }
    try {
        val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes, 0, bytes.size)
        val digest = messageDigest.digest()
        // URL_SAFE | NO_PADDING | NO_WRAP
        return Base64.encodeToString(digest, 11)
    } catch (e: Exception) {
        // Digest or encoding failures surface as FacebookException, the same type as the
        // validation failure.
        throw com.facebook.FacebookException(e)
    }
}
