/*
 * Gathers static helpers: choosing and opening a media decoder for a MediaFormat, Compose widgets
 * for a premium purchase panel, argument and arithmetic checks, a Facebook stack-frame test and
 * file helpers under a cache subfolder. Decoder setup runs in two steps. createCodecForFormat
 * resolves a decoder name and builds a DecoderInfo inside a Releasable scope, then
 * createCodecByName takes a permit from CodecResourceMonitor before it creates the MediaCodec. The
 * premium widgets nest: PremiumButton draws a hint, an optional button and PremiumLegalLinks,
 * which draws four LinkText items. The deleteInstrumentFile, writeTextFile and readJsonFile
 * helpers each go through getInstrumentDir, which creates the folder on demand and yields null
 * when it cannot.
 */
package app.util4

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.landetia.android.app.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import app.coroutines2.DelegatingEntityStore
import app.premium.BottomContentStyle
import subscription.SubscriptionOffer
import W9.m1_2
import W9.o1_2
import W9.y0_2
import app.query.WorldQueryResolver
import android.media.MediaCodecInfo
import app.analytics3.extractRaisedValue
import app.barcode.BarcodeWriterBase
import app.errors.ErrorReporter
import app.export4.FunctionDispatcher
import app.functional.Left
import app.functional.Raised
import app.functional.Right
import app.media12.ColorFormat
import app.output.DecoderInfo
import app.output.NoDecoderForFormat
import effect2.Releasable
import media.codec.CodecHandle
import media.codec.CodecResourceMonitor
import media.format.AndroidMediaFormat
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.text.MatchGroup
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class AppUtils {

    companion object {
        const val NO_FLAGS = 0

        /**
         * Returns Right with the codec, its handle and the decoder description, or Left when the
         * Releasable scope ends in a CancellationException carrying a raised value such as
         * NoDecoderForFormat. Any other throwable from the lookup is reported to ErrorReporter and
         * rethrown after the scope completes.
         */
        @JvmStatic
        suspend fun createCodecForFormat(format: MediaFormat): Raised<Triple<MediaCodec, CodecHandle, DecoderInfo>> {
            val raise = Releasable()
            val outcome: Raised<DecoderInfo> = try {
                // Kind 0 is MediaCodecList.REGULAR_CODECS, so only codecs suited to regular
                // playback are listed.
                val list = MediaCodecList(0)
                var decoderName = list.findDecoderForFormat(format)

                // The second lookup uses a format with only the mime key set, which drops the
                // other keys of the original format from the match.
                if (decoderName == null) {
                    val mimeOnlyFormat = MediaFormat()
                    mimeOnlyFormat.setString("mime", format.getString("mime"))
                    decoderName = list.findDecoderForFormat(mimeOnlyFormat)
                    if (decoderName == null) {
                        // When raise throws a CancellationException, the first catch below turns
                        // it into a Left holding the raised value.
                        raise.raise(NoDecoderForFormat(AndroidMediaFormat(format)))
                    }
                }
                // Finds the MediaCodecInfo whose name equals the chosen decoder among those
                // passing the FunctionDispatcher filter. When none matches, the DecoderInfo
                // carries only the name.
                val info = list.codecInfos.asSequence()
                    .filter(FunctionDispatcher(16) as (MediaCodecInfo) -> Boolean)
                    .firstOrNull { it.name == decoderName }

                val decoderInfo = if (info != null) {
                    val colorFormatList = ArrayList<ColorFormat>()
                    // A format without a mime type gives no key for getCapabilitiesForType, so
                    // instance limits and colour formats cannot be read.
                    val mimeType = AndroidMediaFormat(format).mimeType?.value

                    val maxSupportedInstances: Int
                    val isVendor: Boolean
                    var hardwareAccelerated = false

                    if (mimeType != null) {
                        val caps = info.getCapabilitiesForType(mimeType)
                        maxSupportedInstances = caps.maxSupportedInstances
                        // MediaCodecInfo.isHardwareAccelerated exists only from API 29, so older
                        // releases use BarcodeWriterBase.isSoftwareCodec instead.
                        hardwareAccelerated = if (Build.VERSION.SDK_INT >= 29) {
                            info.isHardwareAccelerated
                        } else {
                            !BarcodeWriterBase.isSoftwareCodec(info, mimeType)
                        }
                        isVendor = BarcodeWriterBase.isThirdPartyCodec(info)
                        for (colorFormat in caps.colorFormats) {
                            colorFormatList.add(ColorFormat(colorFormat))
                        }
                    } else {
                        // -1 marks an unknown instance limit when the format has no mime type. The
                        // vendor flag is false here, and the hardware flag keeps its initial
                        // false.
                        maxSupportedInstances = -1
                        isVendor = false
                    }
                    DecoderInfo(decoderName, maxSupportedInstances, hardwareAccelerated, isVendor)
                } else {
                    // Nulls stand for unknown limits and flags when the codec list has no info
                    // under that name.
                    DecoderInfo(decoderName, null, null, null)
                }
                // raise.complete() runs on every exit from the try, whether it succeeds, is cancelled or
                // fails.
                raise.complete()
                Right(decoderInfo)
            } catch (e: CancellationException) {
                raise.complete()
                Left(e.extractRaisedValue<Any?>(raise))
            } catch (e: Throwable) {
                raise.complete()
                ErrorReporter.report(e)
                throw e
            }

            // A Left returns at once, so no codec is created and no permit is taken.
            val decoderInfo = when (outcome) {
                is Right -> outcome.value
                is Left -> return outcome
            }
            // This call sits outside the try above, so its errors reach the caller without passing
            // through ErrorReporter.
            val pair = createCodecByName(decoderInfo)
            val codec = pair.first
            val config = pair.second
            return Right(Triple(codec, config, decoderInfo))
        }

        /**
         * Pairs a new MediaCodec with the CodecHandle whose semaphore permit was taken for it. On
         * success the permit stays taken and passes to the caller along with the handle.
         */
        @JvmStatic
        suspend fun createCodecByName(decoderInfo: DecoderInfo): Pair<MediaCodec, CodecHandle> {
            // The config is built before MediaCodec.createByCodecName, which throws if no codec
            // with that name can be created; its permit is then given back.
            val config: CodecHandle = CodecResourceMonitor.acquireSemaphore(decoderInfo)
            val codec = try {
                MediaCodec.createByCodecName(decoderInfo.name)
            } catch (e: Throwable) {
                config.semaphore.release()
                throw e
            }
            return Pair(codec, config)
        }

        /** The handler a system stage's coroutines reach [resolver] through. */
        @JvmStatic
        fun createHandler(resolver: WorldQueryResolver): DelegatingEntityStore = DelegatingEntityStore(resolver)

        @JvmStatic
        fun intsEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        /**
         * Copies the set first, so later changes to the argument do not show through the
         * unmodifiable view. toSet keeps the input's iteration order.
         */
        @JvmStatic
        fun <T> toUnmodifiableSet(set: Set<T>): Set<T> {
            return Collections.unmodifiableSet(set.toSet())
        }

        /**
         * Unlike toUnmodifiableSet, this wraps the map without copying, so later changes to the
         * given LinkedHashMap still show through the returned view.
         */
        @JvmStatic
        fun <K, V> toUnmodifiableMap(map: LinkedHashMap<K, V>): Map<K, V> {
            return Collections.unmodifiableMap(map)
        }

        /**
         * Matches on the class name prefix only, so a name such as com.facebookx.Foo also counts.
         */
        @JvmStatic
        fun isFacebookFrame(element: StackTraceElement): Boolean {
            return element.className.startsWith("com.facebook")
                    || element.className.startsWith("com.meta")
        }

        /**
         * True when at least one frame on the thread's current stack is a Facebook frame that is
         * not excluded. A stack whose only Facebook frame is
         * com.facebook.appevents.codeless.X.onClick gives false, while
         * com.facebook.appevents.codeless.X.run gives true.
         */
        @JvmStatic
        fun isFacebookCallerThread(thread: Thread): Boolean {
            // An empty stack, as for a thread that has not started or has ended, also gives false
            // through any.
            val stackTrace = thread.stackTrace ?: return false

            return stackTrace.any {
                if (!isFacebookFrame(it)) {
                    return@any false
                }

                if (it.className.startsWith("com.facebook.appevents.codeless")
                    || it.className.startsWith("com.facebook.appevents.suggestedevents")
                ) {
                    // Frames of these packages only count outside click and touch callbacks.
                    if (it.methodName.startsWith("onClick")) {
                        return@any false
                    }
                    if (it.methodName.startsWith("onItemClick")) {
                        return@any false
                    }
                    if (it.methodName.startsWith("onTouch")) {
                        return@any false
                    }
                }

                return@any true
            }
        }

        @Composable
        @JvmStatic
        fun LinkText(text: String, color: Color, modifier: Modifier, onClick: () -> Unit) {
            // The remembered interaction source keeps press state across recompositions. Clipping
            // before clickable bounds the ripple to the rounded shape, whose corners are 6 percent
            // of the smaller side. Padding comes after clickable, so it lies inside the touch
            // area. The ripple is black whatever the text colour.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = text,
                modifier = modifier
                    .clip(RoundedCornerShape(6))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = Color.Black),
                        onClick = onClick
                    )
                    .padding(vertical = 4.dp),
                color = color,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }

        /**
         * Centres three parts in a Column: a 36dp box with the hint text at its bottom, an
         * optional purchase button and the legal link row. shape defaults to y0_2.a and is passed
         * on unchanged to o1_2.a.
         */
        @Composable
        @JvmStatic
        fun PremiumButton(
            offer: SubscriptionOffer?,
            modifier: Modifier,
            buttonText: Int = R.string.premium_popup_button,
            colors: BottomContentStyle,
            shape: m1_2 = y0_2.a,
            onClick: () -> Unit,
            onPrivacy: () -> Unit,
            onTerms: () -> Unit,
            onRestore: () -> Unit,
            onSubscription: () -> Unit,
        ) {
            Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(36.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The trial text appears only when the offer is a trial;
                    // otherwise the renewal hint is shown.
                    val text = if (offer?.type != null && offer.isTrial) {
                        // The value computed from the offer fills the placeholder of the trial
                        // description through String.format, which uses the default locale.
                        val offerPrice = E5.l_2.J(offer)
                        String.format(
                            stringResource(R.string.premium_popup_trial_description), offerPrice
                        )
                    } else {
                        stringResource(R.string.premium_popup_renewable_hint)
                    }
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(colors.renewalHintColor.toULong()),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W200,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.4.sp
                    )
                }
                // A zero-width spacer adds only vertical space inside the Column, 8dp here and
                // 16dp before the links.
                Spacer(Modifier.width(0.dp).height(8.dp))

                // Without an offer no button is drawn, but the legal links are still shown. When
                // the offer is a trial, buttonText is ignored.
                if (offer != null) {
                    val btnText = stringResource(
                        if (offer.isTrial) R.string.premium_popup_start_trial_btn else buttonText
                    )
                    // remember keyed on onClick keeps the same lambda until onClick changes, so
                    // o1_2.a is not handed a new instance on each recomposition.
                    val onButtonClick = remember(onClick) { { onClick() } }
                    o1_2.a(
                        text = btnText,
                        modifier = Modifier.fillMaxWidth(),
                        shape = shape,
                        onClick = onButtonClick
                    )
                }
                Spacer(Modifier.width(0.dp).height(16.dp))
                PremiumLegalLinks(
                    colors = colors,
                    onPrivacy = onPrivacy,
                    onTerms = onTerms,
                    onRestore = onRestore,
                    onSubscription = onSubscription
                )
            }
        }

        /**
         * Each link triggers only its own callback. legalTextColor is used for both the link text
         * and the dividers.
         */
        @Composable
        @JvmStatic
        fun PremiumLegalLinks(
            modifier: Modifier = Modifier,
            colors: BottomContentStyle,
            onPrivacy: () -> Unit,
            onTerms: () -> Unit,
            onRestore: () -> Unit,
            onSubscription: () -> Unit,
        ) {
            // Four links of equal weight separated by 1dp by 12dp dividers share the row width
            // evenly. The style holds its colours packed (Compose's Color as a Long).
            val legalTextColor = Color(colors.legalTextColor.toULong())
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                LinkText(
                    text = stringResource(R.string.premium_popup_privacy),
                    color = legalTextColor,
                    modifier = Modifier.weight(1.0f),
                    onClick = onPrivacy
                )
                Spacer(Modifier.width(1.dp).height(12.dp).background(legalTextColor, RectangleShape))
                LinkText(
                    text = stringResource(R.string.premium_popup_terms),
                    color = legalTextColor,
                    modifier = Modifier.weight(1.0f),
                    onClick = onTerms
                )
                Spacer(Modifier.width(1.dp).height(12.dp).background(legalTextColor, RectangleShape))
                LinkText(
                    text = stringResource(R.string.premium_popup_restore),
                    color = legalTextColor,
                    modifier = Modifier.weight(1.0f),
                    onClick = onRestore
                )
                Spacer(Modifier.width(1.dp).height(12.dp).background(legalTextColor, RectangleShape))
                LinkText(
                    text = stringResource(R.string.premium_popup_subscription),
                    color = legalTextColor,
                    modifier = Modifier.weight(1.0f),
                    onClick = onSubscription
                )
            }
        }

        /**
         * Takes the result of an overflow test the caller has already done; a and b only feed the
         * message. For example, a = Long.MAX_VALUE and b = 1 with noOverflow false throws
         * "overflow: checkedAdd(9223372036854775807, 1)".
         */
        @JvmStatic
        fun requireNoOverflow(a: Long, b: Long, noOverflow: Boolean) {
            if (!noOverflow) {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
        }

        /**
         * Zero passes. For example, value -3 with name "count" throws "count (-3) must be >= 0".
         */
        @JvmStatic
        fun requireNonNegative(value: Long, name: String) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        /**
         * exact false means the value would need rounding under mode UNNECESSARY, so the call
         * throws an ArithmeticException.
         */
        @JvmStatic
        fun checkRoundingNecessary(exact: Boolean) {
            if (!exact) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        @Composable
        @JvmStatic
        fun currentLifecycleOwner(): androidx.lifecycle.ViewModelStoreOwner? {
            // Walks up from the View hosting the composition to the nearest ViewModelStoreOwner.
            // The result is null when no view in that chain has one set.
            val owner = LocalView.current.findViewTreeViewModelStoreOwner()
            return owner
        }

        @JvmStatic
        fun loadDrawable(context: Context, resId: Int): Drawable? {
            // Goes through AppCompat's ResourceManagerInternal singleton, and its nullable result
            // is passed straight to the caller.
            return androidx.appcompat.widget.ResourceManagerInternal.get().getDrawable(context, resId)
        }

        @JvmStatic
        fun getInstrumentDir(): File? {
            // Relies on FacebookSdk already holding an application context. The folder lives in
            // the app cache, so the system may clear it.
            val cacheDir = com.facebook.FacebookSdk.getApplicationContext().cacheDir
            val file = File(cacheDir, "instrument")
            // Returns the folder when it already exists or mkdirs creates it. A failed mkdirs
            // gives null, which each caller below treats as nothing to do.
            return if (!file.exists() && !file.mkdirs()) null else file
        }

        @JvmStatic
        fun deleteInstrumentFile(fileName: String?) {
            val file = getInstrumentDir()
            if (file != null && fileName != null) {
                val target = File(file, fileName)
                // The boolean result of delete is ignored, so a missing file is not an error.
                target.delete()
            }
        }

        @JvmStatic
        fun writeTextFile(fileName: String?, content: String?) {
            val file = getInstrumentDir()
            // A null argument or a missing folder makes the call return without writing.
            if (file == null || fileName == null || content == null) return

            val target = File(file, fileName)
            try {
                val stream = FileOutputStream(target)
                // use closes the stream even when write throws. FileOutputStream without append
                // replaces any earlier content.
                stream.use { it.write(content.toByteArray(Charsets.UTF_8)) }
            } catch (e: Exception) {
                // Write failures are ignored.
            }
        }

        @JvmStatic
        fun readJsonFile(fileName: String?): JSONObject? {
            val file = getInstrumentDir()
            if (file != null && fileName != null) {
                val target = File(file, fileName)
                try {
                    // A missing file makes FileInputStream throw, and text that is not a JSON
                    // object makes JSONObject throw. Both cases land in the catch.
                    val content = com.facebook.internal.Utility.readStreamToString(FileInputStream(target))
                    return JSONObject(content)
                } catch (e: Exception) {
                    // Unreadable files are removed.
                    deleteInstrumentFile(fileName)
                    return null
                }
            }
            return null
        }
    }
}
