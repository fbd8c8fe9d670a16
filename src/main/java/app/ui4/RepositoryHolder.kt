package app.ui4

import app.injection.MultiRoleWrapper

/** Holds the [MultiRoleWrapper] provided through [RepositoryProvider.LocalRepository]. */
class RepositoryHolder(val repository: MultiRoleWrapper)
