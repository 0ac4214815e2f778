// Part of the stand-in game server (NOT the real server): friends, blacklist and enemies, master and apprentice, sworn brotherhood, questions, the online GM.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Social implements GameServer.Module {
}
