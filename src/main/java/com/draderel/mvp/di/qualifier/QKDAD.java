/*
 * Dagger qualifier annotation, kept at runtime, marking which of several same-typed bindings an
 * injection point wants.
 */
package com.draderel.mvp.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface QKDAD {
}
