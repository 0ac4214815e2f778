// Part of the stand-in game server (NOT the real server): the world: other players, find and teleport, world map, NPC pages, missions, gathering, viewing a player.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class World implements GameServer.Module {
}
