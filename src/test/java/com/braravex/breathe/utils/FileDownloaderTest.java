package com.braravex.breathe.utils;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.config.AppConfig;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FileDownloaderTest extends AppTestBase {

    /** Each update as "path bytesRead/contentLength done". */
    private final List<String> first = new CopyOnWriteArrayList<>();
    private final List<String> second = new CopyOnWriteArrayList<>();

    private File download(String name, final List<String> updates) throws Exception {
        File file = new File(AppConfig.cacheDir, name);
        new FileDownloader(host.app()).downLoadFile(host.server.getBaseUrl() + "files/" + name, file.getPath(),
                (bytesRead, contentLength, done, filePath) ->
                        updates.add(filePath + " " + bytesRead + "/" + contentLength + " " + done));
        for (int i = 0; i < 250 && !file.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(file.exists());
        assertFalse(new File(file.getPath() + ".cache").exists());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/" + name).toPath()), Files.readAllBytes(file.toPath()));
        return file;
    }

    @Test
    public void downloadsWithProgressToItsOwnListener() throws Exception {
        File wav = download("silence.wav", first);
        String end = wav.getPath() + " 8044/8044 true";
        assertEquals(end, first.get(first.size() - 1));
        assertEquals(1, first.stream().filter(u -> u.endsWith("true")).count());
        assertTrue(first.size() > 1);

        // A second download reports to its own listener only.
        File png = download("ad_image.png", second);
        assertEquals(png.getPath() + " 893/893 true", second.get(second.size() - 1));
        assertTrue(second.stream().allMatch(u -> u.startsWith(png.getPath() + " ")));
        assertEquals(end, first.get(first.size() - 1));
    }
}
