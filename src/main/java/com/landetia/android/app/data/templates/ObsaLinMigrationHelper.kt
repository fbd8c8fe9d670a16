package com.landetia.android.app.data.templates

import app.templates.ObsaLinMigrationInfoSerializer
import kotlinx.serialization.KSerializer

/**
 * The nested MigrationInfo companion delegates to ObsaLinMigrationInfoSerializer. Its result
 * needs casting.
 */
class `ObsaLinMigrationHelper$MigrationInfo$Companion` {
    fun serializer(): KSerializer<*> = ObsaLinMigrationInfoSerializer
}
