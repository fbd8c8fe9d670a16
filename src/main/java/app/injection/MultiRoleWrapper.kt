package app.injection

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Shared holder: each role reads the target as the type it works with.
 *
 * Built here: the holder the graph hands out as the remote assets' repository
 * (ServiceModule.createObsaLinRepository sets its target to the stored files' DataStoreRepository),
 * and the retained component's creation-extras handler (MainActivity). The merged class's other
 * roles stand in MultiRoleWrapperRoles.kt, which is not built (README): the repository's reads
 * (fetchFirstMatch, fetchAllMatches, createTextSource, createBinarySource) wait there on
 * DataStoreRepository.
 */
class MultiRoleWrapper(@JvmField var target: Any?) {

    fun clear() {
        target = null
    }

    /**
     * The retained component's creation-extras role (RetainedComponentViewModel.handler): released
     * once cleared, and MainActivity then sets the activity's current extras.
     */
    fun isReleased(): Boolean = target == null

    fun setSession(extras: CreationExtras) {
        target = extras
    }

    constructor() : this(null as Any?)
}
