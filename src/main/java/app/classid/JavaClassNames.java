/*
 * Keeps one shared element-info value for the name java.lang.Class, reachable through the field or
 * the static getter.
 */
package app.classid;

import names.AnnotatedElementInfo;

public abstract class JavaClassNames {
    public static final AnnotatedElementInfo javaLangClassId = new AnnotatedElementInfo("java.lang.Class");

    public static final AnnotatedElementInfo getJavaLangClassId() {
        return JavaClassNames.javaLangClassId;
    }
}
