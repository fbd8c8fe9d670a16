/*
 * Immutable sample that pairs a timestamp with a LocationData, a FeatureFlags value, separate
 * latitude and longitude doubles and an integer accuracy, all fixed by the constructor.
 */
package telemetry;

public final class Sample {
    public final LocationData location;
    public final FeatureFlags metadata;
    public final long timestamp;
    public final double latitude;
    public final double longitude;
    public final int accuracy;

    public Sample(long timestamp, LocationData location, FeatureFlags metadata, double latitude, double longitude, int accuracy) {
        this.timestamp = timestamp;
        this.location = location;
        this.metadata = metadata;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
