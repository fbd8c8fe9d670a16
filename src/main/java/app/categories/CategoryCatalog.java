/*
 * Holds a fixed catalog of template categories and tag UUIDs in static lists, all built once when
 * the class is first initialized; nothing here changes them at run time.
 */
package app.categories;

import java.util.UUID;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

import util.ListUtils;

public abstract class CategoryCatalog {

    /**
     * Lists the same ten UUIDs in the same order as the entries of categories, so adding, removing
     * or reordering a category means changing both lists together.
     */
    public static final ImmutableList<UUID> categoryIds = ListUtils.toAnswerList(new UUID[]{TemplateUuidA.uuid, TemplateUuidB.uuid, TemplateUuidC.uuid, UuidConstantsY.uuid, UuidConstantsU.uuid, UuidConstantsW.uuid, UuidConstantsX.uuid, UuidConstantsT.uuid, UuidConstantsV.uuid, UuidConstantsZ.uuid});

    /**
     * Fifteen tag UUIDs, none of which is also a category UUID.
     */
    public static final ImmutableList<UUID> tagIds = ListUtils.toAnswerList(new UUID[]{UuidConstantsM.uuid, UuidConstantsI.uuid, UuidConstantsP.uuid, UuidConstantsO.uuid, TemplateUuidH.uuid, UuidConstantsK.uuid, UuidConstantsR.uuid, TemplateUuidI.uuid, TemplateUuidF.uuid, UuidConstantsS.uuid, UuidConstantsL.uuid, TemplateUuidG.uuid, UuidConstantsJ.uuid, UuidConstantsN.uuid, UuidConstantsQ.uuid});

    /**
     * Pairs each category UUID with the string key beside it, for example the first UUID with
     * "popular".
     */
    public static final PersistentList<TemplateCategory> categories = ListUtils.toItemList(new TemplateCategory[]{new TemplateCategory(TemplateUuidA.uuid, "popular"), new TemplateCategory(TemplateUuidB.uuid, "seasonal"), new TemplateCategory(TemplateUuidC.uuid, "travel"), new TemplateCategory(UuidConstantsY.uuid, "lifestyle"), new TemplateCategory(UuidConstantsU.uuid, "business"), new TemplateCategory(UuidConstantsW.uuid, "events"), new TemplateCategory(UuidConstantsX.uuid, "halloween"), new TemplateCategory(UuidConstantsT.uuid, "blackFriday"), new TemplateCategory(UuidConstantsV.uuid, "christmas"), new TemplateCategory(UuidConstantsZ.uuid, "love")});

    /**
     * Returns the shared static list itself, not a new one.
     */
    public static PersistentList<TemplateCategory> getCategories() {
        return categories;
    }

}
