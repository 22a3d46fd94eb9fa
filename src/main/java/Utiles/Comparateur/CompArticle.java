package Utiles.Comparateur;

import java.util.ArrayList;
import java.util.Comparator;

import pkg2.Article;

/**
 * Sert a classer les articles
 */
public class CompArticle implements Comparator {
    
    int typeTri ;
    ArrayList listeBalise ;

    // constructeur
    public CompArticle (int typeTri, ArrayList listeBalise) {
        super() ;
        this.typeTri = typeTri ;
        this.listeBalise = listeBalise ;
    }
    
    // constructeur
    public CompArticle () {      
        super() ;
    }
    
   // compare 2 champs identifiants de numeros d'articles
    private int compareNumero(String id1, String id2) {
        // A null number counts as equal, so ordering falls to the other keys or keeps them tied.
        if (id1 == null || id2 == null) {
            System.out.println("compArticles : compareNumero : num\u00e9ro null");
            return 0;
        }
        // Throws NumberFormatException if an identifier is not a plain integer.
        int int1 = Integer.parseInt(id1);
        int int2 = Integer.parseInt(id2);
        if (int1 < int2) {
            return (-1);
        }
        if (int1 > int2) {
            return (1);
        }
        return (0);
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        Article a1 = (Article) o1;
        Article a2 = (Article) o2;
        // on suppose que les numeros existent toujours et ne sont jamais vides
        int compareN = compareNumero(a1.getId(), a2.getId());
        // Si tri par numero croissant
        if (typeTri == 0) {
            return compareN;
        }   //fin if (typeTri == 0)
        
        // All keys are computed before the sort type is tested, so missing dates, journals or
        // titles throw even when that key is unused.
        CompDate compDate = new CompDate();
        int compareDate = compDate.compare(a1.getDateString(), a2.getDateString());
        int compareJ = a1.getJournal().compareToIgnoreCase(a2.getJournal());
        int compareT = a1.getTitre().compareToIgnoreCase(a2.getTitre());
        // Si tri par journal croissant
        if (typeTri == 1) {
            // le champ journal constitue le premier niveau de la cle de tri
            if (compareJ == 0) {
                // le champ date constitue le second niveau de la cle de tri
                if (compareDate == 0) {
                    if (compareT == 0) {
                        return compareN;
                    }
                    return compareT;
                }
                return compareDate;
            }
            return compareJ;
        }   //fin if (typeTri == 1)

        // Si tri par date croissante
        if (typeTri == 2) {
            if (compareDate == 0) {
                if (compareJ == 0) {
                    if (compareT == 0) {
                        return compareN;
                    }
                    return compareT;
                }
                return compareJ;
            }
            return compareDate;
        }   //fin if (typeTri == 2)
        
        // Si tri par rubriques croissantes
        int nbBalise = listeBalise.size() ;
        // Sort types 0, 1 and 2 are fixed; each tag i in listeBalise is sort type 3 + i, and the
        // type after the last tag sorts by title. With two tags, types 3 and 4 are tags and 5 is
        // title.
        int compteur = 2 ;
        // Chaque balise successive constitue une cle de tri, du niveau le plus general au niveau le plus specifique
        for (int i=0 ;  i < nbBalise ; i++) {
            compteur ++ ;
            String nomRubrique = (String) listeBalise.get(i) ;
            String rub1 = a1.getRubrique(nomRubrique) ;
            String rub2 = a2.getRubrique(nomRubrique) ;
            // A missing heading value makes this throw; the comparison ignores case.
            int compareR = rub1.compareToIgnoreCase(rub2);
            if (typeTri == compteur) {
                if (compareR == 0) {
                    // le champ date constitue le second niveau de la cle de tri
                    if (compareDate == 0) {
                        if (compareT == 0) {
                            return compareN;
                        }
                        return compareT;
                    }
                    return compareDate;
                }
                return compareR;
            }            
        } // fin for (int i=0 ;  i < nbBalise ; i++)

        if (typeTri == compteur + 1) {
            // tri par titre, puis par numero si meme titre
            if (compareT == 0) {
                return compareN;
            }
            return compareT;
        }
        // An unknown sort type always returns 1, which breaks the comparator contract and can make
        // sorting fail or give an arbitrary order.
        return 1;
    }
}
