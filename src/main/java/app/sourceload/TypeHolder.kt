package app.sourceload

import app.asset.Endpoint
import app.shader.ShaderSpec
import kotlin.reflect.KClass

/**
 * Registers EffectShaderLoader as the store class and ShaderSpec as the event class, and is always
 * enabled.
 */
internal object TypeHolder : Endpoint {
  public override val storeClass: KClass<*> = EffectShaderLoader::class

  public override val eventClass: KClass<*> = ShaderSpec::class

  public override val enabled: Boolean = true
}
