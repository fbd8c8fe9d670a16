package app.emit

import app.injection.MultiRoleWrapper

/**
 * Wraps one repository reference and adds no behavior.
 */
class AssetRepositoryHolder(
    @JvmField
    val obsaLinRepository: MultiRoleWrapper,
)
