// Stand-in for AndroidPdfViewer's PDFView: no PDF is rendered. load() reads the stream; input that
// does not start with "%PDF" is reported through onError, otherwise a blank page placeholder is
// drawn and onDraw is told, at once.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFView extends View {

    // An A4 page in points.
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;

    private Bitmap page;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public void recycle() {
        if (page != null) {
            page.recycle();
            page = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page != null) {
            // The page is stretched over the whole view, ignoring aspect ratio and padding; the
            // library fits pages and supports zooming and scrolling.
            canvas.drawBitmap(page, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }

    public class Configurator {

        private final InputStream stream;
        private OnDrawListener onDrawListener;
        private OnErrorListener onErrorListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            try (InputStream in = stream) {
                byte[] header = new byte[4];
                int read = 0;
                for (int n; read < header.length && (n = in.read(header, read, header.length - read)) != -1; ) {
                    read += n;
                }
                if (read < header.length || !"%PDF".equals(new String(header, StandardCharsets.US_ASCII))) {
                    throw new IOException("Not a PDF document");
                }
            } catch (IOException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            // The placeholder is always one A4-sized page whatever the document holds, while the
            // library renders each page of the file.
            page = Bitmap.createBitmap(PAGE_WIDTH, PAGE_HEIGHT, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(page);
            canvas.drawColor(Color.WHITE);
            if (onDrawListener != null) {
                onDrawListener.onLayerDrawn(canvas, PAGE_WIDTH, PAGE_HEIGHT, 0);
            }
            invalidate();
        }
    }
}
