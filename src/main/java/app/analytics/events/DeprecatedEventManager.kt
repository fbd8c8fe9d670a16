/*
 * Keeps an in-memory record of which analytics events are deprecated, read from the app settings'
 * event JSON, and strips those events from outgoing lists. loadDeprecatedEvents fills the shared
 * name set and the parameter list. It must run before removeDeprecatedEvents has anything to
 * filter, and filtering also needs enabled set to true.
 */
package app.analytics.events

import core.LoggerFacade
import common.AssetStore
import common.DistanceUtil
import app.crash2.CrashReporter
import app.ui.paywall.BuildTemplatesState
import org.json.JSONObject

object DeprecatedEventManager {
    /**
     * Off by default; while false, removeDeprecatedEvents leaves lists untouched.
     */
    var enabled = false
    /**
     * Events that remain in use but carry deprecated parameters.
     */
    private val deprecatedEvents = ArrayList<DeprecatedEvent>()
    /**
     * Names flagged is_deprecated_event, checked once per event when filtering.
     */
    private val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun removeDeprecatedEvents(events: ArrayList<BuildTemplatesState>) {
        if (CrashReporter.isTracked(DeprecatedEventManager::class.java)) return
        try {
            if (!enabled) return
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.eventName)) {
                    // Removing through the iterator edits the caller's list in place without a
                    // concurrent modification error.
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashReporter.report(this::class.java, t)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashReporter.isTracked(this)) return
        try {
            val assetFile =
                AssetStore.queryAppSettings(LoggerFacade.getApplicationId(), false)
                    ?: return


            val assetTypeFile = assetFile.eventSettings

            if (assetTypeFile?.isNotEmpty() == true) {
                //Read json data to get events
                val eventsJson = JSONObject(assetTypeFile!!)

                // parse deprecated event data
                deprecatedEvents.clear()
                // Both collections are cleared only when new settings exist, so null or empty
                // settings keep the previous data.
                deprecatedEventNames.clear()
                val it: Iterator<String> = eventsJson.keys()
                while (it.hasNext()) {
                    val eventName = it.next()
                    val eventObject: JSONObject? = eventsJson.getJSONObject(eventName)
                    if (eventObject != null) {
                        // For {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}, a
                        // goes into the name set and b becomes DeprecatedEvent(b, [x]).
                        if (eventObject.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(eventName)
                            continue
                        }
                        val deprecatedParams = eventObject.optJSONArray("deprecated_param")
                        // When the array is missing, the event keeps this empty list.
                        val deprecatedParamList = ArrayList<String>()
                        val deprecatedEvent =
                            DeprecatedEvent(eventName, deprecatedParamList)
                        if (deprecatedParams != null) {
                            deprecatedEvent.deprecateParams = DistanceUtil.jsonArrayToList(deprecatedParams)
                        }
                        deprecatedEvents.add(deprecatedEvent)
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (t: Throwable) {
            CrashReporter.report(this, t)
        }
    }
}
