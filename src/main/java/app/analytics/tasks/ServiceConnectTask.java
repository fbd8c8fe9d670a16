/*
 * Attaches a newly connected service to the owner's client. Under the owner's lock it clears the
 * pending flag and, unless the client is still connecting, stores the connection, drains queued
 * work and notifies listeners. Kind 0 and all other kinds differ only in log level and message.
 */
package app.analytics.tasks;

public final class ServiceConnectTask implements Runnable {

    public final int kind;
    public final IntRef connection;
    public final ServiceOwner owner;

    public ServiceConnectTask(ServiceOwner owner, IntRef connection, int kind) {
        this.kind = kind;
        this.connection = connection;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                synchronized (owner) {
                    // pending is cleared even when the client is still connecting and the attach
                    // is skipped.
                    owner.pending = false;
                    if (!owner.client.isConnecting()) {
                        owner.client.logger().info.log("Connected to service");
                        ServiceClient client = owner.client;
                        IntRef conn = connection;
                        client.checkThread();
                        // The connection is assigned before drainQueue and notifyListeners run.
                        client.connection = conn;
                        client.drainQueue();
                        client.notifyListeners();
                    }
                }
                break;
            default:
                synchronized (owner) {
                    owner.pending = false;
                    if (!owner.client.isConnecting()) {
                        owner.client.logger().warning.log("Connected to remote service");
                        ServiceClient client = owner.client;
                        IntRef conn = connection;
                        client.checkThread();
                        client.connection = conn;
                        client.drainQueue();
                        client.notifyListeners();
                    }
                }
                break;
        }
    }
}
