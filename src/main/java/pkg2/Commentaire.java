package pkg2;

/**
 * Commentaire d'une ligne segmentée (aucun membre n'est utilisé).
 */
public class Commentaire {
}
