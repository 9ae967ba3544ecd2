/*
 * Opens a PDF file read-only with Android's PdfRenderer and renders its pages to bitmaps.
 * Initialize must run first, and close releases the renderer. openpage keeps one page open for the
 * size and index getters until closePage is called. The render methods open, draw and close a page
 * themselves. Because PdfRenderer allows only one open page at a time, the render methods fail
 * while a page from openpage is still open.
 */
package de.torviro;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@BA.ShortName("PDFRenderer")
@BA.Version(2.00f)
public class PDFRendererwrapper {
    private PdfRenderer pdf;
    private PdfRenderer.Page page;
    private String eventName;
    private BA ba;
    
	 public void Initialize(final BA ba, String EventName, String Directory, String Filename) throws FileNotFoundException, IOException
	 {
		    this.eventName = EventName.toLowerCase(BA.cul);
	        this.ba = ba;
	        
		    File file = new File(Directory,Filename);
		    ParcelFileDescriptor fileDescriptor	= ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		    // If the renderer cannot be built, the descriptor is closed here; once the renderer is
		    // built it owns the descriptor, and close releases it.
		    try {
		    	pdf 	= new PdfRenderer(fileDescriptor);
		    } catch (IOException | RuntimeException e) {
		    	fileDescriptor.close();
		    	throw e;
		    }
		    
	 }
	 
	 public void close()
	 {
		 pdf.close();
	 }
	 
	 public void InitialRender(Bitmap bitmap)
	 {
		// The pdf content will be rendered within the bounds of the bitmap
		 
		 for(int i = 0; i<this.pdf.getPageCount(); i++)
		 {
	        PdfRenderer.Page page = pdf.openPage(i);
			page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
	        page.close();
		 }
		
	 }
	 public void openpage(int number)
	 {
		 // The index is zero-based, from 0 to getPageCount minus one.
		 page = pdf.openPage(number);
	 }
	 public void closePage()
	 {
		 page.close();
	 }
	 public int getPageHeigth()
	 {
		 return page.getHeight();
	 }
	 public int getPageWidth()
	 {
		 return page.getWidth();
	 }
	 
	 public int getPageIndex()
	 {
		 return page.getIndex();
	 }
	 public Bitmap renderPageforDisplay(int number)
	 {
		 PdfRenderer.Page page = pdf.openPage(number);
		 // The bitmap size is the page size in points at one pixel per point, for example 612 by
		 // 792 for a US Letter page.
		 Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		 page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
	     page.close();
	     return bitmap;
	 }
	 
	 public Bitmap renderPageforPrint(int number)
	 {
		 PdfRenderer.Page page = pdf.openPage(number);
		 Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		 page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
	     page.close();
	     return bitmap;
	 }
	 
	 public int getPageCount()
	 {
		return pdf.getPageCount(); 
	 }
	 
	 public boolean getshouldScaleForPrinting()
	 {
		return pdf.shouldScaleForPrinting(); 
	 }
	 
}
