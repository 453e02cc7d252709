// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), which no registry serves: a PDF renderer is not
// rebuilt. It keeps the file, counts its pages (with android.graphics.pdf.PdfRenderer, or by reading the file's
// page objects where that renderer can't run), reports the page shown, shows it when PdfRenderer can render it
// and otherwise writes "page / pages"; a swipe up or down turns the page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Configurator gathers the settings, and load() counts pages off the main thread before show()
 * applies them on it. onDraw renders the current page at most once per page change, and each swipe
 * longer than 50 dp turns one page. Only one page is shown at a time, with no zoom or scrolling
 * between pages, unlike the library's continuous, zoomable view.
 */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;
    private int pageCount;
    private int page;
    private boolean swipeEnabled = true;
    private boolean horizontal;
    private OnPageChangeListener pageListener;
    private Bitmap pageBitmap;
    private int bitmapPage = -1;
    private float downX;
    private float downY;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The settings of one load of a file; load() opens it. */
    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private int defaultPage;
        private String password;
        private int spacing;
        private OnErrorListener onError;
        private OnPageChangeListener onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        /**
         * Ignored here, so a double tap never zooms, whereas the library zooms on double tap when
         * this is on.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * Ignored in this stub; the library uses it to draw annotations such as comments and
         * forms.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * Stored but never read: PdfRenderer is opened without it, so a password-protected file
         * fails with SecurityException and reaches onError, where the library would open it with
         * this password.
         */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            // Stored but never read, since only one page is drawn at a time; the library puts this
            // gap between pages.
            this.spacing = spacing;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** Counts the pages on a worker thread, then shows the default page (or reports the error). */
        public void load() {
            final File f = file;
            final OnErrorListener errors = onError;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final int count = countPages(f);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                show(f, count);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (errors != null) errors.onError(e);
                            }
                        });
                    }
                }
            }, "PDFView-load").start();
        }

        private void show(File f, int count) {
            PDFView.this.file = f;
            pageCount = count;
            swipeEnabled = enableSwipe;
            horizontal = swipeHorizontal;
            pageListener = onPageChange;
            bitmapPage = -1;
            setPage(Math.max(0, Math.min(defaultPage, count - 1)));
        }
    }

    private static int countPages(File f) throws IOException {
        if (f == null || !f.isFile()) throw new IOException("no such file: " + f);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        } catch (IOException | SecurityException e) {
            throw e;
        } catch (Throwable t) {
            // PdfRenderer needs the platform's native renderer; where it can't run, read the file itself.
            return countPageObjects(f);
        }
    }

    private static int countPageObjects(File f) throws IOException {
        byte[] bytes;
        try (InputStream in = new FileInputStream(f)) {
            bytes = new byte[(int) f.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("not a PDF file: " + f.getName());
        Matcher m = PAGE.matcher(text);
        int count = 0;
        while (m.find()) {
            count++;
        }
        if (count == 0) throw new IOException("no pages in " + f.getName());
        return count;
    }

    private void setPage(int p) {
        page = p;
        invalidate();
        if (pageListener != null) pageListener.onPageChanged(page, pageCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (file == null || pageCount == 0) return;
        if (bitmapPage != page) {
            pageBitmap = render(page);
            bitmapPage = page;
        }
        if (pageBitmap != null) {
            float scale = Math.min(getWidth() * 1f / pageBitmap.getWidth(), getHeight() * 1f / pageBitmap.getHeight());
            int w = (int) (pageBitmap.getWidth() * scale);
            int h = (int) (pageBitmap.getHeight() * scale);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            canvas.drawBitmap(pageBitmap, null, new Rect(left, top, left + w, top + h), paint);
        } else {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(16 * getResources().getDisplayMetrics().density);
            canvas.drawText((page + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    private Bitmap render(int p) {
        if (getWidth() <= 0) return null;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd);
             PdfRenderer.Page pdfPage = renderer.openPage(p)) {
            int w = getWidth();
            int h = Math.max(1, (int) (w * 1f * pdfPage.getHeight() / pdfPage.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || pageCount == 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float d = horizontal ? downX - ev.getX() : downY - ev.getY();
                float min = 50 * getResources().getDisplayMetrics().density;
                if (d > min && page < pageCount - 1) {
                    setPage(page + 1);
                } else if (d < -min && page > 0) {
                    setPage(page - 1);
                } else {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
