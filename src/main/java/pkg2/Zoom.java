/*
 * Carries one match for display: the text before and after it, the matched word, its UTA key and
 * an HTML version of the word wrapped in a colour tag.
 */
package pkg2;

/**
 * classe porteuse de l'avant, apres et le mot trouve
 * 
 *
 */
public class Zoom {
//attribut
StringBuilder avant;
StringBuilder apres;
String motTrouve;
int uta_cle;
String motTrouveCouleur;

public StringBuilder getAvant(){
	return this.avant;
}
public StringBuilder getApres(){
	return this.apres;
}
public String getMotTrouve(){
	return this.motTrouve;
}
public String getMotTrouveCouleur(){
	return this.motTrouveCouleur;
}
public int getUtaCle() {
    return uta_cle;
}

public void setUtaCle(int num) {
    this.uta_cle = num;
}
	
public void setAvant(StringBuilder avant){
	this.avant=avant;
}
public void setApres(StringBuilder apres){
	this.apres=apres;
}
public void setMotTrouve(String motTrouve){
	this.motTrouve=motTrouve;
}
/**
 * Uses the word passed in, not the motTrouve field; for example ("chat", "red") gives <font
 * color='red'>chat</font>.
 */
public void setMotTrouveCouleur(String motTrouve,String couleur){
    this.motTrouveCouleur="<font color='"+couleur+"'>"+motTrouve+"</font>";
}


}
