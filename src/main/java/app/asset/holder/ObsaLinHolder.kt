package app.asset.holder

import app.injection.MultiRoleWrapper

/**
 * Holds the repository passed at construction; the reference is never reassigned.
 */
class ObsaLinHolder(val obsaLinRepository: MultiRoleWrapper)
