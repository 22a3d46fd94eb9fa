/*
 * Checks French dates written as day, month name, year, such as "1 août 1883". It turns month
 * names into numbers, splits the text into exactly three integers and checks that the day fits the
 * month. On success it stores the date as "year-month-day" without zero padding, e.g. "1883-8-1",
 * for getDate to return. Input without a month name is rejected.
 */
package pkg2;

import java.util.StringTokenizer;

public class Verif_date {
    
       /**
        * Holds the last accepted date only; a failed check leaves the previous value in place.
        */
       String date;
    /** 
     * Verifie qu'une date est coherente
     */ 
    public boolean verifie_jour_dans_mois(int jour,int mois,int annee){
      
      
      int max =0 ;
      
      // Any year divisible by 4 gives February 29 days. Months 1, 3, 5, 7, 8, 10 and 12 get 31,
      // and every other number, including 0 or 13, falls to the default of 30.
      switch (mois){
        case 2:
          if ((annee % 4)==0){
              max=29 ;
          }else{
              max=28 ;
          };
              break ;
          case 1:
          case 3:
          case  5 :
          case 7:
          case 8:
          case 10:
          case 12 :
              max=31 ;
              break ;
          default :
              max=30 ;
      }
      
      // Valid days run from 1 to max; e.g. 31 4 2002 gives max 30 and fails.
      if((jour >=1)&&(jour <=max))
          return true ;
      else
          return false ;
      
  }

    /**
     * Each pair maps a month name to its number as text. Accented and unaccented spellings both
     * appear for février, août and décembre, so either form is replaced.
     */
    protected String[][] getMonthStrings() 
    {
        String [][] tab = {
            { "janvier", "1" },
            { "février", "2" },
            { "fevrier", "2" },
            { "mars", "3" },
            { "avril", "4" },
            { "mai", "5" },
            { "juin", "6" },
            { "juillet", "7" },
            { "aout", "8" },
            { "août", "8" },
            { "septembre", "9" },
            { "octobre", "10" },
            { "novembre", "11" },
            { "decembre", "12" },
            { "décembre", "12" } };

        return tab;

      }
    
    public boolean verif_date(String madate){
    
        // Trimmed first so the unchanged test and the token count are not thrown off by outer
        // spaces; a null argument is not handled here.
        madate = madate.trim();
        
        String[][] months = getMonthStrings();
        
         // Keeps the trimmed input, which is compared later to detect whether any replacement
         // happened; this local hides the field of the same name.
         String date = madate;
        for (int i = 0; i < months.length; i++)
        {
              String month[] = months[i];
            /**
             *************************************************************************
             * Change MONTH names for a number
             *************************************************************************
             */
          
            madate = madate.replace(month[0], month[1]);
            //on change en minuscule
            String date_min = madate.toLowerCase();
            //Remplace les noms en date numeriques)
            madate = date_min.replace(month[0], month[1]);
                       
        }
        
        
        // Unchanged text means no month name and no uppercase letter was found, so "1 8 2002" and
        // "" are both rejected.
        if(madate.equals(date) )
            return false;
         
            
        
        /**
         * *************************************************************************
         * Separation de la chaine en JOUR MOIS ANNEE
         * *************************************************************************
         */
         StringTokenizer token = new StringTokenizer(madate);
         // Exactly day, month and year must remain, so "1 août" or "le 1 août 2002" fail.
         if(token.countTokens() != 3)
             return false ;
 
         int compteur = 0 ;
         int jour = 0; int mois = 0; int annee = 0 ;
         while (token.hasMoreTokens()) {
             String t = (String) token.nextElement();
             // Any token that is not an integer, such as a leftover word, rejects the date.
             try{
                if(compteur == 0)
                    jour = Integer.parseInt(t);
                else if(compteur == 1)
                    mois = Integer.parseInt(t);
                else if(compteur == 2)
                  annee = Integer.parseInt(t);

             }
             catch(Exception ex){
                 return false ;
             }  
            
            compteur ++ ;
        }
         
         if(verifie_jour_dans_mois(jour,mois,annee)){
             
             // No zero padding: day 1, month 8, year 1883 gives "1883-8-1".
             this.date = annee+"-"+mois+"-"+jour;
             
             return true ;
         }
                    
         else
             return false ;
        
    }

     /**
      * Returns "" before any successful check, and keeps that value afterwards.
      */
     public String getDate(){
     
        if(date == null)
            date = "";
        
        return date ;
     }
    
    
    public static void main(String args[]){
        
        Verif_date v = new Verif_date();
        // Expected outputs: true, true, then false for the empty string, which has no month name.
        System.out.println(v.verif_date("1 août 1883"));
        System.out.println(v.verif_date("1 aout 2002"));
        System.out.println(v.verif_date(""));
      
    }
}
