/*
 * Memberless abstract ProcessResult base, generic over Data and tagged with TypeMarker.
 */
package image;

import app.meta.TypeMarker;

@TypeMarker
public abstract class DataFetcher<Data> implements ProcessResult {
}
