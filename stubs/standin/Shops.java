// Part of the stand-in game server (NOT the real server): money and shops: NPC shop, pawnshop, bank, mall, recharge (always unpaid), VIP, gifts.
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Conn;

class Shops implements GameServer.Module {
}
