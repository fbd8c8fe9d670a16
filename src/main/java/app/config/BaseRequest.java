/*
 * Abstract base whose constructor fills every RecordBase argument with null or 0.
 */
package app.config;

import app.common.RecordBase;

public abstract class BaseRequest extends RecordBase {
   protected BaseRequest() {
      super(null, null, 0, null, null, null);
   }
}
