/*
 * A grab bag of independent helpers: an abstract base whose subclasses supply a count, an active
 * flag and a start/end range; string helpers that interleave characters, compare renderings
 * differing only by "?" and fold shared prefixes; a pipeline builder that registers core stages
 * around a nested startup schedule; and Android helpers for resource names, app URIs and bitmap
 * scaling. The helpers share no state; the only call chain is initComposeRecomposeScope taking a
 * fresh builder from createPipeline before adding stages to it.
 */
package core

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.LocalConfiguration
import app.core.WorldBuilder
import app.ecs.World
import app.exitdialog.PostUpdateStage
import app.exitdialog.PreUpdateStage
import app.exitdialog.UpdateStage
import com.landetia.android.app.R
import criteria.RunCriteria
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.coroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableLambdas
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerValues
import runtime.MutableState
import runtime.State
import app.categories.TemplateCategory
import androidx.compose.ui.Modifier
import app.datatypes.Resolution
import java.util.AbstractList
import systems.quasania.StageScheduler
import systems.quasania.SystemStage
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Subclasses must implement the count, active-flag and range setters; hasOverride reports false
 * unless overridden.
 */
abstract class ComposeUtils {

    open fun hasOverride(): Boolean = false

    // Does nothing unless a subclass overrides it.
    open fun setComposeContent(z: Boolean) {
    }

    abstract fun getCount(): Int

    abstract fun setCount(count: Int)

    abstract fun isActive(): Boolean

    abstract fun setActive(active: Boolean)

    abstract fun setStart(start: Int)

    abstract fun setEnd(end: Int)
}

fun areEqual(value1: Int, value2: Int): Boolean {
    return value1 == value2
}

fun joinWithSeparator(separator: String, list: List<*>): String {
    return list.joinToString(separator)
}

fun getResourceNameOrId(context: Context, resId: Int): String {
    // Ids whose top byte is zero carry no package part, so they are returned as decimal text
    // without a lookup.
    val minPackageId = 0x00ffffff

    if (resId <= minPackageId) {
        return resId.toString()
    }

    // An id the resources cannot resolve also falls back to its decimal text.
    return try {
        context.resources.getResourceName(resId)
    } catch (notfound: Resources.NotFoundException) {
        resId.toString()
    }
}

// Alternates the characters of both strings; the first may be at most one character longer.
fun interleave(first: String, second: String): String {
    val lengthDifference = first.length - second.length
    if (lengthDifference < 0 || lengthDifference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    // Example: "ace" and "bd" give "abcde"; on the last step second has no index 2, so only 'e' is
    // appended.
    for (index in first.indices) {
        builder.append(first[index])
        if (second.length > index) {
            builder.append(second[index])
        }
    }
    return builder.toString()
}

fun <T> Iterator<T>.toArrayList(): ArrayList<T> {
    val result = ArrayList<T>()
    // Drains the receiver, so the iterator is exhausted afterwards.
    while (this.hasNext()) {
        result.add(this.next())
    }
    return result
}

fun differOnlyInNullability(lower: String, upper: String): Boolean {
    // "Int" vs "Int?" matches the first clause, "Int" vs "(Int)?" the third; the first clause
    // strips every "?", so inner ones count too.
    return lower == upper.replace("?", "") ||
        upper.endsWith("?") && "$lower?" == upper ||
        "($lower)?" == upper
}

fun combineIntsToLong(high: Int, low: Int): Long {
    // Masking low stops a negative value from sign-extending over the high half: high 1, low -1
    // gives 0x1_FFFFFFFF.
    return (low.toLong() and 0xFFFFFFFFL) or (high.toLong() shl 32)
}

fun Any?.requireNonNull(_stashed: String) {
    // Throws with the given message on null; otherwise returns without effect.
    if (this == null) throw NullPointerException(_stashed)
}

fun androidAppUri(packageName: String?): String {
    val androidAppUri = "android-app://androidx.navigation/"
    // A null package gives an empty string; any other name is appended to the fixed prefix.
    if (packageName != null) {
        return "$androidAppUri$packageName"
    }
    return ""
}

fun initComposeRecomposeScope(): WorldBuilder {
    // Stages are registered as AssetUpdate, First, the startup group, PreUpdate, Update,
    // PostUpdate, Last.
    val pipeline = createPipeline(true)
    pipeline.configureStage(AssetUpdateStage, SystemStage("CoreStage.AssetUpdate"))
    pipeline.configureStage(FirstStage, SystemStage("CoreStage.First"))
    val startupStage = StartupStageGroup
    // The startup stages run as a nested schedule guarded by its own run criteria
    val startupScheduler = StageScheduler()
    val criteria = RunCriteria()
    startupScheduler.loopPolicy = criteria
    startupScheduler.addStage(PreStartupStage, SystemStage("StartupStage.PreStartup"))
    startupScheduler.addStage(StartupStage, SystemStage("StartupStage.Startup"))
    startupScheduler.addStage(PostStartupStage, SystemStage("StartupStage.PostStartup"))
    pipeline.configureStage(startupStage, startupScheduler)
    pipeline.configureStage(PreUpdateStage, SystemStage("CoreStage.PreUpdate"))
    pipeline.configureStage(UpdateStage, SystemStage("CoreStage.Update"))
    pipeline.configureStage(PostUpdateStage, SystemStage("CoreStage.PostUpdate"))
    pipeline.configureStage(LastStage, SystemStage("CoreStage.Last"))
    return pipeline
}

fun createPipeline(shouldInitFirstAndLastStages: Boolean): WorldBuilder {
    // Each call builds a new World, scheduler and empty collections, so builders share nothing.
    val config = World()
    val scheduler = StageScheduler()
    return WorldBuilder(config, scheduler, HashMap(), ArrayList(), HashSet())
}

fun android.graphics.Bitmap.scaleBitmapTo(bounds: Resolution): android.graphics.Bitmap =
    if (this.width != bounds.width || this.height != bounds.height) {
        android.graphics.Bitmap.createScaledBitmap(
            this,
            bounds.width,
            bounds.height,
            true
        ).also {
            // createScaledBitmap may return its source, so only a distinct result lets the
            // original be recycled; callers must not reuse the receiver after scaling.
            if (it != this) {
                this.recycle()
            }
        }
    } else {
        this
    }

fun foldPrefixes(
    lowerRendered: String,
    lowerPrefix: String,
    upperRendered: String,
    upperPrefix: String,
    foldedPrefix: String
): String? {
    // Example: "a.B"/"a." with "x.B?"/"x." and folded "f" gives relA "B", relB "B?", so "fB!";
    // equal rests give "fB", any other pair null.
    if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
        val relA = lowerRendered.substring(lowerPrefix.length)
        val relB = upperRendered.substring(upperPrefix.length)
        val folded = foldedPrefix + relA
        if (relA == relB) {
            return folded
        }
        if (differOnlyInNullability(relA, relB)) {
            return "$folded!"
        }
    }
    return null
}

// Clips the content to its bounds.
fun Modifier.withDefaultGraphicsLayer(): Modifier {
    return graphicsLayer(clip = true)
}
