/*
 * Exposes a classifier descriptor to reflection code through getDescriptor.
 */
package reflect.internal;

import descriptors.ClassifierModel;

public interface DescriptorOwner {
    ClassifierModel getDescriptor();
}
