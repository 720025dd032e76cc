// Stand-in for pathselector (not served usably): a file listed by the stand-in selector.
package com.molihuan.pathselector.entity;

import java.io.File;

public class FileBean {
    private final File file;

    public FileBean(File file) {
        this.file = file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public String getName() {
        return file.getName();
    }

    /** Length in bytes. */
    public Long getSize() {
        return file.length();
    }
}
