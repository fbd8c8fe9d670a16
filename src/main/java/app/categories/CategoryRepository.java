package app.categories;

import java.util.UUID;

import app.coroutines5.c_2;

/**
 * Both methods suspend: each takes a continuation and returns Object.
 */
public interface CategoryRepository {

    Object fetchCategory(UUID uuid, c_2 continuation);

    Object fetchCategories(c_2 continuation);

}
