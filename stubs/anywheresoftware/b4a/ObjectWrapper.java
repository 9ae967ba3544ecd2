// Stand-in for the B4A runtime (not served by any registry): a wrapper around a native object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    void setObject(T object);
}
