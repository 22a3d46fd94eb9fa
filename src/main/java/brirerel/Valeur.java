/*
 * Pairs an integer key with a display name. With the one-argument constructor the name stays null
 * until setVale_nom is called.
 */
package brirerel;

public class Valeur 
{
    int vale_cle;
    String vale_nom;

    public Valeur(int vale_cle, String vale_nom)
    {
        this.vale_cle = vale_cle;
        this.vale_nom = vale_nom;
    }
    public Valeur(int vale_cle)
	{
    	this.vale_cle=vale_cle;
	}

    public int getVale_cle()
    {
        return vale_cle;
    }
    public String getVale_nom()
    {
        return vale_nom;
    }
    public void setVale_cle(int cle)
    {
       vale_cle= cle;
    }
    public void setVale_nom(String nom)
    {
       vale_nom= nom;
    }
}
