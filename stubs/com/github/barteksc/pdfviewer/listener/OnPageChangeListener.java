// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), which no registry serves: told the page shown
// (from 0) and the number of pages.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
