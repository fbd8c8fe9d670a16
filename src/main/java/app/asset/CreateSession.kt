package app.asset

import app.asset3.AssetConfig
import app.asset3.AssetHandle
import app.datatypes.Uri2
import java.util.UUID
import kotlin.reflect.KClass
import kotlin.reflect.full.starProjectedType

/**
 * An asset registered under a fixed id, in the form the plugins call it (a shader's path as a [Uri2],
 * its asset type as a class): the session manager's createSession with the path's text and the type.
 */
fun SessionManager.createSession(id: UUID, filePath: Uri2, config: AssetConfig, type: KClass<*>): AssetHandle =
    createSession(id, filePath.value, config, type.starProjectedType)

/**
 * Loads the asset at [uri] as [type] (the form the layer builders call it): the session manager's
 * createRecord with the type.
 */
fun SessionManager.load(type: KClass<*>, uri: String, config: AssetConfig?): AsyncLoadHandle =
    createRecord(type.starProjectedType, uri, config)

/** The same with the path as text (the material plug-ins' shader paths, `Uri2.assetPath`). */
fun SessionManager.createSession(id: UUID, filePath: String, config: AssetConfig, type: KClass<*>): AssetHandle =
    createSession(id, filePath, config, type.starProjectedType)
