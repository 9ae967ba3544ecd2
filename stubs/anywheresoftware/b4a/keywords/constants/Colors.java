// Stand-in for the B4A runtime (not served by any registry): the Colors constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
}
