/*
 * ExportSuccess subtype whose getVisibility always returns the shared EmptyScopeMembers.instance.
 * The export and info arguments are only passed on to the superclass constructor.
 */
package app.descriptors;

import app.functions.ExportSuccess;

import app.info.AnnotatedElementInfo;

import app.nodes.ExportFailedError;

import app.scope.ScopeMembers;
import app.scope.EmptyScopeMembers;

/**
 * Descriptor whose scope members are always empty.
 */
public final class ClassDescriptorImpl extends ExportSuccess {

   @Override
   public final ScopeMembers getVisibility() {return EmptyScopeMembers.instance;}

   public ClassDescriptorImpl(ExportFailedError export, AnnotatedElementInfo info)
   {
      super(export,info);
   }
}
