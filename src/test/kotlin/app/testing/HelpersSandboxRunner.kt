package app.testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner, whose sandbox also loads the project's compiled-form helpers in kotlin.jvm.internal
 * (q_2: the reel export screen). Robolectric leaves every "kotlin." class to the test's own class loader,
 * where such a helper would meet other copies of the app's and Compose's classes than the sandbox's.
 */
class HelpersSandboxRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        Config(super.createClassLoaderConfig(method))

    @Suppress("UNCHECKED_CAST")
    private class Config(val base: InstrumentationConfiguration) : InstrumentationConfiguration(
        base["classNameTranslations"], base["interceptedMethods"], base["instrumentedPackages"], base["instrumentedClasses"],
        base["classesToNotAcquire"], base["packagesToNotAcquire"], base["classesToNotInstrument"], base["packagesToNotInstrument"],
        base["classesToNotInstrumentRegex"],
    ) {
        override fun shouldAcquire(name: String) = name.startsWith("kotlin.jvm.internal.q_2") || super.shouldAcquire(name)

        override fun equals(other: Any?) = other is Config && other.base == base

        override fun hashCode() = base.hashCode() + 1
    }
}

@Suppress("UNCHECKED_CAST")
private operator fun <T> InstrumentationConfiguration.get(field: String): T =
    InstrumentationConfiguration::class.java.getDeclaredField(field).run { isAccessible = true; get(this@get) as T }
