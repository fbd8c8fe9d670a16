/*
 * Picks one of three jobs by its selector and applies it to the argument and the captured source.
 * Selector 2 finds a class by name in the built-ins package of the source's module. Selector 3
 * gives the default type of the source's descriptor. Every other selector writes the music
 * library's track state through a scope builder. The lookup case reports a failure by throwing,
 * never by returning null.
 */
package app.ui

import app.builtins.BuiltInNames
import app.builtins.BuiltInsHost
import app.categories.Template
import app.datatypes.Uri2
import app.descriptors.ClassDescriptorRef
import app.functions.PackageView
import app.functions.TypeHolder
import app.lookup.LookupMode
import app.options.PersistentMap
import app.reel.sink.Sink
import app.reflect.ClassFqName
import app.types.KotlinTypeRefiner
import app.feed.paging.PreSelection
import app.feed.paging.StateLibraryOrLiftGetter
import app.feed.paging.StateLibraryOrLiftSetter
import app.feed.paging.TracksLoaded
import app.ui5.NoTracks
import app.ui5.TracksContent
import app.properties.PropertyAccessor
import app.properties.ScopeBuilder
import descriptor.DefaultType
import java.util.UUID

// The kinds of the merged ActionFunction that are not built (README): the built-in class lookup (2) and the
// default type (3). Kinds 0 (the templates tab's banner state), 1 (the template uri lookup) and 4 (the music
// library's TracksLoaded update) are built in ActionFunction.kt.
private class ActionFunction(private val source: Any, private val selector: Int) : Function1<Any, Any?> {
    /**
     * The casts of p1 and source depend on the selector, so a pairing that does not match the
     * selector fails with ClassCastException.
     */
    override fun invoke(p1: Any): Any? {
        return when (selector) {
            2 -> {
                val classId = p1 as ClassFqName
                val module = (source as BuiltInsHost).module()
                val packageName = BuiltInNames.builtInsPackage
                // The provider comes from the package view that the module returns for the
                // built-ins package. When it is null, code 11 is reported before the
                // NullPointerException is thrown.
                val provider = (module.getCapability(packageName) as PackageView).provider
                if (provider == null) {
                    BuiltInsHost.reportNull(11)
                    throw NullPointerException()
                }
                // The lookup is limited to the built-ins. When no classifier is found, the
                // AssertionError names the class as the package renders it.
                val descriptor = provider.findClassifier(classId, LookupMode.FROM_BUILTINS)
                    ?: throw AssertionError("Built-in class ${packageName.render(classId)} is not found")

                // A classifier that is found but is not a ClassDescriptorRef is also an
                // AssertionError, not a null result.
                descriptor as? ClassDescriptorRef
                    ?: throw AssertionError("Must be a class descriptor $classId, but was $descriptor")
            }

            3 -> {
                p1 as KotlinTypeRefiner
                // The refiner argument is only cast. The result is whatever the descriptor's
                // defaultType supplier returns, and it may be null.
                val descriptor = (source as TypeHolder).descriptor
                descriptor.defaultType.invoke() as DefaultType?
            }

            else -> {
                val scope = p1 as ScopeBuilder
                val state = source as PreSelection
                // Both branches write the same library-or-lift property. An empty list stores
                // NoTracks, and a list of three tracks stores TracksContent holding those three.
                if ((state as TracksLoaded).tracks.isEmpty()) {
                    scope.set(PropertyAccessor(StateLibraryOrLiftGetter, StateLibraryOrLiftSetter, 1), NoTracks)
                } else {
                    scope.set(
                        PropertyAccessor(StateLibraryOrLiftGetter, StateLibraryOrLiftSetter, 1),
                        TracksContent(state.tracks),
                    )
                }
                Unit
            }
        }
    }
}
