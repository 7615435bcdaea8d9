/*
 * Runs DownloadGameUtil.preloadGame against a JDK HttpServer on a free local port. The server
 * answers each path with the bytes put into files and logs every requested path. Tests place
 * version.json and game.zip, call preload, and then check the unpacked folder, version.txt, the
 * order of requests and the progress values. A launched MainActivity serves as the context.
 */
package com.zenvaro.txmf;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The asset preload against a game server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DownloadGameUtilTest {
    /**
     * The test thread writes this map and the server's handler thread reads it, hence a concurrent
     * map; a path with no entry answers 404.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<Float> progress = new ArrayList<>();
    private HttpServer server;
    private String url;
    private MainActivity activity;
    private int done;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The handler runs off the test thread, so the shared ArrayList is appended under its
            // own lock.
            synchronized (requests) {
                requests.add(path);
            }
            byte[] body = files.get(path);
            // the server names the download itself
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"game.zip\"");
            // A length of -1 sends headers with no body, which is what the 404 needs.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // MainActivity initialises xUtils as the app starts
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Waits for the finish callback, then asserts exactly one, so a run that finishes twice or
     * never fails here.
     */
    private void preload() throws InterruptedException {
        int before = done;
        DownloadGameUtil.preloadGame(activity, url, (value, message) -> done++, (value, message) -> progress.add(value));
        MainActivityTest.idleUntil(() -> done > before);
        assertEquals(before + 1, done);
    }

    /** The game's folder under preloadPath, as preloadGame names it. */
    private File gameDir() {
        DownloadGameUtil.init(activity);
        return new File(DownloadGameUtil.preloadPath + DownloadGameUtil.getFileDirByUrl(url + "index.html"));
    }

    private static byte[] zip(String... namesAndContents) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The arguments alternate between an entry name and its text content.
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndContents[i]));
                zip.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void newVersionIsDownloadedUnzippedAndThenKept() throws Exception {
        files.put("/version.json", "1.0.0.4".getBytes(StandardCharsets.UTF_8));
        // The ../outside.txt entry climbs above the game folder and must not be written beside it.
        files.put("/game.zip", zip("index.html", "<html>", "js/main.js", "start()", "../outside.txt", "x"));
        preload();
        File dir = gameDir();
        assertEquals("<html>", new String(Files.readAllBytes(new File(dir, "index.html").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(dir, "js/main.js").isFile());
        assertFalse(new File(dir.getParentFile(), "outside.txt").exists());
        assertEquals("1.0.0.4", DownloadGameUtil.ReadTxtFile(dir + "/version.txt"));
        // Once the archive is unpacked, the downloaded game.zip is removed from the folder.
        assertFalse(new File(dir, "game.zip").exists());
        assertFalse(progress.isEmpty());
        assertEquals(List.of("/version.json", "/game.zip"), requests);

        // With version.txt now matching the served version, a second run asks only for
        // version.json and downloads nothing.
        preload();
        assertEquals(List.of("/version.json", "/game.zip", "/version.json"), requests);
    }

    @Test
    public void failedFetchStillFinishes() throws Exception {
        // The first run finds no version.json (404) and the second an empty one, and neither asks
        // for game.zip; the third sees a version, asks for game.zip, gets a 404 and still
        // finishes, with no progress reported.
        preload();
        files.put("/version.json", new byte[0]);
        preload();
        files.put("/version.json", "1.0.0.5".getBytes(StandardCharsets.UTF_8));
        preload();
        assertEquals(List.of("/version.json", "/version.json", "/version.json", "/game.zip"), requests);
        assertTrue(progress.isEmpty());
    }

    @Test
    public void failedUnzipKeepsOldVersion() throws Exception {
        File dir = gameDir();
        // A directory named index.html stops the archive's index.html from being written, so the
        // unzip fails.
        assertTrue(new File(dir, "index.html").mkdirs());
        files.put("/version.json", "1.0.0.6".getBytes(StandardCharsets.UTF_8));
        files.put("/game.zip", zip("index.html", "<html>"));
        preload();
        // The failed unzip leaves the new version unrecorded and game.zip in place.
        assertEquals("", DownloadGameUtil.ReadTxtFile(dir + "/version.txt"));
        assertTrue(new File(dir, "game.zip").isFile());
    }
}
