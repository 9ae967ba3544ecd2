// Stand-in for the B4A runtime (not served by any registry): SQL, a SQLite database through
// android.database.sqlite, and CursorWrapper, a query's rows.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
    /** Opens dir/fileName; with create, a missing file becomes a new database. */
    public void Initialize(String dir, String fileName, boolean create) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (create ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags));
    }

    private static String[] strings(List args) {
        if (args == null || !args.IsInitialized()) return null;
        String[] s = new String[args.getSize()];
        for (int i = 0; i < s.length; i++) s[i] = String.valueOf(args.Get(i));
        return s;
    }

    public void ExecNonQuery(String sql) {
        getObject().execSQL(sql);
    }

    public void ExecNonQuery2(String sql, List args) {
        Object[] a = args == null || !args.IsInitialized() ? new Object[0] : args.getObject().toArray();
        getObject().execSQL(sql, a);
    }

    public CursorWrapper ExecQuery(String sql) {
        return ExecQuery2(sql, null);
    }

    public CursorWrapper ExecQuery2(String sql, String[] args) {
        CursorWrapper c = new CursorWrapper();
        c.setObject(getObject().rawQuery(sql, args));
        return c;
    }

    /** The first column of the first row, or null for no rows. */
    public String ExecQuerySingleResult2(String sql, String[] args) {
        try (Cursor c = getObject().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void Close() {
        if (getObject() != null) getObject().close();
    }

    /** The rows of a query; setPosition moves to a row, the getters read its columns. */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public int getColumnCount() {
            return getObject().getColumnCount();
        }

        public String GetColumnName(int index) {
            return getObject().getColumnName(index);
        }

        public int getPosition() {
            return getObject().getPosition();
        }

        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public int GetInt(String column) {
            return getObject().getInt(getObject().getColumnIndexOrThrow(column));
        }

        public long GetLong(String column) {
            return getObject().getLong(getObject().getColumnIndexOrThrow(column));
        }

        public double GetDouble(String column) {
            return getObject().getDouble(getObject().getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
