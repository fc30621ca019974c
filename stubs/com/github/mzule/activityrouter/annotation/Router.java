// Stand-in for ActivityRouter (com.github.mzule): the route annotation, kept at runtime so that
// Routers can read it by reflection instead of through an annotation processor.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Router {
	/** Patterns "host/segment/:param"; the first segment matches the Uri's host. */
	String[] value();

	/** Parameters passed as int extras; the others are String extras. */
	String[] intExtra() default "";
}
