/*
 * Declares continuation-taking lookups of one category by UUID and of all categories.
 */
package app.categories;

import java.util.UUID;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface CategoryRepository {

    Object fetchCategory(UUID uuid, ContinuationImpl continuation);

    Object fetchCategories(ContinuationImpl continuation);

}
