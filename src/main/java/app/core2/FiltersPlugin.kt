/*
 * Bundles several unrelated callbacks in one class whose mode field picks what getFlagValue reads
 * and how toString names the instance. The main work is onResult: it loads filter profiles, opens
 * an image session per distinct recipe texture and a fragment-shader session per profile, pairs
 * them into ShaderFilters and inserts a FilterRepository into the world builder. Other callbacks
 * log settings, attribution and analytics outcomes, lazily build a default error classification
 * and register access tokens for redaction. The companion parses error-code JSON and builds the
 * fixed classification.
 */
package app.core2

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import app.analytics.tasks.AppPlugin
import app.asset.SessionManager
import app.bitmap.DefaultErrorSupplier
import app.bitmap.ScaleConfig
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.eventlog.LogTagProvider
import app.filter.FilterRepository
import app.filter3.ConfigMapSource
import app.logging.Logger2
import app.sdkerrors.AccessTokenRedactor
import app.sdkerrors.ErrorClassification
import app.sdklog.LogBehavior
import app.sdklog.LoggerFacade
import app.settings.SettingsFetchListener
import app.settings.SettingsTask
import app.shader.Handle
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.store.Store
import app.store.StoreConfig
import app.store.StoreMode
import app.text.font.FontProvider
import app.text.font.FontSpec
import app.text.font.FontStyles
import app.uri.UriUtils
import app.video.AndroidImageConfig
import assets.Image
import app.datatypes.Uri2
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.u3
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.x4_2
import java.util.EnumMap
import org.json.JSONArray
import org.json.JSONObject
import render.filter.ShaderFilter

/**
 * mode is fixed at construction: 0 marks the NULL_VALUE instance in toString, 12 to 28 select
 * specific getFlagValue branches, and every other value takes the final branch.
 */
class FiltersPlugin(@JvmField val mode: Int)
    : ResultCallback, SettingsFetchListener, AppsFlyerRequestListener, FontProvider,
        LogTagProvider, AppPlugin
{

    // The no-argument form uses mode 6, which getFlagValue treats like any unlisted mode.
    constructor() : this(6) {
        Store(16)
        StoreConfig().apply {
            primary = StoreMode.PRIMARY
            secondary = StoreMode.SECONDARY
            index = 0
        }
    }

    // Builds the classification on the first call and caches it in
    // ErrorClassification.defaultInstance; later calls return whatever object is stored there.
    @Synchronized
    fun getErrorClassification(): ErrorClassification {
        if (ErrorClassification.defaultInstance == null) {
            ErrorClassification.defaultInstance = buildClassification()
        }
        return ErrorClassification.defaultInstance as ErrorClassification
    }

    // Records the token for replacement by a fixed placeholder only while access-token logging is
    // disabled; adding the same token twice rewrites its entry.
    fun addAccessTokenToRedaction(accessToken: String) {
        synchronized(this) {
            if (!LoggerFacade.isBehaviorEnabled(LogBehavior.INCLUDE_ACCESS_TOKENS))
                synchronized(this) { AccessTokenRedactor.replacements[accessToken] = "ACCESS_TOKEN_REMOVED" }
        }
    }

    override fun getLabel(): String {
        return "FiltersPlugin"
    }

    // Only failures are logged, with the task's exception attached; null is returned in every
    // case.
    override fun onSettingsFetched(task: SettingsTask): Any? {
        if (!task.isSuccessful()) {
            Log.e(
                "FirebaseCrashlytics",
                "Error fetching settings.",
                task.getException() as Throwable?
            )
        }
        return null
    }

    // Style 0 with the NORMAL spec returns the shared default typeface; anything else builds a new
    // one from it with the spec's weight, italic exactly when the style matches 1.
    override fun createTypeface(fontSpec: FontSpec, fontStyle: Int): Typeface? {
        if (FontStyles.isSame(fontStyle, 0) && fontSpec == FontSpec.NORMAL)
            return Typeface.DEFAULT
        else
            return Typeface.create(
                Typeface.DEFAULT,
                fontSpec.weight,
                FontStyles.isSame(fontStyle, 1)
            )
    }

    // The bundle is unused; only a debug note is written when that level is enabled for the tag.
    override fun logCrashlyticsEvent(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null as Throwable?
            )
        }
    }

    // Modes 12 to 28 each read one value from an imported accessor; where a branch first calls
    // get() on a holder, that result is discarded. Several branches cast to Long or Boolean and
    // throw ClassCastException on another type, mode 18 narrows its Long to Int, and modes outside
    // 12..28 use the last branch.
    override fun getFlagValue(): Any {
        when (mode) {
            12 -> return r4_2.d()
            13 -> {
                c3_2.L.get()
                return e3_2.a.a() as Long
            }
            14 -> return r4_2.g()
            15 -> return r4_2.f()
            16 -> return r4_2.k()
            17 -> return r4_2.b()
            18 -> {
                c3_2.L.get()
                return (e3_2.O.a() as Long).toInt()
            }
            19 -> return x4_2.a()
            20 -> {
                A3_2.L.get()
                return C3_2.b.a() as Boolean
            }
            21 -> return x4_2.b()
            22 -> {
                u3.L.get()
                return w3_2.a.a() as Boolean
            }
            23 -> {
                A3_2.L.get()
                return C3_2.a.a() as Boolean
            }
            24 -> return (T3_2.L.get() as V3_2).a()
            25 -> return r4_2.c()
            26 -> return e4_2.b()
            27 -> return (T3_2.L.get() as V3_2).b()
            28 -> {
                d3_2.L.get()
                return f3_2.b.a() as Boolean
            }
            else -> {
                v3_2.L.get()
                return x3_2.a.a() as Boolean
            }
        }
    }

    // trimMargin strips each line up to its leading bar, so the log shows three left-aligned
    // lines.
    override fun onError(errorCode: Int, message: String) {
        Logger2.error(
            """AppFlyer launch failed to be sent:
                    |Error code: $errorCode
                    |Error description: $message
                """.trimMargin(),
            moduleName = "DefaultAppFlyerManager"
        )
    }

    override fun onSuccess() {
        Logger2.info(
            message = "AppFlyer started successfully",
            moduleName = "DefaultAppFlyerManager"
        )
    }

    // Throws IllegalArgumentException unless the world already holds a resource under the session
    // manager key.
    override fun onResult(app: WorldBuilder) {
        val resource = app.world.findResource(SessionManager.logger)
            ?: throw IllegalArgumentException("FiltersPlugin requires AssetsManager")
        val sessionManager = resource as SessionManager
        val profiles = ConfigMapSource.INSTANCE.loadProfiles()

        // Textures shared by several profiles are collected once, so each distinct texture opens
        // one image session; if two share a resourceId, toMap keeps the later session.
        val filterTextures = profiles.entries
            .asSequence()
            .flatMap { (_, profile) -> profile.recipe }
            .toSet()

        val images = filterTextures
            .map { texture ->
                texture.resourceId to sessionManager.createSession(
                    texture.uuid,
                    UriUtils.fromResourceId(Uri2, texture.resourceId),
                    AndroidImageConfig(ScaleConfig(DefaultErrorSupplier), 6),
                    Image::class
                )
            }
            .toMap()

        // Each profile gets its own fragment-shader session; its filter keeps image handles in
        // recipe order, and the !! lookup cannot fail because images was built from these same
        // recipes.
        val shaderFilters = profiles.mapValues { (_, profile) ->
            // Create ShaderAssetConfig for each filter type
            val config = ShaderAssetConfig(ShaderType.FRAGMENT)

            // Create asset handle for the shader
            val shaderHandle = sessionManager.createSession(
                profile.uuid,
                UriUtils.fromIdentifier(Uri2, profile.identifier),
                config,
                ShaderSpec::class
            )

            // Gather corresponding image handles
            val filterImages = profile.recipe.map { texture ->
                images[texture.resourceId]!!
            }

            // Create ShaderFilter for the current filter type
            ShaderFilter(filterImages, Handle(shaderHandle))
        }

        // Copying a plain map into EnumMap needs enum keys and throws IllegalArgumentException
        // when the map is empty, so at least one profile is required.
        app.insertResource(
            FilterRepository(EnumMap(shaderFilters))
        )
    }

    // Mode 0 names the NULL_VALUE constant declared beside the collection helpers.
    override fun toString(): String {
        return when (mode) {
            0 -> "NULL_VALUE"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun logPlain(behavior: LogBehavior, tag: String, string: String) {
            LoggerFacade.isBehaviorEnabled(behavior)
        }

        @JvmStatic
        fun parseErrorSubcodes(errorBody: JSONObject): HashMap<Int?, HashSet<Int?>?>? {
            val errorArr = errorBody.optJSONArray("items")
            if (errorArr == null || errorArr.length() == 0) {
                return null
            }

            val errorMap: HashMap<Int?, HashSet<Int?>?> = HashMap<Int?, HashSet<Int?>?>()
            var i = 0
            val length = errorArr.length()
            while (i < length) {
                val errorObj: JSONObject? = errorArr.optJSONObject(i)
                if (errorObj == null) {
                    i++
                    continue
                }
                val errorCode = errorObj.optInt("code")
                if (errorCode == 0) {
                    i++
                    continue
                }
                val errorSubcodeArr: JSONArray? = errorObj.optJSONArray("subcodes")
                var errorSubcodes: HashSet<Int?>? = null
                if (errorSubcodeArr != null && errorSubcodeArr.length() > 0) {
                    errorSubcodes = HashSet<Int?>()
                    var j = 0
                    val length2 = errorSubcodeArr.length()
                    while (j < length2) {
                        val subcode = errorSubcodeArr.optInt(j)
                        if (subcode != 0) {
                            errorSubcodes.add(subcode)
                        }
                        j++
                    }
                }
                errorMap.put(errorCode, errorSubcodes)
                i++
            }
            return errorMap
        }

        @JvmStatic
        fun buildClassification(): ErrorClassification {
            val transientErrors = hashMapOf<Int, Set<Int>?>(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val loginRecoverable = hashMapOf<Int, Set<Int>?>(102 to null, 190 to null, 412 to null)
            return ErrorClassification(null, transientErrors, loginRecoverable, null, null, null)
        }

        @JvmStatic
        fun logFormatted(behavior: LogBehavior, tag: String, format: String, vararg args: Any?) {
            LoggerFacade.isBehaviorEnabled(behavior)
        }

        @JvmStatic
        fun logMessage(behavior: LogBehavior, tag: String, string: String) {
            logPlain(behavior, tag, string)
        }
    }
}
