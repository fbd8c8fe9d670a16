package app.editor;

import app.editor.menu.ItemType;

/**
 * Switch table from {@link ItemType} ordinals to branch indexes.
 */
public abstract class ItemTypeMapping {
    public static final int[] $SwitchMap$app$editor$menu$ItemType;

    static {
        // Sized from the enum's current length. Every ordinal except Shape maps to 0.
        int[] map = new int[ItemType.values().length];
        try {
            map[ItemType.Shape.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$editor$menu$ItemType = map;
    }
}
