package com.jalbevio.commons.files;

import android.content.res.AssetManager;

import b.b.a.e_2;

import com.badlogic.gdx.backends.android.AndroidFiles;

/**
 * Every file type returns a MyAndroidFileHandle instead of the default handle class.
 */
public class MyAndroidFiles extends AndroidFiles {

    public MyAndroidFiles(AssetManager assets, String externalPath) {
        super(assets, externalPath);
    }

    @Override
    public b.b.a.r.a_2 absolute (String path) {
        return new MyAndroidFileHandle(this, null, path, e_2.a_2.Absolute);
    }

    @Override
    public b.b.a.r.a_2 classpath (String path) {
        return new MyAndroidFileHandle(this, (AssetManager) null, path, e_2.a_2.Classpath);
    }

    @Override
    public b.b.a.r.a_2 external (String path) {
        return new MyAndroidFileHandle(this, (AssetManager) null, path, e_2.a_2.External);
    }

    @Override
    public b.b.a.r.a_2 getFileHandle (String path, e_2.a_2 type) {
        // Only Internal handles get the AssetManager. All other types get null, which matches the
        // dedicated factory methods below.
        return new MyAndroidFileHandle(this, type == e_2.a_2.Internal ? assets : null, path, type);
    }

    @Override
    public b.b.a.r.a_2 internal (String path) {
        return new MyAndroidFileHandle(this, this.assets, path, e_2.a_2.Internal);
    }

    @Override
    public b.b.a.r.a_2 local (String path) {
        return new MyAndroidFileHandle(this, (AssetManager) null, path, e_2.a_2.Local);
    }
}
