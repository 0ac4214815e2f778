// Part of the stand-in game server (NOT the real server): the world: other players, find and teleport, world map, NPC pages, missions, gathering, viewing a player.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.MapDef;
import standin.GameServer.Role;

class World implements GameServer.Module {

    /** The clients in the game, with the game map each has loaded. */
    static final Map<Conn, Short> SHOWN = new ConcurrentHashMap<>();
    /** The other role who walks to and fro (on the road of its map), and the ends of its walk. */
    static final int WALKER = 901, WALK_FROM = 22, WALK_TO = 28;
    private static Thread walking;

    @Override
    public void enter(Conn c) {
        synchronized (World.class) {
            if (walking == null) {
                walking = new Thread(World::walk, "standin-walker");
                walking.setDaemon(true);
                walking.start();
            }
        }
    }

    /**
     * After a game map is loaded: the other roles who stand elsewhere leave the view (10023, and
     * 10021's removal list, as the client keeps roles across maps), those on it enter it (10022)
     * and are placed (10021).
     */
    @Override
    public void mapShown(Conn c, MapDef m) throws IOException {
        SHOWN.put(c, m.id);
        Body gone = new Body(), come = new Body(), at = new Body();
        int nGone = 0, nCome = 0;
        for (Role r : GameServer.OTHERS) {
            if (r.mapId != m.id) {
                c.send(10023, new Body().s(r.actorId));
                gone.s(r.actorId);
                nGone++;
            } else {
                look(come, r);
                at.s(r.actorId).b(r.x).b(r.y).b(0);
                nCome++;
            }
        }
        Body b = new Body().b(nCome);
        b.write(come.bytes());
        c.send(10022, b);
        b = new Body().b(nCome);
        b.write(at.bytes());
        b.b(nGone);
        b.write(gone.bytes());
        c.send(10021, b);
    }

    /** One 10022 record (GameActorBase.init): sex comes before race here. */
    static void look(Body b, Role r) throws IOException {
        b.l(r.roleId).s(r.actorId).u(r.name).b(r.sex).b(r.race).b(r.job).b(r.hair).b(r.face)
                .s(0).u("").u("").s(0).b(0).i(0).b(r.x).b(r.y);
    }

    static Role other(int id) {
        for (Role r : GameServer.OTHERS) if (r.roleId == id) return r;
        return null;
    }

    /** The walker takes two tiles every two seconds along the road, and turns at its ends; 10020 to the clients on its map. */
    static void walk() {
        Role w = other(WALKER);
        int dir = 2;
        while (w != null) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
            if (w.x + dir > WALK_TO || w.x + dir < WALK_FROM) dir = -dir;
            w.x = (byte) (w.x + dir);
            for (Map.Entry<Conn, Short> e : SHOWN.entrySet()) {
                Conn c = e.getKey();
                if (c.socket.isClosed()) { SHOWN.remove(c); continue; }
                if (e.getValue() != w.mapId || c.role == null || c.role.mapId != w.mapId) continue;
                try {
                    synchronized (c) {
                        c.send(10020, new Body().s(1).s(w.actorId).s(w.mapId).b(w.x).b(w.y));
                        c.out.flush();
                    }
                } catch (IOException ex) {
                    SHOWN.remove(c);
                }
            }
        }
    }
}
