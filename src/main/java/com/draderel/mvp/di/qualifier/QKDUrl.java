/*
 * Runtime-retained javax.inject qualifier that separates one binding from others of the same type
 * in the graph.
 */
package com.draderel.mvp.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface QKDUrl {
}
