/*
 * Checks FileUtils' read helpers against assets, raw resources, cache files and streams, and its
 * write and folder helpers, under Robolectric through the host from AppTestBase.
 */
package com.braravex.breathe.utils;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.config.AppConfig;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FileUtilsTest extends AppTestBase {

    @Test
    public void readsTextOrTheEmptyString() throws Exception {
        String json = FileUtils.readFromAssets(host.app(), "breatheJson.txt");
        // The text comes back as it is, line breaks included.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/breatheJson.txt"))), json);
        // A missing asset, raw id 0, a missing cache file and an empty stream each give the empty
        // string rather than null or an exception.
        assertEquals("", FileUtils.readFromAssets(host.app(), "missing.txt"));
        assertEquals("", FileUtils.readFromRaw(host.app(), 0));
        assertEquals("", FileUtils.readFromSD(host.app(), AppConfig.cacheDir + "missing.txt"));
        assertEquals("", FileUtils.readTextFromInputStream(new ByteArrayInputStream(new byte[0])));

        // A second write into the cache folder replaces the first text.
        FileUtils.writeToFile("the first and longer text", "note.txt");
        // The second text is shorter than the first, so any tail left by an in-place overwrite
        // would show up in the read.
        FileUtils.writeToFile("second", "note.txt");
        assertEquals("second", FileUtils.readFromSD(host.app(), AppConfig.cacheDir + "note.txt"));
    }

    @Test
    public void mkdirsMakesNestedFoldersAndReplacesAFile() throws Exception {
        File nested = new File(AppConfig.cacheDir, "a/b/c");
        FileUtils.mkdirs(nested);
        // The folders already exist on the second call, and that must not be an error.
        FileUtils.mkdirs(nested);
        assertTrue(nested.isDirectory());

        File taken = new File(AppConfig.cacheDir, "taken");
        // createNewFile must succeed, so the name is held by a plain file before mkdirs turns it
        // into a folder.
        assertTrue(taken.createNewFile());
        FileUtils.mkdirs(taken);
        assertTrue(taken.isDirectory());
    }
}
