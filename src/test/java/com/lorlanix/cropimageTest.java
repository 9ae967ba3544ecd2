/*
 * Tests cropimage, which gets a picture from the camera or from a picked content URI, lets the
 * user rotate and crop it, and writes foto.jpg in the file provider's shared folder. It reports
 * the result to _cropback on its callback target. open() sets the static callback target and
 * camera flag before building the activity. Caller records what the app passes back. Gallery
 * answers any query with a URL in its _data column, so the picked picture has to be downloaded.
 * The first test then hands the saved file to starter._subeimagen and compares the server's copy
 * byte for byte.
 */
package com.lorlanix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The crop screen, started by the record editor with its callback module and the picture's source. */
@RunWith(RobolectricTestRunner.class)
public class cropimageTest extends AppTest {
    /** The record editor: cropback and subeimagen's up_sendfile come back to it. */
    public static class Caller extends B4AClass.ImplB4AClass {
        /**
         * Each stays null until its sub is called, which lets idleUntil wait on "sent != null".
         */
        Boolean cropped, sent;

        Caller() {
            // The BA ties this object to main's process.
            ba = new BA(main.processBA, this, null, "com.lorlanix.Caller");
            ba.loadHtSubs(getClass());
        }

        public void _cropback(boolean ok) {
            cropped = ok;
        }

        public void _up_sendfile(boolean ok) {
            sent = ok;
        }
    }

    /** A gallery app whose picture is on the web: its _data column holds the URL. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            // Each query returns one row pointing at the test server's current port.
            c.addRow(new Object[] {"https://localhost:" + server.port() + "/uploads/pics/photo.jpg"});
            return c;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    Caller caller;

    /** FileProvider keeps each authority's folders for the process; each test has a new files folder. */
    @Before
    public void newFileProvider() throws Exception {
        // sCache is private, so it is reached by reflection; clearing it lets the provider map
        // this test's folders afresh.
        Field f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }

    private cropimage open(boolean camera) throws Exception {
        login();
        launch();
        caller = new Caller();
        // Both statics are set before the activity is built. With the flag true the activity asks
        // for a camera capture; with false it asks to pick content, as shoot() and the gallery
        // test show.
        cropimage._callbacktarget = caller;
        cropimage._camerapermissionneeded = camera;
        Robolectric.buildActivity(cropimage.class).setup();
        idle(100);
        return cropimage.mostCurrent;
    }

    static void jpeg(File f, int width, int height) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single-colour fill at JPEG quality 90; mkdirs creates the target folder if needed.
        b.eraseColor(Color.rgb(48, 96, 192));
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The camera app takes a 200 x 100 picture into the file it was asked for. */
    private cropimage shoot() throws Exception {
        // The permission is granted before open() so the activity goes straight to the capture
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        cropimage c = open(true);
        ShadowActivity.IntentForResult r = shadowOf(c).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", r.intent.getAction());
        // Writes the picture where the capture would put it, then answers RESULT_OK with no data
        // Intent.
        jpeg(new File(starter._fileprovider._sharedfolder, "camera.jpg"), 200, 100);
        shadowOf(c).receiveResult(r.intent, Activity.RESULT_OK, null);
        idle(100);
        return c;
    }

    static int[] size(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper b) {
        // Width first, then height, so expected arrays read as {width, height}.
        return new int[] {b.getObject().getWidth(), b.getObject().getHeight()};
    }

    static File foto() {
        return new File(starter._fileprovider._sharedfolder, "foto.jpg");
    }

    @Test
    public void aPhotoIsCroppedSavedAndUploadedBySubeimagen() throws Exception {
        cropimage c = shoot();
        // Before any drag, the crop covers the whole 200 x 100 picture.
        assertArrayEquals(new int[] {200, 100}, size(c._xresizeandcrop1._getcroppedbitmap()));
        // the crop frame's bottom right corner dragged to the middle of the picture
        View crop = ((ViewGroup) c.findViewById(R.id.xresizeandcrop1)).getChildAt(0);
        // The picture is scaled by the smaller ratio and centred, so (x, y) is its bottom-right
        // corner on screen. For a 400 x 400 view, s = 2, the picture spans y 100 to 300 and the
        // corner is (400, 300). Dragging it by 100*s, 50*s moves it to the picture's middle, which
        // leaves a 100 x 50 crop.
        float s = Math.min(crop.getWidth() / 200f, crop.getHeight() / 100f);
        float x = (crop.getWidth() - 200 * s) / 2 + 200 * s, y = (crop.getHeight() - 100 * s) / 2 + 100 * s;
        long t = SystemClock.uptimeMillis();
        // The 1-pixel offset puts the touch inside the frame's corner.
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 1, y - 1, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 1 - 100 * s, y - 1 - 50 * s, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 1 - 100 * s, y - 1 - 50 * s, 0));
        ((View) c._btn_ok.getObject()).performClick();
        idle(100);
        assertEquals(true, caller.cropped);
        assertTrue(c.isFinishing());
        byte[] cropped = Files.readAllBytes(foto().toPath());
        // Bytes 0 and 1 are combined low byte first, so 0xD8FF means the file starts with FF D8,
        // the JPEG start-of-image marker.
        assertEquals(0xD8FF, (cropped[1] & 0xFF) << 8 | cropped[0] & 0xFF);
        Bitmap b = BitmapFactory.decodeFile(foto().getPath());
        // A tolerance of 1 pixel allows for rounding in the screen-to-picture scaling.
        assertEquals(100, b.getWidth(), 1);
        assertEquals(50, b.getHeight(), 1);

        // The old upload is removed so the comparison below checks this upload.
        Files.deleteIfExists(Paths.get("target/uploads/articulos/foto_12.jpg"));
        // The arguments are the record id, the name to store and the folder, giving
        // target/uploads/articulos/foto_12.jpg.
        starter._subeimagen(caller, new Object[] {"12", "foto_12.jpg", "articulos"});
        idleUntil(() -> caller.sent != null);
        assertEquals(true, caller.sent);
        assertArrayEquals(cropped, Files.readAllBytes(Paths.get("target/uploads/articulos/foto_12.jpg")));
        // The local foto.jpg is deleted once the upload succeeds.
        assertFalse(foto().exists());
        assertEquals("Fichero Añadido Correctamente", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotateTurnsThePictureAndCancelAnswersFalse() throws Exception {
        cropimage c = shoot();
        ((View) c._rotder.getObject()).performClick();
        // A right turn swaps width and height, and the left turn restores them.
        assertArrayEquals(new int[] {100, 200}, size(c._xresizeandcrop1._getcroppedbitmap()));
        ((View) c._rotizq.getObject()).performClick();
        assertArrayEquals(new int[] {200, 100}, size(c._xresizeandcrop1._getcroppedbitmap()));
        ((View) c._btn_cancel.getObject()).performClick();
        idle(100);
        assertEquals(false, caller.cropped);
        assertTrue(c.isFinishing());
    }

    @Test
    public void aRefusedCameraPermissionAnswersFalse() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        cropimage c = open(true);
        // -1 is PackageManager.PERMISSION_DENIED for the camera permission.
        c.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        idle(100);
        assertEquals("Necesita habilitar permiso para poder utilizar la Camara", ShadowToast.getTextOfLatestToast());
        assertEquals(false, caller.cropped);
        assertTrue(c.isFinishing());
    }

    @Test
    public void aPickedPictureOnTheWebIsDownloadedToCrop() throws Exception {
        // The file sits under target/uploads/pics, matching the path in Gallery's URL.
        jpeg(new File("target/uploads/pics/photo.jpg"), 120, 90);
        Robolectric.setupContentProvider(Gallery.class, "com.example.gallery");
        cropimage c = open(false);
        ShadowActivity.IntentForResult r = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());
        shadowOf(c).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/images/5")));
        // Waits until the download has landed as foto.jpg and the crop view exists.
        idleUntil(() -> c._xresizeandcrop1 != null && foto().exists());
        idle(100);
        assertArrayEquals(new int[] {120, 90}, size(c._xresizeandcrop1._getcroppedbitmap()));
        ((View) c._btn_ok.getObject()).performClick();
        idle(100);
        assertEquals(true, caller.cropped);
        // Without a drag, the saved picture keeps the full 120-pixel width.
        assertEquals(120, BitmapFactory.decodeFile(foto().getPath()).getWidth());
    }
}
