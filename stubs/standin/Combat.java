// Part of the stand-in game server (NOT the real server): battles, PK and sparring, the arena, the shortcut panel.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Combat implements GameServer.Module {
}
