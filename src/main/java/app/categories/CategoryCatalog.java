package app.categories;

import java.util.UUID;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

import util.ListUtils;

public abstract class CategoryCatalog {

    /**
     * Holds the same ten UUIDs as categories, in the same order. Edit both together or the lists
     * will disagree.
     */
    public static final ImmutableList<UUID> categoryIds = ListUtils.toList(new UUID[]{TemplateUuidA.INSTANCE.getUuid(), TemplateUuidB.INSTANCE.getUuid(), TemplateUuidC.INSTANCE.getUuid(), UuidConstantsY.INSTANCE.getUuid(), UuidConstantsU.INSTANCE.getUuid(), UuidConstantsW.INSTANCE.getUuid(), UuidConstantsX.INSTANCE.getUuid(), UuidConstantsT.INSTANCE.getUuid(), UuidConstantsV.INSTANCE.getUuid(), UuidConstantsZ.INSTANCE.getUuid()});

    /**
     * Fifteen tag UUIDs, kept separate from the category list.
     */
    public static final ImmutableList<UUID> tagIds = ListUtils.toList(new UUID[]{UuidConstantsM.INSTANCE.getUuid(), UuidConstantsI.INSTANCE.getUuid(), UuidConstantsP.INSTANCE.getUuid(), UuidConstantsO.INSTANCE.getUuid(), TemplateUuidH.INSTANCE.getUuid(), UuidConstantsK.INSTANCE.getUuid(), UuidConstantsR.INSTANCE.getUuid(), TemplateUuidI.INSTANCE.getUuid(), TemplateUuidF.INSTANCE.getUuid(), UuidConstantsS.INSTANCE.getUuid(), UuidConstantsL.INSTANCE.getUuid(), TemplateUuidG.INSTANCE.getUuid(), UuidConstantsJ.INSTANCE.getUuid(), UuidConstantsN.INSTANCE.getUuid(), UuidConstantsQ.INSTANCE.getUuid()});

    /**
     * Each entry pairs a UUID with its key, for example TemplateUuidA with "popular". The order
     * matches categoryIds.
     */
    public static final PersistentList<TemplateCategory> categories = ListUtils.toItemList(new TemplateCategory[]{new TemplateCategory(TemplateUuidA.INSTANCE.getUuid(), "popular"), new TemplateCategory(TemplateUuidB.INSTANCE.getUuid(), "seasonal"), new TemplateCategory(TemplateUuidC.INSTANCE.getUuid(), "travel"), new TemplateCategory(UuidConstantsY.INSTANCE.getUuid(), "lifestyle"), new TemplateCategory(UuidConstantsU.INSTANCE.getUuid(), "business"), new TemplateCategory(UuidConstantsW.INSTANCE.getUuid(), "events"), new TemplateCategory(UuidConstantsX.INSTANCE.getUuid(), "halloween"), new TemplateCategory(UuidConstantsT.INSTANCE.getUuid(), "blackFriday"), new TemplateCategory(UuidConstantsV.INSTANCE.getUuid(), "christmas"), new TemplateCategory(UuidConstantsZ.INSTANCE.getUuid(), "love")});

    /**
     * Returns the shared static list itself, so every caller sees the same instance.
     */
    public static PersistentList<TemplateCategory> getCategories() {
        return categories;
    }

}
