/*
 * Task that, when executed, runs the wrapped TaskBody directly on the calling thread.
 */
package app.net;

import app.tasks.BaseTask;

public final class CancelTask extends BaseTask {
   public final TaskBody task;

   public CancelTask(TaskBody task) {
      this.task = task;
   }

   @Override
   public final void execute() {
      this.task.run();
   }
}
