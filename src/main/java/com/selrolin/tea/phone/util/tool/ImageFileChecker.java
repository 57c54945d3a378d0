package com.selrolin.tea.phone.util.tool;

import java.io.File;

/**
 * Tells a picture file by its name's extension.
 */
public class ImageFileChecker {

    /**
     * True when the file's extension, in any case, is one of types (given without the dot).
     */
    public static boolean isFileType(String[] types, File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        for (String type : types) {
            if (type.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }
}
