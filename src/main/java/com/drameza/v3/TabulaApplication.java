/*
 * On process start, installs the loader from ImageLoaderProvider as Coil's process-wide default,
 * so Coil requests that don't supply their own loader use it.
 */
package com.drameza.v3;

import app.preload.ImageLoaderProvider;

import android.app.Application;

import coil.Coil;

public final class TabulaApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        Coil.setImageLoader(ImageLoaderProvider.INSTANCE.getImageLoader(this));
    }
}
