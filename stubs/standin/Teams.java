// Part of the stand-in game server (NOT the real server): team and gang.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.Item;
import standin.GameServer.MapDef;
import standin.GameServer.Role;

/**
 * Teams: an invited role always joins; the leader is first, members follow unless they stepped
 * away; a team of one is no team. Gangs: two gangs of the other roles (小青's 青龙帮 with
 * 云游客 applying, 铁柱's 逍遥派); 帮派总管 (NPC 6) founds a gang and opens its services;
 * a donation gives the gang the coins and the donor one point of contribution per ten coins;
 * skills cost 10 points a level, the shop's goods their price in points.
 */
class Teams implements GameServer.Module {
    /** The teams of the world, each leader first. */
    static final List<List<Role>> TEAMS = new ArrayList<>();
    /** Members who stepped away (do not follow). */
    static final Set<Role> AWAY = new HashSet<>();

    static final String[] JOBS = {"帮主", "副帮主", "长老", "帮众"};

    static final class Gang {
        final long id; String name, aim, notice = "无"; int funds, level = 1, score;
        final List<Role> members = new ArrayList<>();   // the leader first
        final Map<Role, Integer> jobs = new HashMap<>();
        final List<Role> applicants = new ArrayList<>();
        Gang(long id, String name, String aim, Role leader, int score) {
            this.id = id; this.name = name; this.aim = aim; this.score = score;
            members.add(leader);
            jobs.put(leader, 0);
        }
    }

    static final List<Gang> GANGS = new ArrayList<>();
    static final Map<Role, Integer> CONTRIB = new HashMap<>();
    static final Map<Role, int[]> SKILLS = new HashMap<>();

    record Skill(int id, String name, String info) {}
    static final List<Skill> SKILL_LIST = List.of(new Skill(1, "强身术", "气血上限+5/级"), new Skill(2, "聚气术", "法力上限+5/级"),
            new Skill(3, "铁布衫", "防御+2/级"));
    record Guard(int id, short icon, String name, String info) {}
    static final List<Guard> GUARDS = List.of(new Guard(1, (short) 221, "青龙守护", "攻击+10，持续1小时"),
            new Guard(2, (short) 222, "玄武守护", "防御+10，持续1小时"));
    record Good(short id, String name, int kind, int icon, int price) {}
    static final List<Good> SHOP = List.of(new Good((short) 1, "帮派令", 4, 81, 5), new Good((short) 2, "金疮药", 0, 82, 10));
    static final int RANK_PAGE = 2, SKILL_COST = 10;

    Teams() {
        GameServer.service(6, "创建帮派", c -> {
            if (gang(c.role) != null) { c.error("你已经有帮派了"); return; }
            c.send(10701, new Body());
        });
        GameServer.service(6, "帮派捐献", c -> { if (mine(c) != null) c.send(10717, new Body().i(c.role.money)); });
        GameServer.service(6, "帮派公告", c -> { if (leads(c) != null) c.send(10728, new Body()); });
        GameServer.service(6, "帮派宗旨", c -> { if (leads(c) != null) c.send(10730, new Body()); });
        GameServer.service(6, "帮派技能", c -> { if (mine(c) != null) skills(c); });
        GameServer.service(6, "帮派守护", c -> { if (mine(c) != null) guards(c); });
        GameServer.service(6, "帮派商店", c -> { if (mine(c) != null) shop(c); });
        GameServer.service(6, "帮战排行", c -> { synchronized (GANGS) { ranking(c, 0); } });
    }

    private static boolean seeded;

    /** The gangs of the other roles, made when the first role enters (OTHERS is filled after the modules). */
    @Override
    public void enter(Conn c) {
        synchronized (GANGS) {
            if (seeded) return;
            seeded = true;
            Gang a = new Gang(1, "青龙帮", "行侠仗义", World.other(902), 120);
            a.applicants.add(World.other(901));
            GANGS.add(a);
            GANGS.add(new Gang(2, "逍遥派", "逍遥自在", World.other(903), 80));
        }
    }

    // ------------------------------------------------ team

    static List<Role> team(Role r) {
        for (List<Role> t : TEAMS) if (t.contains(r)) return t;
        return null;
    }

    @Override
    public boolean request(Conn c, int action, String[] args) throws IOException {
        if (c.role == null) return false;
        synchronized (GANGS) {
            switch (action) {
                case 10704: {   // my gang: its page, or, without one, a page that says so and offers the list
                    Gang g = gang(c.role);
                    if (g != null) info(c, g);
                    else new GameServer.Page().part(30, "帮派", "你还没有加入帮派。可在帮派列表中申请加入，或找青石村的帮派总管创建帮派。", "")
                            .btn("帮派列表", "S:510702").btn("返回", "G:13").send(c);
                    return true;
                }
                case 10702: list(c, 0); return true;
                case 10705: if (leads(c) != null) approvals(c); return true;
                case 10708: members(c, 0); return true;
                case 10726: mySkills(c); return true;
                default:
            }
        }
        return teamRequest(c, action, args);
    }

    boolean teamRequest(Conn c, int action, String[] args) throws IOException {
        if (action < 10120 || action > 10130) return false;
        Role me = c.role;
        Role who = null;
        for (String a : args) if (a.matches("6\\d+")) who = byId(Long.parseLong(a.substring(1)), c);
        synchronized (TEAMS) {
            List<Role> t = team(me);
            switch (action) {
                case 10121: teamPage(c); return true;
                case 10120: {   // invite "&10&6<id>": the role leaves its team and joins
                    if (who == null || who == me || who.mapId != me.mapId) { c.error("该玩家不在附近"); return true; }
                    if (t != null && t.contains(who)) { c.error(who.name + "已在队伍中"); return true; }
                    if (t != null && t.get(0) != me) { c.error("只有队长可以邀请"); return true; }
                    join(c, me, who);
                    changed(c);
                    return true;
                }
                case 10124: case 10125: case 10130: case 10127: case 10123: case 10129: break;
                default: return false;
            }
            if (t == null) { c.error("你不在队伍中"); return true; }
            boolean lead = t.get(0) == me;
            switch (action) {
                case 10124:   // dismiss
                    if (!lead) { c.error("只有队长可以解散队伍"); return true; }
                    TEAMS.remove(t);
                    AWAY.removeAll(t);
                    changed(c);
                    break;
                case 10125:   // quit: the others stay a team
                    leave(c, me);
                    changed(c);
                    break;
                case 10130:   // return: follows again
                    AWAY.remove(me);
                    follow(c, t);
                    break;
                case 10129:   // step away
                    AWAY.add(me);
                    follow(c, t);
                    break;
                case 10127:   // transfer leadership
                    if (!lead || who == null || !t.contains(who) || who == me) { c.error("不能转让队长"); return true; }
                    t.remove(who);
                    t.add(0, who);
                    changed(c);
                    break;
                case 10123:   // kick
                    if (!lead || who == null || !t.contains(who) || who == me) { c.error("不能驱逐"); return true; }
                    leave(c, who);
                    changed(c);
                    break;
                default:
            }
            return true;
        }
    }

    static Role byId(long id, Conn c) {
        for (Role r : c.roles()) if (r.roleId == id) return r;
        return null;
    }

    /** Takes who out of its team into lead's, a new team if lead has none. */
    static void join(Conn c, Role lead, Role who) {
        leave(c, who);
        List<Role> t = team(lead);
        if (t == null) { t = new ArrayList<>(); t.add(lead); TEAMS.add(t); }
        t.add(who);
        AWAY.remove(who);
    }

    /** Takes r out of its team; a team left with one role ends. */
    static void leave(Conn c, Role r) {
        List<Role> t = team(r);
        if (t == null) return;
        t.remove(r);
        AWAY.remove(r);
        if (t.size() < 2) { TEAMS.remove(t); AWAY.removeAll(t); }
    }

    /** My team's members with their looks (10122), their HP (10029), and the other teams here (10131). */
    static void changed(Conn c) throws IOException {
        List<Role> t = team(c.role);
        List<Role> list = t == null ? List.of() : t;
        Body b = new Body().b(list.size());
        for (Role r : list)
            b.l(r.roleId).b(r.race).b(r.sex).b(r.job).b(r.hair).b(r.face).b(AWAY.contains(r) ? 0 : 1)
                    .b(r.hp * 100 / r.maxHp).b(r.mp * 100 / r.maxMp);
        c.send(10122, b);
        int n = 0;
        Body hp = new Body();
        for (Role r : list) if (r != c.role) { hp.s(r.actorId).s(r.hp).s(r.maxHp).s(r.mp).s(r.maxMp); n++; }
        if (n > 0) { Body h = new Body().s(n); h.write(hp.bytes()); c.send(10029, h); }
        others(c, c.role.mapId);
    }

    /** 10132: who follows now. */
    static void follow(Conn c, List<Role> t) throws IOException {
        Body b = new Body().b(t.size());
        for (Role r : t) b.l(r.roleId).b(AWAY.contains(r) ? 0 : 1);
        c.send(10132, b);
    }

    /** 10131: the teams of other roles on the map, by actor id. */
    static void others(Conn c, short mapId) throws IOException {
        for (List<Role> t : TEAMS) {
            if (t.contains(c.role) || t.get(0).mapId != mapId) continue;
            Body b = new Body().b(t.size());
            for (Role r : t) b.s(r.actorId).b(AWAY.contains(r) ? 0 : 1);
            c.send(10131, b);
        }
    }

    @Override
    public void mapShown(Conn c, MapDef m) throws IOException {
        synchronized (TEAMS) { others(c, m.id); }
    }

    /** The team page (S:510121): the members, leader first, each viewable. */
    static void teamPage(Conn c) throws IOException {
        List<Role> t = team(c.role);
        GameServer.Page p = new GameServer.Page();
        if (t == null) {
            p.part(7, "我的队伍", "你还没有队伍。在“附近”选一位玩家，邀请组队。", "G:13");
        } else {
            p.part(4, "我的队伍", "", "G:13");   // the right soft key: back to the map (ComUI.gotoX 3)
            for (int i = 0; i < t.size(); i++) {
                Role r = t.get(i);
                p.cell(r.name + "  " + r.level + "级" + (i == 0 ? "  队长" : AWAY.contains(r) ? "  暂离" : "  跟随"),
                        r == c.role ? "" : "S:510017&6" + r.roleId + "&8" + r.name, 0);
            }
        }
        p.send(c);
    }

    // ------------------------------------------------ gang

    static Gang gang(Role r) {
        for (Gang g : GANGS) if (g.members.contains(r)) return g;
        return null;
    }

    static Gang gang(long id) {
        for (Gang g : GANGS) if (g.id == id) return g;
        return null;
    }

    /** The role's gang, or a cue that it has none. */
    static Gang mine(Conn c) throws IOException {
        Gang g = gang(c.role);
        if (g == null) c.send(10001, new Body().b(0).u("你还没有加入帮派"));
        return g;
    }

    /** The role's gang when it leads it, or a cue. */
    static Gang leads(Conn c) throws IOException {
        Gang g = mine(c);
        if (g != null && g.members.get(0) != c.role) { c.send(10001, new Body().b(0).u("只有帮主可以这样做")); return null; }
        return g;
    }

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        if (c.role == null || type < 10701 || type > 10738) return false;
        synchronized (GANGS) {
            Role me = c.role;
            switch (type) {
                case 10701: found(c, in.readUTF().trim(), in.readUTF().trim()); return true;
                case 10702: list(c, in.readByte()); return true;
                case 10703: {
                    Gang g = gang(in.readLong());
                    if (g == null || gang(me) != null) { c.error(g == null ? "没有这个帮派" : "你已经有帮派了"); return true; }
                    if (!g.applicants.contains(me)) g.applicants.add(me);
                    c.send(10001, new Body().b(0).u("已向" + g.name + "提交申请，等候帮主审批"));
                    return true;
                }
                case 10704: {   // a gang from the list
                    Gang g = gang(in.readLong());
                    if (g == null) { c.error("没有这个帮派"); return true; }
                    info(c, g);
                    return true;
                }
                case 10705: if (leads(c) != null) approvals(c); return true;
                case 10706: case 10707: {
                    Gang g = leads(c);
                    Role r = byId(in.readLong(), c);
                    if (g == null) return true;
                    if (r == null || !g.applicants.remove(r)) { c.error("没有这份申请"); return true; }
                    if (type == 10706 && gang(r) == null) { g.members.add(r); g.jobs.put(r, 3); }
                    approvals(c);
                    return true;
                }
                case 10708: members(c, in.readByte()); return true;
                case 10709: {
                    long id = in.readLong();
                    if (leads(c) == null) return true;
                    Body b = new Body().l(id).u("任职").b(JOBS.length - 1);
                    for (int i = 1; i < JOBS.length; i++) b.b(i).u(JOBS[i]);
                    c.send(10709, b);
                    return true;
                }
                case 10710: case 10711: case 10714: {
                    in.readByte();
                    Role r = byId(in.readLong(), c);
                    Gang g = leads(c);
                    if (g == null) return true;
                    if (r == null || r == me || !g.members.contains(r)) { c.error("不能对此人这样做"); return true; }
                    if (type == 10710) g.jobs.put(r, (int) in.readByte());
                    else if (type == 10711) { g.members.remove(r); g.jobs.remove(r); }
                    else { g.members.remove(r); g.members.add(0, r); g.jobs.put(r, 0); g.jobs.put(me, 3); }
                    members(c, 0);
                    return true;
                }
                case 10712: {
                    in.readByte();
                    Gang g = mine(c);
                    if (g == null) return true;
                    if (g.members.get(0) == me && g.members.size() > 1) { c.error("帮主需先转让帮主"); return true; }
                    g.members.remove(me);
                    if (g.members.isEmpty()) GANGS.remove(g);
                    c.send(10001, new Body().b(0).u("你离开了" + g.name));
                    return true;
                }
                case 10713: {
                    Role r = byId(in.readLong(), c);
                    Gang g = mine(c);
                    if (g == null || r == null || !g.members.contains(r)) return true;
                    c.send(10713, new Body().u(r.name).u("职位：" + JOBS[g.jobs.getOrDefault(r, 3)] + "ξ等级：" + r.level
                            + "ξ帮贡：" + CONTRIB.getOrDefault(r, 0)));
                    return true;
                }
                case 10717: {
                    int n = in.readInt();
                    Gang g = mine(c);
                    if (g == null) return true;
                    if (n <= 0 || n > me.money) { c.error("你的铜钱不够"); return true; }
                    me.money -= n;
                    g.funds += n;
                    CONTRIB.merge(me, n / 10, Integer::sum);
                    Character.moneyChanged(c);
                    info(c, g);
                    return true;
                }
                case 10728: case 10730: {
                    String text = in.readUTF().trim();
                    Gang g = leads(c);
                    if (g == null) return true;
                    if (type == 10728) g.notice = text; else g.aim = text;
                    info(c, g);
                    return true;
                }
                case 10724: case 10725: {
                    int id = in.readInt();
                    Skill s = null;
                    for (Skill x : SKILL_LIST) if (x.id() == id) s = x;
                    if (mine(c) == null || s == null) return true;
                    int[] lv = SKILLS.computeIfAbsent(me, k -> new int[SKILL_LIST.size() + 1]);
                    if (type == 10725) {
                        c.send(10725, new Body().u(s.name()).u("等级：" + lv[id] + "ξ效果：" + s.info() + "ξ学习一级需帮贡 " + SKILL_COST));
                        return true;
                    }
                    if (CONTRIB.getOrDefault(me, 0) < SKILL_COST) { c.error("帮贡不足，需要" + SKILL_COST); return true; }
                    CONTRIB.merge(me, -SKILL_COST, Integer::sum);
                    lv[id]++;
                    skills(c);
                    c.send(10001, new Body().b(0).u(s.name() + "提升到" + lv[id] + "级"));
                    return true;
                }
                case 10726: mySkills(c); return true;
                case 10721: {
                    int id = in.readInt();
                    Guard gd = null;
                    for (Guard x : GUARDS) if (x.id() == id) gd = x;
                    if (mine(c) == null || gd == null) return true;
                    List<Character.Buff> buffs = Character.sheet(me).buffs;
                    for (Guard x : GUARDS) buffs.removeIf(b -> b.name().equals(x.name()));
                    buffs.add(new Character.Buff(gd.icon(), gd.name(), gd.info()));
                    Body b = new Body().b(buffs.size());
                    for (Character.Buff x : buffs) b.s(x.icon());
                    c.send(10462, b);
                    guards(c);
                    return true;
                }
                case 10737: {
                    short id = in.readShort();
                    int n = in.readByte();
                    Good gd = good(id);
                    if (mine(c) == null || gd == null || n <= 0) return true;
                    int cost = gd.price() * n;
                    if (CONTRIB.getOrDefault(me, 0) < cost) { c.error("帮贡不足，需要" + cost); return true; }
                    CONTRIB.merge(me, -cost, Integer::sum);
                    Item it = new Item(gd.name(), gd.kind(), gd.icon(), gd.price());
                    it.count = n;
                    me.bag.add(it);
                    Items.bagChanged(c);
                    c.send(10737, new Body().i(CONTRIB.get(me)));
                    return true;
                }
                case 10738: {
                    Good gd = good(in.readShort());
                    if (gd != null) c.send(10738, new Body().u(gd.name()).u(des(gd) + "ξ帮派商店的货物"));
                    return true;
                }
                case 10735: ranking(c, in.readByte()); return true;
                default: return false;
            }
        }
    }

    static void found(Conn c, String name, String aim) throws IOException {
        if (gang(c.role) != null) { c.error("你已经有帮派了"); return; }
        for (Gang g : GANGS) if (g.name.equals(name)) { c.error("帮派名已存在"); return; }
        long id = 1;
        for (Gang g : GANGS) id = Math.max(id, g.id + 1);
        Gang g = new Gang(id, name, aim.isEmpty() ? "无" : aim, c.role, 0);
        for (Gang o : GANGS) o.applicants.remove(c.role);
        // The roles without a gang apply to a new gang.
        for (Role r : GameServer.OTHERS) if (gang(r) == null) g.applicants.add(r);
        GANGS.add(g);
        CONTRIB.merge(c.role, 100, Integer::sum);
        info(c, g);
    }

    /** 10704 (state 35): the gang's name and its facts. */
    static void info(Conn c, Gang g) throws IOException {
        c.send(10704, new Body().u(g.name + "（" + g.level + "级）").u("帮主：" + g.members.get(0).name + "ξ成员：" + g.members.size()
                + "人ξ资金：" + g.funds + "文ξ宗旨：" + g.aim + "ξ公告：" + g.notice + "ξ待审批：" + g.applicants.size()
                + "人ξ我的帮贡：" + (g.members.contains(c.role) ? CONTRIB.getOrDefault(c.role, 0) : 0)));
    }

    /** 10702 (state 39): the world's gangs, ten a page. */
    static void list(Conn c, int page) throws IOException {
        int pages = Math.max(1, (GANGS.size() + 9) / 10);
        page = Math.max(0, Math.min(page, pages - 1));
        Body b = new Body().b(page).b(pages).u("帮派").u("帮主").u("人数");
        List<Gang> on = GANGS.subList(page * 10, Math.min(GANGS.size(), page * 10 + 10));
        b.b(on.size());
        for (Gang g : on) b.l(g.id).u(g.name + "&" + g.members.get(0).name + "&" + g.members.size());
        c.send(10702, b);
    }

    /** 10705 (state 36): my gang's applicants. */
    static void approvals(Conn c) throws IOException {
        Gang g = gang(c.role);
        Body b = new Body().u("名字").u("等级").u("职业").b(g.applicants.size());
        for (Role r : g.applicants) b.l(r.roleId).u(r.name + "&" + r.level + "级&" + JOB_NAMES[r.job]);
        c.send(10705, b);
    }

    static final String[] JOB_NAMES = {"武者", "剑客", "术士", "医者"};

    /** 10708 (state 37): my gang's members, one page. */
    static void members(Conn c, int page) throws IOException {
        Gang g = mine(c);
        if (g == null) return;
        Body b = new Body().b(0).b(1).u("名字").u("职位").u("帮贡").b(g.members.size());
        for (Role r : g.members) b.l(r.roleId).u(r.name + "&" + JOBS[g.jobs.getOrDefault(r, 3)] + "&" + CONTRIB.getOrDefault(r, 0));
        c.send(10708, b);
    }

    /** 10723 (state 34): the gang's skills with my levels. */
    static void skills(Conn c) throws IOException {
        int[] lv = SKILLS.computeIfAbsent(c.role, k -> new int[SKILL_LIST.size() + 1]);
        Body b = new Body().b(SKILL_LIST.size());
        for (Skill s : SKILL_LIST) b.i(s.id()).u(s.name() + "ξ" + lv[s.id()] + "级ξ" + s.info());
        c.send(10723, b);
    }

    /** 10726 (state 38): the gang skills I have learnt. */
    static void mySkills(Conn c) throws IOException {
        int[] lv = SKILLS.computeIfAbsent(c.role, k -> new int[SKILL_LIST.size() + 1]);
        List<String> rows = new ArrayList<>();
        for (Skill s : SKILL_LIST) if (lv[s.id()] > 0) rows.add(s.name() + "ξ" + lv[s.id()] + "级ξ" + s.info());
        Body b = new Body().b(rows.size());
        for (String r : rows) b.u(r);
        c.send(10726, b);
    }

    /** 10720 (state 33): the guardian buffs, the one in use named first. */
    static void guards(Conn c) throws IOException {
        String cur = "";
        for (Character.Buff x : Character.sheet(c.role).buffs) for (Guard g : GUARDS) if (g.name().equals(x.name())) cur = g.name();
        Body b = new Body().u(cur).b(GUARDS.size());
        for (Guard g : GUARDS) b.i(g.id()).u(g.name() + "ξ" + g.info());
        c.send(10720, b);
    }

    static Good good(short id) {
        for (Good g : SHOP) if (g.id() == id) return g;
        return null;
    }

    static String des(Good g) { return g.name() + "ξ帮贡：" + g.price(); }

    /** 10736 (state 29): the goods for contribution points, then the bag under them. */
    static void shop(Conn c) throws IOException {
        Body b = new Body().b(SHOP.size());
        for (Good g : SHOP) b.s(g.id()).s(g.icon()).u(des(g)).b(1);
        c.send(10736, b.i(CONTRIB.getOrDefault(c.role, 0)));
        Items.bagChanged(c);
    }

    /** 10735 (state 32): the gangs by war score, RANK_PAGE a page, and my gang's score. */
    static void ranking(Conn c, int page) throws IOException {
        List<Gang> by = new ArrayList<>(GANGS);
        by.sort((a, b) -> b.score - a.score);
        int pages = Math.max(1, (by.size() + RANK_PAGE - 1) / RANK_PAGE);
        page = Math.max(0, Math.min(page, pages - 1));
        Gang g = gang(c.role);
        Body b = new Body().u("帮战积分排行").b(1).i(g == null ? -1 : g.score).b(page).b(pages).u("名次").u("帮派").u("积分");
        List<Gang> on = by.subList(page * RANK_PAGE, Math.min(by.size(), page * RANK_PAGE + RANK_PAGE));
        b.b(on.size());
        for (int i = 0; i < on.size(); i++) b.l(on.get(i).id).b(page * RANK_PAGE + i + 1).u(on.get(i).name).i(on.get(i).score);
        c.send(10735, b);
    }
}
