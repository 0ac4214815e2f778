// Part of the stand-in game server (NOT the real server): chat channels, private chat, the channel filter and mail.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Chat implements GameServer.Module {
}
