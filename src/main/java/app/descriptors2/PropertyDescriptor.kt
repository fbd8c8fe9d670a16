/*
 * Builds a property descriptor from a getter, an optional setter and an overridden property:
 * modality, visibility and source come from the getter, the name from the overridden property, and
 * mutability from whether a setter is given.
 */
package app.descriptors2

import app.annotations.DefaultsHolder
import app.descriptors.ClassDescriptorRef
import app.descriptors.Kind
import app.descriptors.PropertyRef
import app.functions.ContentLambda

/**
 * Annotations are always empty and kind always DECLARATION, whatever the inputs.
 */
class PropertyDescriptor(
    ownerDescriptor: ClassDescriptorRef,
    getterMethod: ContentLambda,
    setterMethod: ContentLambda?,
    overriddenProperty: PropertyRef
) : PropertyDescriptorBase(
    ownerDescriptor = ownerDescriptor,
    /* annotations = */ DefaultsHolder.empty,
    /* modality = */ getterMethod.modality(),
    /* visibility = */ getterMethod.visibility,
    /* isVar = */ setterMethod != null,
    /* name = */ overriddenProperty.name,
    /* source = */ getterMethod.source(),
    null,
    /* kind = */ Kind.DECLARATION,
    false,
    null
)
