/*
 * Puts several unrelated background jobs behind one Callable and picks the job by the kind value
 * set at construction, casting owner and arg to the types that job needs. Kinds 0 and 1 read from
 * the analytics store once the helper is ready. Kind 2 returns an app instance id only when
 * analytics-storage consent is granted. Kind 3 either deletes cached crash files or hands report
 * sending to an executor. Any other kind reads work-spec rows from a WorkDatabase into a list, and
 * finalize releases the SqlQuery when kind is 4, which is one of the kinds that reaches that
 * branch.
 */
package app.analytics.tasks;

import android.database.Cursor;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import app.analytics3.DependencyLoader;
import app.analytics3.WorkSpecRow;
import app.async.ContinuationHolder;
import app.async.ContinuationRunner;
import app.async.SettingsTask;
import app.async.Tasks;
import app.audio.DataCollectionState;
import app.bridge.TaggedAdapter;
import app.common.Checks;
import app.installation.CrashController;
import app.io.FileNameFilter;
import app.query.Preconditions;
import app.sql.SqlQuery;
import app.storage.filter.FileLayout;
import app.storage.filter.FileStore;
import app.support.AppHelpers;
import app.work.BackoffPolicy;
import app.work.NetworkType;
import app.work.WorkConstraintsSet;
import app.work.WorkProgress;
import app.work.WorkState;

public final class DatabaseCallable implements Callable {

    /**
     * Selects the branch in both call and finalize; an owner or arg of the wrong type for the
     * chosen kind fails with ClassCastException at that branch's cast.
     */
    public final int kind;
    public final Object arg;
    public final Object owner;

    public DatabaseCallable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                ReelState reel = (ReelState) owner;
                reel.helper.requireReady();
                // The helper's asset lookup for the request's appId is wrapped in a new AssetList
                // rather than returned directly.
                return new AssetList(reel.helper.lookupAssets(((AppRequest) arg).appId));
            }
            case 1: {
                ReelState reel = (ReelState) owner;
                reel.helper.requireReady();
                AllocateBuffersContinuation store = reel.helper.store;
                // verify runs on the store before findByName, so the name lookup happens only
                // after verify returns.
                TextFieldState.verify(store);
                return store.findByName((String) arg);
            }
            case 2: {
                AppRequest request = (AppRequest) arg;
                String appId = request.appId;
                // appId must be non-null before it is used as the consent key.
                Checks.requireNonNull(appId);
                TextFieldState textField = (TextFieldState) owner;
                ConsentState consent = textField.getConsentState(appId);
                ConsentType type = ConsentType.ANALYTICS_STORAGE;
                // Two checks must both grant analytics storage: the consent stored for this appId,
                // and a consent state built from the request's own source; if either denies it, no
                // id is fetched.
                if (consent.hasConsent(type) && ConsentState.create(100, request.consentSource).hasConsent(type)) {
                    return textField.fetchAppInstanceId(request).getValue();
                }
                textField.logger().info.log("Analytics storage consent denied. Returning null app instance id");
                // A null result here means consent blocked the id, not that a lookup failed.
                return null;
            }
            case 3: {
                boolean dataUnavailable = (boolean) (Boolean) arg;
                ControllerState controller = (ControllerState) owner;
                SettingsTask task;
                // With arg false, cached crash data is deleted rather than sent: the filtered
                // files in the root directory first, then every file in the sessions, reports and
                // native-report folders.
                if (!dataUnavailable) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    CrashController crash = (CrashController) controller.secondary;
                    FileNameFilter filter = CrashController.crashFileFilter;
                    // listFiles returns null for a missing or unreadable directory, and its result
                    // passes through requireFiles before it is iterated.
                    for (File file : (List<File>) FileLayout.requireFiles(((File) crash.fileLayout.rootDir).listFiles(filter))) {
                        file.delete();
                    }
                    CrashController crash1 = (CrashController) controller.secondary;
                    FileLayout layout = ((FileStore) crash1.reportManager.storage).layout;
                    FileStore.deleteAll(FileLayout.requireFiles(((File) layout.sessions).listFiles()));
                    FileStore.deleteAll(FileLayout.requireFiles(((File) layout.reports).listFiles()));
                    FileStore.deleteAll(FileLayout.requireFiles(((File) layout.nativeReports).listFiles()));
                    // After deletion, settings receives a null result, and the caller gets the
                    // task built by Tasks.forResult(null).
                    crash1.settings.setResult(null);
                    task = Tasks.forResult(null);
                    return task;
                }

                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                }
                DataCollectionState dataCollection = ((CrashController) controller.secondary).dataCollection;
                if (!dataUnavailable) {
                    dataCollection.getClass();
                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                ((ContinuationHolder) dataCollection.holder).complete(null);
                ExecutorService executor = (ExecutorService) ((CrashController) controller.secondary).executors.executor;
                // Sending runs as a TaggedAdapter on the crash executor and is submitted through
                // the primary runner on that same executor; the returned task tracks that work.
                TaggedAdapter adapter = new TaggedAdapter(6, this, executor, false);
                task = ((ContinuationRunner) controller.primary).submit(executor, adapter);
                return task;
            }
            default: {
                DependencyLoader loader = (DependencyLoader) owner;
                WorkDatabase database = loader.database;
                // c is called before the query and k in the outer finally, so k runs even when the
                // query or the row mapping throws, while p is reached only after every row has
                // been mapped.
                database.c();
                try {
                    Cursor cursor = Preconditions.queryWithCursor(database, (SqlQuery) arg, true);
                    try {
                        // First pass: each distinct column-0 value gets one empty list in each
                        // map, and a repeated id keeps its existing list, so each map holds one
                        // entry per work-spec id.
                        HashMap dependencies = new HashMap();
                        HashMap prerequisites = new HashMap();
                        while (cursor.moveToNext()) {
                            String key = cursor.getString(0);
                            if (((ArrayList) dependencies.get(key)) == null) {
                                dependencies.put(key, new ArrayList());
                            }
                            String key1 = cursor.getString(0);
                            if (((ArrayList) prerequisites.get(key1)) == null) {
                                prerequisites.put(key1, new ArrayList());
                            }
                        }
                        // Rewinding to position -1 makes the next moveToNext land on the first row
                        // again; without it the second loop would read no rows.
                        cursor.moveToPosition(-1);
                        // The loader receives both maps before any row is built, and the rows
                        // below take their lists from these same map instances.
                        loader.setDependencies(dependencies);
                        loader.setPrerequisites(prerequisites);
                        ArrayList list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            boolean nullId = cursor.isNull(0);
                            byte[] triggerBytes2 = null;
                            // A SQL NULL id becomes a null workSpecId.
                            String workSpecId = nullId ? null : cursor.getString(0);
                            WorkState state = AppHelpers.toWorkState(cursor.getInt(1));
                            WorkProgress progress = WorkProgress.fromBlob(cursor.isNull(2) ? null : cursor.getBlob(2));
                            int value3 = cursor.getInt(3);
                            int value4 = cursor.getInt(4);
                            long value13 = cursor.getLong(13);
                            long value14 = cursor.getLong(14);
                            long value15 = cursor.getLong(15);
                            BackoffPolicy backoffPolicy = AppHelpers.toBackoffPolicy(cursor.getInt(16));
                            long value17 = cursor.getLong(17);
                            long value18 = cursor.getLong(18);
                            int value19 = cursor.getInt(19);
                            long value20 = cursor.getLong(20);
                            int value21 = cursor.getInt(21);
                            // Columns 5 to 12 form the constraints, and integer flags become
                            // booleans by a nonzero test, so a stored 1 or 2 gives true and 0
                            // gives false.
                            NetworkType networkType = AppHelpers.toNetworkType(cursor.getInt(5));
                            boolean flag6 = cursor.getInt(6) != 0;
                            boolean flag7 = cursor.getInt(7) != 0;
                            boolean flag8 = cursor.getInt(8) != 0;
                            boolean flag9 = cursor.getInt(9) != 0;
                            long value10 = cursor.getLong(10);
                            long value11 = cursor.getLong(11);
                            // A NULL trigger blob stays null, so deserializeTriggers receives null
                            // instead of a byte array.
                            if (!cursor.isNull(12)) {
                                triggerBytes2 = cursor.getBlob(12);
                            }
                            LinkedHashSet triggerSet = AppHelpers.deserializeTriggers(triggerBytes2);
                            WorkConstraintsSet constraints = new WorkConstraintsSet(networkType, flag6, flag7, flag8, flag9, value10, value11, triggerSet);
                            // The lookup by column 0 finds the list made in the first pass; a
                            // fresh empty list is used only when the map has no entry for that id.
                            ArrayList dependencies1 = (ArrayList) dependencies.get(cursor.getString(0));
                            if (dependencies1 == null) {
                                dependencies1 = new ArrayList();
                            }
                            ArrayList prerequisites1 = (ArrayList) prerequisites.get(cursor.getString(0));
                            if (prerequisites1 == null) {
                                prerequisites1 = new ArrayList();
                            }
                            // Argument order differs from column order: column 3 is passed eighth
                            // and column 4 thirteenth, so any edit must keep the positions
                            // aligned.
                            list.add(new WorkSpecRow(workSpecId, state, progress, value13, value14, value15, constraints, value3, backoffPolicy, value17, value18, value19, value4, value20, value21, dependencies1, prerequisites1));
                        }
                        database.p();
                        return list;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.k();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 4 has a SqlQuery to release when collected; every other kind falls back to
        // Object's finalize.
        switch (kind) {
            case 4:
                ((SqlQuery) arg).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
