// Stand-in for the B4A runtime (not served by any registry): the size of the screen that a layout
// is loaded on, handed to the designer scripts.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;

    @Override
    public String toString() {
        return Width + " x " + Height + ", scale = " + Scale;
    }
}
