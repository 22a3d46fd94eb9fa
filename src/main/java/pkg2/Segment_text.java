/*
 * Simple holder for a segment of text: a quantity, an integer type code and an optional word. The
 * two-argument constructor leaves the word null until setMot is called. main only prints a
 * message.
 */
package pkg2;

public class Segment_text {
    
    int quantite ;
    String mot ;
    int type ;
    
    /**
     * Arguments come in the order quantity, type, word, while the fields are declared quantity,
     * word, type.
     */
    public Segment_text(int quantite, int type, String mot){
        
        this.quantite = quantite ;
        this.type = type ;
        this.mot = mot ;
        
    }
    
    public Segment_text(int quantite, int type){
        
        this.quantite = quantite ;
        this.type = type ;
        
    }
    
    public Segment_text(){
        
    }
    
    public void setMot(String mot){
        this.mot = mot ;
    }
    
    public String getMot(){
        return this.mot ;
    }
    
    public int getQuantite() {
        return quantite;
    }

    public void setQuantite(int quantite) {
        this.quantite = quantite;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
   
    
    
   
    
    public static void main(String[] args){
        System.out.println("ca marche ");
    }
    
}
