/*
 * Dagger module that keeps the Activity handed to its constructor in a field.
 */
package com.draderel.mvp.di.model;

import android.app.Activity;

import dagger.Module;

@Module
public class ActModule {

    private Activity act;

    public ActModule(Activity act) {
        this.act = act;
    }
}
