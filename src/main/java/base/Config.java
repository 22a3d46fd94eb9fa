/*
 * Shared text markers: an enclosing character, a CRLF line ending and a field delimiter.
 */
package base;

public class Config {
    public static String enclosed = "#";
    public static String fin_ligne = "\r\n";
    public static String delimiter  = "~";

}
