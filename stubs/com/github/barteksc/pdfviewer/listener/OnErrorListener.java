// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), which no registry serves: told when the file
// can't be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
