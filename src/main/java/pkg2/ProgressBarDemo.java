package pkg2;

/**
 * Barre de progression de la fenêtre de recherche (aucun membre n'est utilisé).
 */
public class ProgressBarDemo {
}
