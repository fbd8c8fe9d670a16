package app.coroutines5

import app.analytics3.LensBuffer
import java.lang.reflect.Method

fun SuspendStep<*>.debugLocation(): StackTraceElement? {
    val debugAnnotation = javaClass.getAnnotation(DebugInfo::class.java) ?: return null
    val version = debugAnnotation.version
    // Only metadata version 1 or below is understood.
    if (version > 1) {
        error("Debug metadata version mismatch. Expected: 1, got $version. Please update the Kotlin standard library.")
    }
    // label holds the next resume point; minus one indexes lineNumbers at the last suspension. A
    // missing or unreadable label gives -1.
    val label: Int = try {
        val labelField = javaClass.getDeclaredField("label")
        labelField.isAccessible = true
        (labelField.get(this) as? Int ?: 0) - 1
    } catch (e: Exception) {
        -1
    }

    // -1 marks an unknown line in the StackTraceElement.
    val javaSourceLineNumber = if (label < 0) -1 else debugAnnotation.lineNumbers[label]

    // The module reflection methods are looked up once; where the platform lacks them the fallback is cached
    val fallback = StackTraceCache.fallbackReflection
    // The first successful lookup is cached. On failure the fallback is cached, so the lookup is
    // never retried.
    val cache = StackTraceCache.reflectionCache ?: try {
        val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
        val getDescriptorMethod = javaClass.classLoader.loadClass("java.lang.Module")
            .getDeclaredMethod("getDescriptor")
        val getNameMethod = javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            .getDeclaredMethod("name")
        LensBuffer(getModuleMethod, getDescriptorMethod, getNameMethod, 17).also {
            StackTraceCache.reflectionCache = it
        }
    } catch (e: Exception) {
        StackTraceCache.reflectionCache = fallback
        fallback
    }

    var moduleName: String? = null
    // Compared by identity: the fallback means module names are unavailable.
    if (cache !== fallback) {
        val module = (cache.getModuleMethod as Method?)?.invoke(javaClass)
        if (module != null) {
            val descriptor = (cache.getDescriptorMethod as Method?)?.invoke(module)
            if (descriptor != null) {
                moduleName = (cache.getNameMethod as Method?)?.invoke(descriptor) as? String
            }
        }
    }

    // Module "m" and class "a.B" give "m/a.B".
    val className = if (moduleName == null) {
        debugAnnotation.className
    } else {
        "$moduleName/${debugAnnotation.className}"
    }

    return StackTraceElement(className, debugAnnotation.methodName, debugAnnotation.fileName, javaSourceLineNumber)
}
