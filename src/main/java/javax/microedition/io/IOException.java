/*
 * Empty class, distinct from java.io.IOException, which the io files name in full.
 */
package javax.microedition.io;

public class IOException{
}
