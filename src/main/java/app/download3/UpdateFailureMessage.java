/*
 * Builds a file-update failure text lazily, casting source to the Outcome subtype chosen by kind.
 */
package app.download3;

import app.files.ExternalError;
import app.files.ExternalThrowable;
import app.files.FailedToMoveFile;
import app.files.Outcome;

import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log message used when updating a file failed.
 */
public final class UpdateFailureMessage implements Function0 {
  public final int kind;
  public final Outcome source;

  public UpdateFailureMessage(Outcome source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    // kind must match source's real type: 0 expects ExternalError, 1 ExternalThrowable, any other
    // value FailedToMoveFile; a mismatch throws ClassCastException when the message is built.
    switch (kind) {
      case 0:
        ExternalError externalError = (ExternalError) source;
        return "Failed to update file: external error " + externalError.getError();
      case 1:
        ExternalThrowable externalThrowable = (ExternalThrowable) source;
        // The throwable cases append the full stack trace through stackTraceToString, so these
        // messages span many lines.
        return "Failed to update file: external throwable " + ExceptionsKt.stackTraceToString(
            externalThrowable.getThrowable());
      default:
        FailedToMoveFile failedToMoveFile = (FailedToMoveFile) source;
        return "Failed to update file: Move failed with exception: " + ExceptionsKt.stackTraceToString(
            failedToMoveFile.getThrowable());
    }
  }
}
