// Part of the stand-in game server (NOT the real server): account jobs: about, UC login, quick start, role delete, login errors.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.GameServer.Account;
import standin.GameServer.Body;
import standin.GameServer.Conn;

/**
 * An account is online on a connection that logged in with it (2001, a UC sign-in) or entered
 * the game with one of its roles, until that connection closes. A second login is asked (2007)
 * whether to take the session over; saying yes closes the other connection.
 */
class Accounts implements GameServer.Module {
    static final Set<Conn> ONLINE = ConcurrentHashMap.newKeySet();
    static final Map<Conn, Account> WAITING = new ConcurrentHashMap<>();
    /** UC sign-in: sid -> account (2011 hands the sid out, 2010 brings it back). */
    static final Map<String, Account> SIDS = new ConcurrentHashMap<>();

    /** True (and 2007 sent) when a is online on another connection; else c is now online with it. */
    static boolean elsewhere(Conn c, Account a) throws IOException {
        ONLINE.removeIf(o -> o.socket.isClosed());
        for (Conn o : ONLINE) if (o != c && o.userId == a.userId) {
            WAITING.put(c, a);
            c.send(2007, new Body().l(a.userId).u("账号" + a.user + "已在别处登录，是否登入并让对方下线?"));
            return true;
        }
        ONLINE.add(c);
        return false;
    }

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        switch (type) {
            case 2007: {   // take the session over
                long uid = in.readLong();
                Account a = WAITING.remove(c);
                if (a == null || a.userId != uid) { c.error("登录已失效，请重新登录"); return true; }
                for (Conn o : ONLINE) if (o != c && o.userId == uid) { ONLINE.remove(o); o.socket.close(); }
                ONLINE.add(c);
                c.areas(a);
                return true;
            }
            case 2011: {   // UC old gateway: channel, client, account id, session id
                in.readUTF(); in.readUTF();
                String account = in.readUTF(), session = in.readUTF();
                String sid = "uc-" + account + "-" + Integer.toHexString(session.hashCode());
                SIDS.put(sid, c.account(account));
                c.send(2011, new Body().i(1).u(sid));
                return true;
            }
            case 10478: GameServer.log("UC account name " + in.readUTF()); return true;
            case 2010: {   // UC login: channel, client, sid
                in.readUTF(); in.readUTF();
                Account a = SIDS.get(in.readUTF());
                c.send(2010, new Body().i(a == null ? 0 : 1));
                if (a == null) c.error("登录验证失败");
                else if (!elsewhere(c, a)) c.areas(a);
                return true;
            }
            default: return false;
        }
    }

    @Override
    public void enter(Conn c) { ONLINE.add(c); }
}
