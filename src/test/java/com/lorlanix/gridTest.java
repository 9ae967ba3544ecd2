/*
 * Checks the image grid end to end under Robolectric. A 64x32 blue PNG is written under
 * target/uploads and served by the test server, and four items point at it as their low-resolution
 * URL. The grid is laid out on a 600x1200 panel with three columns. The test waits until both rows
 * exist and every image has decoded. It then checks captions, stock overlays and the lookup map,
 * the click and long-click events reported through Caller, and that clearing empties the host
 * panel.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class gridTest extends AppTest {
    @Test
    public void buildsTheImageGridLoadsItsPicturesAndRaisesClicks() throws Exception {
        login();
        main m = launch();
        java.io.File files = new java.io.File("target/uploads");
        // Created first because FileOutputStream does not create missing parent directories.
        files.mkdirs();
        Bitmap picture = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        // A known width of 64 lets the wait and the asserts tell a loaded bitmap from an empty
        // image view.
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new java.io.File(files, "silla.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List items = new List();
        items.Initialize();
        String[] titles = {"Silla", "Mesa", "Lámpara", "Sofá"};
        for (int i = 0; i < titles.length; i++) {
            grid._imagedata d = new grid._imagedata();
            d.Initialize();
            d.posicion = i + 1;
            d.item_lookup_id = "A" + (i + 1);
            d.Title = titles[i];
            d.UrlLow = "https://localhost:" + server().port() + "/uploads/silla.png";
            // Only the first item has stock, so only its cell should get a foreground overlay.
            d.stock = i == 0 ? 3 : 0;
            items.Add(d);
        }
        PanelWrapper host = new PanelWrapper();
        host.Initialize(m.activityBA, "");
        // Adding the host to the activity gives it a real layout size for the grid to fill.
        m._activity.AddView((View) host.getObject(), 0, 0, 600, 1200);
        idle(50);
        Caller caller = new Caller(m.activityBA);
        grid g = new grid();
        // Three columns over four items give two rows; the second row holds one item and two empty
        // slots.
        g._initialize(m.activityBA, caller, host, "photos", 3, items, 12);
        // Images are fetched asynchronously, so the wait is for two rows and for each checked
        // image view to hold the decoded 64-pixel-wide picture.
        idleUntil(() -> g._customlistview1._getsize() == 2 && cell(g, 1, 0) != null && bitmapWidth(cell(g, 1, 0)) == 64
                && bitmapWidth(cell(g, 0, 0)) == 64 && bitmapWidth(cell(g, 0, 1)) == 64 && bitmapWidth(cell(g, 0, 2)) == 64);

        // the list fills its panel, not scaled past it
        assertEquals(600, g._customlistview1._asview().getWidth());
        assertEquals(1200, g._customlistview1._asview().getHeight());
        // Within a row, views 0 to 2 are images and 3 to 5 are captions, so caption 5 of row 0
        // belongs to the third item.
        assertEquals("Silla", text(cell(g, 0, 3)));
        assertEquals("Lámpara", text(cell(g, 0, 5)));
        assertEquals("Sofá", text(cell(g, 1, 3)));
        // Row 1's second caption is empty because four items fill only four of the six slots.
        assertEquals("", text(cell(g, 1, 4)));
        assertEquals(64, bitmapWidth(cell(g, 0, 2)));
        assertNotNull(((View) cell(g, 0, 3).getObject()).getForeground());
        assertNull(((View) cell(g, 0, 4).getObject()).getForeground());
        // The lookup map is keyed by position, so position 1 gives A1.
        assertEquals("A1", g._getimagemap("lookupid").Get(1));

        ((View) cell(g, 0, 1).getObject()).performClick();
        idle(50);
        // Clicking the second image reports position 2 and lookup A2 to the caller, under the
        // photos event prefix.
        assertEquals("photos_click[2, A2]", caller.last());
        ((View) cell(g, 1, 3).getObject()).performLongClick();
        idle(50);
        assertEquals("photos_longclick[4, A4]", caller.last());

        g._clearpanel();
        assertEquals(0, host.getNumberOfViews());
    }

    /** The view at index i of a row's cells: the images first, then the captions. */
    private static B4XViewWrapper cell(grid g, int row, int i) {
        // Each list row is a panel whose first child's first child holds the cells; a row panel
        // with no views has not been built yet.
        B4XViewWrapper p = g._customlistview1._getpanel(row);
        if (p.getNumberOfViews() == 0) return null;
        return p.GetView(0).GetView(0).GetView(i);
    }

    private static String text(B4XViewWrapper v) {
        return ((android.widget.TextView) v.getObject()).getText().toString();
    }

    private static int bitmapWidth(B4XViewWrapper v) {
        Object d = ((ImageView) v.getObject()).getDrawable();
        // Returns -1 while no bitmap is set, which keeps the wait condition false until the
        // picture arrives.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }
}
