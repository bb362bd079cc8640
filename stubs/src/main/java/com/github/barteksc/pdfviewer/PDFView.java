/* Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), which no registry
 * here serves and whose renderer is a native library: a plain layout that renders nothing. It keeps
 * the file last loaded, and the options it was loaded with, instead of showing the pages. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;

public class PDFView extends RelativeLayout {
    private Configurator loaded;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The file of the last load(), or null. */
    public File getLoadedFile() {
        return loaded == null ? null : loaded.file;
    }

    public class Configurator {
        private final File file;
        private boolean enableSwipe;
        private boolean swipeHorizontal;
        private boolean enableDoubletap;
        private int spacing;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            loaded = this;
        }
    }
}
