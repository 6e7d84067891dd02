/*
 * Finds image files by reading their first bytes rather than their names, and returns absolute
 * paths ordered oldest to newest by modification time, with ties broken by file name.
 * listImagePaths descends into sub-folders and getImageListsPathsFromDir does not; both go through
 * collect, isImage and sortedPaths. Both return an empty list for a null, missing or unreadable
 * folder.
 */
package com.valmelor.android.camera.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Lists the image files the magnifier saved, oldest first. */
public class ImageFileUtils {

    // leading bytes of JPEG, PNG, GIF, BMP and WebP (RIFF) files: files are told by content, not by name
    private static final byte[][] IMAGE_SIGNATURES = {
            {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, {(byte) 0x89, 'P', 'N', 'G'},
            {'G', 'I', 'F', '8'}, {'B', 'M'}, {'R', 'I', 'F', 'F'}};

    /** Image files anywhere under root (its sub-folders too), oldest to newest; never null. */
    public static List<String> listImagePaths(String root) {
        List<File> files = new ArrayList<>();
        if (root != null) {
            collect(new File(root), true, files);
        }
        return sortedPaths(files);
    }

    /** Image files directly in dir, oldest to newest; never null. */
    public static List<String> getImageListsPathsFromDir(String dir) {
        List<File> files = new ArrayList<>();
        if (dir != null) {
            collect(new File(dir), false, files);
        }
        return sortedPaths(files);
    }

    private static void collect(File dir, boolean recursive, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles gives null for a missing or unreadable path or for a plain file, which
        // silently ends that branch.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (recursive) {
                    collect(child, true, out);
                }
            } else if (isImage(child)) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(File file) {
        byte[] head = new byte[4];
        int n;
        try (InputStream in = new FileInputStream(file)) {
            // read may return fewer than 4 bytes, or -1 for an empty file; n guards the comparison
            // so that unread bytes of head never count as a match.
            n = in.read(head);
        } catch (IOException e) {
            // Unreadable files are skipped, not reported.
            return false;
        }
        for (byte[] signature : IMAGE_SIGNATURES) {
            // A 2-byte signature needs only n ≥ 2, so a 3-byte file starting with 'B','M' still
            // counts as an image.
            if (n >= signature.length && startsWith(head, signature)) {
                return true;
            }
        }
        return false;
    }

    private static boolean startsWith(byte[] head, byte[] signature) {
        for (int i = 0; i < signature.length; i++) {
            if (head[i] != signature[i]) {
                return false;
            }
        }
        return true;
    }

    private static List<String> sortedPaths(List<File> files) {
        // Example: two files with the same lastModified come out as a.jpg before b.jpg.
        Collections.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        List<String> paths = new ArrayList<>(files.size());
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
