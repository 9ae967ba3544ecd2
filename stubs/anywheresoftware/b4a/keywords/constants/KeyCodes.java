// Stand-in for the B4A runtime (not served by any registry): the KeyCodes constants.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
}
