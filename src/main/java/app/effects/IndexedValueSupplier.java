/*
 * Computes a value from the list entry at the current selectedIndex, reading that MutableIntState
 * each time invoke runs. With switchingField 0 the entry is an EffectCategory, and its ordinal
 * picks one of four effect lists kept in EffectsMenuContent. Any other switchingField treats the
 * entry as a ResourceOwner and returns its resource.
 */
package app.effects;


import app.font.model.ResourceOwner;

import app.util3.FailureException;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

public final class IndexedValueSupplier implements Function0 {
    public final int switchingField;
    public final ImmutableList items;
    public final androidx.compose.runtime.MutableIntState selectedIndex;

    public IndexedValueSupplier(ImmutableList items, androidx.compose.runtime.MutableIntState selectedIndex, int switchingField) {
        this.switchingField = switchingField;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.switchingField) {
            case 0: {
                // An index outside items makes get throw, so selectedIndex must stay below the
                // list size.
                int index = this.selectedIndex.getIntValue();
                PersistentList decorativeEffects;
                // Example: items [A, B, C], selectedIndex 2, and C has ordinal 1, so glowEffects
                // is returned.
                switch(((EffectCategory)this.items.get(index)).ordinal()) {
                    case 0: {
                        decorativeEffects = EffectsMenuContent.popularEffects;
                        break;
                    }
                    case 1: {
                        decorativeEffects = EffectsMenuContent.glowEffects;
                        break;
                    }
                    case 2: {
                        decorativeEffects = EffectsMenuContent.parallaxEffects;
                        break;
                    }
                    case 3: {
                        decorativeEffects = EffectsMenuContent.decorativeEffects;
                        break;
                    }
                    default: {
                        // Reached only for an EffectCategory ordinal above 3.
                        throw new FailureException(0);
                    }
                }
                return decorativeEffects;
            }
            default: {
                int index = this.selectedIndex.getIntValue();
                // In this mode every entry must implement ResourceOwner, otherwise the cast
                // throws.
                ResourceOwner effectItem = (ResourceOwner)this.items.get(index);
                return effectItem.getResource();
            }
        }
    }
}
