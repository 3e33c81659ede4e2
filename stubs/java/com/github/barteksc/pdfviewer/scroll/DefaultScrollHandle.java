// Stand-in for android-pdf-viewer's DefaultScrollHandle (not served by any registry). The
// stand-in PDFView draws its page number itself, so the handle holds nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
