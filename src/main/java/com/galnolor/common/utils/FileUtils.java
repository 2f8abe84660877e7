/*
 * Filesystem helpers for copying, creating, deleting, naming, unzipping and sharing files by path.
 * The folder copiers walk a directory's children, sending files to copyFile and subdirectories
 * back to copyFolder, and stop at the first failure, leaving whatever was already copied in place.
 * Most methods report problems through a null or false result and print IOExceptions rather than
 * throwing; unzip instead propagates them. Source and target are compared as path strings, not as
 * canonical files.
 */
package com.galnolor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {

    /**
     * Copies one file into targetDir under the same name and returns the new path. It returns null
     * when the source is missing, when the target equals the source, or when a read or write
     * fails.
     */
    public static String copyFile(String oriFilePath, String targetDir) {
        if (!new File(oriFilePath).exists()) {
            return null;
        }

        // The slice starts at the last separator and keeps it, so "/a/b.txt" copied into "/c"
        // gives "/c/b.txt". targetDir should therefore not end in a separator, and a source path
        // with no separator makes substring(-1) throw.
        String targetFilePath = targetDir + oriFilePath.substring(oriFilePath.lastIndexOf(File.separator));
        if (targetFilePath.equals(oriFilePath)) {
            return null;
        }

        File file = new File(targetFilePath);
        // An existing file is treated as already copied and returned without comparing contents.
        if (file.exists() && file.isFile()) {
            // File is already existed.
            return targetFilePath;
        }

        // Creates any missing parents. Its result is not checked, so a failure surfaces as an
        // IOException when the output stream opens.
        new File(targetDir).mkdirs();
        boolean success = true;
        try (FileInputStream inputStream = new FileInputStream(oriFilePath);
             FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int byteReads;
            while ((byteReads = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, byteReads);
            }
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
            // Removes the partial target so that a later call does not mistake it for a finished
            // copy at the exists check above.
            file.delete();
        }
        return success ? targetFilePath : null;
    }

    /**
     * Copies the folder as a new child of targetDir with the same name. It returns false if the
     * source is missing, if the target already exists or equals the source, or if any nested copy
     * fails.
     */
    public static boolean copyFolder(String oriFilePath, String targetDir) {
        File originalFile = new File(oriFilePath);
        if (!originalFile.exists()) {
            return false;
        }
        // getFileName drops a trailing separator, so "/a/src/" and "/a/src" both give "src".
        String fileName = FileUtils.getFileName(oriFilePath);
        String targetFilePath = targetDir + File.separator + fileName;
        if (targetFilePath.equals(oriFilePath)) {
            return false;
        }
        File file = new File(targetFilePath);
        if (file.exists()) {
            // File is already existed.
            return false;
        }

        file.mkdirs();
        // listFiles returns null when the source is not a directory, so the source must be a
        // folder here.
        File[] files = originalFile.listFiles();
        boolean success = false;
        // An empty folder counts as success once its copy has been created.
        if (files.length == 0) {
            return true;
        }
        // success reflects only the latest child. The loop exits at the first failed child and
        // leaves earlier copies behind.
        for (File f : files) {
            if (f.isFile()) {
                success = copyFile(f.getAbsolutePath(), targetFilePath) != null;
            } else if (f.isDirectory()) {
                success = copyFolder(f.getAbsolutePath(), targetFilePath);
            }
            if (!success) {
                break;
            }
        }
        return success;
    }

    /**
     * Same walk as copyFolder, but the new folder under targetDir is named newName. Nested
     * subfolders still keep their own names through copyFolder.
     */
    public static boolean copyFolderRenamed(String oriFilePath, String targetDir, String newName) {
        File originalFile = new File(oriFilePath);
        if (!originalFile.exists()) {
            return false;
        }
        String targetFilePath = targetDir + File.separator + newName;
        if (targetFilePath.equals(oriFilePath)) {
            return false;
        }
        File file = new File(targetFilePath);
        if (file.exists()) {
            // File is already existed.
            return false;
        }

        file.mkdirs();
        File[] files = originalFile.listFiles();
        boolean success = false;
        if (files.length == 0) {
            return true;
        }
        for (File f : files) {
            if (f.isFile()) {
                success = copyFile(f.getAbsolutePath(), targetFilePath) != null;
            } else if (f.isDirectory()) {
                success = copyFolder(f.getAbsolutePath(), targetFilePath);
            }
            if (!success) {
                break;
            }
        }
        return success;
    }

    /**
     * Copies the children of the source directly into targetFilePath, creating it if needed.
     * Unlike the other folder copiers, it merges into an existing target instead of rejecting it,
     * and files already there are kept as they are.
     */
    public static boolean copyFolderContents(String oriFilePath, String targetFilePath) {
        File originalFile = new File(oriFilePath);
        if (!originalFile.exists()) {
            return false;
        }
        if (targetFilePath.equals(oriFilePath)) {
            return false;
        }
        File file = new File(targetFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = originalFile.listFiles();
        boolean success = false;
        if (files.length == 0) {
            return true;
        }
        // Copy each file in folder to target.
        for (File f : files) {
            if (f.isFile()) {
                success = copyFile(f.getAbsolutePath(), targetFilePath) != null;
            } else if (f.isDirectory()) {
                success = copyFolder(f.getAbsolutePath(), targetFilePath);
            }
            if (!success) {
                break;
            }
        }
        return success;
    }

    /**
     * Returns true if anything, file or directory, already exists at the path. Otherwise it
     * creates an empty file, which needs the parent directory to exist, and returns false on
     * failure.
     */
    public static boolean createFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * mkdir creates one level only, so a missing parent gives false. An existing path returns true
     * even if it is a regular file.
     */
    public static boolean createDirectory(File file) {
        if (file.exists()) {
            return true;
        } else {
           return file.mkdir();
        }
    }

    /**
     * Path-string form of createDirectory, with the same single-level rule.
     */
    public static boolean createDirectoryAt(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            return file.mkdir();
        }
        return true;
    }

    /**
     * Returns false for a missing path; File.delete also fails on a non-empty directory.
     */
    public static boolean deleteFile(File file) {
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static boolean deleteFileAt(String oriFilePath) {
        File originalFile = new File(oriFilePath);
        if (originalFile.exists()) {
            return originalFile.delete();
        }
        return false;
    }

    /**
     * Deletes children depth-first, then the folder itself. A file or an empty directory (null or
     * empty listing) is deleted directly. The first failure returns false and leaves the rest on
     * disk.
     */
    public static boolean deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files == null || files.length <= 0) {
            return file.delete();
        }

        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                boolean success = deleteFile(files[i]);
                if (!success) return false;
            } else {
                boolean success = deleteRecursively(files[i]);
                if (!success) return false;
            }
        }

        return file.delete();
    }

    /**
     * Get the name of file or folder by abosulte path
     *
     * @param path Abspath
     * @return String name of the file or folder
     */
    public static String getFileName(String path) {
        String separator = File.separator;
        // Remove the tailed file separator.
        if (path.endsWith(separator)) {
            // Only one trailing separator is stripped. A path without separators is returned
            // whole, so "b.txt" stays "b.txt".
            path = path.substring(0, path.lastIndexOf(separator));
        }
        int index = path.lastIndexOf(separator) + 1;
        return path.substring(index);
    }

    /**
     * Returns null when the path is not a directory; listFiles can also return null on an I/O
     * error.
     */
    public static File[] listFilesOf(String path) {
        File filesFolder = new File(path);
        File[] files = null;
        if (filesFolder.isDirectory()) {
            files = filesFolder.listFiles();
        }
        return files;
    }

    /**
     * Remove extension of file
     *
     * @param fileName File Name
     * @return File name without extension
     */
    public static String removeExtension(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            // The last dot is used, so "a.tar.gz" gives "a.tar", ".profile" gives "", and a name
            // without a dot is returned unchanged.
            int dot = fileName.lastIndexOf('.');
            if (dot > -1 && dot < fileName.length()) {
                return fileName.substring(0, dot);
            }
        }
        return fileName;
    }

    public static String getFileNameNoEx(String fileName) {
        return removeExtension(fileName);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to the path, replacing any existing file. The File
     * is returned even when the write throws.
     */
    public static File saveBitmap2File(Bitmap bitmap, String path) {
        File file = new File(path);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Starts an ACTION_SEND intent for any MIME type, with the file passed as a FileProvider
     * content URI. The authority must match a provider the app declares, and the file must sit
     * under one of that provider's configured paths, or getUriForFile throws.
     */
    public static void shareFile(Context context, String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        Uri uri = FileProvider.getUriForFile(context, "com.galnolor.ankerwork.fileprovider", new File(filePath));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without holding a storage permission of its
        // own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(shareIntent);
    }

    /**
     * Unzip file from one folder to another
     *
     * @param zipFile       The path of origin zip file
     * @param descDir       The path of destination folder
     * @param deleteZipFile Delete origin zip file when value is true.
     * @throws IOException IOException occurs
     */
    public static void unzip(String zipFile, String descDir, boolean deleteZipFile) throws IOException {
        // A destination ending in ".zip" loses that suffix, so "/x/pkg.zip" extracts into
        // "/x/pkg".
        if (descDir.endsWith(".zip")) {
            descDir = descDir.substring(0, descDir.lastIndexOf(".zip"));
        }
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String zipEntryName = entry.getName();
                String outPath = (descDir + "/" + zipEntryName);

                if (entry.isDirectory()) {
                    File file = new File(outPath);
                    // The canonical check rejects directory entries whose names, such as ones
                    // containing "..", resolve outside descDir. The whole unzip then stops with an
                    // IOException.
                    if (!isWithinDirectory(new File(descDir + "/"), file)) {
                        throw new IOException("Zip entry is outside of the destination folder: " + zipEntryName);
                    }
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    continue;
                }

                int index = outPath.lastIndexOf("/");
                String outDirectoryPath = outPath.substring(0, index);
                // For file entries, only descDir itself is created.
                File file = new File(descDir);
                if (!file.exists()) {
                    file.mkdirs();
                }

                index = zipEntryName.lastIndexOf("/");
                // File entries are flattened: only the part after the last '/' is kept. So
                // "docs/a/readme.txt" is written to descDir/readme.txt, and entries with the same
                // base name overwrite each other.
                String generatedFileName = zipEntryName.substring(index + 1, zipEntryName.length());
                try (BufferedOutputStream bos = new BufferedOutputStream(new
                        FileOutputStream(descDir + "/" + generatedFileName));
                     BufferedInputStream bis = new BufferedInputStream(zf.getInputStream(entry))) {
                    int readLen;
                    byte[] buf = new byte[1024];
                    while ((readLen = bis.read(buf)) != -1) {
                        bos.write(buf, 0, readLen);
                    }
                }
            }

            // Deletion runs only after every entry has been extracted, and only for a file whose
            // name ends in ".zip". An earlier exception leaves the zip and any partial output in
            // place.
            if (deleteZipFile) {
                File file = new File(zipFile);
                if (file.exists() && file.getName().endsWith(".zip")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Resolves both paths canonically, removing ".", ".." and symlinks, and accepts the base
     * itself. Otherwise the target must start with the base plus a separator, so "/out2/x" is not
     * counted as inside "/out".
     */
    private static boolean isWithinDirectory(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath);
    }
}
