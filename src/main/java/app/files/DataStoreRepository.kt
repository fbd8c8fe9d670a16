package app.files

import app.filter3.DispatchTask
import app.flow6.StoryFlowLambda
import app.flow9.LibraryFlowLambda
import app.network2.Dispatchers2
import app.util.AppHelpers
import arrow.core.Either
import arrow.core.Option
import arrow.core.nonFatalOrThrow
import arrow.core.raise.either
import arrow.core.raise.option
import assets.AssetSource
import datastore.AllFilter
import datastore.ByCondition
import datastore.ById
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import obsalin.ObsaLinFile

class DataStoreRepository(val dataStore: ProtoKeyMapper, val directory: File) {

  private val lazyInstance = lazy(DispatchTask(this, 2))

  /**
   * Non-fatal failures become Left(FailedToMoveFile); nonFatalOrThrow rethrows fatal throwables
   * rather than wrapping them.
   */
  internal suspend fun moveFile(target: File, path: ObsaLinFile): Either<Outcome, Unit> = try {
    // The move job runs on Dispatchers.IO, and this call suspends until it finishes.
    withContext(Dispatchers.IO, MoveAssetFileJob(target, this, path))
    Either.Right(Unit)
  } catch (e: Throwable) {
    Either.Left(FailedToMoveFile(e.nonFatalOrThrow()))
  }

  // The entry stored under the file's path (if any) is handed to the release step.
  internal suspend fun migrate(loader: AssetSource, f: ObsaLinFile): Option<Unit> = option {
    // Only the first match is kept; it is null when nothing is stored under the path.
    val originalFile = dataStore.findFirst(ById(f.path)).firstOrNull()
    val block = AppHelpers.wrapWithReleaseLambda(
      AppHelpers.wrapAction(MigrateBlock(this, this@DataStoreRepository, f)),
      LibraryFlowLambda(originalFile, this@DataStoreRepository, f)
    )
    loader.fetch(block)
  }

  fun observe(query: Query) =
    when (query) {
      // ByPath matches through a condition, while ByExactPath looks up the stored key directly.
      Query.All ->
        dataStore.filterFlow(AllFilter)
      is ByPath ->
        dataStore.filterFlow(ByCondition(WithIndexUtils(query, 1)))
      is ByExactPath ->
        dataStore.filterFlow(ById(query.path))
      else -> throw NoWhenBranchMatchedException()
    }

  suspend fun query(request: Query) =
    when (request) {
      Query.All ->
        dataStore.findFirst(AllFilter)
      is ByPath ->
        dataStore.findFirst(ByCondition(WithIndexUtils(request, 0)))
      is ByExactPath ->
        dataStore.findFirst(ById(request.path))
      else -> throw NoWhenBranchMatchedException()
    }

  suspend fun update(path: String, flow: StoryFlowLambda): Either<Outcome, ObsaLinFile> = either {
    val block = AppHelpers.wrapAction(UpdateBlock(this@DataStoreRepository, this, path, flow))

    // A result of another type throws ClassCastException instead of becoming a Left.
    block.invoke(Dispatchers2.DEFAULT) as ObsaLinFile
  }
}
