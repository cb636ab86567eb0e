package com.talnero.showme;

import java.io.File;

/** An ad's image file in the cache; ready once it has been downloaded. */
public class AdResource {
    private final File file;

    public AdResource(File file) {
        this.file = file;
    }

    public boolean isReady() {
        return file.isFile();
    }

    public File getFile() {
        return file;
    }
}
