/*
 * Plain holder for one entry: a co-text string, a comments string and one Valeur. It is filled
 * through setters, so all three stay null until they are set.
 */
package brirerel;

public class LigneBrirerel {
    String coTexte;
    String commentaires;
    Valeur valeur;
    public LigneBrirerel()
	{
    	
    }
    
	public void setCoTexte(String texte)
	{
		coTexte=texte;
	}
	public void setCommentaires(String commentaires)
	{
		this.commentaires=commentaires;
	}
	public void setValeur(Valeur v)
	{
		valeur=v;
	}
	
	public String getCoTexte()
	{
		return coTexte;
	}
	public String getCommentaires()
	{
		return commentaires;
	}
	public Valeur getValeur()
	{
		return valeur;
	}

}
