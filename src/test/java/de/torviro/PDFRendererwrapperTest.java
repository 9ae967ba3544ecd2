package de.torviro;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

/** Robolectric has no PdfRenderer (no shadow, no native pdfium): only opening a file runs here. */
@RunWith(RobolectricTestRunner.class)
public class PDFRendererwrapperTest {
    @Test(expected = FileNotFoundException.class)
    public void aMissingFileIsNotOpened() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        BA ba = new BA(context, null, null, "com.lorlanix", "test");
        // The file does not exist in the cache directory, so Initialize must throw
        // FileNotFoundException. No subs are loaded, since no event is expected.
        new PDFRendererwrapper().Initialize(ba, "pdf", context.getCacheDir().getPath(), "missing.pdf");
    }
}
