// Part of the stand-in game server (NOT the real server): the smith's services: locks, forging, renewing timed items.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Forge {
    static void register() {
    }

    static boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        return false;
    }
}
