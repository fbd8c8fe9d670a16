/*
 * Coroutine body that moves a source File into the owner's directory at the location named by
 * request.path. invokeSuspend builds the directory part under owner.directory and creates it. It
 * then moves the source to that directory plus the file-name part, replacing any existing file,
 * and returns the target Path. create copies the three captured values into a new job.
 */
package app.files;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import kotlin.ResultKt;
import app.datatypes.AssetPath;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import fileutil.FileUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import obsalin.ObsaLinFile;

public final class MoveAssetFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataStoreRepository owner;
    public final ObsaLinFile request;
    public final File source;

    public MoveAssetFileJob(File file, DataStoreRepository dataStoreRepository, ObsaLinFile obsaLinFile, Continuation continuation) {
        super(2, continuation);
        this.source = file;
        this.owner = dataStoreRepository;
        this.request = obsaLinFile;
    }

    /**
     * The scope argument is not kept; the job depends only on the captured source, owner and
     * request.
     */
    @Override // app.coroutines5.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MoveAssetFileJob(this.source, this.owner, this.request, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MoveAssetFileJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            Path path = this.source.toPath();
            File file = FileUtils.child(this.owner.directory, AssetPath.getDirectory(this.request.path));
            // Creates missing parent directories; its result is ignored because an existing
            // directory also returns false.
            file.mkdirs();
            // REPLACE_EXISTING lets the move overwrite an earlier copy at the target instead of
            // failing with FileAlreadyExistsException.
            return Files.move(path, FileUtils.child(file, AssetPath.getFileName(this.request.path)).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Throwable thrown) {
            // Catching everything lets the checked IOException from Files.move leave
            // invokeSuspend, which declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
