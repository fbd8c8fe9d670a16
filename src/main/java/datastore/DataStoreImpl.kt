package datastore

import androidx.datastore.core.DataStore
import arrow.optics.Iso
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A [DataStore] of [A] kept in a store of its stored form [S]: [iso] turns each stored value into
 * an [A] ([Iso.get]) and an [A] back into the stored form ([Iso.reverseGet]). The split-test and
 * remote-asset stores (ServiceFactory, ServiceModule) wrap their serialized stores in it.
 */
class DataStoreImpl<S, A>(
    private val store: DataStore<S>,
    private val iso: Iso<S, A>,
) : DataStore<A> {

    override val data: Flow<A> = store.data.map { iso.get(it) }

    override suspend fun updateData(transform: suspend (t: A) -> A): A =
        iso.get(store.updateData { stored -> iso.reverseGet(transform(iso.get(stored))) })
}
