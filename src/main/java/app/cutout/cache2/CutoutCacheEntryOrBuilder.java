/*
 * CutoutCacheEntryBuilder implements this type, which adds nothing to MessageLiteOrBuilder.
 */
package app.cutout.cache2;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CutoutCacheEntryOrBuilder extends MessageLiteOrBuilder {
}
