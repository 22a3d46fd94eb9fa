/*
 * Class that declares no fields, constructors or methods of its own.
 */
package index;

public class JCMLocation 
{
}
