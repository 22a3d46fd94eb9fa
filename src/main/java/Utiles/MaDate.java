/*
 * Formats the current time and turns a date written with slashes, dashes or a French month name
 * into the yyyy-MM-dd form. getFormatDate tries the numeric patterns through getDate and falls
 * back to convertitDate for month names. Both finish through getDateBD.
 */
package Utiles;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversion et formatage de dates
 */
public class MaDate {
  /**
   * Month names in lower case without accents, in calendar order; convertitDate turns a name's
   * position into its two-digit month number.
   */
  public static String[] mois={"janvier","fevrier","mars","avril","mai","juin","juillet","aout","septembre","octobre","novembre","decembre"};


    public static String getDateHeureCourante(){
        String madate="";
        Date uDate=new Date();
        DateFormat dateFormat=new SimpleDateFormat("yyyy_MM_dd_HH_mm");
        madate=dateFormat.format(uDate);

      return madate;
    }

    public static String getFormatDate(String chaine){
      String[] modele={"dd/MM/yyyy","dd-MM-yyyy","yyyy-MM-dd","yyyy/MM/dd"};

      // Patterns are tried in order and parsing is strict, so the first pattern that fits decides
      // the result.
      for(String mod:modele){
          Date date=getDate(mod,chaine);
          if(date!=null)
                return getDateBD(date);
      }
      return convertitDate(chaine);
    }



    public static String getDate(){
        String date="";
         DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
        date=dateFormat.format(new Date());
         return date ;
    }
    /*
    * Met une date au format de base
    */
    public static String convertitDate(String chaine){
        // Accents are replaced first so the accented spellings of février and août match the
        // table.
        chaine=chaine.replace('é','e');
        chaine=chaine.replace('û','u');
        chaine=chaine.toLowerCase();
        String m;
        int i=0;
        while (i<mois.length) {
            m = mois[i];
            // Only a month name found after the first character counts, and the first table entry
            // found is used. For mars, i becomes 3 and the name is replaced by /03/ before all
            // spaces are dropped.
            if(chaine.indexOf(m)>0){
                i++;
                String mois_chaine=String.valueOf(i);
                if(mois_chaine.length()==1)
                    mois_chaine="0"+i;
                chaine=chaine.replaceAll(m,"/"+mois_chaine+"/");
                 chaine = chaine.replace('\u00A0', ' ');
                chaine=chaine.replaceAll(" ", "");
                break;
                }
            i++;
        }
        Date date=getDate("dd/MM/yyyy",chaine);
        if(date==null) return null;
        else return getDateBD(date);
    }

    public static Date getDate(String mod,String chaine){
        SimpleDateFormat sdf=new SimpleDateFormat(mod);
        // Strict parsing rejects out-of-range fields, and a failed parse gives null instead of an
        // exception.
        sdf.setLenient(false);
        Date parse;
        try {
            parse = sdf.parse(chaine);
            return parse;
        } catch (ParseException ex) {
        }
        return null;
    }

    public static String getDateBD(Date parse){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(parse);
    }


    public static void main                    ( String[] args ) {
       System.out.println(getDateHeureCourante());
    }

}
