/*
 * Declares the three callbacks a job host forwards to: an int action, an Intent and JobParameters.
 */
package app.analytics.tasks;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallbacks {
    boolean handleAction(int i);

    void handleIntent(Intent intent);

    void handleJob(JobParameters jobParameters);
}
