/*
 * Dispatches by caseIndex as a one-argument function. Case 0 and the else branch take a
 * FactoryRegistry and register EmptyMaps entries, setting each entry's initializer to a new
 * BranchBlock on the same target. Cases 1 to 6 take a text color, text fill, shape foreground or
 * shape border item, copy it with isColorPickerActive false, and return the result of
 * target.update. Registration wires the later cases: case 0 gives EmptyMaps 1 and 2 the cases 1
 * and 2, and the else branch gives EmptyMaps 4 to 7 the cases 3 to 6.
 */
package reels

import app.core.registry.FactoryRegistry
import app.editor.ShapeBorder
import app.editor.ShapeForeground
import app.editor.menu.Session2
import app.text2.TextColorMenuItem
import app.text2.TextFillMenuItem

internal class BranchBlock (
    private val target: Session2,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(registry: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val instanceRegistry = registry as FactoryRegistry
                instanceRegistry.register<EmptyMaps>(EmptyMaps(target, 1)).initializer = BranchBlock(target, 1)
                instanceRegistry.register<EmptyMaps>(EmptyMaps(target, 2)).initializer = BranchBlock(target, 2)
                return Unit
            }
            1 -> { registry as TextColorMenuItem
            // A wrong argument type fails the cast with ClassCastException before update runs.
            return target.update(registry.copy(isColorPickerActive = false)) }
            2 -> { registry as TextFillMenuItem
                return target.update(registry.copy(isColorPickerActive = false))}
            3 -> { registry as TextColorMenuItem
                return target.update(registry.copy(isColorPickerActive = false))}
            4 -> { registry as TextFillMenuItem
                return target.update(registry.copy(isColorPickerActive = false))}
            5 -> { registry as ShapeForeground
                return target.update(registry.copy(isColorPickerActive = false))}
            6 ->
            {
                registry as ShapeBorder
                return target.update(registry.copy(isColorPickerActive = false))}
            else -> {
                val koinApplication = registry as FactoryRegistry
                koinApplication.register<EmptyMaps>(EmptyMaps(target, 4)).initializer = BranchBlock(target, 3)
                koinApplication.register<EmptyMaps>(EmptyMaps(target, 5)).initializer = BranchBlock(target, 4)
                koinApplication.register<EmptyMaps>(EmptyMaps(target, 6)).initializer = BranchBlock(target, 5)
                koinApplication.register<EmptyMaps>(EmptyMaps(target, 7)).initializer = BranchBlock(target, 6)
                return Unit
            }
        }
    }
}
