package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the shared FirebaseAnalytics instance and the lock used when creating it.
 */
public abstract class FirebaseAnalyticsHolder {
   public static final Object lock = new Object();
   /**
    * Volatile, so a value set by one thread is seen by other threads without taking lock.
    */
   public static volatile FirebaseAnalytics analytics;
}
