package com.braravex.breathe.utils;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.config.AppConfig;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FileDownloaderTest extends AppTestBase {

    /** Each update as "path bytesRead/contentLength done", a failure as "path failed". */
    private final List<String> first = new CopyOnWriteArrayList<>();
    /**
     * Keeps the second download's callbacks apart, so the test can show that each listener hears
     * only its own download.
     */
    private final List<String> second = new CopyOnWriteArrayList<>();

    /** Starts a download of url to file, each update and failure going to updates. */
    private void start(String url, File file, final List<String> updates) throws Exception {
        new FileDownloader(host.app()).downLoadFile(url, file.getPath(), new FileDownloader.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done, String filePath) {
                updates.add(filePath + " " + bytesRead + "/" + contentLength + " " + done);
            }

            @Override
            public void onFailure(String filePath, IOException e) {
                updates.add(filePath + " failed");
            }
        });
    }

    private static void await(File file, List<String> updates) throws Exception {
        // Stops at whichever comes first: a regular file at the path, a recorded failure, or 250 ×
        // 20 ms = 5000 ms.
        for (int i = 0; i < 250 && !file.isFile() && !updates.contains(file.getPath() + " failed"); i++) {
            Thread.sleep(20);
        }
    }

    private File download(String name, final List<String> updates) throws Exception {
        File file = new File(AppConfig.cacheDir, name);
        start(host.server.getBaseUrl() + "files/" + name, file, updates);
        await(file, updates);
        assertTrue(file.exists());
        // No leftover .cache file may remain beside the finished download.
        assertFalse(new File(file.getPath() + ".cache").exists());
        // Compares byte for byte with the stub server's own copy of the file.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/" + name).toPath()), Files.readAllBytes(file.toPath()));
        return file;
    }

    @Test
    public void downloadsWithProgressToItsOwnListener() throws Exception {
        File wav = download("silence.wav", first);
        // silence.wav is 8044 bytes long, so the last update must report 8044 of 8044 with done
        // set.
        String end = wav.getPath() + " 8044/8044 true";
        assertEquals(end, first.get(first.size() - 1));
        // done is reported exactly once, and more than one update means intermediate progress was
        // sent.
        assertEquals(1, first.stream().filter(u -> u.endsWith("true")).count());
        assertTrue(first.size() > 1);

        // A second download reports to its own listener only.
        File png = download("ad_image.png", second);
        assertEquals(png.getPath() + " 893/893 true", second.get(second.size() - 1));
        assertTrue(second.stream().allMatch(u -> u.startsWith(png.getPath() + " ")));
        // first's last entry is unchanged, so the second download added nothing to it.
        assertEquals(end, first.get(first.size() - 1));
    }

    @Test
    public void reportsAFailedDownloadAndSavesNoErrorBody() throws Exception {
        // The server answers 404.
        File missing = new File(AppConfig.cacheDir, "missing.wav");
        start(host.server.getBaseUrl() + "files/missing.wav", missing, first);
        await(missing, first);
        // A 404 produces exactly one failure entry and no progress updates.
        assertEquals(Arrays.asList(missing.getPath() + " failed"), first);
        assertFalse(missing.exists());

        // Nothing listens on the port.
        int port;
        // Port 0 reserves a free port, and try-with-resources closes it again, so the request is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File refused = new File(AppConfig.cacheDir, "refused.wav");
        start("http://127.0.0.1:" + port + "/files/silence.wav", refused, second);
        await(refused, second);
        assertEquals(Arrays.asList(refused.getPath() + " failed"), second);

        // The file can't be renamed onto a folder that holds a file.
        File folder = new File(AppConfig.cacheDir, "silence.wav");
        // The target path is now a folder holding a file. folder.isFile() stays false, so await
        // ends only on the failure entry or its time limit.
        assertTrue(new File(folder, "taken").mkdirs());
        second.clear();
        start(host.server.getBaseUrl() + "files/silence.wav", folder, second);
        await(folder, second);
        // Progress updates may come before the failure, so only the last entry is checked.
        assertEquals(folder.getPath() + " failed", second.get(second.size() - 1));
    }
}
