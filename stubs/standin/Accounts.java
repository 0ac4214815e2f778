// Part of the stand-in game server (NOT the real server): account jobs: about, UC login, quick start, role delete, login errors.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Accounts implements GameServer.Module {
}
