/*
 * Marks a binding and its injection sites with a runtime-retained qualifier, keeping it apart from
 * same-typed bindings.
 */
package com.draderel.mvp.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface YKYUrl {
}
