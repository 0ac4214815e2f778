// Part of the stand-in game server (NOT the real server): rankings, settings, music, rest, change role and leave, server windows and the guide.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.MapDef;
import standin.GameServer.Role;

class Systems implements GameServer.Module {
    /** The message id that the guide's number box (10008) sends back. */
    static final int RATIONS = 10499;
    static final int PAGE = 6;
    /** The game settings (10470: friend and master flags) of each role, kept as sent. */
    static final Map<Long, byte[]> SETTINGS = new ConcurrentHashMap<>();
    /** How far along the newbie guide each role is (guide steps sent so far). */
    static final Map<Long, Integer> GUIDED = new ConcurrentHashMap<>();
    /** The guide's steps (10007 types: the cues 15-22), one on each entry of a new role. */
    static final byte[] STEPS = {0, 1, 2, 3, 6, 7};
    static final String[] STEP_TEXT = {"欢迎来到青石村！先看看你的人物属性吧。", "接下任务，就知道该做什么了。",
            "打开背包，看看身上带了什么。", "学些技能，出门才不吃亏。", "去看看你的宠物。", "背包里的东西可以使用和装备。"};

    Systems() {
        // NPC 10 向导: a number box (10008) and closing the dialog (10003), and the guide again.
        GameServer.service(10, "领取干粮", c -> {
            c.send(10003, new Body().s(20));
            c.send(10008, new Body().i(RATIONS).u("干粮").u("要领几份干粮?(1-5)").i(1).i(5));
        });
        GameServer.service(10, "新手指引", c -> guide(c, 0));
    }

    /** The music of a map (20006): music/<id>.mid. */
    static void music(Conn c, int mapId) throws IOException {
        c.send(20006, new Body().b(mapId == 101 ? 2 : mapId == 102 ? 3 : 1));
    }

    static void guide(Conn c, int step) throws IOException {
        c.send(10007, new Body().b(STEPS[step]).u(STEP_TEXT[step]));
    }

    @Override
    public void enter(Conn c) throws IOException {
        music(c, c.role.mapId);
        int step = GUIDED.merge(c.role.roleId, 1, Integer::sum) - 1;
        if (step < STEPS.length) guide(c, step);
    }

    @Override
    public boolean request(Conn c, int action, String[] args) throws IOException {
        switch (action) {
            case 10467:   // the rankings' tabs (SpecialUI.recv_Ranking_Menu); 10468 asks for their pages
                c.send(10467, new Body().b(1).u("等级排行"));
                return true;
            case 10203: {   // MAP_ESC: back to the entrance of the role's map
                Role r = c.role;
                if (r == null) return false;
                MapDef m = GameServer.MAPS.get(r.mapId);
                r.x = m.spawnX; r.y = m.spawnY;
                c.send(10202, new Body().s(m.id).b(r.x).b(r.y));
                // the cue a moment later: the client's map load (10202) closes any cue on screen
                c.out.flush();
                try { Thread.sleep(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                c.send(10001, new Body().b(0).u("你回到了" + m.name + "的入口，歇一歇吧。"));
                return true;
            }
            default: return false;
        }
    }

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        switch (type) {
            case 10468: ranking(c, in.readByte(), in.readByte()); return true;
            case 10470: {   // GAME_SETTING: no reply
                byte friend = in.readByte(), master = in.readByte();
                if (c.role != null) SETTINGS.put(c.role.roleId, new byte[] {friend, master});
                return true;
            }
            case 10469:   // ACTOR_EXIT: the role leaves the game; no reply
                GameServer.log("role left: " + (c.role == null ? "-" : c.role.name));
                c.role = null;
                return true;
            case RATIONS: {   // the guide's number box: "干粮", how many
                String what = in.readUTF();
                int n = GameServer.clamp(in.readInt(), 0, 5);
                if (c.role == null) return true;
                if (n == 0) { c.send(10001, new Body().b(0).u("向导没有给你干粮。")); return true; }
                GameServer.Item it = new GameServer.Item(what, 0, 1, 5);
                it.count = n;
                c.role.bag.add(it);
                Items.bagChanged(c);
                c.send(10001, new Body().b(0).u("向导给了你" + n + "份" + what + "。"));
                return true;
            }
            default: return false;
        }
    }

    /** 10468: the world's roles (the accounts' and the others') by level, PAGE a page. */
    static void ranking(Conn c, byte type, byte page) throws IOException {
        List<Role> all = new ArrayList<>(c.roles());
        all.sort((a, b) -> b.level != a.level ? b.level - a.level : Long.compare(a.roleId, b.roleId));
        int pages = (all.size() + PAGE - 1) / PAGE;
        int p = GameServer.clamp(page, 0, Math.max(0, pages - 1));
        int mine = c.role == null ? 0 : all.indexOf(c.role) + 1;
        Body b = new Body().b(type).u("等级排行").b(mine).b(p).b(pages).u("名次").u("姓名").u("等级");
        List<Role> rows = all.subList(p * PAGE, Math.min(all.size(), p * PAGE + PAGE));
        b.b(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            Role r = rows.get(i);
            b.l(r.roleId).b(p * PAGE + i).u(r.name).i(r.level);
        }
        c.send(10468, b);
    }
}
