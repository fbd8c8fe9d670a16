/*
 * Extends Repository without adding any members, so it only narrows the type.
 */
package app.data;

public interface CachedRepository extends Repository {
}
