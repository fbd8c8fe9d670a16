/*
 * Holds a suspended call of the static DataStoreRepository.migrate; its fields keep the request,
 * source, releasable, raiser and target across suspensions.
 */
package app.files;

import assets.AssetSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.Releasable;
import effect2.ResultRaiser;
import obsalin.ObsaLinFile;

public final class SaveConfigContinuation extends ContinuationImpl {
    public AssetSource result;
    public ObsaLinFile request;
    public Releasable releasable;
    public ResultRaiser raiser;
    public Object state;
    public int label;
    public Object target;
    public final DataStoreRepository repository;

    public SaveConfigContinuation(DataStoreRepository dataStoreRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = dataStoreRepository;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into state, not result, which is typed as an AssetSource.
        this.state = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes the repository explicitly since migrate is static, with nulls for its other
        // arguments.
        return DataStoreRepository.migrate(this.repository, null, null, this);
    }
}
