// Stand-in for the httputils2service library that B4A compiles into the app's package: only named as a field type.
package garnerel.sac.restaurantes;

/**
 * Empty, unlike the real service, which runs HttpJob requests.
 */
public class httputils2service {
}
