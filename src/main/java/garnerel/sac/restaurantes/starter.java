package garnerel.sac.restaurantes;

/**
 * Only named as a field type by the other modules.
 */
public class starter {
}
