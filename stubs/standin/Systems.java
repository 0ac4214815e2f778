// Part of the stand-in game server (NOT the real server): rankings, settings, music, rest, change role and leave, server windows and the guide.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Systems implements GameServer.Module {
}
