// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), which no registry serves: the handle a PDFView
// may show beside its pages (none is drawn by the stand-in).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
