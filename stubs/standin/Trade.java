// Part of the stand-in game server (NOT the real server): trading with another player and the consignment auction.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Trade implements GameServer.Module {
}
