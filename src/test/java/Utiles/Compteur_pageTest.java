package Utiles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pkg2.Config_mise_en_page;

/** le compteur de pages des listes de co-textes et de n-uplets */
public class Compteur_pageTest {

    @Test
    public void nombreDePages() {
        int avant = Config_mise_en_page.nb_ligne_segments;
        Config_mise_en_page.nb_ligne_segments = 10;
        try {
            Compteur_page c = new Compteur_page(0, 0);
            // une page tout juste pleine
            c.setTotal(10);
            assertEquals("1/1", c.affiche_compteur());
            c.avance();
            assertEquals(0, c.getDebut());
            assertEquals(9, c.getFin());
            // rien à montrer
            c.setTotal(0);
            assertEquals("1/1", c.affiche_compteur());
            c.termine();
            assertEquals(0, c.getDebut());
            // 25 lignes : trois pages, la dernière commence à 20
            c.setTotal(25);
            assertEquals("1/3", c.affiche_compteur());
            c.termine();
            assertEquals(20, c.getDebut());
            assertEquals(24, c.getFin());
            c.avance();
            assertEquals("3/3", c.affiche_compteur());
        } finally {
            Config_mise_en_page.nb_ligne_segments = avant;
        }
    }
}
