/*
 * Empty class; it shares its simple name with the io SocketConnection.
 */
package cn.alrinex.pgup.client;

public class SocketConnection {
}
