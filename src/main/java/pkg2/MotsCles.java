/*
 * Describes one search keyword: its text, how many times it was found, its display colour, case
 * and accent matching flags, and the UTA number it belongs to.
 */
package pkg2;

public class MotsCles {
    
    private String mot;
    private int nombre;
    private String couleur;
    private boolean minMaj ;
    private boolean accent ;
    private int numUTA;

    /**
     * nombre is the starting count; ListeMotsCles passes 0, and addMot counts up from it.
     */
    public MotsCles(String mot, int nombre, String couleur){
        
        this.mot=mot;
        this.nombre=nombre;
        this.couleur=couleur;
    }
    
    /**
     * Leaves mot and couleur null, the count at 0 and both flags false.
     */
    public MotsCles(){}
    
    public void setMot(String mot){
        this.mot = mot ;
    }
    
    public void setMinMaj(boolean b){
        this.minMaj = b;
    }
    
    public void setAccent(boolean b){
        this.accent = b ;
    }
    
     public boolean getMinMaj(){
        return minMaj ;
    }
    
    public boolean getAccent(){
        return accent  ;
    }
    
    public int getNumUTA() {
        return numUTA;
    }

    public void setNumUTA(int num) {
        this.numUTA = num;
    }
    
    public String getMot(){
        return mot;
    }
    
    public int getNombre(){
        return nombre;
    }
    
    public String getcouleur(){
        return couleur;
    }
    
    /**
     * Called once per match found.
     */
    public void addMot(){
        nombre++;
    }
}
