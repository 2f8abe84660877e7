/*
 * Stand-in for lib.pdf.render.core.PdfPageRenderer (PDF page renderer library, not on Maven
 * Central): renders one page of a PdfBox-Android document to a Bitmap, using PdfBox-Android's own
 * PDFRenderer. Only the members the app calls.
 */
package lib.pdf.render.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

public class PdfPageRenderer {
    private final PDFRenderer renderer;

    public PdfPageRenderer(PDDocument document) {
        this.renderer = new PDFRenderer(document);
    }

    /**
     * Renders page {@code pageIndex} (0-based) at {@code scale} (1.0 = 72 dpi, one pixel per PDF
     * point) into a bitmap of the given config, on white as a page is (PdfBox leaves an ARGB
     * page's background transparent).
     */
    public Bitmap renderPage(int pageIndex, float scale, Bitmap.Config config) throws IOException {
        Bitmap drawn = renderer.renderImage(pageIndex, scale, toImageType(config));
        Bitmap page = Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), drawn.getConfig());
        page.eraseColor(Color.WHITE);
        new Canvas(page).drawBitmap(drawn, 0, 0, null);
        return page;
    }

    private static ImageType toImageType(Bitmap.Config config) {
        if (config == Bitmap.Config.RGB_565) {
            return ImageType.RGB;
        }
        if (config == Bitmap.Config.ALPHA_8) {
            return ImageType.GRAY;
        }
        return ImageType.ARGB;
    }
}
