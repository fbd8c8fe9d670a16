/*
 * Builds a fixed palette of gradient brushes once, when the class is initialized, and exposes it
 * through the static brushes field. Each entry pairs a list of (position, color) stops with a
 * mode: either a linear mode carrying one float value (200, 180, 225 or 135 here) or the shared
 * radial instance. Every color comes from passing a long literal through UiHelpersKt.argbToColor
 * with the Color2 companion as receiver. ListUtils.toItemList then turns the finished Gradient
 * array into the list. There is no instance state or method, so all work happens in the single
 * static block.
 */
package app.ui.gradient;

import collections.Lists;

import app.datatypes.Color2;
import app.datatypes.Gradient;
import app.datatypes.GradientModeLinear;
import app.datatypes.GradientModeRadial;

import kotlin.Pair;

import kotlinx.collections.immutable.PersistentList;

import app.flow11.UiHelpersKt;

import util.ListUtils;

/**
 * Declared abstract and holding only static members, so it is never constructed with new and
 * serves as a holder for the palette. Because brushes is not a compile-time constant, the first
 * read of Gradients.brushes triggers class initialization and runs the static block exactly once
 * per class loader. If anything in that block throws, the JVM raises ExceptionInInitializerError
 * on that first access and NoClassDefFoundError on any later one, so one malformed entry makes the
 * whole palette unreachable.
 */
public abstract class Gradients {
    /**
     * Built once in the static block and never reassigned. final fixes only the reference; whether
     * the list itself can change depends on PersistentList.
     */
    public static final PersistentList brushes;

    static {
        Object companion0 = Gradient.Companion;
        // argbToColor takes the companion as its first argument, which is how a Kotlin extension
        // function on Color2.Companion is called from Java. Reading the field once into a local
        // saves re-reading it for every stop below. Every color argument is a long literal between
        // 2^31 and 2^32. For example, 4293669973 is above Integer.MAX_VALUE (2147483647), so it
        // cannot be written as an int literal without the L suffix. Even the smallest here,
        // 4278788142, still exceeds that limit, and the largest, 4294966249, stays under
        // 4294967296, so each value fits in 32 unsigned bits.
        Color2.Companion companion = Color2.Companion;
        // Each Gradient gets a list of Pair objects whose first element is a boxed Float position,
        // made with Float.valueOf because Pair holds objects, and whose second element is a color.
        // In every list here the positions rise strictly and stay within 0 to 1, but not every
        // list covers the full range. The first one runs from 0.06 to 0.9, and the fourth starts
        // at 0.41, so whatever Gradient does before the first stop or after the last one decides
        // how those edges look. Most entries have just two stops at 0 and 1; new entries that
        // follow the same pattern keep the list consistent.
        brushes = ListUtils.toItemList(new Gradient[]{
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.06f), UiHelpersKt.argbToColor(companion, 4293669973L)), new Pair(Float.valueOf(0.22f), UiHelpersKt.argbToColor(companion, 4294215773L)), new Pair(Float.valueOf(0.37f), UiHelpersKt.argbToColor(companion, 4294104414L)), new Pair(Float.valueOf(0.56f), UiHelpersKt.argbToColor(companion, 4285981537L)), new Pair(Float.valueOf(0.76f), UiHelpersKt.argbToColor(companion, 4283737816L)), new Pair(Float.valueOf(0.9f), UiHelpersKt.argbToColor(companion, 4289474534L))}), new GradientModeLinear(200.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4294964409L)), new Pair(Float.valueOf(0.42f), UiHelpersKt.argbToColor(companion, 4294958517L)), new Pair(Float.valueOf(0.77f), UiHelpersKt.argbToColor(companion, 4294952143L))}), GradientModeRadial.INSTANCE),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4287741180L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4290108415L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.41f), UiHelpersKt.argbToColor(companion, 4286953943L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4283011256L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4286084725L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4281808178L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4291504711L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4287501354L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4287276268L)), new Pair(Float.valueOf(0.2f), UiHelpersKt.argbToColor(companion, 4289249535L)), new Pair(Float.valueOf(0.4f), UiHelpersKt.argbToColor(companion, 4290104062L)), new Pair(Float.valueOf(0.6f), UiHelpersKt.argbToColor(companion, 4290104062L)), new Pair(Float.valueOf(0.8f), UiHelpersKt.argbToColor(companion, 4289249535L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4287276268L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4293241671L)), new Pair(Float.valueOf(0.2f), UiHelpersKt.argbToColor(companion, 4294428767L)), new Pair(Float.valueOf(0.4f), UiHelpersKt.argbToColor(companion, 4294956651L)), new Pair(Float.valueOf(0.6f), UiHelpersKt.argbToColor(companion, 4294956651L)), new Pair(Float.valueOf(0.8f), UiHelpersKt.argbToColor(companion, 4294165339L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4293241671L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4286818514L)), new Pair(Float.valueOf(0.2f), UiHelpersKt.argbToColor(companion, 4289122035L)), new Pair(Float.valueOf(0.4f), UiHelpersKt.argbToColor(companion, 4289124605L)), new Pair(Float.valueOf(0.6f), UiHelpersKt.argbToColor(companion, 4289124605L)), new Pair(Float.valueOf(0.8f), UiHelpersKt.argbToColor(companion, 4289122035L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4286818514L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4294151050L)), new Pair(Float.valueOf(0.12f), UiHelpersKt.argbToColor(companion, 4294154905L)), new Pair(Float.valueOf(0.33f), UiHelpersKt.argbToColor(companion, 4294159017L)), new Pair(Float.valueOf(0.67f), UiHelpersKt.argbToColor(companion, 4294159017L)), new Pair(Float.valueOf(0.86f), UiHelpersKt.argbToColor(companion, 4294155419L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4294151050L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4285026791L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4291330278L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4288095980L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4294017504L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4290194421L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4284336889L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4290194421L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4284336889L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4284533165L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4289524307L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4289198522L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4284137968L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4289583099L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4282750967L))}), new GradientModeLinear(135.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4293640447L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4287809279L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4293838809L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4291164410L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4293458921L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4290837710L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4294966249L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4294766246L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4294632163L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4294092505L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4294227605L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4293752724L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4294230338L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4293029676L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4291509859L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4293757265L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4293750088L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4293681000L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4293539889L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4294918545L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4283514771L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4292893535L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4290877371L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4287728799L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4292650153L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4286597196L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4290874490L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4286334276L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4294099893L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4288565573L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4292720472L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4288115510L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4292664540L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4285821811L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4280964472L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4287482051L))}), new GradientModeLinear(225.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4280784371L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4278934973L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4288492076L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4280812290L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4280637513L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4279118622L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4281093994L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4278788142L))}), new GradientModeLinear(180.0f)),
                new Gradient(Lists.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), UiHelpersKt.argbToColor(companion, 4284374622L)), new Pair(Float.valueOf(1.0f), UiHelpersKt.argbToColor(companion, 4279308561L))}), new GradientModeLinear(180.0f))});
    }
}
