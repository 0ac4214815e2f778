// Part of the stand-in game server (NOT the real server): friends, blacklist and enemies, master and apprentice, sworn brotherhood, questions, the online GM.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.Page;
import standin.GameServer.Role;

class Social implements GameServer.Module {
    /** Every role created here, by id (the roles of the world are in GameServer.OTHERS). */
    static final Map<Long, Role> ROLES = new ConcurrentHashMap<>();
    /** Lists of role ids by the owner's role id. The friend list is also mail's (10199, 10096). */
    static final Map<Long, List<Long>> FRIENDS = new ConcurrentHashMap<>(), BLACKS = new ConcurrentHashMap<>(),
            ENEMIES = new ConcurrentHashMap<>(), APPRENTICES = new ConcurrentHashMap<>();
    static final Map<Long, Long> MASTER = new ConcurrentHashMap<>(), SWORN_WITH = new ConcurrentHashMap<>();
    static final Map<Long, String> SWORN_TITLE = new ConcurrentHashMap<>();
    /** Reports to the online GM: "role: text". */
    static final List<String> GM_REPORTS = new CopyOnWriteArrayList<>();
    /** The question (10002) asked of the role: the role of the world that asks. */
    static final Map<Long, Long> ASKED = new ConcurrentHashMap<>();
    static final int ASK_TEAM = 10193;   // the action of the team invitation's answer, "S:510193&1<1|2>&<asker>"

    Social() {   // NPC 9 月老's options
        GameServer.service(9, "结拜", c -> {   // sworn brotherhood with the nearest role of the world on the map
            Role o = nearest(c);
            if (o == null) { c.error("附近没有可以结拜的人"); return; }
            SWORN_WITH.put(c.role.roleId, o.roleId);
            c.send(10143, new Body().b(2).b(0));
            c.send(10194, new Body());   // SWORN_GET_NAME: the client asks for the title
        });
        GameServer.service(9, "请人组队", c -> {   // a role of the world invites the user to its team
            Role o = nearest(c);
            if (o == null) { c.error("附近没有人"); return; }
            ASKED.put(c.role.roleId, o.roleId);
            c.send(10143, new Body().b(2).b(0));
            // SEND_ASK_REQUEST: byte type; int id; UTF param; UTF text; byte timed (answers itself after 20 s)
            c.send(10002, new Body().b(0).i(ASK_TEAM).u(String.valueOf(o.roleId)).u(o.name + "邀请你加入队伍，是否同意？").b(1));
        });
    }

    static Role nearest(Conn c) {
        Role best = null;
        for (Role o : GameServer.OTHERS)
            if (o.mapId == c.role.mapId && (best == null || dist(o, c.role) < dist(best, c.role))) best = o;
        return best;
    }

    static int dist(Role a, Role b) { return Math.abs(a.x - b.x) + Math.abs(a.y - b.y); }

    static Role role(long id) {
        for (Role o : GameServer.OTHERS) if (o.roleId == id) return o;
        return ROLES.get(id);
    }

    static Role role(String name) {
        for (Role o : GameServer.OTHERS) if (o.name.equals(name)) return o;
        for (Role r : ROLES.values()) if (r.name.equals(name)) return r;
        return null;
    }

    /** The id of a request's "6<id>" argument; 0 when there is none. */
    static long id(String[] args) {
        for (String a : args) if (a.startsWith("6") && a.length() > 1) return Long.parseLong(a.substring(1));
        return 0;
    }

    static List<Long> ids(Map<Long, List<Long>> m, Role r) { return m.computeIfAbsent(r.roleId, k -> new CopyOnWriteArrayList<>()); }

    static List<Role> list(Map<Long, List<Long>> m, Role r) {
        List<Role> out = new ArrayList<>();
        for (long id : ids(m, r)) if (role(id) != null) out.add(role(id));
        return out;
    }

    static void addFriend(Conn c, Role o) throws IOException {
        if (o == c.role) { c.error("不能加自己为好友"); return; }
        if (!ids(FRIENDS, c.role).contains(o.roleId)) ids(FRIENDS, c.role).add(o.roleId);
        ids(BLACKS, c.role).remove(o.roleId);
        c.error("已将" + o.name + "加为好友");
    }

    @Override public void created(Role r) {
        ROLES.put(r.roleId, r);
        ids(ENEMIES, r).add(903L);   // 铁柱 of 野狐岭 starts on each new role's enemy list
    }

    @Override public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        if (c.role == null) return false;
        switch (type) {
            case 10194: {   // the sworn title
                String title = in.readUTF();
                Role o = role(SWORN_WITH.getOrDefault(c.role.roleId, 0L));
                if (o == null) { c.error("没有结拜对象"); return true; }
                SWORN_TITLE.put(c.role.roleId, title);
                c.error("你与" + o.name + "结拜为「" + title + "」");
                return true;
            }
            case 10802: {   // GM_FROM_CLIENT: byte type; UTF text
                byte kind = in.readByte();
                String text = in.readUTF();
                GM_REPORTS.add(c.role.name + "(" + kind + "): " + text);
                c.error("GM已收到你的反馈（第" + GM_REPORTS.size() + "号），请耐心等候答复。");
                return true;
            }
            default: return false;
        }
    }

    @Override public boolean request(Conn c, int action, String[] args) throws IOException {
        Role r = c.role, o = role(id(args));
        switch (action) {
            case 10185: case 10186: case 10187: case 10198: listPage(c, action); return true;
            case 10180: if (o == null) c.error("没有这个人"); else addFriend(c, o); return true;
            case 10183: {
                if (o == null || o == r) { c.error("不能加入黑名单"); return true; }
                ids(FRIENDS, r).remove(o.roleId);
                if (!ids(BLACKS, r).contains(o.roleId)) ids(BLACKS, r).add(o.roleId);
                c.error("已将" + o.name + "加入黑名单");
                return true;
            }
            case 10188: ids(FRIENDS, r).remove(id(args)); listPage(c, 10185); return true;
            case 10189: ids(BLACKS, r).remove(id(args)); listPage(c, 10186); return true;
            case 10190: ids(ENEMIES, r).remove(id(args)); listPage(c, 10187); return true;
            case 10324: case 10325: case 10320: case 10321: case 10328: case 10331: case 10332: teaPage(c, action); return true;
            case 10322: {   // take a master
                if (o == null) { c.error("没有这个人"); return true; }
                MASTER.put(r.roleId, o.roleId);
                teaPage(c, 10320);
                return true;
            }
            case 10323: {   // take an apprentice
                if (o != null && !ids(APPRENTICES, r).contains(o.roleId)) ids(APPRENTICES, r).add(o.roleId);
                teaPage(c, 10321);
                return true;
            }
            case 10330: MASTER.remove(r.roleId); teaPage(c, 10320); return true;
            case 10329: ids(APPRENTICES, r).remove(id(args)); teaPage(c, 10321); return true;
            case ASK_TEAM: {   // the answer to the invitation: args "1<1|2>", "<asker>"
                Long asker = ASKED.remove(r.roleId);
                if (asker == null || args.length < 2 || !args[1].equals(String.valueOf(asker))) return true;
                Role a = role(asker);
                if (!args[0].equals("11")) return true;
                synchronized (Teams.TEAMS) {   // the role leaves its team for the asker's
                    Teams.join(c, a, r);
                    Teams.changed(c);
                }
                c.error("你加入了" + a.name + "的队伍");
                return true;
            }
            default: return false;
        }
    }

    static String line(Role o) {
        return o.name + "&Lv." + o.level + "&" + (GameServer.OTHERS.contains(o) || Chat.conn(o.roleId) != null ? "在线" : "离线");
    }

    /** The friend, blacklist, enemy and world pages: tables whose rows offer the page's buttons ("L:520", the right soft key, goes back to play). */
    static void listPage(Conn c, int action) throws IOException {
        Page p = new Page();
        List<Role> rows;
        int bits;
        switch (action) {
            case 10185: p.part(5, "好友", "", "L:520"); rows = list(FRIENDS, c.role); bits = 7;
                p.btn("写信", "S:510097").btn("删除好友", "S:510188").btn("加入黑名单", "S:510183&10"); break;
            case 10186: p.part(5, "黑名单", "", "L:520"); rows = list(BLACKS, c.role); bits = 3;
                p.btn("移出黑名单", "S:510189").btn("加为好友", "S:510180"); break;
            case 10187: p.part(5, "仇人", "", "L:520"); rows = list(ENEMIES, c.role); bits = 7;
                p.btn("删除仇人", "S:510190").btn("加入黑名单", "S:510183&10").btn("写信", "S:510097"); break;
            default: p.part(5, "玩家", "", "L:520"); rows = new ArrayList<>(GameServer.OTHERS); bits = 7;
                for (Conn o : Chat.online()) if (o.role != c.role) rows.add(o.role);
                p.btn("加为好友", "S:510180").btn("加入黑名单", "S:510183&10").btn("写信", "S:510097"); break;
        }
        p.table("名字", 20, "等级", 17, "状态", 24);
        for (Role o : rows) p.cell(line(o), "6" + o.roleId, bits);
        p.send(c);
    }

    /** Master and apprentice pages and the sworn page. */
    static void teaPage(Conn c, int action) throws IOException {
        Role r = c.role, master = role(MASTER.getOrDefault(r.roleId, 0L));
        Page p = new Page();
        switch (action) {
            case 10324:   // masters to choose from: the roles of the world
                p.part(5, "拜师", "", "L:520").btn("拜师", "S:510322").table("名字", 20, "等级", 17, "状态", 24);
                for (Role o : GameServer.OTHERS) p.cell(line(o), "6" + o.roleId, 1);
                break;
            case 10325:   // apprentices to take
                p.part(5, "收徒", "", "L:520").btn("收徒", "S:510323").table("名字", 20, "等级", 17, "状态", 24);
                for (Role o : GameServer.OTHERS) if (!ids(APPRENTICES, r).contains(o.roleId)) p.cell(line(o), "6" + o.roleId, 1);
                break;
            case 10320:   // my master
                p.part(5, "我的师父", "", "L:520").btn("离开师门", "S:510330").table("名字", 20, "等级", 17, "状态", 24);
                if (master != null) p.cell(line(master), "6" + master.roleId, 1);
                break;
            case 10321:   // my apprentices
                p.part(5, "我的徒弟", "", "L:520").btn("逐出师门", "S:510329").table("名字", 20, "等级", 17, "状态", 24);
                for (Role o : list(APPRENTICES, r)) p.cell(line(o), "6" + o.roleId, 1);
                break;
            case 10331: {   // sworn brothers
                p.part(5, "结拜", "", "L:520").table("名字", 20, "称号", 24);
                Role s = role(SWORN_WITH.getOrDefault(r.roleId, 0L));
                if (s != null && SWORN_TITLE.containsKey(r.roleId)) p.cell(s.name + "&" + SWORN_TITLE.get(r.roleId), "6" + s.roleId, 0);
                break;
            }
            case 10332:
                p.part(7, "师徒说明", "在“拜师”页选一位师父拜师，在“收徒”页收徒弟；月老处可以结拜。", "L:520");
                break;
            default: {   // 10328: relations
                p.part(5, "师徒关系", "", "L:520").table("关系", 20, "名字", 24);
                p.cell("师父&" + (master == null ? "无" : master.name), "", 0);
                for (Role o : list(APPRENTICES, r)) p.cell("徒弟&" + o.name, "6" + o.roleId, 0);
                break;
            }
        }
        p.send(c);
    }
}
