/*
 * Declares an empty public class in the Utiles package, with no state or behavior.
 */
package Utiles;

public class Journal {
    
}
