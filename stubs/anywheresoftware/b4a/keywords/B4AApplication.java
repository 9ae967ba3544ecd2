// Stand-in for the B4A runtime (not served by any registry): the B4AApplication keyword.
package anywheresoftware.b4a.keywords;

public class B4AApplication {
}
