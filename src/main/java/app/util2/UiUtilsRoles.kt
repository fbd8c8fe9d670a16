/*
 * Turns incoming deep links into typed Either results, fetches a key by id with a bounded wait,
 * and decodes a chunked binary mesh container (stored raw or deflated) into per-sub-mesh position
 * and texture arrays. It also draws into a cached offscreen bitmap, builds an app-indexing
 * request, and emits a set of Jetpack Compose UI pieces. resolveDeepLink hands field extraction to
 * parseDeepLinkData and wraps any String error into R8.d_2. Every composable follows the Compose
 * restart-group protocol: it packs per-parameter change bits into a dirty mask, skips when all of
 * them report unchanged, and registers a restart lambda through updateScope. selectionHandle calls
 * handlePopup, showList calls showOffer and showOffer calls showPopular, while renderBlurredBitmap
 * keeps its bitmap, canvas and draw scope between calls in fields of a.a_2.
 */
package app.util2

import androidx.compose.ui.text.font.FontWeight
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.util.Base64
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import arrow.core.nonFatalOrThrow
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
import kotlinx.collections.immutable.PersistentList
import org.json.JSONObject
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.Alignment
import arrow.core.Either
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.clickable

// The functions of UiUtils.kt that are not built (build/left-out.txt, README): each uses a name no file defines (the
// deep-link results R8.*, logException's logger, the mesh reader, the holder/context helpers, addUrlSpan and the
// compiled-form composables: N, d1, ga.c_2, Je, Pi, ...). No file calls drawWhiteBackground.
fun resolveDeepLink(link: DeepLink): Either<R8.d_2, R8.h_2> {
    // The try block yields Right(deepLink) on success. A CancellationException becomes a Left
    // built by d4.f_2.O, and every other Throwable leaves the function, so the final mapping only
    // sees these two outcomes; raise.a() runs on each of the three exit paths before the result is
    // formed.
    val raise = q4.a_2()
    val result: Either<String, R8.h_2> = try {
        // When the link carries no JSON object, the Elvis fallback calls raise.d with "JSON is
        // null".
        val json = link.AFKeystoreWrapper ?: raise.d("JSON is null")
        val campaign = link.campaign
        // The campaign string picks the result type: "email-auth" builds R8.e_2 and "wp_in_app"
        // builds R8.g_2. Any other campaign, including an empty one, takes the generic branch and
        // builds R8.f_2.
        val deepLink: R8.h_2 = when (campaign) {
            "email-auth" -> {
                val data = parseDeepLinkData(json)
                // Only a Left is rewritten, by appending the campaign name: "Failed to fetch
                // `temporary_token` or `deep_link_value` field" becomes "... field for
                // `email-auth` campaign". A Right passes through unchanged.
                val withCampaign = when (data) {
                    is Either.Right -> Either.Right(data.a)
                    is Either.Left -> Either.Left((data.a as String) + " for `" + campaign + "` campaign")
                }
                val withPayload = when (withCampaign) {
                    is Either.Right -> {
                        // parseDeepLinkData builds R8.c_2 as (email, token), so field a is the
                        // email and b the token, and R8.e_2 receives them in that order.
                        val payload = withCampaign.a as R8.c_2
                        Either.Right(R8.e_2(payload.a, payload.b))
                    }
                    is Either.Left -> withCampaign
                }
                // I7.b_2.n is given the raise object together with the Either, and its result is
                // cast to the common R8.h_2 type.
                I7.b_2.n(raise, withPayload) as R8.h_2
            }
            "wp_in_app" -> {
                // Same path as the email-auth branch; only the wrapper type R8.g_2 differs, so any
                // change to the error suffix must be made in both branches.
                val data = parseDeepLinkData(json)
                val withCampaign = when (data) {
                    is Either.Right -> Either.Right(data.a)
                    is Either.Left -> Either.Left((data.a as String) + " for `" + campaign + "` campaign")
                }
                val withPayload = when (withCampaign) {
                    is Either.Right -> {
                        val payload = withCampaign.a as R8.c_2
                        Either.Right(R8.g_2(payload.a, payload.b))
                    }
                    is Either.Left -> withCampaign
                }
                I7.b_2.n(raise, withPayload) as R8.h_2
            }
            else -> {
                // For unknown campaigns the parse error text is dropped. When no R8.c_2 comes
                // back, raise.d gets a message that names the campaign and includes the raw JSON
                // instead.
                val data = parseDeepLinkData(json).a() as R8.c_2?
                    ?: raise.d("Unknown deeplink campaign: $campaign. Data: $json")
                // The campaign name goes through Gf.T_2 with 5, and the result is handed to
                // ak.d_2.n before the generic R8.f_2 result is built.
                ak.d_2.n(null, Gf.T_2(campaign, 5), 3)
                R8.f_2(data.a, data.b)
            }
        }
        raise.a()
        Either.Right(deepLink)
    } catch (e: CancellationException) {
        raise.a()
        Either.Left(d4.f_2.O(e, raise))
    } catch (e: Throwable) {
        raise.a()
        // Arrow's nonFatalOrThrow rethrows fatal errors such as VirtualMachineError right away.
        // The throw on the next line then propagates every remaining non-cancellation throwable
        // unchanged, so such failures never become a Left here.
        e.nonFatalOrThrow()
        throw e
    }
    // A Left String, from the campaign suffix or from the cancellation branch, is wrapped into
    // R8.d_2 so callers get a single error type; a Right is passed through.
    return when (result) {
        is Either.Right -> Either.Right(result.a)
        is Either.Left -> Either.Left(R8.d_2(result.a as String))
    }
}

/**
 * Uses the same try/catch shape as resolveDeepLink: a Right holding R8.c_2(email, token) on
 * success, a Left from d4.f_2.O on cancellation, and every other throwable leaves the function.
 */
fun parseDeepLinkData(json: JSONObject): Either<String, R8.c_2> {
    val raise = q4.a_2()
    return try {
        // The token comes from temporary_token first and falls back to deep_link_value; a blank
        // value counts as missing. For example, temporary_token "" with deep_link_value "abc"
        // gives "abc", and when both are blank or absent the token is null.
        val token = u7.b_2.P("temporary_token", json)?.takeUnless { it.isBlank() }
            ?: u7.b_2.P("deep_link_value", json)?.takeUnless { it.isBlank() }
        // The email gets no blank check, so it may reach R8.c_2 as null or empty.
        val email = u7.b_2.P("email", json)
        if (token == null) {
            // Only a missing token triggers raise.d here; a missing email never does.
            raise.d("Failed to fetch `temporary_token` or `deep_link_value` field")
        }
        val data = R8.c_2(email, token)
        raise.a()
        Either.Right(data)
    } catch (e: CancellationException) {
        raise.a()
        Either.Left(d4.f_2.O(e, raise))
    } catch (e: Throwable) {
        raise.a()
        e.nonFatalOrThrow()
        throw e
    }
}

/**
 * Writes up to two lines through logger.c. The first is errorMessage followed by the exception
 * message, and it is written only when that message is non-null, so for a message-less exception
 * errorMessage itself is not logged. The second is the full stack trace text.
 */
fun logException(e: Exception, logger: l5.b_2, errorMessage: String) {
    val exceptionMessage = e.message
    if (exceptionMessage != null) {
        logger.c("$errorMessage: ${exceptionMessage}")
    }
    if (e.stackTrace != null) {
        logger.c("Stack trace: ${e.stackTraceToString()}")
    }
}

@Throws(InterruptedException::class, MalformedURLException::class)
fun fetchPublicKeyById(kid: String): String? {
    val publicKeyUrl = URL("https", "www.${D5.y_2.q}", "/.well-known/oauth/openid/keys/")
    // The lock, the condition and keyRef are all handed to the B2.F_2 task. This lets the task
    // store the key in keyRef.element and signal this thread under the same lock.
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    val keyRef = Ref.ObjectRef<String?>()
    // The task is submitted to the executor from D5.y_2.c(), and this thread goes straight on to
    // the timed wait without blocking on the submission.
    D5.y_2.c().execute(B2.F_2(publicKeyUrl, keyRef, kid, lock, condition, 1))

    // Wait at most five seconds for the key to be fetched
    lock.lock()
    try {
        // The boolean returned by await is ignored, so a timeout and a signal are handled alike.
        // An interrupt during the wait throws InterruptedException, as declared.
        condition.await(5000L, TimeUnit.MILLISECONDS)
    } finally {
        lock.unlock()
    }

    // Returns whatever the task has stored by now, or null when nothing was set before the wait
    // ended.
    return keyRef.element
}

/**
 * Every structural problem returns null rather than throwing. That covers a nonzero input.t(), an
 * unknown encoding tag, a failed inflate, a child whose end is not past its start or runs beyond
 * the limit, and any mesh field out of range. Otherwise the meshes come back in file order, and
 * the list is empty when no mesh child exists.
 */
fun parseDataChunks(input: v2.o_2): ArrayList<L2.e_2>? {
    var data = input
    if (input.t() != 0) {
        return null
    }
    input.G(7)
    val encoding = input.g()
    if (encoding == 1684433976) { // "dfl8": raw deflate compressed payload
        data = v2.o_2()
        // Inflater(true) is nowrap mode, which expects a raw deflate stream without the zlib
        // header and checksum; the inflated bytes go into a fresh v2.o_2 that replaces data.
        val inflater = Inflater(true)
        val inflated = try {
            v2.v_2.B(input, data, inflater)
        } finally {
            // end() in finally releases the inflater's native memory even when v2.v_2.B throws.
            inflater.end()
        }
        // A false result from v2.v_2.B is treated as a corrupt payload.
        if (!inflated) {
            return null
        }
    } else if (encoding != 1918990112) { // "raw "
        return null
    }
    val meshes = ArrayList<L2.e_2>()
    // Children are walked across the range from data.b up to data.c. Each child starts with a
    // length counted from the child's own start, followed by a type tag.
    var position = data.b
    val limit = data.c
    while (position < limit) {
        // Worked example: position 16 with a stored length of 40 gives childEnd 56.
        val childEnd = data.g() + position
        // A zero or negative length, or one that runs past the limit, rejects the file. Because
        // childEnd must exceed position, each pass moves strictly forward and the loop always
        // ends.
        if (childEnd <= position || childEnd > limit) {
            return null
        }
        // Children with any other tag are not read further; the jump to childEnd below skips them
        // whole.
        if (data.g() == 1835365224) { // "mesh"
            val mesh: L2.e_2? = run parse@{
                val vertexCount = data.g()
                // The vertex count is checked against 0..10000 before the array is allocated, so a
                // bad header cannot force a huge allocation.
                if (vertexCount < 0 || vertexCount > 10000) {
                    return@parse null
                }
                val vertices = FloatArray(vertexCount)
                for (i in 0 until vertexCount) {
                    // Each vertex value is stored as the raw IEEE-754 bit pattern of a float
                    // inside a 32-bit int.
                    vertices[i] = Float.fromBits(data.g())
                }
                val coordinateCount = data.g()
                // Each coordinate has five float components, so this bound caps the coordinates
                // array at 160000 floats.
                if (coordinateCount < 0 || coordinateCount > 32000) {
                    return@parse null
                }
                val log2 = Math.log(2.0)
                // The field width is ceil(log2(2 * vertexCount)), wide enough for a zig-zag delta
                // of up to vertexCount in either direction. For example, vertexCount 100 gives
                // log2(200) ≈ 7.64, which rounds up to 8 bits per index.
                val coordinateIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                // The bit reader works over the same backing array data.a_4 and is given data.b *
                // 8, the current byte position expressed in bits.
                val bitInput = v2.n_2(data.a_4.size, data.a_4)
                bitInput.q(data.b * 8)
                val coordinates = FloatArray(coordinateCount * 5)
                // For each of the five component slots, coordinateIndices holds the vertex index
                // used by the previous coordinate. Every delta is applied to the same slot of the
                // previous coordinate, and all slots start at 0.
                val coordinateIndices = IntArray(5)
                var coordinatesIndex = 0
                for (coordinate in 0 until coordinateCount) {
                    for (index in 0 until 5) {
                        val previousIndex = coordinateIndices[index]
                        val encoded = bitInput.i(coordinateIndexBits)
                        // Zig-zag decoded delta
                        val coordinateIndex = ((encoded shr 1) xor -(encoded and 1)) + previousIndex
                        // Zig-zag maps encoded 0, 1, 2, 3 to 0, -1, 1, -2, so a previous index of
                        // 10 with encoded 3 gives 8. Any result outside 0 until vertexCount
                        // rejects the whole file.
                        if (coordinateIndex >= vertexCount || coordinateIndex < 0) {
                            return@parse null
                        }
                        // coordinates is flat, with five floats per coordinate: coordinate c
                        // occupies indices c*5 through c*5+4.
                        coordinates[coordinatesIndex] = vertices[coordinateIndex]
                        coordinateIndices[index] = coordinateIndex
                        coordinatesIndex++
                    }
                }
                // Byte-align
                bitInput.q((bitInput.g() + 7) and 7.inv())
                // The sub-mesh count is only checked for being negative. Each sub-mesh header is
                // then read as an 8-bit texture id, an 8-bit draw mode and a 32-bit vertex count
                // capped at 128000.
                val subMeshCount = bitInput.i(32)
                if (subMeshCount < 0) {
                    return@parse null
                }
                val subMeshes = arrayOfNulls<F8.b_2>(subMeshCount)
                for (i in 0 until subMeshCount) {
                    val textureId = bitInput.i(8)
                    val drawMode = bitInput.i(8)
                    val subMeshVertexCount = bitInput.i(32)
                    if (subMeshVertexCount < 0 || subMeshVertexCount > 128000) {
                        return@parse null
                    }
                    // Same width rule, now over coordinates: coordinateCount 1000 gives log2(2000)
                    // ≈ 10.97, so each vertex reads 11 bits.
                    val vertexIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                    val positions = FloatArray(subMeshVertexCount * 3)
                    val textureCoordinates = FloatArray(subMeshVertexCount * 2)
                    // The running index restarts at 0 for every sub-mesh and adds one zig-zag
                    // delta per vertex. For example, encoded 4, 2, 1 decode to +2, +1, -1 and give
                    // indices 2, 3, 2.
                    var index = 0
                    for (vertex in 0 until subMeshVertexCount) {
                        val encoded = bitInput.i(vertexIndexBits)
                        index = ((encoded shr 1) xor -(encoded and 1)) + index
                        if (index < 0 || index >= coordinateCount) {
                            return@parse null
                        }
                        // Each vertex copies components 0–2 of its coordinate into positions and
                        // components 3–4 into textureCoordinates. For example, index 7 reads
                        // coordinates[35] through coordinates[39].
                        val positionIndex = vertex * 3
                        val coordinateOffset = index * 5
                        positions[positionIndex] = coordinates[coordinateOffset]
                        positions[positionIndex + 1] = coordinates[coordinateOffset + 1]
                        positions[positionIndex + 2] = coordinates[coordinateOffset + 2]
                        val textureIndex = vertex * 2
                        textureCoordinates[textureIndex] = coordinates[coordinateOffset + 3]
                        textureCoordinates[textureIndex + 1] = coordinates[coordinateOffset + 4]
                    }
                    subMeshes[i] = F8.b_2(textureId, drawMode, positions, textureCoordinates)
                }
                L2.e_2(subMeshes)
            }
            // One malformed mesh discards all meshes already collected and fails the whole parse.
            if (mesh == null) {
                return null
            }
            meshes.add(mesh)
        }
        // data.F receives childEnd and position moves there. This does not depend on how many bits
        // the mesh parse consumed, because those reads went through the separate bitInput.
        data.F(childEnd)
        position = childEnd
    }
    return meshes
}

fun wrapStateHolder(holder: s.H_2?): V.f_2 {
    return V.f_2(holder)
}

fun writeHolderValue(
    store: bc.e_2,
    holder: pc.a_2,
    value: Any?
) {
    // The key is derived with a.b_2.M(holder.a()). readHolderValue derives it the same way for
    // store.V, so the two must change together or written values can no longer be read back.
    store.j(a.b_2.M(holder.a()), value)
}

fun readHolderValue(
    store: bc.e_2,
    holder: pc.a_2
): Any? {
    val value = store.V(a.b_2.M(holder.a()))
    return value
}

fun findContextValue(context: Ld.c_2): Nd.a_2? {
    // When Ol.H_2.r finds a match, field b is cast to ce.b_2 and its e is returned; when nothing
    // matches, the result is null.
    val match = Ol.H_2.r(G5.c_2.O(context, Ec.a_2.M, ce.b_2.L, Gb.c_2(12))) as Rd.d_2?
    return if (match != null) (match.b as ce.b_2).e else null
}

fun renderBlurredBitmap(density: j0.c_2, radius: Float): m0.g_2 {
    // The bitmap side is twice the rounded-up radius: radius 3.2 gives ceil 4, which gives an 8 by
    // 8 bitmap.
    val size = ceil(radius).toInt() * 2

    var bitmap = a.a_2.a_4
    var canvas = a.a_2.b
    var drawScope = a.a_2.c
    // The cached bitmap is reused only when both sides are at least size, so a larger cached
    // bitmap comes back as is. A missing canvas also forces a new bitmap and canvas together,
    // which keeps the canvas tied to the bitmap it draws into.
    if (bitmap == null || canvas == null || size > bitmap.a.width || size > bitmap.a.height) {
        bitmap = m0.S_2.e(size, size, 1)
        a.a_2.a_4 = bitmap
        canvas = m0.S_2.a(bitmap)
        a.a_2.b = canvas
    }
    // The draw scope is created once and kept regardless of bitmap size.
    if (drawScope == null) {
        drawScope = o0.b_2()
        a.a_2.c = drawScope
    }

    val layoutDirection = density.e.layoutDirection
    // The draw size comes from the actual bitmap dimensions, not from size, so drawing covers the
    // whole reused bitmap even when it is larger than requested.
    val bitmapSize = S5.N_2.d(bitmap.a.width.toFloat(), bitmap.a.height.toFloat())
    val drawParams = drawScope.e
    // The draw parameters' density, layout direction, canvas and size are saved here and restored
    // after drawing, so the shared draw scope returns to its previous state for its next user.
    val previousDensity = drawParams.a
    val previousLayoutDirection = drawParams.b
    val previousCanvas = drawParams.c
    val previousSize = drawParams.d
    drawParams.a = density
    drawParams.b = layoutDirection
    drawParams.c = canvas
    drawParams.d = bitmapSize

    // canvas.f() and canvas.r() bracket the three o0.e_2 calls. The first call uses drawScope.c()
    // as its size, and the two later calls are sized and placed from radius.
    canvas.f()
    o0.e_2.v(drawScope, m0.u_2.c, 0L, drawScope.c(), 0.0f, null, 58)
    o0.e_2.v(drawScope, m0.S_2.d(4278190080L), 0L, S5.N_2.d(radius, radius), 0.0f, null, 120)
    o0.e_2.t(drawScope, m0.S_2.d(4278190080L), radius, K6.e_2.c(radius, radius), 120)
    canvas.r()

    drawParams.a = previousDensity
    drawParams.b = previousLayoutDirection
    drawParams.c = previousCanvas
    drawParams.d = previousSize
    // The shared cached bitmap itself is returned, not a copy, so a later call will draw over the
    // same pixels.
    return bitmap
}

fun drawBlueBackground(
    modifier: Modifier?,
    content: b0.c_2,
    composer: T.n_2,
    changed: Int
) {
    var boxModifier = modifier
    val comp = composer as T.r_2
    comp.startRestartGroup(-440295891)
    // OR-ing in 6 fills the modifier's slot (bits 1–3), so modifier is never compared and only
    // content's slot is filled in from the composer.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changedInstance(content)) 32 else 16)
    }
    // 0x13 checks the force bit 0 plus the "same" bit of each slot. With content unchanged, dirty
    // is 6 | 16 = 22, and 22 & 0x13 = 18, so it skips. With content changed, dirty is 38, and 38 &
    // 0x13 = 2, so it recomposes.
    if ((dirty and 0x13) == 18 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        boxModifier = Modifier
        val measurePolicy = B.u_2.e(Alignment.TopStart, false)
        val compositeKeyHash = comp.compoundKeyHash
        val localMap = comp.currentCompositionLocalMap
        val materialized = Lb.b_2.N(comp, boxModifier)
        val constructor = E0.i_2.b
        // The node steps follow the inlined Compose Layout order: start a reusable node, create or
        // reuse it, set the measure policy, local map, key hash and modifier, emit children, then
        // endNode. Children emitted before endNode belong to this box.
        comp.startReusableNode()
        // comp.inserting creates the node with constructor; otherwise the existing node is reused through
        // comp.useNode().
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        T.s_2.P(comp, measurePolicy, E0.i_2.f)
        T.s_2.P(comp, localMap, E0.i_2.e)
        val setCompositeKeyHash = E0.i_2.i
        // The composite key hash is written only when the node is new or the remembered hash
        // differs, which avoids a redundant set on every recomposition.
        if (comp.inserting || comp.rememberedValue() != compositeKeyHash) {
            s2.q_2.k(compositeKeyHash, comp, compositeKeyHash, setCompositeKeyHash)
        }
        T.s_2.P(comp, materialized, E0.i_2.c)
        // The drawable is emitted before content, and a box stacks later children above earlier
        // ones, so the image sits behind the content.
        E5.h_2.e(
            E5.q_2.C(R.drawable.bg_blue, comp, 0), null, Modifier.fillMaxSize(), null,
            C0.o_2.g, 0.0f, null, comp, 25008, 104
        )
        // Shifting right by 3 moves content's slot bits from slot 1 into slot 0 for the lambda
        // call: dirty 22 gives 2 (same), and 38 gives 4 (different).
        content.invoke(comp, (dirty shr 3) and 0xe)
        comp.endNode()
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        // The restart lambda captures boxModifier, which is plain Modifier after the composing
        // branch, together with the original changed value; ga.c_2 gets 0 here and 1 in
        // drawWhiteBackground.
        scope.updateScope(ga.c_2(boxModifier, content, changed, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Follows the same group, skip and node steps as drawBlueBackground. The difference is that the
 * box modifier comes from androidx.compose.foundation.a_2.b with m0.u_2.e and RectangleShape, and
 * no drawable is emitted before content.
 */
fun drawWhiteBackground(
    modifier: Modifier?,
    content: b0.c_2,
    composer: T.n_2,
    changed: Int
) {
    var boxModifier = modifier
    val comp = composer as T.r_2
    comp.startRestartGroup(1340299057)
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changedInstance(content)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        boxModifier = Modifier
        val background = androidx.compose.foundation.a_2.b(boxModifier, m0.u_2.e, androidx.compose.ui.graphics.RectangleShape)
        val measurePolicy = B.u_2.e(Alignment.TopStart, false)
        val compositeKeyHash = comp.compoundKeyHash
        val localMap = comp.currentCompositionLocalMap
        val materialized = Lb.b_2.N(comp, background)
        val constructor = E0.i_2.b
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        T.s_2.P(comp, measurePolicy, E0.i_2.f)
        T.s_2.P(comp, localMap, E0.i_2.e)
        val setCompositeKeyHash = E0.i_2.i
        if (comp.inserting || comp.rememberedValue() != compositeKeyHash) {
            s2.q_2.k(compositeKeyHash, comp, compositeKeyHash, setCompositeKeyHash)
        }
        T.s_2.P(comp, materialized, E0.i_2.c)
        // Content gets the same slot-1-to-slot-0 shift as in drawBlueBackground.
        content.invoke(comp, (dirty shr 3) and 0xe)
        comp.endNode()
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        // ga.c_2 receives 1 here where drawBlueBackground passes 0, with the same captured
        // arguments otherwise.
        scope.updateScope(ga.c_2(boxModifier, content, changed, 1) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun buildAppIndexingRequest(
    tree: String?,
    accessToken: D5.a_2?,
    appId: String?,
): D5.H_2? {
    // A null tree yields no request at all, and none of the bundle work below runs.
    if (tree == null) {
        return null
    }
    // Formatting with Locale.US keeps the path independent of the device locale. A null appId
    // formats as "null/app_indexing".
    val path = String.format(Locale.US, "%s/app_indexing", appId)
    val request = l8.d_2.G(accessToken, path, null, null)
    // The request's existing parameter bundle is kept and extended; a fresh Bundle is used only
    // when the request had none.
    var bundle = request.d
    if (bundle == null) {
        bundle = Bundle()
    }
    bundle.putString("tree", tree)
    val context = D5.y_2.a()
    // If the package manager cannot find the app's own package, the version is sent as an empty
    // string instead of failing the request.
    val versionName: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
    bundle.putString("app_version", versionName)
    bundle.putString("platform", "android")
    bundle.putString("request_type", "app_indexing")
    val id = H5.d_2.a()
    bundle.putString("device_session_id", id)
    // The bundle is written back so that a freshly created Bundle is actually attached to the
    // request.
    request.d = bundle
    request.j(D5.C_2(2))
    return request
}

fun addUrlSpan(
    builder: N0.c_2,
    url: String,
    range: IntRange
) {
    val style = N0.C_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, Y0.j.c, null, 61439)
    val start = range.first
    // IntRange.last is the range's inclusive last index. The same start and end go both to the
    // style span and to the N0.b_2 entry.
    val end = range.last
    builder.a(style, start, end)
    // The N0.b_2 entry is appended straight to builder.N with tag 8 and N0.l_2(url, null, 6),
    // spanning the same start and end as the style.
    builder.N.add(N0.b_2(start, end, 8, N0.l_2(url, null, 6)))
}

fun handlePopup(
    positionProvider: N.l_2?,
    alignment: Alignment?,
    content: b0.c_2?,
    composer: T.n_2,
    changed: Int
) {
    val comp = composer as T.r_2
    comp.startRestartGroup(476043083)
    // Bit 8 of changed picks the comparison: when it is clear, comp.changed compares the provider;
    // when it is set, instance identity is compared. A change adds 4 to slot 0, otherwise 2.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) comp.changed(positionProvider) else comp.changedInstance(positionProvider)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changed(alignment)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.changedInstance(content)) 256 else 128)
    }
    // 0x93 covers the force bit and the "same" bit of all three slots, and 146 = 2 + 16 + 128
    // means all three report unchanged.
    if ((dirty and 0x93) == 146 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        // The popup position provider is rebuilt when the alignment slot reads 32 (different), the
        // provider slot reads 4, or bit 8 is set and comp.changed still sees a new provider.
        val invalid = ((dirty and 0x70) == 32) or
            ((dirty and 0xe) == 4 || (dirty and 8) != 0 && comp.changed(positionProvider))
        var popupPositionProvider = comp.rememberedValue()
        if (invalid || popupPositionProvider == Composer.Empty) {
            popupPositionProvider = N.k_2(alignment, positionProvider)
            comp.updateRememberedValue(popupPositionProvider)
        }
        // The remembered N.k_2 wraps both alignment and positionProvider, so d1.j.a receives a
        // single combined provider together with the d1.z_2 flag set and content.
        d1.j.a(
            popupPositionProvider as N.k_2, null, d1.z_2(false, true, true, 1, true, false), content, comp,
            ((dirty shl 3) and 0x1c00) or 0x180, 2
        )
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(C0.A_2(positionProvider, alignment, content, changed, 4) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun selectionHandle(
    offsetProvider: N.l_2?,
    isStartHandle: Boolean,
    direction: ResolvedTextDirection?,
    handlesCrossed: Boolean,
    minTouchTargetSize: Long,
    modifier: Modifier?,
    composer: T.n_2,
    changed: Int
) {
    var touchTargetSize = minTouchTargetSize
    val comp = composer as T.r_2
    comp.startRestartGroup(-843755800)
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) comp.changed(offsetProvider) else comp.changedInstance(offsetProvider)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changed(isStartHandle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.changed(direction)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.changed(handlesCrossed)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // The touch-target slot is filled with 0x2000 so it is never compared. Clearing with the
        // inverse of 0xe000 later removes the slot from dirtyDefaults.
        dirty = dirty or 0x2000
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 131072 else 65536)
    }
    // 0x12493 covers the force bit and six slots, and 74898 is 0x12492: every slot reports
    // unchanged and nothing is forced.
    if ((0x12493 and dirty) == 74898 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        comp.startDefaults()
        val dirtyDefaults: Int
        // When the caller sets the force bit 0 and the defaults are still valid, the defaults
        // group is skipped and the passed touch target is kept.
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
            dirtyDefaults = dirty and 0xe000.inv()
        } else {
            dirtyDefaults = dirty and 0xe000.inv()
            // Unspecified size
            touchTargetSize = 9205357640488583168L
        }
        comp.endDefaults()
        val rtl = ResolvedTextDirection.Rtl
        val ltr = ResolvedTextDirection.Ltr
        // The start handle sits left when the text is Ltr and not crossed, or Rtl and crossed; the
        // end handle takes the opposite side. For example, start with Rtl and not crossed gives
        // false, while end with the same inputs gives true.
        val isLeft = if (isStartHandle) {
            direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed
        } else {
            !(direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed)
        }
        // A left handle is placed with f0.a_2.b, any other with f0.a_2.a.
        val alignment = if (isLeft) f0.a_2.b else f0.a_2.a
        val dirtyProvider = dirtyDefaults and 0xe
        // The semantics object is rebuilt when the isStartHandle slot reads 32, the provider is
        // different, or isLeft changed since the last run. comp.changed(isLeft) records the value
        // on every composition.
        val invalid = ((dirtyDefaults and 0x70) == 32) or
            (dirtyProvider == 4 || (dirtyDefaults and 8) != 0 && comp.changedInstance(offsetProvider)) or
            comp.changed(isLeft)
        var semantics = comp.rememberedValue()
        if (invalid || semantics == Composer.Empty) {
            semantics = N.e_2(offsetProvider, isStartHandle, isLeft)
            comp.updateRememberedValue(semantics)
        }
        // The remembered semantics lambda goes to L0.k_2.a with modifier and false, producing the
        // modifier the handle content receives.
        val semanticsModifier = L0.k_2.a(modifier, false, semantics as Function1<*, *>)
        val viewConfiguration = comp.consume(LocalViewConfiguration) as ViewConfiguration
        // handlePopup gets the provider's slot bits plus 0x180 filling the content slot, so the
        // fresh lambda is not compared. The alignment slot is left 0, so handlePopup compares
        // alignment itself.
        handlePopup(
            offsetProvider, alignment,
            b0.d_2.c(280174801, N.c_2(viewConfiguration, touchTargetSize, isLeft, semanticsModifier, offsetProvider), comp),
            comp, dirtyProvider or 0x180
        )
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(N.d_2(offsetProvider, isStartHandle, direction, handlesCrossed, touchTargetSize, modifier, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun drawSelectionHandle(
    modifier: Modifier?,
    iconVisible: Function0<*>?,
    isLeft: Boolean,
    composer: T.n_2,
    changed: Int
) {
    val comp = composer as T.r_2
    comp.startRestartGroup(2111672474)
    var dirty = if ((changed and 6) == 0) (if (comp.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changedInstance(iconVisible)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (comp.changed(isLeft)) 256 else 128) else dirty
    // The 0x93 mask with 146 skips only when modifier, iconVisible and isLeft all report unchanged
    // and nothing is forced.
    if ((dirtyAll and 0x93) == 146 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        val sized = androidx.compose.foundation.layout.d_2.j(modifier, N.y_2.a, N.y_2.b)
        // The N.i_2 drawer captures isLeft and iconVisible. It is combined with the sized modifier
        // through Lb.b_2.u, which also takes NoInspectorInfo, and the result is handed to
        // I7.b_2.f.
        val drawer = N.i_2(isLeft, iconVisible)
        I7.b_2.f(comp, Lb.b_2.u(sized, NoInspectorInfo, drawer))
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(N.f_2(modifier, iconVisible, isLeft, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showCategoryPicker(
    categories: PersistentList,
    selected: Je.c_2,
    modifier: Modifier?,
    listState: LazyListState?,
    onCategorySelected: Function1<*, *>,
    composer: T.n_2,
    changed: Int
) {
    val comp = composer as T.r_2
    comp.startRestartGroup(1126139269)
    var dirty = if ((changed and 6) == 0) (if (comp.changedInstance(categories)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changedInstance(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.changed(listState)) 2048 else 1024)
    }
    val dirtyAll = if ((changed and 0x6000) == 0) dirty or (if (comp.changedInstance(onCategorySelected)) 16384 else 8192) else dirty
    // 0x2493 covers the force bit and five slots, and 9362 is 0x2492, meaning every parameter
    // reports unchanged.
    if ((dirtyAll and 0x2493) == 9362 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        comp.startDefaults()
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
        }
        comp.endDefaults()
        val density = comp.consume(LocalDensity) as Density
        comp.startReplaceGroup(-949720477)
        var itemWidthValue = comp.rememberedValue()
        val empty = Composer.Empty
        if (itemWidthValue == empty) {
            // The item-width holder is created once with 133 dp and policy T.X_2.O, and then lives
            // as long as this call site.
            itemWidthValue = T.s_2.I(Dp(133f), T.X_2.O)
            comp.updateRememberedValue(itemWidthValue)
        }
        val itemWidth = itemWidthValue as T.e0_2<Any?>
        // The result of b0_2.f with key -949718641 is compared against Composer.Empty like a
        // remembered value. The derivedStateOf over the itemWidth holder is therefore built only
        // once.
        var derivedValue = androidx.datastore.preferences.protobuf.b0_2.f(-949718641, comp, false)
        if (derivedValue == empty) {
            derivedValue = derivedStateOf(Jf.s_2(itemWidth, 29))
            comp.updateRememberedValue(derivedValue)
        }
        val derivedState = derivedValue as T.b1<Any?>
        comp.endReplaceGroup()
        comp.startReplaceGroup(-949714896)
        val densityChanged = comp.changed(density)
        var onPositioned = comp.rememberedValue()
        // The positioning callback captures density together with the itemWidth holder, so it is
        // rebuilt whenever density changes.
        if (densityChanged || onPositioned == empty) {
            onPositioned = Te.c_2(density, itemWidth, 0)
            comp.updateRememberedValue(onPositioned)
        }
        comp.endReplaceGroup()
        val measuredModifier = androidx.compose.ui.layout.a_2.e(modifier, onPositioned as Function1<*, *>)
        val contentPadding = androidx.compose.foundation.layout.a_2.a(20f, 0.0f, 2)
        val arrangement = B.n_2.g(8f)
        comp.startReplaceGroup(-949707947)
        // The list content is rebuilt when the categories or selected instances change, the
        // modifier slot reads 256, or the callback slot reads 16384. listState is not included
        // because it is passed directly to W6.l_2.d.
        val invalid = comp.changedInstance(categories) or comp.changedInstance(selected) or
            ((dirtyAll and 0x380) == 256) or ((dirtyAll and 0xe000) == 16384)
        var listContent = comp.rememberedValue()
        if (invalid || listContent == empty) {
            listContent = Pi.p_2(categories, selected, modifier, onCategorySelected, derivedState, 1)
            comp.updateRememberedValue(listContent)
        }
        comp.endReplaceGroup()
        W6.l_2.d(
            measuredModifier, listState, contentPadding, false, arrangement, null, null, false,
            listContent as Function1<*, *>, comp, ((dirtyAll shr 6) and 0x70) or 0x6180, 232
        )
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(Jf.r_2(categories, selected, modifier, listState, onCategorySelected, changed, 2) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showPopular(
    modifier: Modifier?,
    composer: T.n_2,
    changed: Int
) {
    val comp = composer as T.r_2
    comp.startRestartGroup(-677339598)
    val dirty = if ((changed and 6) == 0) (if (comp.changed(modifier)) 4 else 2) or changed else changed
    // Only the modifier slot exists here: masking with 3 gives 2 when the force bit is clear and
    // modifier is unchanged.
    if ((dirty and 3) == 2 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        // The badge background is a gradient between two fixed colours. The 4f corner radius is
        // used for both the gradient shape and the following layout call.
        val gradient = gb.w0_2.u(listOf(androidx.compose.ui.graphics.Color((m0.S_2.d(4283094715L)).toULong()), androidx.compose.ui.graphics.Color((m0.S_2.d(4281902479L)).toULong())))
        val cornerRadius = 4f
        val badgeModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.a(modifier, gradient, I.e_2.a(cornerRadius), 4), 8f, cornerRadius
        )
        val measurePolicy = B.u_2.e(Alignment.Center, false)
        val compositeKeyHash = comp.compoundKeyHash
        val localMap = comp.currentCompositionLocalMap
        val materialized = Lb.b_2.N(comp, badgeModifier)
        val constructor = E0.i_2.b
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        T.s_2.P(comp, measurePolicy, E0.i_2.f)
        T.s_2.P(comp, localMap, E0.i_2.e)
        val setCompositeKeyHash = E0.i_2.i
        if (comp.inserting || comp.rememberedValue() != compositeKeyHash) {
            s2.q_2.k(compositeKeyHash, comp, compositeKeyHash, setCompositeKeyHash)
        }
        T.s_2.P(comp, materialized, E0.i_2.c)
        val fontSize = Lm.e_2.D(10)
        // The text is a fixed "Popular" label at font size 10 with SemiBold weight and Y0.i_2(3),
        // drawn in m0.u_2.e.
        O.r2_2.b(
            "Popular", null, m0.u_2.e, fontSize, null, FontWeight.SemiBold, null, 0L, null, Y0.i_2(3), 0L, 0, false, 0, 0, null,
            null, comp, 200070, 0, 130514
        )
        comp.endNode()
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(Ei.F_2(changed, 3, modifier) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showPattern(
    pattern: ta.b0_2,
    selected: Boolean,
    onSelected: Function0<*>,
    modifier: Modifier?,
    composer: T.n_2,
    changed: Int
) {
    val comp = composer as T.r_2
    comp.startRestartGroup(-156534775)
    var dirty = if ((changed and 6) == 0) (if (comp.changed(pattern)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changed(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.changedInstance(onSelected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 2048 else 1024)
    }
    // 0x493 covers the force bit and four slots, and 1170 is 0x492: all four unchanged.
    if ((dirty and 0x493) == 1170 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        comp.startReplaceGroup(-864462325)
        var loadingValue = comp.rememberedValue()
        val empty = Composer.Empty
        // The loading holder starts false and is created once, so its identity never changes while
        // this call site lives.
        if (loadingValue == empty) {
            loadingValue = T.s_2.I(false, T.X_2.O)
            comp.updateRememberedValue(loadingValue)
        }
        val isLoading = loadingValue as T.e0_2<Any?>
        comp.endReplaceGroup()
        val sized = androidx.compose.foundation.layout.d_2.i(modifier, 46f)
        val cornerRadius = 8f
        val clipped = sized.clip(I.e_2.a(cornerRadius))
        comp.startReplaceGroup(-864456859)
        // The click handler captures onSelected and the stable loading holder, so it is rebuilt
        // only when the onSelected slot reads 256.
        val onSelectedChanged = (dirty and 0x380) == 256
        var onClick = comp.rememberedValue()
        if (onSelectedChanged || onClick == empty) {
            onClick = W9.c1_2(onSelected, isLoading, 0)
            comp.updateRememberedValue(onClick)
        }
        comp.endReplaceGroup()
        val clickable = clipped.clickable(true, onClick = onClick as Function0<*>)
        val measurePolicy = B.u_2.e(Alignment.TopStart, false)
        val compositeKeyHash = comp.compoundKeyHash
        val localMap = comp.currentCompositionLocalMap
        val materialized = Lb.b_2.N(comp, clickable)
        val constructor = E0.i_2.b
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        T.s_2.P(comp, measurePolicy, E0.i_2.f)
        T.s_2.P(comp, localMap, E0.i_2.e)
        val setCompositeKeyHash = E0.i_2.i
        if (comp.inserting || comp.rememberedValue() != compositeKeyHash) {
            s2.q_2.k(compositeKeyHash, comp, compositeKeyHash, setCompositeKeyHash)
        }
        T.s_2.P(comp, materialized, E0.i_2.c)
        // The image model wraps the path derived by E5.l_2.a0 from pattern.b.
        val imagePath = E5.l_2.a0(pattern.b)
        val contentScale = C0.o_2.a
        val fillMaxSize = Modifier.fillMaxSize()
        val model = ta.q0_2(imagePath)
        comp.startReplaceGroup(2064353724)
        var onLoading = comp.rememberedValue()
        // The onLoading (1) and onLoaded (2) callbacks capture only the loading holder. Since that
        // holder never changes identity, they are created once and never rebuilt.
        if (onLoading == empty) {
            onLoading = W9.x0_2(isLoading, 1)
            comp.updateRememberedValue(onLoading)
        }
        var onLoaded = androidx.datastore.preferences.protobuf.b0_2.f(2064355197, comp, false)
        if (onLoaded == empty) {
            onLoaded = W9.x0_2(isLoading, 2)
            comp.updateRememberedValue(onLoaded)
        }
        comp.endReplaceGroup()
        y4.p_2.c(
            model, null, fillMaxSize, null, null, null, onLoading as Function1<*, *>, onLoaded as Function1<*, *>,
            contentScale, comp, 14156208, 15160
        )
        comp.startReplaceGroup(2064358724)
        // Placeholder while the image is loading
        if (isLoading.value as Boolean) {
            I7.b_2.f(comp, W9.x1_2.a(7, fillMaxSize.clip(I.e_2.a(cornerRadius)), false))
        }
        comp.endReplaceGroup()
        // Shifting right by 3 and masking with 0xe moves selected's slot bits into slot 0 for
        // I6.a_2.e, so 32 becomes 4. Because it is emitted last inside the box, it lies over the
        // image and the placeholder.
        I6.a_2.e(selected, null, W9.h0_2.a, comp, ((dirty shr 3) and 0xe) or 0x180, 2)
        comp.endNode()
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(Jf.q_2(pattern, selected, onSelected, modifier, changed, 4) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showSubscriptionScreen(
    context: ji.x0_2,
    isOnboarding: Boolean,
    canClose: Boolean,
    canRestore: Boolean,
    canSkip: Boolean,
    onResult: Function1<*, *>,
    composer: T.n_2,
    changed: Int,
    defaults: Int
) {
    var onboarding = isOnboarding
    var closable = canClose
    var restorable = canRestore
    var skippable = canSkip
    val comp = composer as T.r_2
    comp.startRestartGroup(747530776)
    var dirty = if ((changed and 6) == 0) (if (comp.changed(context)) 4 else 2) or changed else changed
    // Bit 1 of defaults marks onboarding as defaulted, and bits 2, 3 and 4 do the same for the
    // next three flags. A defaulted flag's slot is filled completely, so the caller's value is not
    // compared.
    val onboardingDefault = defaults and 2
    if (onboardingDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changed(onboarding)) 32 else 16)
    }
    val closeDefault = defaults and 4
    if (closeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.changed(closable)) 256 else 128)
    }
    val restoreDefault = defaults and 8
    if (restoreDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.changed(restorable)) 2048 else 1024)
    }
    val skipDefault = defaults and 0x10
    if (skipDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.changed(skippable)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (comp.changedInstance(onResult)) 131072 else 65536)
    }
    // 0x12493 with 74898 skips only when all six slots report unchanged and the force bit is
    // clear.
    if ((dirty and 0x12493) == 74898 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        // Defaults are applied only when composing: onboarding becomes false, the others true. For
        // example, defaults 20 (bits 2 and 4) sets closable and skippable to true and keeps
        // onboarding and restorable from the caller.
        if (onboardingDefault != 0) {
            onboarding = false
        }
        if (closeDefault != 0) {
            closable = true
        }
        if (restoreDefault != 0) {
            restorable = true
        }
        if (skipDefault != 0) {
            skippable = true
        }
        comp.startReplaceableGroup(1890788296)
        // The ViewModel lookup is nested in two replaceable groups. The two endReplaceGroup calls
        // close them inner first, and they must stay paired with the two starts.
        val owner = n2.b_2.a(comp)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = K6.e_2.k(owner, comp)
        comp.startReplaceableGroup(1729797275)
        // Creation extras come from owner.d() when the owner is an androidx.lifecycle.l_2,
        // otherwise from m2.a_2.L.
        val extras: F0.J0_2 = if (owner is androidx.lifecycle.l_2) owner.d() else m2.a_2.L
        val viewModelInstance = E5.l_2.c0(ji.d0_2::class.java, owner, factory, extras, comp)
        comp.endReplaceGroup()
        comp.endReplaceGroup()
        val viewModel = viewModelInstance as ji.d0_2
        comp.startReplaceGroup(-2069300540)
        // The effect is rebuilt when context, any of the four flags or onResult reports a
        // different value, or when the viewModel instance changes.
        val invalid = ((dirty and 0xe) == 4) or comp.changed(viewModel) or ((dirty and 0x70) == 32) or
            ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048) or ((dirty and 0xe000) == 16384) or
            ((dirty and 0x70000) == 131072)
        var effect = comp.rememberedValue()
        if (invalid || effect == Composer.Empty) {
            effect = ji.u0_2(viewModel, context, onboarding, closable, restorable, skippable, onResult, null)
            comp.updateRememberedValue(effect)
        }
        comp.endReplaceGroup()
        // T.M_2.d receives viewModel as its key together with the remembered effect.
        T.M_2.d(comp, viewModel, effect as Function2<*, *, *>)
        // The screen content reads the value returned by y5.a_2.y for viewModel.k(), cast to
        // app.gallery.A0_2. It is passed together with androidx.compose.foundation.layout.d_2.c
        // and viewModel.j_2.
        U3.G_2.l(
            y5.a_2.y(viewModel.k(), comp, 0).value as app.gallery.A0_2, androidx.compose.foundation.layout.d_2.c,
            viewModel.j_2, comp, 48
        )
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        // The restart lambda captures the flag values after defaults were applied, together with
        // the original defaults mask, so a restart applies the same defaults again.
        scope.updateScope(ji.s0_2(context, onboarding, closable, restorable, skippable, onResult, changed, defaults) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showOffer(
    price: String,
    offer: mi.c_2,
    selected: Boolean,
    modifier: f0.p_2,
    priceFontSize: Long,
    style: Pi.J_2,
    updateSelected: Function1<*, *>,
    composer: T.n_2,
    changed: Int
) {
    val comp = composer as T.r_2
    comp.startRestartGroup(823060878)
    var dirty = if ((changed and 6) == 0) (if (comp.changed(price)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changedInstance(offer)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.changed(selected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.changed(priceFontSize)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(style)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (comp.changedInstance(updateSelected)) 1048576 else 524288)
    }
    // 0x92493 with 599186 (0x92492) skips only when all seven slots report unchanged.
    if ((0x92493 and dirty) == 599186 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        val measurePolicy = B.u_2.e(f0.b_2.e, false)
        val compositeKeyHash = comp.compoundKeyHash
        val localMap = comp.currentCompositionLocalMap
        val materialized = Lb.b_2.N(comp, modifier)
        val constructor = E0.i_2.b
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        val setMeasurePolicy = E0.i_2.f
        T.s_2.P(comp, measurePolicy, setMeasurePolicy)
        val setLocalMap = E0.i_2.e
        T.s_2.P(comp, localMap, setLocalMap)
        val setCompositeKeyHash = E0.i_2.i
        if (comp.inserting || comp.rememberedValue() != compositeKeyHash) {
            s2.q_2.k(compositeKeyHash, comp, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = E0.i_2.c
        T.s_2.P(comp, materialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val modifierCompanion = f0.m_2.e
        val cornerRadius = 12f
        val clipped = Lb.b_2.s(modifierCompanion, I.e_2.a(cornerRadius))
        // A selected card uses style.f, style.b and style.d; an unselected one uses style.e,
        // style.a and style.c, in the same argument positions.
        val backgroundColor = if (selected) style.f else style.e
        val bordered = S5.N_2.o(
            androidx.compose.foundation.a_2.b(clipped, backgroundColor, m0.S_2.a_4),
            if (selected) style.b else style.a, if (selected) style.d else style.c, I.e_2.a(cornerRadius)
        )
        comp.startReplaceGroup(-615130712)
        // The click handler is rebuilt when the updateSelected slot reads 1048576 (different) or
        // the offer instance changes, since it captures both.
        val invalid = ((0x380000 and dirty) == 1048576) or comp.changedInstance(offer)
        var onClick = comp.rememberedValue()
        if (invalid || onClick == Composer.Empty) {
            onClick = Pi.g_2(updateSelected, offer, 1)
            comp.updateRememberedValue(onClick)
        }
        comp.endReplaceGroup()
        val columnModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.e(bordered, false, null, onClick as Function0<*>, 7), 8f, cornerRadius
        )
        // The inner column reuses the outer box's constructor and setter references but has its
        // own measure policy, key hash, local map and modifier.
        val columnPolicy = B.D_2.a(Arrangement.Center, f0.b_2.X, comp, 54)
        val columnHash = comp.compoundKeyHash
        val columnLocalMap = comp.currentCompositionLocalMap
        val columnMaterialized = Lb.b_2.N(comp, columnModifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        T.s_2.P(comp, columnPolicy, setMeasurePolicy)
        T.s_2.P(comp, columnLocalMap, setLocalMap)
        if (comp.inserting || comp.rememberedValue() != columnHash) {
            s2.q_2.k(columnHash, comp, columnHash, setCompositeKeyHash)
        }
        T.s_2.P(comp, columnMaterialized, setModifier)
        val shiftedDirty = dirty shr 3
        comp.startReplaceGroup(1670090705)
        val period = offer.h
        // Period ordinal 1 picks the one-month title and 2 the one-week title; every other
        // ordinal, including 0, falls back to three months. Each branch passes its own group key
        // to B3.a_2.i.
        val title = when (period.ordinal) {
            1 -> B3.a_2.i(comp, -400148695, R.string.premium_popup_one_month, comp, false)
            2 -> B3.a_2.i(comp, -400151640, R.string.premium_popup_one_week, comp, false)
            else -> B3.a_2.i(comp, -400146548, R.string.premium_popup_three_months, comp, false)
        }
        comp.endReplaceGroup()
        val titleFontSize = Lm.e_2.D(16)
        val titleWeight = FontWeight.SemiBold
        val titleLineHeight = Lm.e_2.C(19.09)
        val titleColor = if (selected) ga.b_2.h else ga.b_2.d
        O.r2_2.b(
            title, null, titleColor, titleFontSize, null, titleWeight, null, 0L, null, Y0.i_2(3), titleLineHeight, 0,
            false, 0, 0, null, null, comp, 199680, 6, 129490
        )
        I7.b_2.f(comp, androidx.compose.foundation.layout.d_2.d(modifierCompanion, 16f))
        // The price text uses ga.b_2.a directly when the card is selected, otherwise the
        // m0.u_2.b(0.7f, ...) variant of it.
        val priceColor = if (selected) ga.b_2.a else m0.u_2.b(0.7f, ga.b_2.a)
        val priceLineHeight = Lm.e_2.D(20)
        O.r2_2.b(
            price, androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f), priceColor, priceFontSize, null,
            titleWeight, null, 0L, null, Y0.i_2(3), priceLineHeight, 3, false, 1, 0, null, null, comp,
            (dirty and 0xe) or 0x30030 or (shiftedDirty and 0x1c00), 3126, 119248
        )
        comp.startReplaceGroup(-140004047)
        val perPeriod = when (period.ordinal) {
            1 -> B3.a_2.i(comp, -63415626, R.string.premium_popup_per_one_month, comp, false)
            2 -> B3.a_2.i(comp, -63418721, R.string.premium_popup_per_one_week, comp, false)
            else -> B3.a_2.i(comp, -63412637, R.string.premium_popup_per_three_months, comp, false)
        }
        comp.endReplaceGroup()
        val captionFontSize = Lm.e_2.D(11)
        val captionLineHeight = Lm.e_2.C(14.4)
        val captionWeight = FontWeight.Normal
        O.r2_2.b(
            perPeriod, null, ga.b_2.d, captionFontSize, null, captionWeight, null, 0L, null, Y0.i_2(3),
            captionLineHeight, 0, false, 1, 0, null, null, comp, 199680, 3078, 121298
        )
        // The column node is closed before the badge, so the badge becomes a sibling inside the
        // outer box and is stacked above the column.
        comp.endNode()
        comp.startReplaceGroup(-615086519)
        // The badge appears only when offer.i is true. It is aligned through boxScope.a with
        // f0.b_2.L and then shifted by 0 and -8.
        if (offer.i) {
            showPopular(
                androidx.compose.foundation.layout.a_2.h(boxScope.a(modifierCompanion, f0.b_2.L), 0.0f, -8f, 1),
                comp, 0
            )
        }
        comp.endReplaceGroup()
        comp.endNode()
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(Pi.F_2(price, offer, selected, modifier, priceFontSize, style, updateSelected, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showOffers(
    subscriptions: V9.a_2,
    isActive: Boolean,
    isLoading: Boolean,
    style: Pi.J_2,
    modifier: f0.p_2?,
    onEvent: Function1<*, *>,
    composer: T.n_2,
    changed: Int
) {
    val comp = composer as T.r_2
    comp.startRestartGroup(-325949870)
    var dirty = if ((changed and 6) == 0) (if (comp.changed(subscriptions)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changed(isActive)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.changed(isLoading)) 256 else 128)
    }
    // The modifier slot is always filled with 0x6000, so modifier changes never trigger
    // recomposition on their own.
    val withStyle = (if ((changed and 0xc00) == 0) dirty or (if (comp.changed(style)) 2048 else 1024) else dirty) or 0x6000
    val dirtyAll = if ((changed and 0x30000) == 0) withStyle or (if (comp.changedInstance(onEvent)) 131072 else 65536) else withStyle
    val resolvedModifier: f0.p_2?
    if ((dirtyAll and 0x12493) == 74898 && comp.skipping) {
        comp.skipToGroupEnd()
        resolvedModifier = modifier
    } else {
        comp.startDefaults()
        val modifierCompanion = f0.m_2.e
        // resolvedModifier keeps the caller's modifier only when the defaults group is skipped;
        // otherwise it becomes f0.m_2.e. It feeds the Pi.I_2 lambda and the restart lambda, while
        // the column itself uses f0.m_2.e.
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
            resolvedModifier = modifier
        } else {
            resolvedModifier = modifierCompanion
        }
        comp.endDefaults()
        comp.startReplaceGroup(1983738904)
        var expandedValue = comp.rememberedValue()
        val empty = Composer.Empty
        val policy = T.X_2.O
        if (expandedValue == empty) {
            expandedValue = T.s_2.I(false, policy)
            comp.updateRememberedValue(expandedValue)
        }
        val isExpanded = expandedValue as T.e0_2<Any?>
        comp.endReplaceGroup()
        val selectedOffer = subscriptions.M as mi.c_2
        comp.startReplaceGroup(1983740766)
        val offerChanged = comp.changed(selectedOffer)
        var trialValue = comp.rememberedValue()
        // The trial flag is recomputed whenever the selected offer subscriptions.M changes. It is
        // true when that offer's m contains its own h.
        if (offerChanged || trialValue == empty) {
            val current = subscriptions.M as mi.c_2
            trialValue = T.s_2.I(current.m.contains(current.h), policy)
            comp.updateRememberedValue(trialValue)
        }
        val trialAvailable: T.b1<Any?> = trialValue as T.e0_2<Any?>
        comp.endReplaceGroup()
        comp.startReplaceGroup(1983744656)
        val dirtySubscriptions = dirtyAll and 0xe
        val subscriptionsChanged = dirtySubscriptions == 4
        var pricesValue = comp.rememberedValue()
        // The priced list is rebuilt only when the subscriptions slot reads 4 (different);
        // otherwise the remembered list is reused.
        if (subscriptionsChanged || pricesValue == empty) {
            val visibleOffers = ArrayList<Any?>()
            for (item in subscriptions) {
                // Offers whose k is true are left out of pricing, just as showList leaves them out
                // of display.
                if (!(item as mi.c_2).k) {
                    visibleOffers.add(item)
                }
            }
            val prices = ArrayList<mi.a_2>()
            for (item in visibleOffers) {
                val offer = item as mi.c_2
                // Prefer the first non-zero price
                val price = offer.g.firstOrNull { it.b != BigDecimal.ZERO } ?: offer.g.firstOrNull()
                // A visible offer whose g is empty contributes no entry to prices.
                if (price != null) {
                    prices.add(price)
                }
            }
            val pricedOffers = ArrayList<Pair<Any?, String>>(prices.size)
            pricesValue = pricedOffers
            // Each price is paired with the visible offer at the same index, taken from a freshly
            // filtered copy of subscriptions.
            prices.forEachIndexed { index, price ->
                val filtered = ArrayList<Any?>()
                for (item in subscriptions) {
                    if (!(item as mi.c_2).k) {
                        filtered.add(item)
                    }
                }
                val offer = filtered[index]
                val currency = price.a
                // Formatting uses the English locale with price.a as the currency, grouping off
                // and at most two fraction digits. For example, 1234.5 in a two-decimal currency
                // gives the digits 1234.50 rather than 1,234.50.
                val currencyInstance = NumberFormat.getCurrencyInstance(Locale.ENGLISH)
                currencyInstance.currency = currency
                currencyInstance.isGroupingUsed = false
                currencyInstance.maximumFractionDigits = 2
                pricedOffers.add(Pair(offer, currencyInstance.format(price.b)))
            }
            comp.updateRememberedValue(pricesValue)
        }
        val pricedOffers = pricesValue as List<*>
        var selectionValue = androidx.datastore.preferences.protobuf.b0_2.f(1983747426, comp, false)
        if (selectionValue == empty) {
            // The selection holder starts as null and is created once. It is shared by the
            // isActive effect and the Pi.I_2 list lambda.
            selectionValue = T.s_2.I(null, policy)
            comp.updateRememberedValue(selectionValue)
        }
        val selection = selectionValue as T.e0_2<Any?>
        comp.endReplaceGroup()
        comp.startReplaceGroup(1983753137)
        val activeChanged = (dirtyAll and 0x70) == 32
        var effect = comp.rememberedValue()
        // The effect is rebuilt when the isActive slot reads 32, and T.M_2.d is also keyed on
        // isActive, so a change in activity restarts it.
        if (activeChanged || effect == empty) {
            effect = Pi.H_2(isActive, selection, null)
            comp.updateRememberedValue(effect)
        }
        comp.endReplaceGroup()
        T.M_2.d(comp, isActive, effect as Function2<*, *, *>)
        val columnPolicy = B.D_2.a(Arrangement.Top, f0.b_2.W, comp, 0)
        val columnHash = comp.compoundKeyHash
        val columnLocalMap = comp.currentCompositionLocalMap
        val columnMaterialized = Lb.b_2.N(comp, modifierCompanion)
        val constructor = E0.i_2.b
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        val setMeasurePolicy = E0.i_2.f
        T.s_2.P(comp, columnPolicy, setMeasurePolicy)
        val setLocalMap = E0.i_2.e
        T.s_2.P(comp, columnLocalMap, setLocalMap)
        val setCompositeKeyHash = E0.i_2.i
        if (comp.inserting || comp.rememberedValue() != columnHash) {
            s2.q_2.k(columnHash, comp, columnHash, setCompositeKeyHash)
        }
        val setModifier = E0.i_2.c
        T.s_2.P(comp, columnMaterialized, setModifier)
        E5.q_2.a(
            androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f), f0.b_2.R, false,
            b0.d_2.c(
                935276806,
                Pi.I_2(pricedOffers, resolvedModifier, subscriptions, style, onEvent, selection, isExpanded),
                comp
            ),
            comp, 3126, 4
        )
        val buttonsModifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, 30f, 0.0f, 2)
        val boxPolicy = B.u_2.e(f0.b_2.e, false)
        val boxHash = comp.compoundKeyHash
        val boxLocalMap = comp.currentCompositionLocalMap
        val boxMaterialized = Lb.b_2.N(comp, buttonsModifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        T.s_2.P(comp, boxPolicy, setMeasurePolicy)
        T.s_2.P(comp, boxLocalMap, setLocalMap)
        if (comp.inserting || comp.rememberedValue() != boxHash) {
            s2.q_2.k(boxHash, comp, boxHash, setCompositeKeyHash)
        }
        T.s_2.P(comp, boxMaterialized, setModifier)
        // The holder values are read here, during composition, so changes to expansion or trial
        // state recompose this section.
        val expanded = isExpanded.value as Boolean
        val trial = trialAvailable.value as Boolean
        val buttonStyle = style.g
        comp.startReplaceGroup(547483910)
        var onToggle = comp.rememberedValue()
        // The toggle captures only the expansion holder, which never changes identity, so it is
        // created once.
        if (onToggle == empty) {
            onToggle = Cf.h_2(isExpanded, 22)
            comp.updateRememberedValue(onToggle)
        }
        comp.endReplaceGroup()
        val shiftedDirty = dirtyAll shl 3
        K5.l_2.j(
            subscriptions, expanded, trial, isLoading, buttonStyle, onToggle as Function1<*, *>, onEvent, comp,
            dirtySubscriptions or 0x30000 or (shiftedDirty and 0x1c00) or (shiftedDirty and 0x380000)
        )
        comp.endNode()
        comp.endNode()
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(Pi.G_2(subscriptions, isActive, isLoading, style, resolvedModifier, onEvent, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun showList(
    modifier: f0.p_2?,
    subscriptions: V9.a_2,
    pricedOffers: List<*>,
    itemWidth: Float,
    fontSize: TextUnit,
    style: Pi.J_2,
    onSelect: Function1<*, *>,
    onSelected: Function1<*, *>,
    composer: T.n_2,
    changed: Int
) {
    val comp = composer as T.r_2
    comp.startRestartGroup(545784106)
    var dirty = if ((changed and 6) == 0) (if (comp.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.changed(subscriptions)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.changedInstance(pricedOffers)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.changed(itemWidth)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.changed(fontSize)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(style)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (comp.changedInstance(onSelect)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (comp.changedInstance(onSelected)) 8388608 else 4194304)
    }
    // 0x492493 with 4793490 (0x492492) skips only when all eight slots report unchanged and the
    // force bit is clear.
    if ((0x492493 and dirty) == 4793490 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        val rowModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 30f, 12f
        )
        val rowPolicy = B.k0_2.a(Arrangement.SpaceBetween, f0.b_2.T, comp, 6)
        val compositeKeyHash = comp.compoundKeyHash
        val localMap = comp.currentCompositionLocalMap
        val materialized = Lb.b_2.N(comp, rowModifier)
        val constructor = E0.i_2.b
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(constructor)
        } else {
            comp.useNode()
        }
        T.s_2.P(comp, rowPolicy, E0.i_2.f)
        T.s_2.P(comp, localMap, E0.i_2.e)
        val setCompositeKeyHash = E0.i_2.i
        if (comp.inserting || comp.rememberedValue() != compositeKeyHash) {
            s2.q_2.k(compositeKeyHash, comp, compositeKeyHash, setCompositeKeyHash)
        }
        T.s_2.P(comp, materialized, E0.i_2.c)
        comp.startReplaceGroup(-398147488)
        // A replace group is opened and closed for every index, including hidden offers. This
        // keeps the group sequence the same whether or not an item is shown.
        subscriptions.forEachIndexed { index, item ->
            val offer = item as mi.c_2
            comp.startReplaceGroup(-398146134)
            if (!offer.k) {
                // The price is found by matching the pair's first element to the offer by
                // equality; when no pair matches, an empty string is shown.
                val pair = pricedOffers.firstOrNull { (it as Pair<*, *>).first == offer } as Pair<*, *>?
                val price = pair?.second as String? ?: ""
                val isSelected = K5.l_2.K(offer, subscriptions, index, comp)
                val itemModifier = androidx.compose.foundation.layout.d_2.l(f0.m_2.e, itemWidth)
                comp.startReplaceGroup(-1819247723)
                // The click handler is kept per item group. It is rebuilt when the onSelect slot
                // reads 1048576 or the onSelected slot reads 8388608, since it captures both.
                val invalid = ((0x380000 and dirty) == 1048576) or ((dirty and 0x1c00000) == 8388608)
                var onClick = comp.rememberedValue()
                if (invalid || onClick == Composer.Empty) {
                    onClick = Pi.D_2(onSelect, onSelected, 0)
                    comp.updateRememberedValue(onClick)
                }
                comp.endReplaceGroup()
                // Masking dirty with 0x70000 forwards only the style slot, which is slot 5 in both
                // functions, and leaves showOffer to compare the rest; fontSize.a passes the
                // TextUnit's packed value as priceFontSize.
                showOffer(price, offer, isSelected, itemModifier, fontSize.a, style, onClick as Function1<*, *>, comp, dirty and 0x70000)
            }
            comp.endReplaceGroup()
        }
        comp.endReplaceGroup()
        comp.endNode()
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(Pi.E_2(modifier, subscriptions, pricedOffers, itemWidth, fontSize, style, onSelect, onSelected, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}
