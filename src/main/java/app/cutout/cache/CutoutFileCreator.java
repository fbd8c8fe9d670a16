/*
 * Suspend block that makes a fresh, empty file for a cutout entry and returns its path as a Uri2.
 * It first makes sure the cutout folder under the app's files directory exists, then removes any
 * older file with the same name, then creates the new one. getFile runs the block directly instead
 * of through a coroutine.
 */
package app.cutout.cache;

import android.net.Uri;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.uri.UriUtils;

import kotlin.ResultKt;

import app.datatypes.Uri2;

import image.WebP;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CutoutFileCreator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;
    public final CutoutFileStore store;
    public final WebP imageType;

    public CutoutFileCreator(CutoutFileStore cutoutFileStore, String str, WebP webP, Continuation continuation) {
        super(2, continuation);
        this.store = cutoutFileStore;
        this.name = str;
        this.imageType = webP;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CutoutFileCreator(this.store, this.name, this.imageType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies the captured store, name and type into a new instance, which then runs at
        // once with Unit.
        return ((CutoutFileCreator) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            CutoutFileStore cutoutFileStore = this.store;
            // Without this folder, createNewFile would throw an IOException.
            new File(cutoutFileStore.context.getFilesDir(), "cutout").mkdirs();
            // For the name "a1", the path is filesDir/cutout/a1. followed by the image type's
            // subtype.
            File file = new File(new File(cutoutFileStore.context.getFilesDir(), "cutout"), this.name + "." + this.imageType.subtype);
            // Removing the old file matters because createNewFile returns false and keeps the
            // existing contents when the file is already there.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // The file becomes a file: Uri, which is passed through UriUtils.toPath before being
            // wrapped.
            return new Uri2(UriUtils.toPath(Uri.fromFile(file)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** The block run at once, as CutoutFileStore.loadFile's withContext runs it: the entry's new empty file. */
    public final Uri2 getFile() {
        return (Uri2) invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions such as the IOException of createNewFile without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
