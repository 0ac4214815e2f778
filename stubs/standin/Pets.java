// Part of the stand-in game server (NOT the real server): pets and mounts.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Pets implements GameServer.Module {
    /** Tells the client that the role's pets changed. */
    static void petsChanged(Conn c) throws IOException {
    }
}
