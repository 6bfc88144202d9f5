/*
 * Global mutable settings, including the clip directory LocalVoice prefixes to file names.
 */
package com.draderel.commonmodule.voice;

public class Variable {

    public static String StorageDirectoryPath;

    public static boolean isBigEnding;

    public static String ErrorFilePath;
}
