/*
 * Declares one method that maps a TemplateQuery to a Flow to observe.
 */
package app.data;

import kotlinx.coroutines.flow.Flow;

public interface Repository {
    Flow observe(TemplateQuery templateQuery);
}
