package app.events2;

import java.io.File;

/**
 * Represents a file consumer.
 */
public interface FileConsumer {
   /**
    * Receives one file per call and returns nothing to the caller.
    */
   void accept(File file);
}
