/*
 * Static names of the databases and the import data directory, plus utf8 charset and collation
 * fragments used when building SQL.
 */
package base;

public class BaseDiatag {
    public static String BASE_ANALYSE = "analyse";
    public static String BASE_LEMME = "lemme";
    public static String BASE_DLA = "dico_lemme_analyse";
    public static String BASE_DICO = "dico";
    public static String BASE_GRAPHIE = "graphie";
    public static String BASE_GRAPHIE_DICO = "graphie_dico";
    public static String BASE_DIATAG = "diatag3";
    public static String base_test = "mysql";
    public static String INFORMATION_SCHEMA = "INFORMATION_SCHEMA";
    public static String base_repertoire = "./DONNEES_SQL/";
    public static String[] liste_base_segmentation = {"postclit", "elide", "extension_domaine_url", "abreviation"};
    public static String CHARACTER_CHAMP = "utf8";
    public static String COLLATION_CHAMP = "utf8_bin";
    /**
     * Yields " collate utf8_general_ci ", a case-insensitive collation for comparisons. It and the
     * next line need CHARACTER_CHAMP declared above them, because static initializers run in
     * textual order.
     */
    public static String COLLATION_REQ_SS_ACCENT = " collate "+BaseDiatag.CHARACTER_CHAMP+"_general_ci ";
    public static String CHARACTER_SET = "CHARACTER SET "+ BaseDiatag.CHARACTER_CHAMP+ " COLLATE " + BaseDiatag.COLLATION_CHAMP +" ";
    /**
     * The credentials are copied from pkg2.Connection1 once, when this class is initialized.
     */
    public static String mdp = pkg2.Connection1.mdp_root;
    public static String user = pkg2.Connection1.user_root;
    public static int MAX_CONDITION_REQUETE = 1000;
}
