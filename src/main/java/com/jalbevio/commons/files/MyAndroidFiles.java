/*
 * Makes the Android file factory return MyAndroidFileHandle instances for every file type, passing
 * the AssetManager only for Internal files so those are read from the app's assets.
 */
package com.jalbevio.commons.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.backends.android.AndroidFiles;

public class MyAndroidFiles extends AndroidFiles {

    public MyAndroidFiles(AssetManager assets, String externalPath) {
        super(assets, externalPath);
    }

    @Override
    public FileHandle absolute (String path) {
        return new MyAndroidFileHandle(this, null, path, Files.FileType.Absolute);
    }

    @Override
    public FileHandle classpath (String path) {
        return new MyAndroidFileHandle(this, null, path, Files.FileType.Classpath);
    }

    @Override
    public FileHandle external (String path) {
        return new MyAndroidFileHandle(this, null, path, Files.FileType.External);
    }

    @Override
    public FileHandle getFileHandle (String path, Files.FileType type) {
        // Assets are given only for the Internal type, so getFileHandle(path, Internal) builds the
        // same handle as internal(path).
        return new MyAndroidFileHandle(this, type == Files.FileType.Internal ? assets : null, path, type);
    }

    @Override
    public FileHandle internal (String path) {
        return new MyAndroidFileHandle(this, this.assets, path, Files.FileType.Internal);
    }

    @Override
    public FileHandle local (String path) {
        return new MyAndroidFileHandle(this, null, path, Files.FileType.Local);
    }
}
