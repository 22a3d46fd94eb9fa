/*
 * Orders dates written day/month/year by building a GregorianCalendar for each and comparing the
 * two; if either string does not split into exactly three parts on '/', both are compared as plain
 * text instead.
 */
package Utiles.Comparateur;

import java.util.Comparator;
import java.util.GregorianCalendar;

/**
 * Sert a classer les dates
 */
public class CompDate implements Comparator {

    @Override
    // Compare deux dates en format jj/mm/aaaa
    public int compare(Object o1, Object o2) {
        String date1 = (String) o1;
        String date2 = (String) o2;
        String[] result1 = date1.split("/");
        String[] result2 = date2.split("/");
        if (result1.length == 3 && result2.length == 3) {
            // Calendar months start at zero, so "15/03/2020" gives month 2, which is March.
            int mois1 = Integer.parseInt(result1[1]) - 1;
            int mois2 = Integer.parseInt(result2[1]) - 1;
            GregorianCalendar cal1 = new GregorianCalendar(Integer.parseInt(result1[2]), mois1, Integer.parseInt(result1[0]));
            GregorianCalendar cal2 = new GregorianCalendar(Integer.parseInt(result2[2]), mois2, Integer.parseInt(result2[0]));

            if (cal1.equals(cal2)) {
                return 0;
            } else if (cal1.before(cal2)) {
                return (-1);
            }
            return 1;
        }
        // For example, "2020" against "01/02/2020" is compared as text.
        return date1.compareTo(date2);
    }

}
