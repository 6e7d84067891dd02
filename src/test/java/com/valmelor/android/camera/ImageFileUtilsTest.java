/*
 * Checks ImageFileUtils' two listing calls against a temporary folder of mixed files. Images are
 * recognised by their content, not their extension, and come back as absolute paths sorted oldest
 * first. Only listImagePaths looks into subfolders. A folder that does not exist, or a null path,
 * gives an empty list.
 */
package com.valmelor.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valmelor.android.camera.utils.ImageFileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class ImageFileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void imagesComeOldestFirstAndOthersAreLeftOut() throws Exception {
        File root = tmp.getRoot();
        File sub = new File(root, "app");
        // c sits in a subfolder, so it appears only in the recursive listing, where its newest
        // time puts it last.
        File c = CameraStand.jpeg(sub, "c", 3_000_000L);
        File a = CameraStand.jpeg(root, "a.jpg", 1_000_000L);
        File b = CameraStand.jpeg(root, "b", 2_000_000L);
        // notes.jpg is text behind an image extension and is left out, while logo.png is kept
        // although it holds only the opening bytes of the PNG signature.
        Files.write(new File(root, "notes.jpg").toPath(), "plain text".getBytes());
        Files.write(new File(root, "logo.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10});
        // At 500 000 ms logo.png is older than a, b and c, so it leads both lists.
        new File(root, "logo.png").setLastModified(500_000L);
        String png = new File(root, "logo.png").getAbsolutePath();

        assertEquals(Arrays.asList(png, a.getAbsolutePath(), b.getAbsolutePath()),
                ImageFileUtils.getImageListsPathsFromDir(root.getPath()));
        assertEquals(Arrays.asList(png, a.getAbsolutePath(), b.getAbsolutePath(), c.getAbsolutePath()),
                ImageFileUtils.listImagePaths(root.getPath()));
    }

    @Test
    public void missingFolderGivesAnEmptyList() {
        String missing = new File(tmp.getRoot(), "none").getPath();
        assertTrue(ImageFileUtils.getImageListsPathsFromDir(missing).isEmpty());
        assertTrue(ImageFileUtils.listImagePaths(missing).isEmpty());
        assertTrue(ImageFileUtils.listImagePaths(null).isEmpty());
    }
}
