// Stand-in for the B4A runtime (not served by any registry): the Regex keyword.
package anywheresoftware.b4a.keywords;

public class Regex {
}
