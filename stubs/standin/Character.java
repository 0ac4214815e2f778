// Part of the stand-in game server (NOT the real server): character pages: points, attributes, buffs, skills, titles, achievements, production, land.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Character implements GameServer.Module {
    /** Tells the client the role's money (10033) after it changed. */
    static void moneyChanged(Conn c) throws IOException {
    }

    /** Gives the role experience and tells the client (10034, 10015 on a level-up). */
    static void gainExp(Conn c, int exp) throws IOException {
        c.role.exp += exp;
    }
}
