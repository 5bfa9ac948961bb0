/*
 * Shows modal dialogs for picking an existing file, an output file or a directory, and always runs
 * them on the event dispatch thread. Each static entry point calls the shared implementation
 * directly when already on that thread. Otherwise it wraps the same static call in an
 * ActionRunnable, blocks in invokeAndWait and reads the result back from the runnable's fields.
 * The shared implementation is created on first use: a class named by a system property, else
 * OsxFileChooser on Mac OS X, else this class's JFileChooser dialogs. chooseOutputFile asks
 * confirmOutputFile before returning a file that would be overwritten.
 */
package com.bellelor.swing.filechooser;

import com.bellelor.swing.MessagePane;

import java.awt.Component;
import java.beans.Beans;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * Allows delegation according to os to provide more native interfaces.
 * Methods are blocking and run on the event dispatch thread.
 */
public class FileChooser {
    /**
     * Name of the system property whose value is a class name to load as the implementation
     * instead of the OS default.
     */
    public static final String IMPLEMENTATION_PROPERTY_NAME = FileChooser.class.getName()+".class";
    protected static final String OS_NAME = System.getProperty("os.name", "UnknownOS").toLowerCase();

    /**
     * Returns null when the user cancels, declines to replace an existing file, or the call to the
     * event dispatch thread fails.
     */
    public static File selectOutputFile(final Component parent, final File outputFile, final String title) {
        if (SwingUtilities.isEventDispatchThread()) {
            return getDefaultImplemenation().chooseOutputFile(parent, outputFile, title);
        } else {
            // run re-enters selectOutputFile on the event dispatch thread, where the first branch
            // runs, and stores the chosen file for the waiting caller.
            ActionRunnable runnable = new ActionRunnable() {
                public void run() {
                    file = selectOutputFile(parent, outputFile, title);
                }
            };
            invokeActionRunnable(runnable);
            return runnable.file;
        }
    }

    /**
     * Blocks the calling thread until run finishes; any Throwable, including interruption or an
     * exception raised by the dialog, is printed to stderr and swallowed, leaving the runnable's
     * fields at their defaults (null file, false confirmation).
     */
    private static void invokeActionRunnable(final ActionRunnable runnable) {
        try {
            SwingUtilities.invokeAndWait(runnable);
        }
        catch (Throwable thrown) {
            thrown.printStackTrace(System.err);
        }
    }

    public static boolean confirmOutput(final Component parent, final File file) {
        if (SwingUtilities.isEventDispatchThread()) {
            return getDefaultImplemenation().confirmOutputFile(parent, file);
        } else {
            ActionRunnable runnable = new ActionRunnable() {
                public void run() {
                    isConfirmed = confirmOutput(parent, this.file);
                }
            };
            // The file is stored on the runnable before scheduling because run reads its input
            // from this.file.
            runnable.file = file;
            invokeActionRunnable(runnable);
            return runnable.isConfirmed;
        }
    }

    public static File selectExistingFile(final Component parent, final FileFilter filter, final String title) {
        if (SwingUtilities.isEventDispatchThread()) {
            return getDefaultImplemenation().chooseExistingFile(parent, filter, title);
        } else {
            ActionRunnable runnable = new ActionRunnable() {
                public void run() {
                    file = selectExistingFile(parent, filter, title);
                }
            };
            invokeActionRunnable(runnable);
            return runnable.file;
        }
    }

    /**
     * A null filter adds no filter, and a null title keeps the chooser's own title.
     */
    public static File selectExistingFile(Component parent, FileFilter filter) {
        return selectExistingFile(parent, filter, null);
    }

    public static File selectExistingFile(Component parent) {
        return selectExistingFile(parent, null, null);
    }

    public static File selectDirectory(final Component parent, final File file, final String title, final boolean save) {
        if (SwingUtilities.isEventDispatchThread()) {
            return getDefaultImplemenation().chooseDirectory(parent, file, title, save);
        } else {
            ActionRunnable runnable = new ActionRunnable() {
                public void run() {
                    // this.file carries the input directory and then the result
                    this.file = selectDirectory(parent, this.file, title, save);
                }
            };
            // The same field carries the starting directory into run and the selected directory,
            // or null, back out.
            runnable.file = file;
            invokeActionRunnable(runnable);
            return runnable.file;
        }
    }

    /**
     * Shared by every static entry point; assigned on first use by getDefaultImplemenation or
     * replaced through setFileChooser.
     */
    private static FileChooser implementation = null;

    protected static FileChooser getDefaultImplemenation() {
        if (implementation == null) {
            implementation = createDefaultImplemenation();
        }
        return implementation;
    }

    /**
     * A class named by the property is created with Beans.instantiate using this class's loader;
     * if that fails the error is printed and the OS-based choice is used instead.
     */
    public static FileChooser createDefaultImplemenation() {
        String name = System.getProperty(IMPLEMENTATION_PROPERTY_NAME);
        if (name != null) {
            try {
                return (FileChooser) Beans.instantiate(FileChooser.class.getClassLoader(), name);
            }
            catch (Throwable thrown) {
                System.err.print("FileChooser '"+name+"' could not be created");
                thrown.printStackTrace(System.err);
            }
        }
        // OS_NAME is lower-cased, so "Mac OS X" as reported by the JVM matches this prefix.
        if (OS_NAME.startsWith("mac os x")) {
            return new OsxFileChooser();
        }
        return new FileChooser();
    }

    /**
     * Although an instance method, it writes the static field, so every later static call uses the
     * given chooser.
     */
    public void setFileChooser(FileChooser fileChooser) {
        implementation = fileChooser;
    }

    /**
     * Carries the input file and the result between the calling thread and the event dispatch
     * thread; the caller reads the fields only after invokeAndWait returns.
     */
    private static abstract class ActionRunnable implements Runnable {
        protected File file;
        protected boolean isConfirmed;

        public abstract void run();
    }

    protected FileChooser() {
    }

    /**
     * The filter is both added to the list and made current, so the dialog opens with it selected;
     * cancel or error returns null.
     */
    public File chooseExistingFile(Component parent, FileFilter filter, String title) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        chooser.setDialogType(JFileChooser.OPEN_DIALOG);
        if (filter != null) {
            chooser.addChoosableFileFilter(filter);
            chooser.setFileFilter(filter);
        }
        if (title != null) {
            chooser.setDialogTitle(title);
        }
        int opt = chooser.showOpenDialog(parent);
        if (opt == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile();
        }
        return null;
    }

    public File chooseOutputFile(Component parent, File file, String title) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        if (title != null) {
            chooser.setDialogTitle(title);
        }
        if (file != null) {
            chooser.setSelectedFile(file);
        }
        int opt = chooser.showSaveDialog(parent);
        if (opt == JFileChooser.APPROVE_OPTION) {
            File result = chooser.getSelectedFile();
            // A file the user declines to replace gives null, the same as cancelling.
            if (confirmOutputFile(parent, result)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Only a file that exists and is writable triggers the prompt; a null, missing or read-only
     * file counts as confirmed.
     */
    public boolean confirmOutputFile(Component parent, File file) {
        if (file == null) {
            return true;
        }
        if (file.exists() && file.canWrite()) {
            JComponent message = MessagePane.createMessagePane(file.getName()+" already exists.", "Do you want to replace "+file.toString()+"?");

            String replaceOption = "Replace";
            String[] options = new String[]{
                    replaceOption,
                    "Cancel"
            };
            int overwriteOpt = JOptionPane.showOptionDialog(parent, message,
                    "Replace "+file.getName()+"?", JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null,
                    options,
                    replaceOption);
            // showOptionDialog returns the index of the pressed option; "Replace" is index 0,
            // which equals YES_OPTION, so "Cancel" (1) or closing the dialog (CLOSED_OPTION, -1)
            // gives false.
            return overwriteOpt == JOptionPane.YES_OPTION;
        }
        return true;
    }

    public File chooseDirectory(Component parent, File directory, String title, boolean save) {
        if (title == null) {
            title = "Select Directory";
        }
        JFileChooser dirChooser = new JFileChooser();
        dirChooser.setMultiSelectionEnabled(false);
        dirChooser.setDialogTitle(title);
        dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The save flag picks both the dialog type here and which show method runs below.
        dirChooser.setDialogType(save ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
        if (directory != null) {
            dirChooser.setSelectedFile(directory);
        }
        File result = null;
        int opt = save ? dirChooser.showSaveDialog(parent) : dirChooser.showOpenDialog(parent);
        if (opt == JFileChooser.APPROVE_OPTION) {
            result = dirChooser.getSelectedFile();
        }
        return result;
    }

}
