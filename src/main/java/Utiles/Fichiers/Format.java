package Utiles.Fichiers;

public class Format {

    /**
     * methode permettant de retourner l'extension (en minuscules) d'un nom de fichier, ou null s'il n'en a pas
     *
     * @param nom
     * @return
     */
    public static String getFormat(String nom) {
        String format = "";
        if (nom == null || nom.length() == 0) {
            return null;
        } else {
            // The last dot counts, so "jlj.txt.html" gives "html" and "." gives an empty string.
            int index = nom.lastIndexOf(".");
            if (index < 0) {
                return null;
            } else {
                format = nom.substring(index + 1).toLowerCase();
            }
        }
        return format;
    }

    public static void main(String[] args) {
        String[] essai = {"lkj.txt", ".", "kljmkj", "jlj.txt.html"};
        for (String s : essai) {
            System.out.println(getFormat(s));
        }
    }
}
