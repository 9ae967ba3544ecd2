// Stand-in for the B4A runtime (not served by any registry): B4A's List, over a java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Initialize2(List other) {
        setObject(other.getObject());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List other) {
        getObject().addAll(other.getObject());
    }

    public void AddAllAt(int index, List other) {
        getObject().addAll(index, other.getObject());
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public int getSize() {
        return getObject().size();
    }

    public void Clear() {
        getObject().clear();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b, boolean ignoreCase) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ignoreCase) return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private void sort(final boolean ascending, final boolean ignoreCase, final String field) {
        Collections.sort(getObject(), new Comparator<Object>() {
            public int compare(Object a, Object b) {
                if (field != null) {
                    a = fieldValue(a, field);
                    b = fieldValue(b, field);
                }
                int c = List.compare(a, b, ignoreCase);
                return ascending ? c : -c;
            }
        });
    }

    /** A type's field by its declared name, in any case. */
    private static Object fieldValue(Object o, String field) {
        try {
            for (java.lang.reflect.Field f : o.getClass().getFields()) {
                if (f.getName().equalsIgnoreCase(field)) return f.get(o);
            }
            throw new NoSuchFieldException(field);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void Sort(boolean ascending) {
        sort(ascending, false, null);
    }

    public void SortCaseInsensitive(boolean ascending) {
        sort(ascending, true, null);
    }

    public void SortType(String field, boolean ascending) {
        sort(ascending, false, field);
    }

    public void SortTypeCaseInsensitive(String field, boolean ascending) {
        sort(ascending, true, field);
    }
}
