// Part of the stand-in game server (NOT the real server): pets and mounts: the pet list and panels, points, renaming, pet equipment and items, the pet shop, storage, substitute care, refining, breeding and mounts.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.Item;
import standin.GameServer.Page;
import standin.GameServer.Pet;
import standin.GameServer.Role;

/**
 * Keeps each role's pets and mounts in memory and answers the client. request handles page actions
 * whose first argument holds an id after a one-character prefix. handle reads binary messages,
 * changes the role's pets, bag and money, then resends the affected panels and the pet summary
 * from petsChanged. State lives in static maps keyed by role id (mounts, the shop offer, pets in
 * care, the breeding pair) and by connection (the equipment slot). 10233 must come before 10234 to
 * choose the slot, or slot 0 is used. 11122 fills the pair that 11121 then breeds from and
 * removes.
 */
class Pets implements GameServer.Module {
    /** A mount of a role; riding it changes the role's look (10548). */
    static final class Mount {
        final long id = GameServer.nextItemId++; final String name; final short ani; byte level = 1;
        int phy = 80, maxPhy = 100, exp; boolean riding;
        Mount(String name, int ani) { this.name = name; this.ani = (short) ani; }
    }

    static final String[] SHOP_NAMES = {"白狐", "青狼", "赤猴", "玄龟", "金鹏", "雪貂"};
    static final int PET_PRICE = 500, CARE_GOLD = 75;
    static final Map<Long, List<Mount>> MOUNTS = new ConcurrentHashMap<>();
    /** Per role: the pet shop's offer, the pets others left in the role's care, the breeding pair. */
    static final Map<Long, List<Pet>> OFFER = new ConcurrentHashMap<>(), CARE = new ConcurrentHashMap<>();
    static final Map<Long, Pet[]> PAIR = new ConcurrentHashMap<>();
    /** Per connection: the pet equipment slot asked for by 10233. */
    static final Map<Conn, Byte> SLOT = new ConcurrentHashMap<>();
    static int shopRound;

    Pets() {
        GameServer.service(5, "宠物炼妖", c -> {
            Body b = new Body();
            List<Pet> l = carried(c.role);
            b.b(l.size());
            for (Pet p : l) b.l(p.id).u(p.name);
            c.send(10113, b);
        });
        GameServer.service(5, "宠物繁殖", c -> {
            PAIR.put(c.role.roleId, new Pet[2]);
            Body b = new Body();
            List<Pet> l = carried(c.role);
            b.b(l.size());
            for (Pet p : l) b.l(p.id).u(p.name);
            c.send(11121, b.l(c.role.roleId));
        });
    }

    @Override
    public void created(Role r) {
        Pet p = new Pet("小白");
        p.war = true;
        r.pets.add(p);
        r.bag.add(new Item("灵兽丹", 6, 1061, 50));
        r.bag.get(r.bag.size() - 1).count = 5;
        r.bag.add(new Item("兽牙项圈", 2, 1021, 120));
        r.bag.add(new Item("灵珠", 8, 1031, 100));   // a 法宝 (kind 8): pets cultivate with it
        List<Mount> m = new ArrayList<>();
        m.add(new Mount("赤兔马", 4001));
        MOUNTS.put(r.roleId, m);
    }

    @Override
    public void enter(Conn c) throws IOException {
        petsChanged(c);
        for (Mount m : mounts(c.role)) if (m.riding) look(c, m);
    }

    /** Tells the client that the role's pets changed: its shown pet (10107), the pets for war (10110) and the pet avatar (11103). */
    static void petsChanged(Conn c) throws IOException {
        Role r = c.role;
        if (r == null) return;
        Pet w = war(r);
        c.send(10107, new Body().s(r.actorId).s(w == null ? 0 : w.ani).u(w == null ? "" : w.name));
        List<Pet> l = carried(r);
        if (!l.isEmpty()) {   // with none, the client would only tell that there is none
            Body b = new Body().b(l.size());
            for (Pet p : l) b.u(p.name).l(p.id).u(p.name + " " + p.level + "级");
            c.send(10110, b);
        }
        Body b = new Body().b(w == null ? 0 : 1);
        if (w != null) b.l(w.id).s(225).b(100 * w.hp / w.maxHp).b(100 * w.mp / w.maxMp).b(w.level);
        c.send(11103, b);
    }

    // ------------------------------------------------ the world

    /** The role's pets at hand: not stored, not in a friend's care. */
    static List<Pet> carried(Role r) {
        List<Pet> l = new ArrayList<>();
        for (Pet p : r.pets) if (!p.stored && p.foster.isEmpty()) l.add(p);
        return l;
    }

    /** The role's pet at war (出战) among those at hand, or null. */
    static Pet war(Role r) {
        Pet w = null;
        for (Pet p : carried(r)) if (p.war) w = p;
        return w;
    }

    /** Refining's fee for the main pet (10114, taken by 10116). */
    static int fee(Pet p) { return p.level * 100; }

    static Pet pet(Role r, long id) {
        for (Pet p : r.pets) if (p.id == id) return p;
        return null;
    }

    static List<Mount> mounts(Role r) { return MOUNTS.computeIfAbsent(r.roleId, k -> new ArrayList<>()); }

    static Mount mount(Role r, long id) {
        for (Mount m : mounts(r)) if (m.id == id) return m;
        return null;
    }

    static int maxExp(Pet p) { return p.level * 100; }

    /** A plain rule: exp fills levels of level*100 each; a level-up heals and gives 5 points. */
    static void gain(Pet p, int exp) {
        p.exp += exp;
        while (p.exp >= maxExp(p)) { p.exp -= maxExp(p); p.level++; p.points += 5; p.maxHp += 10; p.hp = p.maxHp; }
    }

    static long arg(String[] args, int i) {
        return i < args.length && args[i].length() > 1 ? Long.parseLong(args[i].substring(1)) : 0;
    }

    static String combat(Pet p) {
        int bonus = 0;
        for (Item i : p.equip) if (i != null) bonus += 5;
        return "攻击: " + (p.pro[0] * 2 + p.level + bonus) + "ξ防御: " + (p.pro[1] * 2 + bonus) + "ξ速度: " + p.pro[2] * 2
                + "ξ灵力: " + p.pro[3] * 2 + "ξ体质: " + p.pro[4] * 2;
    }

    static void item(Body b, Item i) throws IOException {
        b.l(i.id).b(i.count).s(i.icon).u(i.name + "ξ价值 " + i.price).b(1).b(i.kind).b(0).b(0).b(0);
    }

    static void items(Body b, Role r, int kind1, int kind2) throws IOException {
        List<Item> l = new ArrayList<>();
        for (Item i : r.bag) if (i.kind == kind1 || i.kind == kind2) l.add(i);
        b.b(l.size());
        for (Item i : l) item(b, i);
    }

    /** 10100 points, 10101 info and equipment, 10111 grade: the pet panel (SpecialUI.recv_Pet_Property). */
    static void panel(Conn c, int type, Pet p, boolean own) throws IOException {
        Body b = new Body().l(p.id).u(p.name).b(p.baby).s(p.ani).b(p.level).b(p.war ? 1 : 0).b(p.loyalty).b(p.star);
        if (type == 10111) b.i(p.grade);
        b.i(p.hp).i(p.maxHp).i(p.mp).i(p.maxMp).i(p.exp).i(maxExp(p)).b(p.sex);
        if (type == 10100) { for (int v : p.pro) b.i(v); b.i(p.points); }
        b.u(combat(p));
        if (type == 10101) {
            for (Item i : p.equip) { b.b(i == null ? 0 : 1); if (i != null) item(b, i); }
            b.b(own ? 1 : 0).l(c.role.roleId);
        }
        c.send(type, b.b(0));
    }

    static void petPage(Conn c) throws IOException {
        Page p = new Page().part(5, "宠物", "", "G:13").table("名字", 0, "等级", 0, "状态", 0)
                .btn("属性", "S:510100").btn("资料", "S:510101").btn("成长", "S:510111").btn("改名", "G:15")
                .btn("道具", "S:511126").btn("出战", "S:510103");
        for (Pet x : carried(c.role)) p.cell(x.name + "&" + x.level + "级&" + (x.war ? "出战" : "休息"), "6" + x.id, 0x3F);
        p.send(c);
    }

    static void mountPage(Conn c) throws IOException {
        Page p = new Page().part(5, "坐骑", "", "G:13").table("名字", 0, "等级", 0, "状态", 0)
                .btn("详情", "S:510546").btn("骑乘", "S:510541").btn("下骑", "S:510542").btn("喂养", "S:510543");
        for (Mount m : mounts(c.role)) p.cell(m.name + "&" + m.level + "级&" + (m.riding ? "骑乘中" : "休息"), "6" + m.id, 0xF);
        p.send(c);
    }

    static void mountInfo(Conn c, Mount m) throws IOException {
        String des = "力量:" + (10 + m.level * 2) + "ξ敏捷:" + (8 + m.level) + "ξ体力:" + m.phy + "ξ耐力:" + (6 + m.level)
                + "ξ速度:" + (20 + m.level) + "ξ攻击:" + m.level * 3 + "ξ防御:" + m.level * 2 + "ξ灵力:" + m.level
                + "ξ成长:" + m.level + "ξ悟性:1ξ" + m.name + "，喂灵兽丹可长经验。";
        c.send(10546, new Body().l(m.id).s(m.ani).b(m.level).u(m.name).i(m.phy).i(m.maxPhy).b(m.level)
                .i(m.exp).i(m.level * 100).u(des));
    }

    static void look(Conn c, Mount m) throws IOException {
        c.send(10548, new Body().s(c.role.actorId).s(m == null ? 0 : m.ani).b(m == null ? 0 : m.level));
    }

    static List<Pet> offer(Role r) {
        return OFFER.computeIfAbsent(r.roleId, k -> {
            List<Pet> l = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                Pet p = new Pet(SHOP_NAMES[(shopRound * 3 + i) % SHOP_NAMES.length]);
                p.ani = (short) (3001 + i % 2);
                l.add(p);
            }
            shopRound++;
            return l;
        });
    }

    static void shop(Conn c) throws IOException {
        List<Pet> l = offer(c.role);
        Body b = new Body().i(600).b(l.size());
        for (Pet p : l) b.l(p.id).u(p.name + "ξ等级:" + p.level + "  价格:" + PET_PRICE + "铜钱");
        c.send(11104, b.i(c.role.money).i(c.role.gold));
    }

    /** 11108 (to store: the pets at hand) and 11110 (to take back: the stored ones). */
    static void storage(Conn c, boolean save) throws IOException {
        List<Pet> l = new ArrayList<>();
        for (Pet p : c.role.pets) if (p.foster.isEmpty() && p.stored != save) l.add(p);
        Body b = new Body().b(l.size());
        for (Pet p : l) b.l(p.id).u(p.name).b(p.level).u(p.stored ? "寄存中" : "在身边");
        c.send(save ? 11108 : 11110, b);
    }

    static List<Pet> care(Role r) {
        return CARE.computeIfAbsent(r.roleId, k -> {
            List<Pet> l = new ArrayList<>();
            Pet p = new Pet("青鸾");
            p.foster = GameServer.OTHERS.get(1).name;   // left in the role's care by 小青
            l.add(p);
            return l;
        });
    }

    static void substitutes(Conn c) throws IOException {
        Body b = new Body();
        List<Pet> mine = new ArrayList<>();
        for (Pet p : c.role.pets) if (!p.stored) mine.add(p);
        b.b(mine.size());
        for (Pet p : mine) b.l(p.id).u(p.name + "ξ等级:" + p.level + "ξ经验:" + p.exp + "ξ"
                + (!p.foster.isEmpty() ? "托管:" + p.foster : p.training ? "修炼中" : "空闲"));
        List<Pet> kept = care(c.role);
        b.b(kept.size());
        for (Pet p : kept) b.l(p.id).u(p.name + "ξ等级:" + p.level + "ξ主人:" + p.foster + "ξ代管中");
        c.send(11112, b);
    }

    static void cue(Conn c, String text) throws IOException { c.send(10001, new Body().b(0).u(text)); }

    // ------------------------------------------------ requests and messages

    @Override
    public boolean request(Conn c, int action, String[] args) throws IOException {
        Role r = c.role;
        if (r == null) return false;
        long id = arg(args, 0);
        switch (action) {
            case 10102: petPage(c); return true;
            case 10100: case 10101: case 10111: {
                Pet p = pet(r, id);
                if (p == null) { cue(c, "没有这只宠物"); return true; }
                panel(c, action, p, true);
                return true;
            }
            case 10103: {   // 出战: this pet goes to war, the others rest
                if (pet(r, id) == null) return false;
                for (Pet p : r.pets) p.war = p.id == id;
                petsChanged(c);
                petPage(c);
                return true;
            }
            case 10108: {
                Pet p = pet(r, id);
                String name = args.length > 1 && args[1].length() > 1 ? args[1].substring(1).trim() : "";
                if (p == null || name.isEmpty()) { cue(c, "改名失败"); return true; }
                p.name = name;
                petsChanged(c);
                panel(c, 10101, p, true);
                return true;
            }
            case 11126: {
                if (pet(r, id) == null) return false;
                Body b = new Body().l(id);
                items(b, r, 6, 6);
                c.send(11126, b);
                return true;
            }
            case 10540: mountPage(c); return true;
            case 10546: case 10541: case 10542: case 10543: {
                Mount m = mount(r, id);
                if (m == null) { cue(c, "没有这匹坐骑"); return true; }
                if (action == 10546) mountInfo(c, m);
                else if (action == 10543) { Body b = new Body().l(m.id); items(b, r, 6, 6); c.send(10543, b); }
                else {
                    for (Mount o : mounts(r)) o.riding = action == 10541 && o == m;
                    look(c, action == 10541 ? m : null);
                    mountPage(c);
                }
                return true;
            }
            case 11104: shop(c); return true;
            case 11112: substitutes(c); return true;
            default: return false;
        }
    }

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        Role r = c.role;
        if (r == null) return false;
        switch (type) {
            case 10109: {   // points: pet id, five ints
                Pet p = pet(r, in.readLong());
                int[] add = new int[5];
                int sum = 0;
                for (int i = 0; i < 5; i++) { add[i] = Math.max(0, in.readInt()); sum += add[i]; }
                if (p == null || sum > p.points) { cue(c, "潜能点不足"); return true; }
                for (int i = 0; i < 5; i++) p.pro[i] += add[i];
                p.points -= sum;
                panel(c, 10100, p, true);
                petsChanged(c);
                return true;
            }
            case 10233: {   // the equipment that fits the pet: pet id, slot
                long id = in.readLong();
                SLOT.put(c, in.readByte());
                Body b = new Body().l(id);
                items(b, r, 1, 2);
                c.send(10233, b);
                return true;
            }
            case 10234: {   // equip: pet id, item id; the slot asked for before, what was there goes back to the bag
                Pet p = pet(r, in.readLong());
                Item i = r.item(in.readLong());
                if (p == null || i == null) { cue(c, "无法装备"); return true; }
                int slot = SLOT.getOrDefault(c, (byte) 0);
                r.bag.remove(i);
                if (p.equip[slot] != null) r.bag.add(p.equip[slot]);
                p.equip[slot] = i;
                Items.bagChanged(c);
                panel(c, 10101, p, true);
                return true;
            }
            case 10235: {   // unequip: pet id, slot
                Pet p = pet(r, in.readLong());
                byte slot = in.readByte();
                if (p == null || slot < 0 || slot > 2 || p.equip[slot] == null) { cue(c, "没有装备"); return true; }
                r.bag.add(p.equip[slot]);
                p.equip[slot] = null;
                Items.bagChanged(c);
                panel(c, 10101, p, true);
                return true;
            }
            case 10236: {   // equipment info: role id, pet id, item id
                in.readLong();
                Pet p = pet(r, in.readLong());
                long id = in.readLong();
                Item i = r.item(id);
                if (p != null) for (Item e : p.equip) if (e != null && e.id == id) i = e;
                if (i == null) { cue(c, "没有这件装备"); return true; }
                c.send(10236, new Body().u(i.name).u(i.name + "ξ价值 " + i.price));
                return true;
            }
            case 10237: case 10238: {   // cultivation with an item: the war pet practises, the item holds it; ending gives that pet exp
                if (type == 10238) in.readByte();
                long id = in.readLong();
                Item i = r.item(id);
                for (Pet p : r.pets) for (Item e : p.equip) if (e != null && e.id == id) i = e;
                Pet w = war(r);
                if (type == 10238 && i != null) w = i.pet;
                if (i == null || w == null) { cue(c, type == 10237 ? "需要出战的宠物" : "没有宠物在修炼"); return true; }
                if (type == 10237) { i.pet = w; Items.bagChanged(c); cue(c, w.name + " 开始用 " + i.name + " 修炼"); return true; }
                i.pet = null;
                Items.bagChanged(c);
                gain(w, 100);
                cue(c, w.name + " 修炼结束，等级 " + w.level);
                petsChanged(c);
                return true;
            }
            case 11127: {   // a pet item on the pet: item id, itemize, pet id, flag
                Item i = r.item(in.readLong());
                in.readByte();
                Pet p = pet(r, in.readLong());
                if (i == null || p == null || i.kind != 6) { cue(c, "无法使用"); return true; }
                if (--i.count <= 0) r.bag.remove(i);
                gain(p, 100);
                Items.bagChanged(c);
                panel(c, 10100, p, true);
                petsChanged(c);
                return true;
            }
            case 10544: {   // an item on the mount: mount id, item id
                Mount m = mount(r, in.readLong());
                Item i = r.item(in.readLong());
                if (m == null || i == null || i.kind != 6) { cue(c, "无法使用"); return true; }
                if (--i.count <= 0) r.bag.remove(i);
                m.exp += 50;
                m.phy = m.maxPhy;
                while (m.exp >= m.level * 100) { m.exp -= m.level * 100; m.level++; }
                Items.bagChanged(c);
                mountInfo(c, m);
                return true;
            }
            case 11105: {   // buy: type, pet id
                in.readByte();
                long id = in.readLong();
                Pet p = null;
                for (Pet x : offer(r)) if (x.id == id) p = x;
                if (p == null) { cue(c, "这只宠物已售出"); return true; }
                if (r.money < PET_PRICE) { cue(c, "铜钱不足"); return true; }
                r.money -= PET_PRICE;
                offer(r).remove(p);
                r.pets.add(p);
                Character.moneyChanged(c);
                petsChanged(c);
                shop(c);
                return true;
            }
            case 11106: in.readByte(); OFFER.remove(r.roleId); shop(c); return true;
            case 11107: {
                long id = in.readLong();
                for (Pet x : offer(r)) if (x.id == id) { panel(c, 10101, x, false); return true; }
                cue(c, "这只宠物已售出");
                return true;
            }
            case 11108: storage(c, true); return true;
            case 11110: storage(c, false); return true;
            case 11109: case 11111: {   // store: type, pet id; take back: pet id
                if (type == 11109) in.readByte();
                Pet p = pet(r, in.readLong());
                if (p == null || !p.foster.isEmpty()) { cue(c, "没有这只宠物"); return true; }
                p.stored = type == 11109;
                if (p.stored) p.war = false;
                petsChanged(c);
                storage(c, type == 11109);
                return true;
            }
            case 11113: case 11114: case 11117: case 11118: case 11119: {   // substitute care
                if (type == 11114 || type == 11117 || type == 11119) in.readByte();
                long id = in.readLong();
                if (type == 11117) {   // send a pet in the role's care back to its owner
                    care(r).removeIf(p -> p.id == id);
                    substitutes(c);
                    return true;
                }
                Pet p = pet(r, id);
                if (p == null) { cue(c, "没有这只宠物"); return true; }
                if (type == 11113) p.training = true;
                else if (type == 11114) p.training = false;
                else if (type == 11118) {
                    if (!p.training) { cue(c, p.name + " 没有在修炼"); return true; }
                    p.training = false;   // one payment for each start
                    gain(p, 100);
                    petsChanged(c);
                } else {
                    int hours = in.readShort();
                    if (r.gold < hours * CARE_GOLD) { cue(c, "元宝不足"); return true; }
                    r.gold -= hours * CARE_GOLD;
                    p.training = true;
                    Character.moneyChanged(c);
                }
                substitutes(c);
                return true;
            }
            case 11115: {   // the friends who can take the pet: the other roles of the world
                long id = in.readLong();
                Body b = new Body().l(id).b(GameServer.OTHERS.size());
                for (Role o : GameServer.OTHERS) b.l(o.roleId).u(o.name);
                c.send(11115, b);
                return true;
            }
            case 11116: {   // friend id, pet id: the friend takes the pet into care
                long friend = in.readLong();
                Pet p = pet(r, in.readLong());
                Role f = null;
                for (Role o : GameServer.OTHERS) if (o.roleId == friend) f = o;
                if (p == null || f == null) { cue(c, "领养失败"); return true; }
                p.foster = f.name;
                p.war = false;
                petsChanged(c);
                substitutes(c);
                return true;
            }
            case 10114: {   // refining: the main pet; the answer also tells what a second pet would give
                Pet p = pet(r, in.readLong());
                if (p == null) { c.send(10114, new Body().b(0).u("没有这只宠物")); return true; }
                c.send(10114, new Body().b(1).s(p.ani).s(p.level * 10).i(fee(p)).b(p.level).i(1000).u(p.name)
                        .s(0).b(0).i(0));
                return true;
            }
            case 10115: {
                Pet main = pet(r, in.readLong()), p = pet(r, in.readLong());
                if (p == null || p == main) { c.send(10115, new Body().b(0).u("请选另一只宠物")); return true; }
                if (Forge.LOCKED_PETS.contains(p.id)) { c.send(10115, new Body().b(0).u("宠物已加锁，请先解锁")); return true; }
                c.send(10115, new Body().b(1).s(p.ani).s(p.level * 10).b(p.level).i(1000).u(p.name));
                return true;
            }
            case 10116: {   // the second pet goes into the main one: the main pet gets its levels and a star
                Pet main = pet(r, in.readLong()), p = pet(r, in.readLong());
                if (main == null || p == null || p == main) { c.send(10116, new Body().b(0).u("炼妖失败")); return true; }
                if (Forge.LOCKED_PETS.contains(p.id)) { c.send(10116, new Body().b(0).u("宠物已加锁，请先解锁")); return true; }
                if (r.money < fee(main)) { c.send(10116, new Body().b(0).u("铜币不足")); return true; }   // the fee 10114 shows
                r.money -= fee(main);
                Character.moneyChanged(c);
                r.pets.remove(p);
                main.level += p.level;
                main.star++;
                petsChanged(c);
                c.send(10116, new Body().b(1).u("炼妖成功，" + main.name + " 升到 " + main.level + " 级"));
                return true;
            }
            case 11122: {   // breeding: a pet for the left slot (0: take it out); the role's next pet joins on the right
                long id = in.readLong();
                Pet[] pair = PAIR.computeIfAbsent(r.roleId, k -> new Pet[2]);
                Pet p = pet(r, id);
                pair[0] = p;
                pair[1] = null;
                if (p != null) for (Pet x : carried(r)) if (x != p && pair[1] == null) pair[1] = x;
                for (int s = 0; s < 2; s++) {
                    Body b = new Body().b(s == 0 ? 1 : 0).b(pair[s] == null ? 0 : 1);
                    if (pair[s] != null) b.s(pair[s].ani).u(pair[s].name).l(pair[s].id).s(pair[s].level * 10).b(pair[s].level).s(1000);
                    c.send(11122, b);
                }
                return true;
            }
            case 11121: {   // breed: the two pets give a new one
                in.readByte();
                Pet[] pair = PAIR.remove(r.roleId);
                if (pair == null || pair[0] == null || pair[1] == null) { cue(c, "需要两只宠物"); return true; }
                Pet baby = new Pet(pair[0].name.substring(0, 1) + pair[1].name.substring(0, 1) + "仔");
                baby.ani = pair[0].ani;
                r.pets.add(baby);
                petsChanged(c);
                c.send(11123, new Body());
                cue(c, "繁殖成功，得到 " + baby.name);
                return true;
            }
            case 11123: PAIR.remove(r.roleId); c.send(11123, new Body()); return true;
            default: return false;
        }
    }
}
