/*
 * Lets JavaScript open, download, look up and delete PDF files. Library files live at
 * LibraryMobie/<fileName>.pdf on external storage, and libraryFile rejects names that resolve
 * outside that folder. openPDFOnline uses a cached path when one exists; otherwise it makes sure
 * the folder exists and starts a PdfDownloadTask, which sends back the saved path and calls
 * openPDF on success. openPDF hands a plain file path to ActivityDocumentViewer.
 */
package evrero.neuonline;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import evrero.neuonline.pdf.ActivityDocumentViewer;

public class PDFModule extends ReactContextBaseJavaModule {
    /**
     * Static and package-visible so PdfDownloadTask can reach the cache directory through it; each
     * new module instance replaces it.
     */
    static ReactApplicationContext reactContext;

    public PDFModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "PDFModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        return new HashMap<>();
    }

    /**
     * Builds LibraryMobie/<fileName>.pdf and returns it only if its canonical path lies inside
     * that folder. For example, "../x" resolves next to LibraryMobie and yields null. An
     * IOException while resolving also yields null, so every caller must check for null.
     */
    private static File libraryFile(String fileName) {
        File root = new File(Environment.getExternalStorageDirectory().getPath() + "/LibraryMobie");
        File file = new File(root.getPath() + "/" + fileName + ".pdf");
        try {
            // The appended separator keeps a sibling folder such as LibraryMobie2 from passing the
            // prefix test.
            return file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    @ReactMethod
    public void openPDF(String fileUrl, String fileName, Boolean isOnline) {
        if (!fileUrl.startsWith("file://"))
            fileUrl = "file://" + fileUrl;

        Log.e(reactContext.getString(R.string.app_name), "READ FILE: " + fileUrl);
        ActivityDocumentViewer.open(reactContext, isOnline, fileName, "", Uri.parse(fileUrl).getPath(), "");
    }

    @ReactMethod
    public void deleteFile(String fileName) {
        File file = libraryFile(fileName);
        if (file != null && file.exists()) {
            // The deletion runs inside the log expression, so removing this log line also removes
            // the delete.
            Log.e(reactContext.getString(R.string.app_name), "Delete file " + (file.delete() ? "successful" : "failed") + "!");
        }
    }

    @ReactMethod
    public void openPDFWithRecordId(String fileName) {
        File file = libraryFile(fileName);
        if (file != null && file.exists()) {
            // Always passes true for isOnline, whatever way the file was first obtained.
            openPDF(file.getAbsolutePath(), fileName, true);
        }
    }

    @ReactMethod
    public void isExistFile(String fileName, Callback callback) {
        File file = libraryFile(fileName);
        // A rejected name reports false to JavaScript instead of throwing.
        if (file == null) {
            callback.invoke(false);
            return;
        }
        Log.e(reactContext.getString(R.string.app_name), file.getAbsolutePath() + " >>> " + (file.exists() ? "OK" : "NULL"));
        callback.invoke(file.exists());
    }

    @SuppressLint("StaticFieldLeak")
    @ReactMethod
    public void openPDFOnline(String filePath, String fileUrl, String fileName, Boolean isOnline, Callback callback) {
        // Kiem tra ton tai trong cache
        if (filePath != null) {
            // If the cached file exists, the callback gets its absolute path and the viewer opens
            // it with no download.
            File cachedFile = new File(filePath);
            if (cachedFile.exists()) {
                String path = cachedFile.getAbsolutePath();
                callback.invoke(path);
                openPDF("file://" + path, fileName, isOnline);
                return;
            }
        }

        // Kiem tra ton tai trong thu vien
        final String directory = Environment.getExternalStorageDirectory().getPath() + "/LibraryMobie";
        // The folder is needed only when fileName is given; with a null name the task saves into
        // the app cache instead.
        if (fileName != null) {
            File root = new File(directory);
            if (!root.exists()) {
                // mkdir creates only the last folder level and runs inside the log call; the
                // download task starts next whether or not it succeeded.
                Log.e(reactContext.getString(R.string.app_name), "Create root dir " + (root.mkdir() ? "successful" : "failed") + "!");
            }
        }

        // Tai tep
        new PdfDownloadTask(this, fileName, directory, callback, isOnline).execute(fileUrl);
    }
}
