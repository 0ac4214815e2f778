// Part of the stand-in game server (NOT the real server): character pages: points, attributes, buffs, skills, titles, achievements, production, land.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.Role;

class Character implements GameServer.Module {
    static final String[] ATTRS = {"体质", "精神", "力量", "智力", "敏捷"};   // the order of the client's points rows (IText.PROTERTYINFO)
    static final String[][] TREES = {{"刀法", "身法"}, {"剑法", "心法"}, {"法术", "咒术"}, {"医术", "毒术"}};
    static final int SKILL_MAX = 5;
    /** Skills in each of the two trees: the client's tree page draws 12 slots (4 rows of 3). */
    static final int SKILLS = 12;
    /** The achievement kinds, as many as the client's achievement page names (一般 社交 任务 战绩 副本 荣誉). */
    static final int ACHI_TYPES = 6;

    record Title(short id, String name, String info) {}
    record Buff(short icon, String name, String info) {}

    /** What the character pages keep of a role. */
    static final class Sheet {
        final int[] attrs = {5, 5, 5, 5, 5};
        int points, talent;
        final int[][] skills = new int[2][SKILLS];
        final List<Title> titles = new ArrayList<>();
        String title = "";
        final List<Buff> buffs = new ArrayList<>();
        int made, reaped;
        final List<Land.Plot> plots = new ArrayList<>();
    }

    static final Map<Role, Sheet> SHEETS = new ConcurrentHashMap<>();

    static Sheet sheet(Role r) { return SHEETS.computeIfAbsent(r, k -> new Sheet()); }

    @Override
    public void created(Role r) {
        Sheet s = sheet(r);
        s.points = 10;
        s.talent = 2;
        s.titles.add(new Title((short) 1, "初出茅庐", "新入江湖者皆有此称号"));
        s.titles.add(new Title((short) 2, "青石村民", "在青石村落脚的人"));
        s.buffs.add(new Buff((short) 209, "新手护佑", "持续至10级"));
        Land.created(r, s);
    }

    @Override
    public void enter(Conn c) throws IOException {
        moneyChanged(c);
        c.send(10034, new Body().l(c.role.exp));
        Body b = new Body().b(sheet(c.role).buffs.size());
        for (Buff x : sheet(c.role).buffs) b.s(x.icon());
        c.send(10462, b);
        if (!sheet(c.role).title.isEmpty()) c.send(10461, new Body().s(c.role.actorId).u(sheet(c.role).title));
    }

    /** Tells the client the role's money (10033: 铜钱 = money, 银两 = none here, 元宝 = gold) after it changed. */
    static void moneyChanged(Conn c) throws IOException {
        c.send(10033, new Body().i(c.role.money).i(0).i(c.role.gold));
    }

    static int expMax(Role r) { return r.level * 100; }

    /** Gives the role experience and tells the client (10034, 10015 on a level-up). */
    static void gainExp(Conn c, int exp) throws IOException {
        Role r = c.role;
        r.exp += exp;
        while (r.exp >= expMax(r) && r.level < 100) {
            r.exp -= expMax(r);
            r.level++;
            sheet(r).points += 5;
            sheet(r).talent++;
            r.maxHp += 20; r.maxMp += 10; r.hp = r.maxHp; r.mp = r.maxMp;
            c.send(10015, new Body().s(r.actorId).b(r.level).i(r.exp).i(expMax(r)).i(r.hp).i(r.mp));
        }
        c.send(10034, new Body().l(r.exp));
    }

    /** The fighting values: a plain rule from the attributes. */
    static String combat(Role r) {
        int[] a = sheet(r).attrs;
        return "攻击: " + (10 + a[2] * 2) + "ξ防御: " + (5 + a[0] * 2) + "ξ速度: " + (5 + a[4] * 2)
                + "ξ法力: " + (5 + a[3] * 2) + "ξ躲闪: " + (a[4] * 2);
    }

    static void sendProperty(Conn c) throws IOException {
        Role r = c.role;
        Sheet s = sheet(r);
        Body b = new Body().i(r.hp).i(r.maxHp).i(r.mp).i(r.maxMp);
        for (int v : s.attrs) b.i(v);
        c.send(10014, b.i(s.points).u(combat(r)));
    }

    @Override
    public boolean request(Conn c, int action, String[] args) throws IOException {
        if (c.role == null) return false;
        Role r = c.role;
        Sheet s = sheet(r);
        switch (action) {
            case 10014: sendProperty(c); return true;
            case 10032: c.send(10032, new Body().u(combat(r))); return true;
            case 10038: {
                String t = s.title.isEmpty() ? "无" : s.title;
                c.send(10038, new Body().u(r.name).u("名字: " + r.name + "ξ等级: " + r.level + "ξ经验: " + r.exp + "/" + expMax(r)
                        + "ξ称号: " + t + "ξ铜钱: " + r.money + "ξ元宝: " + r.gold + "ξ属性点: " + s.points));
                return true;
            }
            case 10463: {
                Body b = new Body().b(s.buffs.size());
                for (Buff x : s.buffs) b.u(x.name() + "(!)1" + x.info());   // a line: left (!)1 right
                c.send(10463, b);
                return true;
            }
            case 10300: sendSkills(c); return true;
            case 10460: sendTitles(c); return true;
            case 10464: {
                int done = 0, all = 0;
                Body list = new Body();
                for (int t = 0; t < ACHI_TYPES; t++) {
                    int d = 0;
                    for (boolean x : achieved(r, t)) if (x) d++;
                    list.s(d).s(achieved(r, t).length);
                    done += d; all += achieved(r, t).length;
                }
                Body b = new Body().i(done * 10).i(all * 10).s(done).s(all).b(ACHI_TYPES);
                b.write(list.bytes());
                c.send(10464, b);
                return true;
            }
            case 10420: return Land.request(c, s, action, args);
            case 10500: return Land.request(c, s, action, args);
            default: return false;
        }
    }

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        if (c.role == null) return false;
        Role r = c.role;
        Sheet s = sheet(r);
        switch (type) {
            case 10018: {   // five ints, the points added to each attribute
                int[] add = new int[5];
                int sum = 0;
                for (int i = 0; i < 5; i++) { add[i] = Math.max(0, in.readInt()); sum += add[i]; }
                if (sum > s.points) { c.error("属性点不足"); return true; }
                for (int i = 0; i < 5; i++) s.attrs[i] += add[i];
                s.points -= sum;
                r.maxHp += add[0] * 10;     // so an equipped item's HP bonus stays
                r.maxMp += add[1] * 10;
                sendProperty(c);
                c.send(10030, new Body().s(r.hp).s(r.maxHp).s(r.mp).s(r.maxMp).l(r.exp).l(expMax(r)).b(r.level));
                return true;
            }
            case 10301: {   // int skill id: raise it by one level for one talent point
                int id = in.readInt(), t = id / 100 % 10, k = id % 100;
                if (t > 1 || k >= SKILLS) { c.error("没有这个技能"); return true; }
                if (s.skills[t][k] >= SKILL_MAX) { c.error("技能已经满级"); return true; }
                if (s.talent <= 0) { c.error("剩余天赋点不够"); return true; }
                s.skills[t][k]++;
                s.talent--;
                sendSkills(c);
                return true;
            }
            case 10302: {
                int id = in.readInt(), t = id / 100 % 10, k = id % 100;
                if (t > 1 || k >= SKILLS) { c.error("没有这个技能"); return true; }
                c.send(10302, new Body().u(skillName(r, t, k)).u(skillInfo(r, t, k)));
                return true;
            }
            case 10461: {   // short title id
                short id = in.readShort();
                for (Title x : s.titles) if (x.id() == id) {
                    s.title = s.title.equals(x.name()) ? "" : x.name();
                    c.send(10461, new Body().s(r.actorId).u(s.title));
                    sendTitles(c);
                    return true;
                }
                c.error("没有这个称号");
                return true;
            }
            case 10465: {   // byte type, byte page
                int t = in.readByte(), page = in.readByte();
                if (t < 0 || t >= ACHI_TYPES) t = 0;
                boolean[] got = achieved(r, t);
                Body b = new Body().b(0).b(1).s(0).s(0).b(got.length);
                for (int i = 0; i < got.length; i++)
                    b.s(t * 10 + i).u(ACHI[t][i][0] + (got[i] ? " (已达成)" : " (未达成)") + "ξ" + ACHI[t][i][1]);   // two lines a row
                c.send(10465, b);
                return true;
            }
            case 10466: {
                int id = in.readShort(), t = id / 10, i = id % 10;
                if (t < 0 || t >= ACHI_TYPES || i >= ACHI[t].length) { c.error("没有这个成就"); return true; }
                c.send(10466, new Body().u(ACHI[t][i][0]).u(ACHI[t][i][1] + "ξ" + (achieved(r, t)[i] ? "已达成" : "未达成")));
                return true;
            }
            default: return Land.handle(c, s, type, in);
        }
    }

    // ------------------------------------------------ skills

    static String skillName(Role r, int t, int k) { return TREES[r.job % 4][t] + "第" + (k + 1) + "式"; }

    static String skillInfo(Role r, int t, int k) {
        int lv = sheet(r).skills[t][k];
        return skillName(r, t, k) + "ξ等级: " + lv + "/" + SKILL_MAX + "ξ学习或升级一级消耗1点天赋";
    }

    static void sendSkills(Conn c) throws IOException {
        Role r = c.role;
        Sheet s = sheet(r);
        int[] spent = new int[2];
        for (int t = 0; t < 2; t++) for (int lv : s.skills[t]) spent[t] += lv;
        Body b = new Body().s(s.talent).s(spent[0]).s(spent[1]).b(2);
        for (int t = 0; t < 2; t++) {
            b.u(TREES[r.job % 4][t]).b(SKILLS);
            for (int k = 0; k < SKILLS; k++) {
                int lv = s.skills[t][k];
                b.s(209).b(lv).b(lv > 0 && lv < SKILL_MAX ? 1 : 0).b(lv < SKILL_MAX ? 1 : 0)
                        .i(1000 + t * 100 + k).u(skillInfo(r, t, k));
            }
        }
        c.send(10300, b);
    }

    // ------------------------------------------------ titles and achievements

    static void sendTitles(Conn c) throws IOException {
        Sheet s = sheet(c.role);
        Body b = new Body().b(s.titles.size());
        for (Title x : s.titles) b.s(x.id()).u(x.name()).b(x.name().equals(s.title) ? 1 : 0).u(x.info());
        c.send(10460, b);
    }

    static final String[][][] ACHI = {
        {{"初入江湖", "创建角色，踏入青石村"}, {"小有所成", "角色达到2级"}, {"略有积蓄", "身上铜钱达到1000"},
            {"巧手匠人", "制作一件物品"}, {"春种秋收", "收获一次田地"}},
        {}, {}, {}, {},
        {{"名号在身", "佩戴一个称号"}},
    };

    /** Which achievements of a kind the role has, from what it did in the world. */
    static boolean[] achieved(Role r, int t) {
        Sheet s = sheet(r);
        if (t == 0) return new boolean[] {true, r.level >= 2, r.money >= 1000, s.made > 0, s.reaped > 0};
        return t == 5 ? new boolean[] {!s.title.isEmpty()} : new boolean[0];
    }
}
