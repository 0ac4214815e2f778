/*
 * IOException subtype whose optional message goes to the superclass.
 */
package javax.microedition.io;

public class ConnectionNotFoundException extends java.io.IOException {

	public ConnectionNotFoundException(){
		
	}
	public ConnectionNotFoundException(String str){
		super(str);
	}
}
