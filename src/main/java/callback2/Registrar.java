/*
 * Accepts Listener callbacks through a single register method.
 */
package callback2;

public interface Registrar {
   void register(Listener callback);
}
