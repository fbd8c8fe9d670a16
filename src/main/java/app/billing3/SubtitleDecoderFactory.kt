/*
 * Gathers unrelated helpers behind one class whose integer kind is fixed by the chosen
 * constructor. As a subtitle factory it maps a format's MIME type to a decoder instance (d) and to
 * a numeric code (e), and i reports ahead whether those two will accept the type; all three know
 * the same eight types. The companion holds stateless utilities: length-prefixed protocol names,
 * creation of a w3.l_2 entry with a random id, gradient helpers that differ only in their start
 * and end points and in whether offsets are given, HSV color building, and an RSA check of a
 * string against an embedded public key. The only mutable shared state is the companion's instance
 * field, which nothing in this file sets.
 */
package app.billing3

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.google.firebase.components.ComponentRegistrar
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The secondary constructors give kind 11, 15 or 7; only the primary constructor can give 9, the
 * one value that now() treats apart.
 */
class SubtitleDecoderFactory(@JvmField val kind: Int) : j3.h_2, Dl.c_2 {

    constructor(storageManager: Bl.p_2, samWithReceiverResolvers: hk.M_2) : this(11) {
        storageManager as Bl.m_2
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor(context: Context) : this(15) {
        context.applicationContext
    }

    constructor() : this(7) {
        D7.Q.L
        D7.n0_2.O
    }

    /**
     * Each null argument ends in reportNullArgument, which always throws, so the equality check
     * runs only with two non-null values; first is checked before second, so when both are null
     * the message names 'a'.
     */
    override fun a(first: Cl.T_2?, second: Cl.T_2?): Boolean {
        if (first == null) {
            reportNullArgument(0)
        }
        if (second == null) {
            reportNullArgument(1)
        }
        return first == second
    }

    /**
     * Picks the decoder by exact MIME string; only the dvbsubs, tx3g and x-ssa cases receive the
     * format's initialization data. A null or unlisted type falls through to the exception, whose
     * message shows "null" when the type is absent.
     */
    override fun d(format: s2.s_2): j3.j {
        val mimeType: String? = format.m
        if (mimeType != null) {
            val initializationData = format.p
            when (mimeType) {
                "application/dvbsubs" -> return l3.g_2(initializationData)
                "application/pgs" -> return d4.i_2(16)
                "application/x-mp4-vtt" -> return nc.b_2(4)
                "text/vtt" -> return d4.c_2(16)
                "application/x-quicktime-tx3g" -> return q3.a_2(initializationData)
                "text/x-ssa" -> return n3.a_2(initializationData)
                "application/x-subrip" -> return o3.a_2()
                "application/ttml+xml" -> return p3.e_2()
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: $mimeType")
    }

    /**
     * Accepts the same eight types as d: dvbsubs, pgs, x-mp4-vtt and tx3g give 2, the four text
     * types give 1, and anything else throws just as d does.
     */
    override fun e(format: s2.s_2): Int {
        val mimeType: String? = format.m
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> return 1
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: $mimeType")
    }

    /**
     * Objects.equals turns a null type into false instead of an exception, so this is true exactly
     * for the types d and e accept and can be called first to avoid their exception.
     */
    override fun i(format: s2.s_2): Boolean {
        val mimeType: String? = format.m
        return Objects.equals(mimeType, "text/x-ssa")
                || Objects.equals(mimeType, "text/vtt")
                || Objects.equals(mimeType, "application/x-mp4-vtt")
                || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g")
                || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml")
    }

    /** Kind 9 uses the monotonic clock, every other kind the wall clock. */
    fun now(): Long {
        return when (kind) {
            9 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    /** Wraps every named component so that its factory goes through a named wrapper. */
    fun processRegistrar(registrar: ComponentRegistrar): List<O7.b_2> {
        // Output keeps the input order and size; a component whose a is null is added unchanged,
        // and a named one is rebuilt with every field copied except the sixth, which becomes an
        // A2.b_2 built from 7, the name and the original component.
        val components = ArrayList<O7.b_2>()
        @Suppress("UNCHECKED_CAST")
        for (component in registrar.components as List<O7.b_2>) {
            var current = component
            val name = current.a
            if (name != null) {
                val factory = A2.b_2(7, name, current)
                current = O7.b_2(name, current.b, current.c, current.d, current.e, factory, current.g)
            }
            components.add(current)
        }
        return components
    }

    companion object {
        @JvmField
        var instance: SubtitleDecoderFactory? = null

        @JvmStatic
        fun reportNullArgument(index: Int): Nothing {
            val args = arrayOfNulls<Any>(3)
            // Index 1 names parameter 'b' and any other index, 0 included, names 'a'; for index 1
            // the message reads "Argument for @NotNull parameter 'b' of
            // kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1.equals must not be null".
            if (index != 1) {
                args[0] = "a"
            } else {
                args[0] = "b"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil\$1"
            args[2] = "equals"
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        /** Names of all protocols except HTTP/1.0. */
        @JvmStatic
        fun protocolNames(protocols: List<rm.u_2>): ArrayList<String> {
            // The remaining protocols keep their order, and the result list is sized to the
            // filtered count.
            val filtered = protocols.filter { it != rm.u_2.HTTP_1_0 }
            return filtered.mapTo(ArrayList(filtered.size)) { it.e }
        }

        /** Protocol names, each prefixed by its length as one byte. */
        @JvmStatic
        fun concatLengthPrefixed(protocols: List<rm.u_2>): ByteArray {
            val buffer = Fm.j()
            // Each name is written as its length and then its text, in list order; for names of
            // length 2 and 8 the output is 2, the two chars, 8, the eight chars. The length is
            // String.length, a count of chars.
            for (name in protocolNames(protocols)) {
                buffer.b0(name.length)
                buffer.h0(name)
            }
            return buffer.H(buffer.L)
        }

        @JvmStatic
        fun createEntry(
            context: Context?,
            destination: w3.C_2,
            arguments: Bundle?,
            hostLifecycleState: androidx.lifecycle.r_2,
            viewModelStoreProvider: w3.v_2?
        ): w3.l_2 {
            // A fresh random UUID on each call gives entries built from the same arguments
            // distinct ids; the last constructor argument is always null here.
            val id = UUID.randomUUID().toString()
            return w3.l_2(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        @JvmStatic
        fun defaultColor(): Long {
            return m0.u_2.c
        }

        @JvmStatic
        fun horizontalGradient(colors: List<*>): m0.H_2 {
            // Start and end differ only in x, which is positive infinity at the end; no offsets
            // are passed and the tile mode is 0.
            val start = K6.e_2.c(0.0f, 0.0f)
            val end = K6.e_2.c(Float.POSITIVE_INFINITY, 0.0f)
            return m0.H_2(colors, null, start, end, 0)
        }

        @JvmStatic
        fun horizontalGradientStops(vararg colorStops: Pair<*, *>): m0.H_2 {
            // The vararg array is copied before it reaches linearGradient; the points match those
            // of horizontalGradient.
            return linearGradient(
                colorStops.copyOf(),
                K6.e_2.c(0.0f, 0.0f),
                K6.e_2.c(Float.POSITIVE_INFINITY, 0.0f),
                0
            )
        }

        @JvmStatic
        fun hsv(hue: Float, saturation: Float, value: Float): Long {
            val colorSpace = n0.d_2.c
            // Every bound is written as a negated comparison, so a NaN component also takes this
            // branch, as does an out-of-range value such as hue 400.
            if (!(0.0f <= hue) || !(hue <= 360.0f) || !(0.0f <= saturation) || !(saturation <= 1.0f)
                || !(0.0f <= value) || !(value <= 1.0f)
            ) {
                a.a_2.R("HSV ($hue, $saturation, $value) must be in range (0..360, 0..1, 0..1)")
            }
            // The three channels use n = 5, 3 and 1 in that order, with 1.0 as the fourth
            // argument.
            return m0.S_2.b(
                hsvChannel(hue, saturation, value, 5),
                hsvChannel(hue, saturation, value, 3),
                hsvChannel(hue, saturation, value, 1),
                1.0f,
                colorSpace
            )
        }

        @JvmStatic
        fun hsvChannel(hue: Float, saturation: Float, value: Float, n: Int): Float {
            // For hue 120, saturation 1 and value 1: n 5 gives k 1 and result 0; n 3 gives k 5, so
            // min(4 - k, 1) is -1, which clamps to 0, and the result is 1; n 1 gives k 3 and
            // result 0. With saturation 0 the subtraction vanishes and every channel equals value.
            val k = (hue / 60.0f + n) % 6.0f
            return value - Math.max(0.0f, Math.min(k, Math.min(4 - k, 1.0f))) * (saturation * value)
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // A missing property yields null, which compares unequal, so the result is false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /** Each stop pairs an offset (first) with a color (second). */
        @JvmStatic
        fun linearGradient(colorStops: Array<out Pair<*, *>>, start: Long, end: Long, tileMode: Int): m0.H_2 {
            // Colors and offsets are built in the same order, so index i of each describes the
            // same stop. A second that is not a Color or a first that is not a Number throws
            // ClassCastException.
            val colors = ArrayList<androidx.compose.ui.graphics.Color>(colorStops.size)
            for (stop in colorStops) {
                colors.add(stop.second as androidx.compose.ui.graphics.Color)
            }
            val offsets = ArrayList<Float>(colorStops.size)
            for (stop in colorStops) {
                offsets.add((stop.first as Number).toFloat())
            }
            return m0.H_2(colors, offsets, start, end, tileMode)
        }

        @JvmStatic
        fun linearGradientOf(colors: List<*>, start: Long, end: Long): m0.H_2 {
            // No offsets are passed and the tile mode is 0; start and end go through unchanged.
            return m0.H_2(colors, null, start, end, 0)
        }

        /** Bit 2 of [mask] takes the default start, bit 4 the default end. */
        @JvmStatic
        fun linearGradientWithDefaults(colorStops: Array<out Pair<*, *>>, start: Long, end: Long, mask: Int): m0.H_2 {
            // Mask 6 replaces both points, mask 2 only the start and mask 0 keeps both as passed;
            // other bits are ignored, and the tile mode is always 0.
            return linearGradient(
                colorStops,
                if ((mask and 2) != 0) 0L else start,
                if ((mask and 4) != 0) 9187343241974906880L else end,
                0
            )
        }

        @JvmStatic
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            SignatureException::class,
            InvalidKeySpecException::class
        )
        fun verifySignature(signature: String, data: String): Boolean {
            // Checks the UTF-8 bytes of data against the embedded public key, which is decoded by
            // uk.c_2.a just like the signature argument and read as an X.509 RSA key. A signature
            // that does not match returns false, and a key that fails to parse throws one of the
            // declared exceptions.
            val verifier = Signature.getInstance("SHA1withRSA")
            val base64 = uk.c_2.c
            val keyBytes = uk.c_2.a(
                base64,
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAivUhjyRg4RH4ciH4bqTLwRfdXhTSE2t4QZk2oeqave8fEO+GL2hk7ebwxpY3hJRLkzoXkTZw+9W1BMX3xVV0GzT0RJQ5siX+72GVYc22K7yBgTTWjFNixlE1fMeBilDyTXY/8/OZvoiLxUPOFj7REVOL+yCs4p1S/SB/XFnihDxRQTRW6AsuxpvQQ+NDH2FIbFWPKUQPhuy9Q9dGvAo7ZrpHpWFTfxHcTj74xMr5/0iDJuAsaxGkEfyrEgL84LZamkv79ymgcFzm8rQEHImXAwkhuQu7RW5P+C/af7yrPE+xP6rnU2ZgLdcF8+jOrGCENgQmCAS0m3m6BDG7X8ni5QIDAQAB"
            )
            val spec = X509EncodedKeySpec(keyBytes)
            val key = KeyFactory.getInstance("RSA").generatePublic(spec)
            verifier.initVerify(key)
            verifier.update(data.toByteArray(Charsets.UTF_8))
            return verifier.verify(uk.c_2.a(base64, signature))
        }

        @JvmStatic
        fun verticalGradient(colors: List<*>): m0.H_2 {
            // Mirrors horizontalGradient with the infinite coordinate moved to y.
            val start = K6.e_2.c(0.0f, 0.0f)
            val end = K6.e_2.c(0.0f, Float.POSITIVE_INFINITY)
            return m0.H_2(colors, null, start, end, 0)
        }

        @JvmStatic
        fun verticalGradientStops(vararg colorStops: Pair<*, *>): m0.H_2 {
            // Copies the vararg array like horizontalGradientStops, but with the vertical points.
            return linearGradient(
                colorStops.copyOf(),
                K6.e_2.c(0.0f, 0.0f),
                K6.e_2.c(0.0f, Float.POSITIVE_INFINITY),
                0
            )
        }
    }
}
