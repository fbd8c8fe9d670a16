/*
 * Detaches the owner's client from its service connection. Kind 0 clears a non-null connection,
 * logs against a component name built from the config package and a fixed service class name, and
 * then releases it. Other kinds clear the field unconditionally and notify listeners.
 */
package app.analytics.tasks;

import android.content.ComponentName;

public final class ServiceDisconnectTask implements Runnable {

    public final int kind;
    public final ServiceOwner owner;

    public ServiceDisconnectTask(ServiceOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ServiceOwner serviceOwner = owner;
                ServiceClient client = serviceOwner.client;
                ComponentName name = new ComponentName(((ProductQueryParams) serviceOwner.client.config).packageName,
                        "com.google.android.gms.measurement.AppMeasurementService");
                client.checkThread();
                // A second run finds the connection already null and does nothing, so release
                // happens once per connection.
                if (client.connection != null) {
                    client.connection = null;
                    client.logger().info.logWithName(name, "Disconnected from device MeasurementService");
                    client.checkThread();
                    client.releaseConnection();
                }
                break;
            }
            default:
                ServiceClient client = owner.client;
                client.connection = null;
                client.notifyListeners();
                break;
        }
    }
}
