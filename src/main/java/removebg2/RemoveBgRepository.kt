package removebg2

/**
 * Holds only the data source and declares no members of its own.
 */
class RemoveBgRepository(
    private val removeBgDataSource: RemoveBgDataSource,
)
