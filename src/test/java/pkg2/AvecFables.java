package pkg2;

import org.junit.After;
import org.junit.Before;

/** les tests qui partent d'un premier démarrage : la fenêtre de recherche de fables */
public abstract class AvecFables {

    protected Ictena ictena;
    protected JIFRecherche jifr;

    /** les bases des projets que le test crée, effacées avant lui */
    protected String[] projets() {
        return new String[0];
    }

    @Before
    public void demarrer() throws Exception {
        Ecran.serveurVide(projets());
        ictena = Ecran.demarrer();
        jifr = Ecran.recherche(ictena);
    }

    @After
    public void fermer() throws Exception {
        Ecran.fermer(ictena);
    }
}
