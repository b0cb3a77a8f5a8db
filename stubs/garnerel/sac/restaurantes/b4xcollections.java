// Stand-in for the b4xcollections library that B4A compiles into the app's package: only named as a field type.
package garnerel.sac.restaurantes;

public class b4xcollections {
}
