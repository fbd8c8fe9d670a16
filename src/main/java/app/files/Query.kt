package app.files

/** Which stored files a [DataStoreRepository] observes or queries: [All], [ByPath] or [ByExactPath]. */
sealed interface Query {
    /** Every stored file. */
    data object All : Query
}
