// Part of the stand-in game server (NOT the real server): the bag and items: container bags, locks, forging, renewing timed items.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Items implements GameServer.Module {
    /** Tells the client that the role's bag changed (other modules call it after moving items). */
    static void bagChanged(Conn c) throws IOException {
    }
}
