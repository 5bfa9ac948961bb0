/*
 * Uses the AWT FileDialog in place of Swing choosers on Mac OS X. A FileDialog needs a Frame or
 * Dialog owner, found by walking up from the parent component, and each choose method returns null
 * when there is none. Each then shows the modal dialog, disposes it and builds a File from the
 * directory and file strings the dialog reports. Directory selection sets a system property only
 * while its dialog is shown and then puts back the previous value.
 */
package com.bellelor.swing.filechooser;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FilenameFilter;
import java.util.logging.Logger;

import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileFilter;

/**
 * FileChooser for OS X.
 */
public class OsxFileChooser extends FileChooser {
    private static Logger LOGGER = Logger.getLogger(OsxFileChooser.class.getName());

    /**
     * Popup menus are followed to their invoker and other windows to their owner, because neither
     * has the owning frame as a plain parent; for a menu item in a popup opened from a button in a
     * JFrame the walk goes item, popup, button, up to the JFrame.
     */
    protected Window findWindow(Component comp) {
        LOGGER.fine("findWindow(" + comp + ")");
        while (comp != null) {
            if (comp instanceof Frame || comp instanceof Dialog) {
                return (Window)comp;
            }
            else if (comp instanceof JPopupMenu) {
                comp = ((JPopupMenu)comp).getInvoker();
            }
            else if (comp instanceof Window) {
                comp = ((Window)comp).getOwner();
            }
            else {
                comp = comp.getParent();
            }
        }
        return null;
    }

    /**
     * Dialog is tested first since both branches need a distinct FileDialog constructor; a null
     * result makes the callers return no selection.
     */
    protected FileDialog createFileDialog(Component forComp) {
        Window win = findWindow(forComp);
        if (win instanceof Dialog) {
            return new FileDialog((Dialog)win);
        }
        else if (win instanceof Frame) {
            return new FileDialog((Frame)win);
        }
        return null;
    }

    public File chooseExistingFile(Component parent, FileFilter filter, String title) {
        FileDialog dialog = createFileDialog(parent);
        if (dialog == null) {
            return null;
        }
        dialog.setMode(FileDialog.LOAD);
        if (title != null) {
            dialog.setTitle(title);
        }
        else {
            dialog.setTitle(defaultExistingFileTitle);
        }
        // A filter that already implements FilenameFilter is used as is; any other is wrapped in
        // FilenameFilterAdapter.
        if (filter != null) {
            if (filter instanceof FilenameFilter) {
                dialog.setFilenameFilter((FilenameFilter)filter);
            }
            else {
                dialog.setFilenameFilter(new FilenameFilterAdapter(filter));
            }
        }
        // setVisible blocks until the modal dialog closes; getFile and getDirectory still report
        // the selection after dispose.
        dialog.setVisible(true);
        dialog.dispose();
        String name = dialog.getFile();
        // A null file name means the user cancelled.
        if (name != null) {
            String dir = dialog.getDirectory();
            if (dir != null) {
                return new File(dir, name);
            }
            return new File(name);
        }
        return null;
    }

    public File chooseOutputFile(Component parent, File file, String title) {
        FileDialog dialog = createFileDialog(parent);
        if (dialog == null) {
            return null;
        }
        dialog.setMode(FileDialog.SAVE);
        if (title != null) {
            dialog.setTitle(title);
        }
        // A directory opens the dialog inside it; a file opens its parent directory with its name
        // filled in.
        if (file != null) {
            if (file.isDirectory()) {
                dialog.setDirectory(file.getAbsolutePath());
            }
            else {
                dialog.setDirectory(file.getParent());
                dialog.setFile(file.getName());
            }
        }
        dialog.setVisible(true);
        dialog.dispose();
        String name = dialog.getFile();
        if (name != null) {
            String dir = dialog.getDirectory();
            if (dir != null) {
                return new File(dir, name);
            }
            return new File(name);
        }
        return null;
    }

    /**
     * Key that makes the Mac OS X FileDialog pick folders instead of files.
     */
    private static String DIRECTORY_PROPERTY = "apple.awt.fileDialogForDirectories";

    /**
     * Title chooseExistingFile uses when the caller passes none.
     */
    private String defaultExistingFileTitle = "Open";

    public File chooseDirectory(Component parent, File directory, String title, boolean save) {
        FileDialog dialog = createFileDialog(parent);
        if (dialog == null) {
            return null;
        }
        if (title != null) {
            dialog.setTitle(title);
        }
        if (directory != null) {
            dialog.setDirectory(directory.getAbsolutePath());
        }
        String javaVersion = System.getProperty("java.version", "0.0");
        int mode;
        if (OS_NAME.startsWith("mac os x") && javaVersion.startsWith("1.3")) {
            // directory selection mode of old Mac OS X JVMs
            mode = 3;
        }
        else {
            mode = FileDialog.LOAD;
        }
        dialog.setMode(mode);

        // The earlier value is saved so it can be restored afterwards: removed if it was unset,
        // reset otherwise.
        String prop = System.getProperty(DIRECTORY_PROPERTY);
        System.setProperty(DIRECTORY_PROPERTY, "true");
        dialog.setVisible(true);
        dialog.dispose();

        if (prop == null) {
            System.getProperties().remove(DIRECTORY_PROPERTY);
        }
        else {
            System.setProperty(DIRECTORY_PROPERTY, prop);
        }
        // The result is the directory joined with any non-empty file name, for example "/tmp/" and
        // "out" give /tmp/out; with no name the directory alone is returned.
        String dir = dialog.getDirectory();
        if (dir != null) {
            File result = new File(dir);
            String name = dialog.getFile();
            if (name != null && name.length() > 0) {
                result = new File(result, name);
            }

            return result;
        }
        return null;
    }


}
