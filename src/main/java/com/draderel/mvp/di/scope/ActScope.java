/*
 * Dagger scope annotation, kept at runtime; a binding with it is created once per component
 * instance.
 */
package com.draderel.mvp.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActScope {
}
