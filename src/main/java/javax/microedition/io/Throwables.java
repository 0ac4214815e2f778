/*
 * Empty class with no members or behaviour.
 */
package javax.microedition.io;

public class Throwables {
}
