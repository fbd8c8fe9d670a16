package app.categories

import java.util.UUID

/**
 * The source form of CategoryRepository.java (its compiled form, which Kotlin's suspend overrides
 * cannot implement). Each repository returns its own shapes, hence Any?.
 */
interface CategoryRepository {

    suspend fun fetchCategory(id: UUID): Any?

    suspend fun fetchCategories(): Any?
}
