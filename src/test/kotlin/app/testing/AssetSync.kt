package app.testing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.connectivity.ConnectivityCheckSettings
import app.datatypes.AssetPath
import app.download2.AssetDownloader
import app.download3.DefaultObsaLinSync
import app.files.DataStoreRepository
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.obsalin.AssetSource
import app.obsalin.AssetSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** The graph's asset storage and a remote assets' sync into it over [folders], its setting pointed at [host] (a loopback host's /assets/). */
fun graphAssetSync(host: AssetHost, folders: AssetSourceFactory, scope: CoroutineScope): Pair<DataStoreRepository, DefaultObsaLinSync> {
    System.setProperty(DefaultObsaLinSync.PROPERTY, "http://127.0.0.1:${host.server.address.port}/assets/")
    val app = ApplicationProvider.getApplicationContext<Application>()
    startFirebase(app)
    val graph = appGraph()
    val storage = graph.fileRepository.get() as DataStoreRepository
    val connection = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
    return storage to DefaultObsaLinSync(storage, graph.assetDownloader.get() as AssetDownloader, connection, folders)
}

/** Asset folders: a root's paths are those of [paths] under it, its source hands each out once. */
class ListedFolders(private val paths: (String) -> Collection<String>) : AssetSourceFactory {
    override fun listAssets(root: String) = paths(root).filter { it.startsWith("$root/") }.map(::AssetPath)

    override fun createSource(root: String) = object : AssetSource {
        private val left = ArrayDeque(listAssets(root))

        override suspend fun loadAsset() = left.removeFirstOrNull()?.value

        override suspend fun loadAllAssets() = left.isEmpty()
    }
}
