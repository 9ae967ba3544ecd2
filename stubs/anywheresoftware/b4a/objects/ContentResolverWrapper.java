// Stand-in for the B4A runtime (not served by any registry): ContentResolver, queries on the app's
// ContentResolver, and UriWrapper, a content URI.
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper extends AbsObjectWrapper<ContentResolver> {
    /**
     * eventName is ignored here, whereas B4A's ContentResolver keeps it for its QueryAsync
     * completion events.
     */
    public void Initialize(String eventName) {
        setObject(BA.applicationContext.getContentResolver());
    }

    private static String orNull(String s) {
        return s == null || s.length() == 0 ? null : s;
    }

    /** The matching rows; an uninitialized cursor when the provider returns none. */
    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor c = getObject().query(uri.getObject(), projection, orNull(selection), selectionArgs, orNull(sortOrder));
        SQL.CursorWrapper w = new SQL.CursorWrapper();
        w.setObject(c);
        return w;
    }

    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) {
            setObject(Uri.parse(uri));
        }
    }
}
