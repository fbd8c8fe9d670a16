/*
 * Routes every event through one of two paths fixed at construction by kind. Kind 0 collects the
 * map-valued event properties and writes them through an AssetScopes built on the connector's
 * store. Other kinds convert the event and queue it on the IDENTIFY channel of the instance's
 * bridge. setup must run before processEvent, because it assigns the lateinit field that the
 * matching branch reads. Each kind sets only its own field. Both branches return the event
 * unchanged.
 */
package analytics.amplitude2

import analytics2.EventConfig
import app.analytics3.AssetScopes
import app.flow11.toAudioConfig
import bridge.BridgeRegistry
import bridge.Channel
import bridge.ChannelQueue
import bridge.EventBridge
import connector.AmplitudeConnector
import eventqueue.PendingEvent
import events.AnalyticsEvent
import telemetry2.Plugin
import telemetry2.PluginStage
import kotlin.concurrent.read

/**
 * Identity plugin selected by [kind]: kind 0 copies nested properties of events into the identity
 * store of the instance's connector, any other kind passes events with properties to the instance's
 * event bridge.
 */
public class ConfiguredPlugin(private val kind: Int) : Plugin {
    override val type: PluginStage = PluginStage.Before

    override lateinit var amplitude: EventConfig

    private lateinit var connector: AmplitudeConnector

    private lateinit var eventBridge: EventBridge

    override fun processEvent(event: AnalyticsEvent): AnalyticsEvent? = when (kind) {
        0 -> {
            val eventProperties = event.eventProperties
            // Skips events with no properties and events named "$exposure". The backslash keeps
            // the dollar sign from starting a string template.
            if (!eventProperties.isNullOrEmpty() && event.eventName() != "\$exposure") {
                val safeProperties = HashMap<String, Map<String, Any?>>()
                // Only map values are kept. For example, {"a": {"x": 1}, "b": 2} yields {"a":
                // {"x": 1}}.
                eventProperties.forEach { (propKey, propValue) ->
                    if (propValue is Map<*, *>) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            safeProperties[propKey] = propValue as Map<String, Any?>
                        } catch (ex: ClassCastException) {
                            ex.printStackTrace()
                        }
                    }
                }

                val store = connector.store
                // Reads the latest event under the store's read lock, so a writer holding the
                // write lock cannot be mid-update while it is read.
                val latestEvent = store.lock.read { store.latestEvent }
                val identify = AssetScopes(latestEvent, store)
                identify.setProperties(safeProperties)
                identify.flush()
            }
            event
        }
        else -> {
            if (event.eventProperties != null) {
                val bridge = eventBridge
                val channel = Channel.IDENTIFY
                val bridgeEvent = event.toAudioConfig()
                // The lookup-or-insert runs under the bridge lock, so two concurrent callers
                // cannot create separate queues for the same channel. The enqueue itself happens
                // after the lock is released.
                val queue = synchronized(bridge.lock) {
                    bridge.channels.getOrPut(channel) { ChannelQueue() }
                }
                queue.enqueue(bridgeEvent)
            }
            event
        }
    }

    override fun setup(amplitude: EventConfig) {
        when (kind) {
            0 -> {
                super.setup(amplitude)
                val instance = amplitude.info.instanceName

                connector = AmplitudeConnector.forInstance(instance)

                val pendingEvents = connector.screenSource
                // Destructures each pending event into its type and properties and forwards them
                // to track on this instance.
                val receiver: (PendingEvent) -> Unit = { (eventType, eventProperties) ->
                    amplitude.track(eventType, eventProperties)
                }
                // Register the receiver for later events, then take everything queued before setup
                // and hand it to the receiver.
                val drained = synchronized(pendingEvents.lock) {
                    pendingEvents.receiver = receiver
                    ArrayList<PendingEvent>().also { pendingEvents.queue.drainTo(it) }
                }
                // Drained events are delivered in queue order and outside the lock, so track never
                // runs while pendingEvents.lock is held.
                drained.forEach { receiver(it) }
            }
            else -> {
                super.setup(amplitude)
                val instance = amplitude.info.instanceName

                // The registry for this instance name is created on first use under the global
                // lock. Every plugin set up for the same name therefore reads its bridge from the
                // same registry entry.
                eventBridge = synchronized(BridgeRegistry.lock) {
                    BridgeRegistry.instances.getOrPut(instance) { BridgeRegistry() }
                }.eventBridge
            }
        }
    }
}
