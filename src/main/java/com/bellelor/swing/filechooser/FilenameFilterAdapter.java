/*
 * Lets a Swing FileFilter act as an AWT FilenameFilter by joining directory and name into a File
 * for accept; toString gives the filter's description.
 */
package com.bellelor.swing.filechooser;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

public class FilenameFilterAdapter implements FilenameFilter {
    private FileFilter fileFilter;

    protected FilenameFilterAdapter() {
    }

    public FilenameFilterAdapter(FileFilter fileFilter) {
        this.fileFilter = fileFilter;
    }

    public boolean accept(File file, String name) {
        return fileFilter.accept(new File(file, name));
    }

    public String toString() {
        if (fileFilter != null) {
            return fileFilter.getDescription();
        }
        return super.toString();
    }
}
