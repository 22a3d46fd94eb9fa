package Utiles;

import pkg2.Config_mise_en_page;

/**
 * Pagination counter: nb_clic is the zero-based page index and debut..fin the inclusive range of
 * item indexes shown on that page.
 */
public class Compteur_page {
    private int debut;
    private int nb_clic;
    private int fin;
    private int total;  // nombre total d'éléments à paginer
    private int max_clic;  // nombre de page

     public Compteur_page(int nb_clic, int total) {
        this.nb_clic = nb_clic;
        this.total=total;
        calcule();
    }

    /**
     * @return the debut
     */
    public int getDebut() {
        return debut;
    }

    /**
     * @param debut the debut to set
     */
    public void setDebut(int debut) {
        this.debut = debut;
    }

    /**
     * @return the fin
     */
    public int getFin() {
        return fin;
    }

    /**
     * @param fin the fin to set
     */
    public void setFin(int fin) {
        this.fin = fin;
    }

    /**
     * @return the nb_clic
     */
    public int getNb_clic() {
        return nb_clic;
    }

    /**
     * @param nb_clic the nb_clic to set
     */
    public void setNb_clic(int nb_clic) {
        this.nb_clic = nb_clic;
        calcule();
    }

    /**
     * @return the total
     */
    public int getTotal() {
        return total;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(int total) {
        this.total = total;
        // calcul le nombre de pages
        if(Config_mise_en_page.nb_ligne_segments>0){
            max_clic=total/Config_mise_en_page.nb_ligne_segments;
            // 0 commence à 0……
            if(total%Config_mise_en_page.nb_ligne_segments==0&&total>0)
                max_clic--;
        }
        else
            max_clic=0;
        // Resets to the first page so debut and fin are recomputed for the new total.
        setNb_clic(0);

    }
    /*
     * nb de page utiles
     */
    public int getMax_clic() {
        if(Config_mise_en_page.nb_ligne_segments>0){
            // Zero-based last page: total 25 with 10 per page gives 2; total 30 gives 3 then 2, so
            // an exact multiple does not add an empty page.
            max_clic=total/Config_mise_en_page.nb_ligne_segments;
            // 0 commence à 0……
            if(total%Config_mise_en_page.nb_ligne_segments==0&&total>0)
                max_clic--;
        }
        else
            max_clic=0;
        return max_clic;
    }

    public String affiche_compteur (){
        // Shown as one-based, e.g. "1/3" on the first of three pages.
        int nb_clica=this.getNb_clic()+1;
        int max_clica=this.getMax_clic()+1;
        return (String.valueOf(nb_clica) + "/" + String.valueOf(max_clica) );
    }

   /*
    * avance la page au maximum sinon reste à la dernière page
    * @pre :les références à mettre à jours
    * @post les segments à affiche
    */
  public boolean avance(){
        // max_clic is only refreshed by setTotal or getMax_clic, so the clamp uses the last
        // computed value.
        nb_clic++;
        if (nb_clic > max_clic)
            nb_clic = max_clic;
       calcule();

        return true;
  }
  /*
   * Recule le nombre de clics tout en restant à 0 clics si nécessaire
   * @pre : les références à mettre à jours
   * @post les segments à afficher
   */
   public boolean recule(){
        nb_clic--;
        if (nb_clic < 0) {
            nb_clic = 0;
        }
       calcule();

        return true;
  }
   /*
    * met à 0 le nombre de clics
    *  @pre :nb_clic max
    *  @post nb_clic à 0
    */
   public void commence(){
       nb_clic=0;
       calcule();
   }
   /*
    * met à max le nombre de clics
    *  @pre : nb_clic
    *  @post nb_cliç à max
    */
   public void termine(){
       // Uses the stored max_clic, which stays 0 until setTotal or getMax_clic has run after
       // construction.
       nb_clic=max_clic;
        calcule();
   }
  /*
   * @pre: nb_clic, total
   * @post debut,fin
   */
  public void calcule(){
        debut = nb_clic * Config_mise_en_page.nb_ligne_segments ;
        // met une fin au cas où
        if(debut>total){
            debut = total - Config_mise_en_page.nb_ligne_segments;
            if (debut < 0)
                debut = 0;
        }

        // Last index of the page, e.g. page 2 with 10 lines per page gives fin 29, clipped to
        // total-1 when the list is shorter.
        fin = (nb_clic + 1) * Config_mise_en_page.nb_ligne_segments - 1 ;

        // vérifier la fin
        if (fin >= total) {
            fin = total - 1;
        }
  }

    
}
