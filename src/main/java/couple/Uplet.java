package couple;

/**
 * Uplet courant de la recherche (aucun membre n'est utilisé).
 */
public class Uplet {
}
