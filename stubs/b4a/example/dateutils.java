// Stand-in for the DateUtils library: only named as a field type.
package b4a.example;

public class dateutils {
}
