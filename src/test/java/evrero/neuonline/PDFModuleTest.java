/*
 * Robolectric tests of PDFModule's calls: each one looks up, deletes or writes PDF files in the
 * LibraryMobie folder of external storage. It then checks the callback's answer, the file on disk,
 * and the path extra of the ActivityDocumentViewer intent that the application was asked to start.
 * Downloads come from a local HttpServer, and awaitAnswer runs the main looper until the answer
 * arrives, so tests reset answer to null before each wait.
 */
package evrero.neuonline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evrero.neuonline.pdf.ActivityDocumentViewer;

@RunWith(RobolectricTestRunner.class)
public class PDFModuleTest {
    /**
     * These bytes are only compared byte for byte with what was written or downloaded; no test
     * renders them.
     */
    private static final byte[] PDF = "%PDF-1.4 served".getBytes();
    private PDFModule pdfModule;
    private File library;
    /**
     * The callback keeps its first argument in this one-slot array, because a lambda cannot assign
     * a local variable; each call overwrites the earlier answer.
     */
    private final Object[] answer = new Object[1];
    private final Callback callback = args -> answer[0] = args[0];

    @Before
    public void startApp() {
        pdfModule = (PDFModule) AppTest.startApp().getNativeModule("PDFModule");
        library = new File(Environment.getExternalStorageDirectory(), "LibraryMobie");
    }

    /**
     * Creates the folder if needed and writes the bytes to fileName plus .pdf; a name such as ../x
     * puts x.pdf in the folder above the library.
     */
    private File libraryFile(String fileName) throws IOException {
        library.mkdirs();
        return Files.write(new File(library, fileName + ".pdf").toPath(), PDF).toFile();
    }

    private Intent startedViewer() {
        // Each call takes the next started intent off the application's list, or gives null when
        // none is left, so each intent is seen only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String viewerPath() {
        Intent intent = startedViewer();
        assertEquals(ActivityDocumentViewer.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("path");
    }

    /** Waits for PdfDownloadTask's answer, which reaches the callback on the main looper. */
    private Object awaitAnswer() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round runs the tasks posted to the
        // main looper, where the answer is delivered, and a timeout returns null.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void openPDFStartsViewerWithOrWithoutFileScheme() {
        pdfModule.openPDF("/sdcard/book.pdf", "book", false);
        assertEquals("/sdcard/book.pdf", viewerPath());
        pdfModule.openPDF("file:///missing/book.pdf", "book", true);
        Intent intent = startedViewer();
        assertEquals("/missing/book.pdf", intent.getStringExtra("path"));
        ActivityDocumentViewer viewer = Robolectric.buildActivity(ActivityDocumentViewer.class, intent).create().get();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void isExistFileAnswersOnlyForLibraryFiles() throws IOException {
        libraryFile("book");
        pdfModule.isExistFile("book", callback);
        assertEquals(true, answer[0]);
        pdfModule.isExistFile("other", callback);
        assertEquals(false, answer[0]);
        // The file exists one folder above the library, yet the answer below is false: a name that
        // climbs out of the folder is not looked up there.
        libraryFile("../x");
        pdfModule.isExistFile("../x", callback);
        assertEquals(false, answer[0]);
    }

    @Test
    public void deleteFileRemovesLibraryFile() throws IOException {
        File file = libraryFile("book");
        pdfModule.deleteFile("book");
        assertFalse(file.exists());
    }

    @Test
    public void openPDFWithRecordIdOpensOnlyExistingFile() throws IOException {
        pdfModule.openPDFWithRecordId("book");
        assertNull(startedViewer());
        File file = libraryFile("book");
        pdfModule.openPDFWithRecordId("book");
        assertEquals(file.getAbsolutePath(), viewerPath());
    }

    @Test
    public void openPDFOnlineOpensCachedFileWithoutDownload() throws IOException {
        String path = libraryFile("book").getAbsolutePath();
        // No server listens on port 1, and the answer is checked without waiting, so an existing
        // path is answered at once with no download.
        pdfModule.openPDFOnline(path, "http://127.0.0.1:1/book.pdf", "book", true, callback);
        assertEquals(path, answer[0]);
        assertEquals(path, viewerPath());
    }

    @Test
    public void openPDFOnlineDownloadsToLibraryOrCache() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/book.pdf", exchange -> {
            exchange.sendResponseHeaders(200, PDF.length);
            exchange.getResponseBody().write(PDF);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/book.pdf";
        try {
            pdfModule.openPDFOnline(null, url, "book", true, callback);
            File saved = new File(library, "book.pdf");
            assertEquals(saved.getAbsolutePath(), awaitAnswer());
            assertArrayEquals(PDF, Files.readAllBytes(saved.toPath()));
            assertEquals(saved.getAbsolutePath(), viewerPath());

            answer[0] = null;
            // A null file name saves the file to the app's cache folder, under a name that begins
            // library_mobie_.
            pdfModule.openPDFOnline(null, url, null, true, callback);
            File cached = new File((String) awaitAnswer());
            assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), cached.getParentFile());
            assertTrue(cached.getName().startsWith("library_mobie_"));
            assertArrayEquals(PDF, Files.readAllBytes(cached.toPath()));
            assertEquals(cached.getAbsolutePath(), viewerPath());

            answer[0] = null;
            // A name that climbs out of the library gives an empty answer and starts no viewer.
            pdfModule.openPDFOnline(null, url, "../x", true, callback);
            assertEquals("", awaitAnswer());
            assertNull(startedViewer());
        } finally {
            server.stop(0);
        }
        // With the server stopped the download fails, which also answers with an empty string and
        // starts nothing.
        answer[0] = null;
        pdfModule.openPDFOnline(null, url, "book2", true, callback);
        assertEquals("", awaitAnswer());
        assertNull(startedViewer());
    }
}
