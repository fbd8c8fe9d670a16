package app.analytics.tasks

import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.time.SystemClock
import app.time.Timestamp
import app.timeline2.Automatic
import app.timeline2.Processor
import app.timeline2.Time

/**
 * One object plays many roles. kind chooses the role, and primary and secondary hold different
 * types for each role. Every method casts these fields to what its own role expects, so calling a
 * method meant for another kind throws ClassCastException.
 */
class DispatchHost : ResultCallback {

    @JvmField
    var kind = 0
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * The second argument goes to secondary and the third to primary, which is the reverse of the
     * four-argument constructor.
     */
    constructor(kind: Int, secondaryValue: Any?, primaryValue: Any?) {
        this.kind = kind
        primary = primaryValue
        secondary = secondaryValue
    }

    constructor(kind: Int, primaryValue: Any?, secondaryValue: Any?, flag: Boolean) {
        this.kind = kind
        primary = primaryValue
        secondary = secondaryValue
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 15 starts from the current instant and an Automatic time source, and kind 19 from
        // two empty lists.
        when (kind) {
            15 -> {
                primary = SystemClock.now()
                secondary = Automatic()
            }
            19 -> {
                primary = ArrayList<Any>()
                secondary = ArrayList<Any>()
            }
        }
    }

    constructor(start: Timestamp, updateStrategy: Processor) {
        kind = 15
        primary = start
        secondary = updateStrategy
    }

    override fun getLabel(): String {
        return when (this.kind) {
            15 -> "TimingPlugin"
            else -> "RichTextPlugin"
        }
    }

    /**
     * Kind 15 inserts the time and its processor. The rich-text role (every other kind) is in
     * DispatchHostRoles.kt until its classes come in.
     */
    override fun onResult(app: WorldBuilder) {
        when (this.kind) {
            15 -> {
                app.insertResource(Time(primary as Timestamp))
                app.insertResource(secondary as Processor)
            }
        }
    }
}
