/*
 * DispatchHolder is one class whose behaviour depends on an integer kind and an untyped target,
 * and each method casts target to the type it needs. The instance must therefore be built with the
 * target its methods expect: a map for getStateKeys, a listener registry for register and queue, a
 * View for hideKeyboard, and an AppsFlyerTracker for the attribution callbacks. The callbacks log
 * each result and forward non-null attribution data to the tracker.
 */
package app.dispatch4

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import app.ui.paywall.IconPainter
import app.core.ComposeUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.appsflyer.AppsFlyerConversionListener
import callback2.Listener
import callback2.Registrar
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import app.format.StringFormatter
import registry.ListenerRegistry
import app.auth.AppsFlyerTracker
import java.io.EOFException
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.Lock

open class DispatchHolder : Registrar, AppsFlyerConversionListener {

    // Selects which of the merged behaviours this instance provides.
    @JvmField
    val kind: Int

    /**
     * Its runtime type is set by the constructor used, and methods cast it without checking.
     */
    @JvmField
    var target: Any?

    companion object {
        // A volatile static slot, so a write from one thread is seen by readers on others.
        @Volatile
        @JvmField
        var instance: DispatchHolder? = null

        // Copies every bundle entry into a nested object, for example "open" with a=1 gives
        // {"name":"open","parameters":{"a":1}}; an empty bundle gives empty parameters.
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(eventName: String, params: Bundle): String {
            val parameters = JSONObject()
            for (key in params.keySet()) {
                parameters.put(key, params.get(key))
            }
            val root = JSONObject()
            root.put("name", eventName)
            root.put("parameters", parameters)
            return root.toString()
        }
    }

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Picks target from kind: 9 gives the map read by getStateKeys, 23 the registry used by
     * register, 29 null, and any unlisted kind a HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            9 -> HashMap<Any?, Any?>()
            21 -> CopyOnWriteArrayList<Any?>()
            23 -> ListenerRegistry<Listener>()
            29 -> null
            else -> HashSet<Any?>()
        }
    }

    constructor(lock: Lock) {
        kind = 3
        target = lock
    }

    /**
     * Returns the map's live key view, locked on this instance.
     */
    @Synchronized
    fun getStateKeys(): Set<*> {
        return (target as HashMap<Any?, Any?>).keys
    }

    override fun register(command: Listener) {
        (target as ListenerRegistry<Listener>).add(command)
    }

    /** Kind 23: the registered commands, drained by SystemStage. */
    val queue: ListenerRegistry<Listener>
        get() = target as ListenerRegistry<Listener>

    /**
     * A null view does nothing; otherwise the keyboard is hidden for the view's window token with
     * no flags.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onAppOpenAttribution(map: MutableMap<String, String>?) {
        Logger2.log(2, "AppOpenAttribution: $map", "DefaultAppFlyerManager")
        if (map != null) {
            AppsFlyerTracker.trackAttribution(target as AppsFlyerTracker, map)
        }
    }

    override fun onAttributionFailure(value: String?) {
        Logger2.warn("AppOpenAttributionFailure: $value", "DefaultAppFlyerManager")
    }

    override fun onConversionDataFail(value: String?) {
        Logger2.warn("ConversionDataFail: $value", "DefaultAppFlyerManager")
    }

    /**
     * Values are converted with toString, and null values stay null.
     */
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        Logger2.log(2, "ConversionDataSuccess: $conversionData", "DefaultAppFlyerManager")
        if (conversionData != null) {
            AppsFlyerTracker.trackAttribution(target as AppsFlyerTracker, conversionData.mapValues { it.value?.toString() })
        }
    }

    /**
     * Always returns false, whatever the arguments.
     */
    fun handleCommand(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = false
}
