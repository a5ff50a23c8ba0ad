package evrero.neuonline;

import android.os.AsyncTask;

import com.facebook.react.bridge.Callback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads uri[0]. Returns the saved file's absolute path, or "" on any failure, and hands that
 * result to the callback, and a saved path to the viewer.
 */
class PdfDownloadTask extends AsyncTask<String, String, String> {
    final PDFModule pdfModule;
    final String fileName;
    final String directory;
    final Callback callback;
    final Boolean isOnline;

    PdfDownloadTask(PDFModule pdfModule, String fileName, String directory, Callback callback, Boolean isOnline) {
        this.pdfModule = pdfModule;
        this.fileName = fileName;
        this.directory = directory;
        this.callback = callback;
        this.isOnline = isOnline;
    }

    @Override
    protected String doInBackground(String... uri) {
        String savePDF = "";
        try {
            URL url = new URL(uri[0]);
            File cacheDir = PDFModule.reactContext.getCacheDir();
            // Named files go to directory/<fileName>.pdf. Unnamed ones get a unique cache file
            // such as library_mobie_<random>.pdf.
            File pdfTemp = fileName != null ? new File(directory + "/" + fileName + ".pdf") : File.createTempFile("library_mobie_", ".pdf", cacheDir);
            // A name that resolves outside directory throws here, so the catch turns the result
            // into "".
            if (fileName != null && !isInside(pdfTemp, new File(directory))) {
                throw new IOException("Invalid file name: " + fileName);
            }

            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            final int fileLength = connection.getContentLength();

            // download the file; both streams are closed on every path
            try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                 OutputStream output = new FileOutputStream(pdfTemp)) {
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // total counts bytes read so far, kept as a long so total * 100 cannot overflow
                    // int. For example, 524288 of 1048576 bytes gives 50.
                    long percent = (total += count) * 100 / fileLength;
                    publishProgress("" + (int) percent);
                    output.write(data, 0, count);
                }

                // Flush the file
                output.flush();
            }

            // Cache path download
            savePDF = pdfTemp.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays "" unless every step above completed.
        return savePDF;
    }

    private static boolean isInside(File file, File base) throws IOException {
        return file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator);
    }

    @Override
    protected void onPostExecute(String savePDF) {
        // pass the downloaded path back and open it
        callback.invoke(savePDF);
        // Runs on the main thread. On failure the callback receives "" and no viewer opens.
        if (savePDF.length() > 0) {
            pdfModule.openPDF("file://" + savePDF, fileName, isOnline);
        }
    }
}
