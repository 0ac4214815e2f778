// Part of the stand-in game server (NOT the real server): team and gang.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Teams implements GameServer.Module {
}
