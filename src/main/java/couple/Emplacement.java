/*
 * Mutable holder for one emplacement: the int keys phr_cle and arti_cle, the bounds phr_deb and
 * phr_fin, and the string liste_uta_cle, each read and written through a plain getter and setter
 * that does no checking.
 */
package couple;

public class Emplacement {
    int phr_cle = 0;
    int phr_deb = 0;
   
    
    public int getArti_cle() {
		return arti_cle;
	}

	public void setArti_cle(int arti_cle) {
		this.arti_cle = arti_cle;
	}

	public int getPhr_fin() {
		return phr_fin;
	}

	public void setPhr_fin(int phr_fin) {
		this.phr_fin = phr_fin;
	}

	/**
	 * Declaring these after the accessors that use them is legal in Java, and both start at 0.
	 */
	int arti_cle = 0;
    int phr_fin = 0;
    /**
     * Unlike the int fields, this stays null until setListe_uta_cle is called.
     */
    String liste_uta_cle;
    public String getListe_uta_cle() {
        return liste_uta_cle;
    }

    public void setListe_uta_cle(String liste_uta_cle) {
        this.liste_uta_cle = liste_uta_cle;
    }

    public int getPhr_cle() {
        return phr_cle;
    }

    public void setPhr_cle(int phr_cle) {
        this.phr_cle = phr_cle;
    }

    public int getPhr_deb() {
        return phr_deb;
    }

    public void setPhr_deb(int phr_deb) {
        this.phr_deb = phr_deb;
    }

    
    
}
