package app.files

import app.datatypes.AssetPath
import app.filter3.DispatchTask
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import datastore.AllEntries
import datastore.ByCondition
import datastore.ById
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import obsalin.ObsaLinFile

class DataStoreRepository(val dataStore: ProtoKeyMapper, val directory: File) {

  @Suppress("UNCHECKED_CAST")
  internal val lazyInstance = lazy(DispatchTask(this, 2)) as Lazy<File>

  /**
   * Non-fatal failures become Left(FailedToMoveFile); nonFatalOrThrow rethrows fatal throwables
   * rather than wrapping them.
   */
  internal suspend fun moveFile(target: File, path: ObsaLinFile): Either<Outcome, Unit> = try {
    // The move job runs on Dispatchers.IO, and this call suspends until it finishes.
    // (MoveAssetFileJob.java is this block's compiled form.) The subdirectory and the file name
    // are both taken from the request path; an existing file at the target is replaced.
    withContext(Dispatchers.IO) {
      val request = AssetPath(path.path)
      val dir = directory.resolve(request.directory)
      dir.mkdirs()
      Files.move(target.toPath(), dir.resolve(request.fileName).toPath(), StandardCopyOption.REPLACE_EXISTING)
    }
    Either.Right(Unit)
  } catch (e: Throwable) {
    Either.Left(FailedToMoveFile(e.nonFatalOrThrow()))
  }

  fun observe(query: Query) =
    when (query) {
      // ByPath matches through a condition, while ByExactPath looks up the stored key directly.
      Query.All ->
        dataStore.filterFlow(AllEntries)
      is ByPath ->
        dataStore.filterFlow(ByCondition(underPath(query.path)))
      is ByExactPath ->
        dataStore.filterFlow(ById(query.path.value))
      else -> throw NoWhenBranchMatchedException()
    }

  suspend fun query(request: Query) =
    when (request) {
      Query.All ->
        dataStore.findFirst(AllEntries)
      is ByPath ->
        dataStore.findFirst(ByCondition(underPath(request.path)))
      is ByExactPath ->
        dataStore.findFirst(ById(request.path.value))
      else -> throw NoWhenBranchMatchedException()
    }

  // Files are keyed by their path string: a file matches when its path lies under [path].
  private fun underPath(path: AssetPath): (Any?) -> Any? = { (it as ObsaLinFile).path.startsWith(path.value) }
}
