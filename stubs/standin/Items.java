// Part of the stand-in game server (NOT the real server): the bag and items: container bags, locks, forging, renewing timed items.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.Item;
import standin.GameServer.Pet;
import standin.GameServer.Role;

class Items implements GameServer.Module {
    static final int GRID = 40;               // cells of the bag
    static final int PACK = 6;                // cells of a container bag (10230)
    /** A gift box being opened, by connection, until its 11224 choice comes. */
    static final Map<Conn, Item> GIFTS = new ConcurrentHashMap<>();

    Items() {
        GameServer.service(4, "修理装备", c -> c.send(10239, bag(c.role)));
        Forge.register();
    }

    /** Tells the client that the role's bag changed (other modules call it after moving items). */
    static void bagChanged(Conn c) throws IOException {
        // 10222 (SpecialUI.recv_Package_Info): the bag's list for the open screen; no state change.
        List<Item> list = loose(c.role);
        list.sort(Comparator.comparingInt(Items::group));   // in the opened bag's order (10220), so no item changes its cell
        Body b = new Body().b(GRID).b(0).b(list.size());
        for (Item it : list)
            b.l(it.id).b(it.count).s(it.icon).u(info(it)).b(it.color).b(type(it)).b(itemize(it)).b(useState(c.role, it))
                    .b(it.locked ? 1 : 0).b(it.bound ? 1 : 0);
        c.send(10222, b);
    }

    // ---------------------------------------------------------------- the client's item fields

    /** GameItem.itemType: 1 equipment, 2 consumable, 3 task, 4 other. */
    static int type(Item it) { return it.kind == 1 || it.kind == 2 || it.kind == 8 ? 1 : it.kind == 4 ? 4 : 2; }

    /** The bag's group (10220) by type() 1-4 (ITEM_TYPES): equipment in group 1, consumables 0, task 3, other 4. */
    static int group(Item it) { return new int[] {1, 0, 3, 4}[type(it) - 1]; }

    /** GameItem.itemize: the equipment slot (IText.EQU), else the consumable's menu (IText.CONSUME). */
    static int itemize(Item it) {
        switch (it.kind) {
            case 0: return 1;    // restores HP
            case 1: return 4;    // 武器
            case 2: return 3;    // 衣服
            case 3: return 7;    // a bag: 打开
            case 5: return 24;   // gift
            case 6: return 31;   // pet food
            case 7: return 2;    // pet bag: 放入宠物 / 取出宠物
            case 8: return 11;   // 法宝: 开始修炼 / 结束修炼
            default: return 14;  // refine stone
        }
    }

    static int useState(Role r, Item it) {
        if (it.kind == 7 || it.kind == 8) return it.pet != null ? 1 : 0;   // a pet in the bag, or cultivating with the 法宝
        if (it.kind == 3) { for (Item x : r.bag) if (x.in == it.id) return 1; return 0; }
        return 0;
    }

    /** The item's text: its name, the separator the client cuts names at (char 958), details. */
    static String info(Item it) { return info(it, it.count); }

    /** The item's text with count of it, as a part of its stack shows it. */
    static String info(Item it, int count) {
        StringBuilder s = new StringBuilder(it.plus > 0 ? it.name + "+" + it.plus : it.name).append('ξ');
        s.append("|06").append(it.kind == 1 ? "武器" : it.kind == 2 ? "防具" : it.kind == 4 ? "材料" : it.kind == 8 ? "法宝" : "道具");
        if (it.kind == 1 || it.kind == 2) s.append(" 耐久:").append(it.dur).append('/').append(it.maxDur).append(" 生命+").append(it.bonus);
        if (count > 1) s.append(" 数量:").append(count);
        if (it.pet != null) s.append(it.kind == 8 ? " 修炼中:" : " 内有宠物:").append(it.pet.name);
        if (it.expires > 0) s.append(" 剩余:").append(Math.max(0, (it.expires - System.currentTimeMillis()) / 3600000)).append("小时");
        if (it.locked) s.append(" 已加锁");
        return s.toString();
    }

    /** The bag's own items: neither worn nor in a container. */
    static List<Item> loose(Role r) {
        List<Item> l = new ArrayList<>();
        for (Item it : r.bag) if (it.in == 0 && it.slot == 0) l.add(it);
        return l;
    }

    /** The role's worn items by slot: index slot - 1, null where none is worn. */
    static Item[] worn(Role r) {
        Item[] w = new Item[12];
        for (Item it : r.bag) if (it.slot > 0) w[it.slot - 1] = it;
        return w;
    }

    static Body item(Body b, Item it, Role r) throws IOException {
        return b.l(it.id).b(it.count).s(it.icon).u(info(it)).b(it.color).b(itemize(it)).b(useState(r, it))
                .b(it.locked ? 1 : 0).b(it.bound ? 1 : 0);
    }

    /** 10220 / 10239 (SpecialUI.recv_Package_Open): 12 slots, the bag's five groups, no second list. */
    static Body bag(Role r) throws IOException {
        Body b = new Body().b(12);
        for (Item w : worn(r)) {
            if (w == null) b.b(0);
            else b.b(1).l(w.id).s(w.icon).u(info(w)).b(w.color).b(0);
        }
        b.b(GRID);
        List<Item> list = loose(r);
        for (int g = 0; g < 5; g++) {
            List<Item> in = new ArrayList<>();
            for (Item it : list) if (group(it) == g) in.add(it);
            b.b(in.size());
            for (Item it : in) item(b, it, r);
        }
        return b.b(0);
    }

    /** 10226 PACKAGE_OPERATION_RESULT (SpecialUI.recv_Package_Operation_Result). */
    static void result(Conn c, int op, Item it) throws IOException {
        Body b = new Body().b(op);
        switch (op) {
            case 0: b.b(it.slot).l(it.id); break;
            case 1: b.b(it.slot); break;
            case 3: item(b.b(type(it)), it, c.role); break;
            case 4: b.l(it.id).b(it.count); break;
            case 5: b.l(it.id).u(info(it)).b(useState(c.role, it)); break;
            default: b.l(it.id);   // 2 gone from the bag, 6 gone from an open container
        }
        c.send(10226, b);
    }

    /** 10029: the role's HP and MP, as the HUD reads them. */
    static void hp(Conn c) throws IOException {
        Role r = c.role;
        c.send(10029, new Body().s(1).s(r.actorId).s(r.hp).s(r.maxHp).s(r.mp).s(r.maxMp));
    }

    static Item gift(String name, int kind, int icon, int bonus) {
        Item it = new Item(name, kind, icon, 50);
        it.bonus = bonus;
        return it;
    }

    /** Puts a gift box's items to choose (11224) into it. */
    static void fillBox(Item box) {
        box.choices.add(gift("青锋剑", 1, 22, 15));
        box.choices.add(gift("皮甲", 2, 32, 30));
        box.choices.add(new Item("大还丹", 0, 12, 30));
    }

    @Override
    public void created(Role r) {
        Item potion = new Item("小还丹", 0, 11, 20);   // the merchant's price (Shops.SHOP)
        potion.count = 5;
        Item sword = gift("铁剑", 1, 21, 10);
        sword.dur = 60;
        Item cloth = gift("布衣", 2, 31, 20);
        cloth.dur = 90;
        Item pack = new Item("包裹", 3, 41, 20);
        Item petBag = new Item("乾坤袋", 7, 42, 20);
        Item box = new Item("新手礼盒", 5, 51, 0);
        fillBox(box);
        Item stone = new Item("精炼石", 4, 61, 10);
        stone.count = 5;
        Item talisman = new Item("双倍经验符", 6, 71, 30);
        talisman.kind = 4;
        talisman.expires = System.currentTimeMillis() + 24 * 3600000L;
        r.bag.addAll(List.of(potion, sword, cloth, pack, petBag, box, stone, talisman));
        Item herb = null;   // the 草药 Character gave for production (Land), if any: one herb, not two
        for (Item i : r.bag) if (i.name.equals("草药")) herb = i;
        if (herb == null) r.bag.add(herb = new Item("草药", 4, 62, 5));
        herb.in = pack.id;
        // the pet for the pet bag is the one Pets gives each new role (小白), not a second one
    }

    @Override
    public boolean request(Conn c, int action, String[] args) throws IOException {
        if (action != 10220) return Forge.open(c, action);
        c.send(10220, bag(c.role));
        return true;
    }

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        Role r = c.role;
        if (r == null) return false;
        switch (type) {
            case 10221: use(c, r.item(in.readLong())); return true;
            case 10223: equip(c, r.item(in.readLong())); return true;
            case 10225: {
                byte slot = in.readByte();
                for (Item it : r.bag) if (it.slot == slot) {
                    result(c, 1, it);
                    it.slot = 0;
                    r.maxHp -= it.bonus;
                    r.hp = Math.min(r.hp, r.maxHp);
                    hp(c);
                    return true;
                }
                c.error("那里没有装备");
                return true;
            }
            case 10227: {
                Item it = r.item(in.readLong());
                if (it == null) { c.error("没有这件物品"); return true; }
                if (it.locked) { c.error("物品已加锁，请先解锁"); return true; }
                r.bag.remove(it);
                for (Item x : r.bag) if (x.in == it.id) { x.in = 0; result(c, 3, x); }   // a dropped container empties into the bag
                result(c, it.in == 0 ? 2 : 6, it);
                return true;
            }
            case 10228: {
                Item it = r.item(in.readLong());
                if (it == null || type(it) != 1) { c.error("该物品不可修理"); return true; }
                int cost = it.maxDur - it.dur;
                if (cost > r.money) { c.error("铜币不足"); return true; }
                r.money -= cost;
                it.dur = it.maxDur;
                result(c, 5, it);
                c.send(10001, new Body().b(0).u("修理完毕，花费" + cost + "铜币"));
                Character.moneyChanged(c);
                return true;
            }
            case 10229: {
                Item it = r.item(in.readLong());
                long dest = in.readLong();
                Item to = dest == 0 ? null : r.item(dest);
                if (it == null || dest != 0 && (to == null || to.kind != 3) || it == to) { c.error("无法移动"); return true; }
                if (to != null && r.bag.stream().filter(x -> x.in == dest).count() >= PACK) { c.error("包裹已满"); return true; }
                long from = it.in;
                it.in = dest;
                if (from == 0) result(c, 2, it);
                else {
                    result(c, 6, it);
                    if (dest == 0) result(c, 3, it);
                }
                if (to != null) result(c, 5, to);
                for (Item x : r.bag) if (x.id == from) result(c, 5, x);
                return true;
            }
            case 10224: {
                long roleId = in.readLong(), id = in.readLong();
                Role o = Social.role(roleId);
                Item it = o == null ? null : o.item(id);
                if (it == null) it = r.item(id);
                if (it == null) { c.error("没有这件物品"); return true; }
                c.send(10224, new Body().u(it.name).u(info(it).replace('ξ', ' ')));
                return true;
            }
            case 11224: {
                in.readByte();
                int choice = in.readByte();
                Item box = GIFTS.remove(c);
                if (box == null || choice < 0 || choice >= box.choices.size()) { c.error("没有可选的物品"); return true; }
                Item got = box.choices.get(choice);
                r.bag.remove(box);
                r.bag.add(got);
                c.send(10220, bag(r));   // the bag opens again with the chosen item
                return true;
            }
            case 11225: {   // the bag's items for an attachment grid (SpecialUI.recv_Package_Item)
                in.readByte();
                List<Item> l = loose(r);
                Body b = new Body().b(l.size());
                for (Item it : l)
                    b.l(it.id).b(it.count).s(it.icon).u(info(it)).b(it.color).b(itemize(it)).b(useState(r, it)).b(it.locked ? 1 : 0).b(type(it));
                c.send(11225, b);
                return true;
            }
            case 10230: {
                in.readByte();
                Item bag = r.item(in.readLong());
                if (bag == null || bag.kind != 3) { c.error("这不是包裹"); return true; }
                Body b = new Body().l(bag.id).b(PACK);
                for (int t = 1; t <= 4; t++) {
                    List<Item> l = new ArrayList<>();
                    for (Item it : r.bag) if (it.in == bag.id && type(it) == t) l.add(it);
                    b.b(l.size());
                    for (Item it : l) item(b, it, r);
                }
                c.send(10230, b.u("永久"));
                return true;
            }
            case 10231: {
                byte op = in.readByte();
                List<Pet> carried = Pets.carried(r);   // the pets at hand: none in care or in storage
                if (op == 0) {
                    Body b = new Body().b(carried.size());
                    for (Pet p : carried) b.l(p.id).u(p.name);
                    c.send(10231, b);
                    return true;
                }
                long petId = in.readLong();
                Item bag = r.item(in.readLong());
                Pet pet = Pets.pet(r, petId);
                if (bag == null || bag.kind != 7 || !carried.contains(pet) || bag.pet != null) { c.error("无法放入宠物"); return true; }
                r.pets.remove(pet);
                pet.war = false;   // a pet in the bag rests, as a stored one does
                bag.pet = pet;
                result(c, 5, bag);
                Pets.petsChanged(c);
                return true;
            }
            case 10232: {
                Item bag = r.item(in.readLong());
                if (bag == null || bag.pet == null) { c.error("乾坤袋中没有宠物"); return true; }
                r.pets.add(bag.pet);
                bag.pet = null;
                result(c, 5, bag);
                Pets.petsChanged(c);
                return true;
            }
            default: return Forge.handle(c, type, in);
        }
    }

    static void use(Conn c, Item it) throws IOException {
        Role r = c.role;
        if (it == null) { c.error("没有这件物品"); return; }
        if (it.kind == 5) {   // a gift box: choose one of its items (11224, GameApp)
            GIFTS.put(c, it);
            Body b = new Body().u(it.name).u("请选择一件礼品").b(it.choices.size());
            for (Item x : it.choices) b.u(x.name).b(0);
            c.send(11224, b);
            return;
        }
        if (it.kind != 0) { c.error("该物品不能直接使用"); return; }
        r.hp = Math.min(r.maxHp, r.hp + 50);
        if (--it.count <= 0) {
            r.bag.remove(it);
            result(c, it.in == 0 ? 2 : 6, it);
        } else {
            result(c, 4, it);
            result(c, 5, it);   // its tip, with the new count
        }
        hp(c);
    }

    static void equip(Conn c, Item it) throws IOException {
        Role r = c.role;
        if (it == null || type(it) != 1) { c.error("无法装备"); return; }
        int slot = itemize(it);
        for (Item w : r.bag) if (w.slot == slot) { w.slot = 0; w.in = 0; r.maxHp -= w.bonus; }
        it.slot = (byte) slot;
        long from = it.in;
        it.in = 0;
        r.maxHp += it.bonus;
        r.hp = Math.min(r.hp, r.maxHp);
        result(c, 0, it);
        hp(c);
        if (from != 0) for (Item x : r.bag) if (x.id == from) result(c, 5, x);
    }
}
