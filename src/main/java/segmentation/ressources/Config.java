/*
 * Exposes segmentation settings, most of them copied from pkg2.Config and BaseDiatag, next to two
 * local constants.
 */
package segmentation.ressources;

import base.BaseDiatag;

public class Config {
    
    public final static int ETAT_PROJET_SEGMENTE = 1;
    
    public static final int DATE_TYPE_DATE = 0;
    public static final int DATE_TYPE_STRING = 1;
    
    /**
     * Each copied field is read once, when this class is initialized. The copies are not final, so
     * later assignments to the source are not seen here, and assignments here never reach the
     * source.
     */
    public static int NB_OBLIGATOIRE_ARTICLE =
            pkg2.Config.NB_OBLIGATOIRE_ARTICLE;
    
    public static int NB_RUBRIQUES_FACULTATIVES =
            pkg2.Config.NB_RUBRIQUES_FACULTATIVES;
    
    public static int TAILLE_METADONNEES_BASE =
            pkg2.Config.TAILLE_METADONNEES_BASE;
    
    public static int TAILLE_MAXI_NOM_PROJ =
            pkg2.Config.TAILLE_MAXI_NOM_PROJ;
    
    public static int MAX_CONDITION_REQUETE =BaseDiatag.MAX_CONDITION_REQUETE;
            
    
    public static int NB_MOTS_ZOOM = pkg2.Config.NB_MOTS_ZOOM;
    
    public static int MAX_TAILLE_RUBRIQUE = pkg2.Config.MAX_TAILLE_RUBRIQUE;
}
