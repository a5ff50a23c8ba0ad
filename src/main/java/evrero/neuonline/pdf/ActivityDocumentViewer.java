package evrero.neuonline.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;

import evrero.neuonline.R;

/** Shows every page of the PDF file at a path, under the file's name. */
public class ActivityDocumentViewer extends Activity {
    /** isOnline and the two strings that callers leave empty change nothing in this viewer. */
    public static void open(Context context, Boolean isOnline, String fileName, String first, String path, String second) {
        context.startActivity(new Intent(context, ActivityDocumentViewer.class)
                .putExtra("path", path)
                .putExtra("fileName", fileName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_viewer);
        setTitle(getIntent().getStringExtra("fileName"));
        LinearLayout pages = findViewById(R.id.pages);
        int width = getResources().getDisplayMetrics().widthPixels;
        // A path that cannot be opened as a PDF closes the viewer.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(
                new File(getIntent().getStringExtra("path")), ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Each page is scaled to the screen's width.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
        } catch (IOException | RuntimeException e) {
            finish();
        }
    }
}
