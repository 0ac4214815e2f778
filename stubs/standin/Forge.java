// Part of the stand-in game server (NOT the real server): the smith's services: locks, forging, renewing timed items.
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
import standin.GameServer.Item;
import standin.GameServer.Page;
import standin.GameServer.Pet;
import standin.GameServer.Role;

/**
 * NPC 4 铁匠: repair, the lock, forging and renewal. Plain rules: each forging step takes one
 * material and 100 coins per level and adds to the item (refine +1, the others +5 HP each).
 */
class Forge {
    /** Lock passwords by role id; locked pets by id. */
    static final Map<Long, String> PASSWORDS = new ConcurrentHashMap<>();
    static final Set<Long> LOCKED_PETS = ConcurrentHashMap.newKeySet();
    /** Holes of an item (punch, inlay): 0 none, 1 open, 2 a gem in it. */
    static final Map<Long, byte[]> HOLES = new ConcurrentHashMap<>();

    static final String[] NAMES = {"精炼", "鉴定", "打孔", "强化", "镶嵌", "神兵升级"};
    static final int[] OPEN = {10380, 10383, 10386, 10389, 10392, 10409};
    static final int[] ACT = {10381, 10384, 10387, 10390, 10393, 10410};
    static final int[] DATA = {10382, 10385, 10388, 10391, 10394, 10411};

    static void register() {
        // Dialog pages (ComUI type 30): each button's request opens its window (open()).
        GameServer.service(4, "安全锁", c -> new Page().part(30, "安全锁", "设置密码后可为物品和宠物加锁。", "")
                .btn("设置密码", "S:510442").btn("物品加锁", "S:510440").btn("宠物加锁", "S:510441").send(c));
        GameServer.service(4, "锻造装备", c -> {
            Page p = new Page().part(30, "锻造", "每次锻造消耗一块材料和铜币。", "");
            for (int i = 0; i < OPEN.length; i++) p.btn(NAMES[i], "S:5" + OPEN[i]);
            p.btn("合成精炼石", "S:510395").btn("合成强化石", "S:510398").btn("合成宝石", "S:510401")
                    .btn("摘除宝石", "S:510404").btn("分解装备", "S:510407")
                    .btn("特殊修理", "S:511220").btn("耐久祝福", "S:511222").send(c);
        });
        GameServer.service(4, "道具续费", Forge::renewList);
    }

    /** The windows the 10000 pages above lead to: S:5<message type>. */
    static boolean open(Conn c, int action) throws IOException {
        Role r = c.role;
        for (int i = 0; i < OPEN.length; i++) if (OPEN[i] == action) {
            Body b = records(new Body(), equipment(r), r);
            records(b, materials(r), r).b(0);
            c.send(action, b);
            return true;
        }
        switch (action) {
            case 10442: c.send(10442, new Body().b(PASSWORDS.containsKey(r.roleId) ? 1 : 0)); return true;
            case 10440: {
                List<Item> l = new ArrayList<>();
                for (Item it : r.bag) if (it.in == 0) l.add(it);
                Body b = new Body().b(l.size());
                for (Item it : l)
                    b.l(it.id).b(it.count).s(it.icon).u(Items.info(it)).b(it.color).b(Items.itemize(it)).b(Items.useState(r, it)).b(it.locked ? 1 : 0);
                c.send(10440, b);
                return true;
            }
            case 10441: {
                Body b = new Body().b(r.pets.size());
                for (Pet p : r.pets) b.l(p.id).b(LOCKED_PETS.contains(p.id) ? 1 : 0).u(p.name + " 等级:" + p.level);
                c.send(10441, b);
                return true;
            }
            case 10395: case 10398: case 10401: case 11220: case 11222: {
                boolean repair = action > 11000;
                Body b = records(new Body(), repair ? equipment(r) : materials(r), r);
                records(b, repair ? materials(r) : List.of(), r);
                c.send(action, b);
                return true;
            }
            case 10404: {
                List<Item> eq = equipment(r);
                Body b = new Body().b(eq.size());
                for (Item it : eq) holes(record(b, it, r), it);
                records(b, materials(r), r);
                c.send(10404, b);
                return true;
            }
            case 10407: {
                List<Item> eq = equipment(r);
                Body b = new Body().b(eq.size());
                for (Item it : eq) record(b, it, r).i(price(it));
                c.send(10407, b);
                return true;
            }
            case 10264: renewList(c); return true;
            default: return false;
        }
    }

    static List<Item> equipment(Role r) {
        List<Item> l = new ArrayList<>();
        for (Item it : r.bag) if (Items.type(it) == 1 && it.in == 0) l.add(it);
        return l;
    }

    static List<Item> materials(Role r) {
        List<Item> l = new ArrayList<>();
        for (Item it : r.bag) if (it.kind == 4 && it.expires == 0 && it.in == 0) l.add(it);
        return l;
    }

    /** The forge windows' record: id, name, count, icon, text, colour, itemize, state. */
    static Body record(Body b, Item it, Role r) throws IOException {
        return b.l(it.id).u(it.name).b(it.count).s(it.icon).u(Items.info(it)).b(it.color).b(Items.itemize(it)).b(it.slot > 0 ? 1 : 0);
    }

    static Body records(Body b, List<Item> l, Role r) throws IOException {
        b.b(l.size());
        for (Item it : l) record(b, it, r);
        return b;
    }

    static Body holes(Body b, Item it) throws IOException {
        byte[] h = HOLES.getOrDefault(it.id, new byte[3]);
        for (int i = 0; i < 3; i++) b.b(i + 1).b(h[i]).u(h[i] == 2 ? "宝石:生命+5" : h[i] == 1 ? "空孔" : "未开孔");
        return b;
    }

    static int price(Item it) { return 100 * (it.plus + 1); }

    /** Takes one of the material; false (and a message) when it is missing. */
    static boolean take(Conn c, Item m, int coins) throws IOException {
        Role r = c.role;
        if (m == null || m.kind != 4 || m.expires != 0) { c.error("请放入材料"); return false; }
        if (r.money < coins) { c.error("铜币不足"); return false; }
        r.money -= coins;
        if (--m.count <= 0) r.bag.remove(m);
        Character.moneyChanged(c);
        return true;
    }

    static boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        Role r = c.role;
        for (int t = 0; t < ACT.length; t++) {
            if (type == DATA[t]) {
                Item it = r.item(in.readLong());
                c.send(type, new Body().i(it == null ? 0 : price(it)).b(100));
                return true;
            }
            if (type == ACT[t]) {
                Item it = r.item(in.readLong()), m = r.item(in.readLong());
                in.readLong();
                boolean ok = it != null && Items.type(it) == 1 && take(c, m, price(it));
                if (ok) {
                    byte[] h = HOLES.computeIfAbsent(it.id, k -> new byte[3]);
                    if (t == 0 || t == 5) it.plus++;
                    else if (t == 2) { for (int i = 0; i < 3; i++) if (h[i] == 0) { h[i] = 1; break; } }
                    else if (t == 4) { for (int i = 0; i < 3; i++) if (h[i] == 1) { h[i] = 2; break; } }
                    if (t != 0 && t != 5) { it.bonus += 5; if (it.slot > 0) r.maxHp += 5; }
                }
                Body b = new Body().b(ok ? 1 : 0);
                if (ok) record(b, it, r);
                if (type == 10410) b.b(0);   // recv_Magic_Equip reads a second flag after a failure only
                c.send(type, b);
                if (ok) Items.bagChanged(c);
                return true;
            }
        }
        switch (type) {
            case 10397: case 10400: case 10403: case 10406: {
                in.readLong();
                c.send(type, new Body().i(100).b(100));
                return true;
            }
            case 10396: case 10399: case 10402: {   // two of a material make one better
                Item a = r.item(in.readLong());
                in.readLong();
                in.readLong();
                boolean ok = a != null && a.kind == 4 && a.count >= 2 && r.money >= 100;
                Item made = null;
                if (ok) {
                    a.count -= 2;
                    if (a.count <= 0) r.bag.remove(a);
                    r.money -= 100;
                    made = new Item("高级" + a.name, 4, a.icon, a.price * 3);
                    made.color = 2;
                    r.bag.add(made);
                    Character.moneyChanged(c);
                } else c.error("需要两块相同的材料和100铜币");
                Body b = new Body().b(ok ? 1 : 0);
                if (ok) record(b, made, r);
                c.send(type, b);
                if (ok) Items.bagChanged(c);
                return true;
            }
            case 10405: {   // remove a gem: the hole is open again
                Item it = r.item(in.readLong());
                byte hole = in.readByte();
                in.readLong();
                byte[] h = it == null ? null : HOLES.get(it.id);
                if (h == null || hole < 1 || hole > 3 || h[hole - 1] != 2) { c.error("这里没有宝石"); return true; }
                h[hole - 1] = 1;
                it.bonus -= 5;
                c.send(10405, holes(new Body().l(it.id), it));
                Items.bagChanged(c);
                return true;
            }
            case 10408: {   // decompose: the item becomes two pieces of material
                Item it = r.item(in.readLong());
                in.readByte();
                if (it == null || it.slot > 0 || it.locked) { c.error("无法分解"); return true; }
                if (r.money < price(it)) { c.error("铜币不足"); return true; }
                r.money -= price(it);   // the fee the window shows (10407)
                r.bag.remove(it);
                Item m = new Item("精炼石", 4, 61, 10);
                m.count = 2;
                r.bag.add(m);
                c.send(10408, new Body().l(it.id));
                c.send(10001, new Body().b(0).u(it.name + "分解为精炼石×2"));
                Character.moneyChanged(c);
                Items.bagChanged(c);
                return true;
            }
            case 11221: case 11223: {   // special repair: durability back; blessing: more durability
                Item it = r.item(in.readLong()), m = r.item(in.readLong());
                if (it == null || Items.type(it) != 1 || !take(c, m, 0)) { if (it == null) c.error("请放入装备"); return true; }
                if (type == 11223) it.maxDur += 20;
                it.dur = it.maxDur;
                c.send(type, record(new Body(), it, r));
                Items.bagChanged(c);
                return true;
            }
            case 10444: {
                String old = in.readUTF(), pwd = in.readUTF();
                String known = PASSWORDS.get(r.roleId);
                if (known != null && !known.equals(old)) { c.error("原密码错误"); return true; }
                PASSWORDS.put(r.roleId, pwd);
                c.send(10001, new Body().b(0).u("安全锁密码已设置"));
                return true;
            }
            case 10445: lock(c, in.readByte(), in.readByte(), in.readLong(), in.readUTF()); return true;
            case 10265: {
                in.readByte();
                renewInfo(c, r.item(in.readLong()));
                return true;
            }
            case 10266: {
                in.readByte();
                Item it = r.item(in.readLong());
                short days = in.readShort();
                int cost = days * 10;
                if (it == null || it.expires == 0 || (days != 1 && days != 7)) { c.error("无法续费"); return true; }
                if (r.money < cost) { c.error("铜币不足"); return true; }
                r.money -= cost;
                it.expires = Math.max(it.expires, System.currentTimeMillis()) + days * 24 * 3600000L;
                c.send(10001, new Body().b(0).u(it.name + "续费" + days + "天，花费" + cost + "铜币"));
                Character.moneyChanged(c);
                renewInfo(c, it);
                return true;
            }
            default: return false;
        }
    }

    /** 10445: lock (0) without a password, unlock (1) with the right one; items (0) or pets (1). */
    static void lock(Conn c, byte what, byte op, long id, String pwd) throws IOException {
        Role r = c.role;
        String known = PASSWORDS.get(r.roleId);
        if (known == null) { c.error("请先设置安全锁密码"); return; }
        if (op == 1 && !known.equals(pwd)) { c.error("密码错误"); return; }
        if (what == 1) {
            Pet pet = null;
            for (Pet p : r.pets) if (p.id == id) pet = p;
            if (pet == null) { c.error("没有这只宠物"); return; }
            if (op == 0) LOCKED_PETS.add(id); else LOCKED_PETS.remove(id);
            c.send(10445, new Body().l(id).b(op == 0 ? 1 : 0).u(pet.name + " 等级:" + pet.level));
            return;
        }
        Item it = r.item(id);
        if (it == null) { c.error("没有这件物品"); return; }
        it.locked = op == 0;
        c.send(10445, new Body().l(id).b(it.locked ? 1 : 0).u(Items.info(it)));
    }

    /** 10264: the timed items (SpecialUI.recv_Renewal_List). */
    static void renewList(Conn c) throws IOException {
        List<Item> l = new ArrayList<>();
        for (Item it : c.role.bag) if (it.expires > 0) l.add(it);
        Body b = new Body().b(l.size());
        for (Item it : l) b.l(it.id).b(it.count).s(it.icon).u(Items.info(it)).b(it.color).b(Items.itemize(it)).b(0);
        c.send(10264, b);
    }

    /** 10265: the renewal window (SpecialUI.recv_Renewal_Info): text, money, the offers, the item. */
    static void renewInfo(Conn c, Item it) throws IOException {
        Role r = c.role;
        if (it == null || it.expires == 0) { c.error("该物品无需续费"); return; }
        c.send(10265, new Body().u(it.name + "ξ剩余" + (it.expires - System.currentTimeMillis()) / 3600000 + "小时")
                .i(0).i(r.gold).i(r.money).b(2)
                .u("续费1天ξ10铜币").s(1).u("续费7天ξ70铜币").s(7).l(it.id));
    }
}
