package app.net;

import java.net.Proxy;

/**
 * Maps {@link Proxy.Type} ordinals to switch case numbers.
 */
public abstract class ProxyTypeMapping {
   public static final int[] PROXY_TYPE_CASES;

   static {
      // Sized to every Proxy.Type value. SOCKS and any unmapped type stay at 0.
      int[] cases = new int[Proxy.Type.values().length];
      cases[Proxy.Type.DIRECT.ordinal()] = 1;
      cases[Proxy.Type.HTTP.ordinal()] = 2;
      PROXY_TYPE_CASES = cases;
   }
}
