package app.files

import app.flow6.StoryFlowLambda
import app.flow9.LibraryFlowLambda
import app.network2.Dispatchers2
import app.util.AppHelpers
import arrow.core.Either
import arrow.core.Option
import arrow.core.raise.either
import arrow.core.raise.option
import assets.AssetSource
import datastore.ById
import obsalin.ObsaLinFile

// Not built (build/left-out.txt; README): DataStoreRepository's migrate and update, the storage
// side of the remote assets' sync (DefaultObsaLinSync downloads and moves on its own meanwhile). Their blocks
// (MigrateBlock, UpdateBlock) and helpers (app.util.AppHelpers, Dispatchers2) exist nowhere, and
// nothing but their own compiled forms (SaveConfigContinuation, RetryContinuation) calls them.
// The repository's reads, which the start uses, stand in DataStoreRepository.kt.

// The entry stored under the file's path (if any) is handed to the release step.
internal suspend fun DataStoreRepository.migrate(loader: AssetSource, f: ObsaLinFile): Option<Unit> = option {
  // Only the first match is kept; it is null when nothing is stored under the path.
  val originalFile = dataStore.findFirst(ById(f.path)).firstOrNull()
  val block = AppHelpers.wrapWithReleaseLambda(
    AppHelpers.wrapAction(MigrateBlock(this, this@migrate, f)),
    LibraryFlowLambda(originalFile, this@migrate, f)
  )
  loader.fetch(block)
}

suspend fun DataStoreRepository.update(path: String, flow: StoryFlowLambda): Either<Outcome, ObsaLinFile> = either {
  val block = AppHelpers.wrapAction(UpdateBlock(this@update, this, path, flow))

  // A result of another type throws ClassCastException instead of becoming a Left.
  block.invoke(Dispatchers2.DEFAULT) as ObsaLinFile
}
