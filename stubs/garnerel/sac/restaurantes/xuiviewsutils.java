// Stand-in for the xuiviewsutils library that B4A compiles into the app's package: only named as a field type.
package garnerel.sac.restaurantes;

/**
 * Empty, unlike the XUI Views module of shared helper subs.
 */
public class xuiviewsutils {
}
