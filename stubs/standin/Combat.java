// Part of the stand-in game server (NOT the real server): battles, PK and sparring, the arena, the shortcut panel.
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
import standin.GameServer.MapDef;
import standin.GameServer.Mon;
import standin.GameServer.Pet;
import standin.GameServer.Role;

/**
 * Battles by a plain rule: a role's attack takes half of its target's maximum HP, a skill all of
 * it (for 10 MP), a pet's attack a quarter; a monster's or a foe role's blow takes a tenth of its
 * target's (half that when defending); a potion gives back 50 HP; fleeing always succeeds; a
 * monster at half HP or less is caught. The winner gets 20 experience and 10 coins a foe.
 */
class Combat implements GameServer.Module {
    static final short SKILL = 201;
    static final int MON_HP = 60;

    /** One fighter: camp 1 is the role's side, 2 the foes'; slots 1-8 (the pet stands 4 behind). */
    static final class Fighter {
        final int camp, slot, type; final short id, pic; final String name;
        int hp, maxHp, mp, maxMp; boolean defend;
        Role role; Pet pet; Mon mon;
        Fighter(int camp, int slot, int type, int id, int pic, String name, int hp, int maxHp, int mp, int maxMp) {
            this.camp = camp; this.slot = slot; this.type = type; this.id = (short) id; this.pic = (short) pic; this.name = name;
            this.hp = hp; this.maxHp = maxHp; this.mp = mp; this.maxMp = maxMp;
        }
        boolean alive() { return hp > 0; }
    }

    static final class Battle {
        final List<Fighter> fighters = new ArrayList<>();
        short bout;
        int stake;   // a spar's wager: the winner takes it from the loser
        Fighter at(int camp, int slot) {
            for (Fighter f : fighters) if (f.camp == camp && f.slot == slot) return f;
            return null;
        }
        Fighter firstAlive(int camp) {
            for (Fighter f : fighters) if (f.camp == camp && f.alive()) return f;
            return null;
        }
        /** The target asked for, or the first living one of that camp when it is down. */
        Fighter target(int camp, int slot) {
            Fighter f = at(camp, slot);
            return f != null && f.alive() ? f : firstAlive(camp);
        }
    }

    static final Map<Conn, Battle> BATTLES = new ConcurrentHashMap<>();
    /** Monsters beaten on the map the role stands on (they are back when the map is loaded again). */
    static final Map<Conn, Set<Short>> BEATEN = new ConcurrentHashMap<>();
    /** The monster last fought: it starts no battle again until the role has stepped away from it. */
    static final Map<Conn, Mon> SHY = new ConcurrentHashMap<>();
    /** Roles on auto-hang (10475): they fight monsters within HOOK_RANGE tiles by themselves. */
    static final Set<Conn> HOOKED = ConcurrentHashMap.newKeySet();
    static final int HOOK_RANGE = 6;

    Combat() {
        GameServer.service(8, "擂台挑战", Combat::sendChallengers);
    }

    @Override
    public void created(Role r) {
        // Potions for the battles and the shortcut panel, unless the role already has some.
        for (Item i : r.bag) if (i.kind == 0) return;
        Item potion = new Item("金创药", 0, 1, 20);
        potion.count = 5;
        r.bag.add(potion);
    }

    // ------------------------------------------------------------ starting a battle

    @Override
    public void moved(Conn c) throws IOException {
        Role r = c.role;
        if (BATTLES.containsKey(c)) return;
        MapDef m = GameServer.MAPS.get(r.mapId);
        if (m == null) return;
        Mon shy = SHY.get(c);
        if (shy != null && dist(r, shy) > 2) SHY.remove(c);
        int range = HOOKED.contains(c) ? HOOK_RANGE : 1;
        Set<Short> beaten = BEATEN.getOrDefault(c, Set.of());
        for (Mon o : m.mons) {
            if (o != SHY.get(c) && !beaten.contains(o.id()) && dist(r, o) <= range) {
                fightMonster(c, o);
                return;
            }
        }
    }

    @Override
    public void mapShown(Conn c, MapDef m) {
        BEATEN.remove(c);   // the map's monsters were all sent again
    }

    static int dist(Role r, Mon o) { return Math.max(Math.abs(r.x - o.x()), Math.abs(r.y - o.y())); }

    static void fightMonster(Conn c, Mon o) throws IOException {
        Battle b = new Battle();
        Fighter f = new Fighter(2, 1, 2, o.id(), o.ani(), o.name(), MON_HP, MON_HP, 0, 0);
        f.mon = o;
        b.fighters.add(f);
        start(c, b);
    }

    /** A battle against another role of the world (PK, sparring, the arena): the stand-in plays its side. */
    static void fightRole(Conn c, Role foe, int stake) throws IOException {
        Battle b = new Battle();
        b.stake = stake;
        Fighter f = new Fighter(2, 1, 1, foe.actorId, 0, foe.name, foe.maxHp, foe.maxHp, foe.maxMp, foe.maxMp);
        f.role = foe;
        b.fighters.add(f);
        start(c, b);
        notifyWar(c, foe, true);
    }

    /** 10078: the other role is (no longer) in a battle, for its actor on the map. */
    static void notifyWar(Conn c, Role other, boolean inWar) throws IOException {
        c.send(10078, new Body().b(1).s(other.actorId).b(inWar ? 1 : 0));
    }

    /** 10070 FIGHT_START (GameWar.recv_Init): the role, its war pet, and the foes. */
    static void start(Conn c, Battle b) throws IOException {
        Role r = c.role;
        if (r.hp <= 0) r.hp = r.maxHp;
        Fighter me = new Fighter(1, 1, 0, r.actorId, 0, r.name, r.hp, r.maxHp, r.mp, r.maxMp);
        me.role = r;
        b.fighters.add(0, me);
        Pet pet = Pets.war(r);
        if (pet != null) addPet(b, pet);
        BATTLES.put(c, b);
        Body out = new Body().b(1);
        side(out, b, 1);
        out.b(2);
        side(out, b, 2);
        out.b(0).b(0).s(b.bout);   // catch MP share, no whip, the round
        c.send(10070, out);
    }

    static Fighter addPet(Battle b, Pet p) {
        Fighter f = new Fighter(1, 5, 3, (short) (30000 + p.id), p.ani, p.name, p.hp, p.maxHp, 20, 20);
        f.pet = p;
        b.fighters.add(f);
        return f;
    }

    static void side(Body out, Battle b, int camp) throws IOException {
        List<Fighter> list = new ArrayList<>();
        for (Fighter f : b.fighters) if (f.camp == camp) list.add(f);
        out.b(list.size());
        for (Fighter f : list) {
            out.b(f.slot).b(f.type).s(f.id);
            if (f.type == 2 || f.type == 3) out.s(f.pic);
            if (f.type == 3) out.s(0);
            out.u(f.name).i(f.hp).i(f.maxHp).i(f.mp).i(f.maxMp);
        }
    }

    // ------------------------------------------------------------ messages

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        switch (type) {
            case 10071: round(c, in); return true;
            case 10028: skills(c, in); return true;
            case 10080: warItems(c); return true;
            case 10110: pets(c); return true;
            case 10085: challenge(c, in); return true;
            case 10075: spar(c, in); return true;
            case 10910: usePotion(c, in); return true;
            case 10475: hook(c); return true;
            case 10474: help(c); return true;
            default: return false;
        }
    }

    /** 10028 (GameRole.recv_Acotr_Skill): type 0 the role's skills, 1 the pet's, 2 both. */
    static void skills(Conn c, DataInputStream in) throws IOException {
        byte type = in.readByte();
        boolean full = in.readBoolean();
        Battle b = BATTLES.get(c);
        Body out = new Body().b(type).b(full ? 1 : 0);
        for (int list = 0; list < 2; list++) {
            if (type != 2 && type != list) continue;
            boolean usable = list == 0 && (b == null || b.at(1, 1).mp >= 10);
            out.b(list == 0 ? 1 : 0);
            if (list == 0) {
                out.s(SKILL).b(usable ? 1 : 0);
                if (full) out.u("重击").u("全力一击，敌人气血尽失，耗法力10").b(0).s(0);
            }
        }
        c.send(10028, out);
    }

    /** 10080 (GameWar.recv_Actor_WarProps): the bag's potions, used on one's own side. */
    static void warItems(Conn c) throws IOException {
        List<Item> potions = new ArrayList<>();
        for (Item i : c.role.bag) if (i.kind == 0) potions.add(i);
        Body out = new Body().b(potions.size());
        for (Item i : potions) out.l(i.id).b(i.count).s(i.icon).u(i.name + "ξ恢复气血50").b(0).b(0).b(1);
        out.b(0);
        c.send(10080, out);
    }

    /** 10110 (GameRole.recv_Pet): the pets that can be called into the battle. */
    static void pets(Conn c) throws IOException {
        Body out = new Body().b(c.role.pets.size());
        for (Pet p : c.role.pets) out.u(p.name).l(p.id).u(p.name + " 等级" + p.level + " 气血" + p.hp + "/" + p.maxHp);
        c.send(10110, out);
    }

    /** One action of the replay (GameWar.recv_ReplayData). */
    static final class Act {
        int camp, slot, type, area = 1, tcamp, tslot, hit = 1, num, consumeHp, consumeMp;
        String str = "";
        List<Object[]> calls;
        Act(Fighter f, int type, Fighter t) { camp = f.camp; slot = f.slot; this.type = type; tcamp = t.camp; tslot = t.slot; }
        void write(Body out) throws IOException {
            out.b(camp).b(slot).b(type);
            if (type == 2 || type == 3) {
                int mask = (consumeHp != 0 ? 1 : 0) | (consumeMp != 0 ? 2 : 0);
                out.b(mask);
                if (consumeHp != 0) out.s(consumeHp);
                if (consumeMp != 0) out.s(consumeMp);
            }
            out.b(area).b(tcamp).b(1).b(tslot).s(hit).i(num).i(0).s(type == 2 ? 4001 : 0).s(0).b(0);
            if (type == 2 || type == 3) out.u(str);
            if (type == 7) {
                out.b(calls.size());
                for (Object[] x : calls) {
                    Fighter p = (Fighter) x[0];
                    out.b(p.slot).u(p.name).s(0).s(p.pic).i(p.hp).i(p.maxHp).i(p.mp).i(p.maxMp);
                }
            }
        }
    }

    /** 10071 FIGHT_COMMAND: the role's and its pet's choices; plays the round and answers 10072, 10073. */
    static void round(Conn c, DataInputStream in) throws IOException {
        Battle b = BATTLES.get(c);
        int n = in.readByte();
        int[][] cmd = new int[2][3];
        long[] arg = new long[2];
        for (int k = 0; k < 2; k++) {
            cmd[k][0] = in.readByte(); cmd[k][1] = in.readByte(); cmd[k][2] = in.readByte();
            if (cmd[k][0] == 2) arg[k] = in.readShort();
            else if (cmd[k][0] == 3) arg[k] = in.readLong();
            else if (cmd[k][0] == 7 && k == 0) arg[k] = in.readLong();
        }
        if (b == null) return;
        c.send(10072, new Body().s(c.role.actorId));
        Fighter me = b.at(1, 1);
        List<Act> acts = new ArrayList<>();
        for (Fighter f : b.fighters) f.defend = false;
        int res = -1;
        for (int k = 0; k < (n == 2 ? 2 : 1) && res < 0; k++) {
            Fighter f = b.at(1, k == 0 ? 1 : 5);
            if (f == null || !f.alive()) continue;
            int act = cmd[k][0], camp = cmd[k][1], slot = cmd[k][2];
            switch (act) {
                case 2:
                    if (k == 0 && f.mp >= 10) {
                        Fighter t = b.target(2, slot);
                        if (t == null) break;
                        Act a = new Act(f, 2, t);
                        f.mp -= 10;
                        a.consumeMp = -10;
                        a.num = -t.hp;
                        a.str = "重击";
                        t.hp = 0;
                        acts.add(a);
                        break;
                    }
                    // a pet's skill, or too little MP: a plain attack
                case 1: {
                    Fighter t = b.target(2, slot);
                    if (t == null) break;
                    Act a = new Act(f, 1, t);
                    a.area = 0;
                    a.num = -Math.min(t.hp, k == 0 ? (t.maxHp + 1) / 2 : (t.maxHp + 3) / 4);
                    t.hp += a.num;
                    acts.add(a);
                    break;
                }
                case 3: {
                    Item potion = c.role.item(arg[k]);
                    Fighter t = b.target(camp == 2 ? 2 : 1, slot);
                    if (potion == null || potion.kind != 0 || t == null) break;
                    Act a = new Act(f, 3, t);
                    a.consumeHp = Math.min(50, t.maxHp - t.hp);
                    if (a.consumeHp == 0) a.consumeHp = 1;
                    t.hp = Math.min(t.maxHp, t.hp + 50);
                    a.str = potion.name;
                    takeOne(c, potion);
                    acts.add(a);
                    break;
                }
                case 4:
                    f.defend = true;
                    acts.add(new Act(f, 4, f));
                    break;
                case 5: {
                    Act a = new Act(f, 5, f);
                    a.area = 0;   // 0: the escape succeeds
                    acts.add(a);
                    res = 2;
                    break;
                }
                case 6: {
                    Fighter t = b.target(2, slot);
                    if (t == null) break;
                    Act a = new Act(f, 6, t);
                    boolean caught = t.mon != null && t.hp * 2 <= t.maxHp;
                    a.num = caught ? 0 : 3;
                    if (caught) {
                        t.hp = 0;   // out of the fight: end() takes it off the map as a beaten one
                        c.role.pets.add(new Pet(t.name));
                        Pets.petsChanged(c);
                    }
                    acts.add(a);
                    break;
                }
                case 7: {
                    Pet p = null;
                    for (Pet x : c.role.pets) if (x.id == arg[k]) p = x;
                    Fighter old = b.at(1, 5);
                    if (p == null || old != null && old.alive()) break;
                    if (old != null) b.fighters.remove(old);
                    Act a = new Act(f, 7, f);
                    a.calls = new ArrayList<>();
                    a.calls.add(new Object[] {addPet(b, p)});
                    acts.add(a);
                    break;
                }
                default:
                    break;
            }
        }
        if (res < 0 && b.firstAlive(2) == null) res = 1;
        // The foes strike back: the role, or its pet when the role is down.
        if (res < 0) {
            for (Fighter f : new ArrayList<>(b.fighters)) {
                if (f.camp != 2 || !f.alive()) continue;
                Fighter t = me.alive() ? me : b.firstAlive(1);
                if (t == null) break;
                Act a = new Act(f, 1, t);
                a.area = 0;
                int dmg = (t.maxHp + 9) / 10;
                if (t.defend) dmg = (dmg + 1) / 2;
                a.num = -Math.min(t.hp, dmg);
                t.hp += a.num;
                acts.add(a);
            }
            if (!me.alive()) res = 0;
        }
        b.bout++;
        Role r = c.role;
        r.hp = me.hp; r.mp = me.mp;
        for (Fighter f : b.fighters) if (f.pet != null) f.pet.hp = f.hp;
        if (res >= 0) end(c, b, res);
        Body out = new Body().b(res >= 0 ? 1 : 0);
        if (res >= 0) out.s(r.hp).s(r.maxHp).s(r.mp).s(r.maxMp);
        out.b(Math.max(res, 0)).b(acts.size());
        for (Act a : acts) a.write(out);
        out.b(0);   // no buffs
        c.send(10073, out);
    }

    static void takeOne(Conn c, Item potion) throws IOException {
        if (--potion.count <= 0) c.role.bag.remove(potion);
        Items.bagChanged(c);
    }

    /** The battle is over: 1 won, 0 lost (back to the village, healed), 2 fled. */
    static void end(Conn c, Battle b, int res) throws IOException {
        BATTLES.remove(c);
        Role r = c.role;
        Fighter foe = null;
        for (Fighter f : b.fighters) if (f.camp == 2) foe = f;
        for (Fighter f : b.fighters) {
            if (f.mon != null) SHY.put(c, f.mon);
            if (f.role != null && f.camp == 2) notifyWar(c, f.role, false);
        }
        if (b.stake > 0 && foe != null && foe.role != null && res != 2) {
            int won = res == 1 ? b.stake : -b.stake;
            r.money += won;
            foe.role.money -= won;
            if (res == 0) Character.moneyChanged(c);
        }
        if (res == 1) {
            int foes = 0;
            for (Fighter f : b.fighters) if (f.camp == 2) foes++;
            foes = Math.max(foes, 1);
            Character.gainExp(c, 20 * foes);
            r.money += 10 * foes;
            Character.moneyChanged(c);
            c.send(10077, new Body().i(r.exp).u("获得经验" + 20 * foes + "，金钱" + 10 * foes + (b.stake > 0 ? "，赌注" + b.stake : "")));
            for (Fighter f : b.fighters) if (f.mon != null) {
                BEATEN.computeIfAbsent(c, k -> ConcurrentHashMap.newKeySet()).add(f.mon.id());
                c.send(10244, new Body().s(f.mon.id()));   // MONSTER_DEAD_NOTIFY: gone from the map
            }
        } else if (res == 0) {
            MapDef home = GameServer.MAPS.get((short) 101);
            r.hp = r.maxHp;
            r.mapId = home.id; r.x = home.spawnX; r.y = home.spawnY;
            c.send(10202, new Body().s(r.mapId).b(r.x).b(r.y));
        }
    }

    // ------------------------------------------------------------ PK and sparring

    static Role other(String idArg) {
        long id = Long.parseLong(idArg.substring(1));
        for (Role o : GameServer.OTHERS) if (o.roleId == id) return o;
        return null;
    }

    /** S:510076&6<id>&8<name> (FIGHT_PK_FORCE): a PK against that role, who stands up to it. */
    @Override
    public boolean request(Conn c, int action, String[] args) throws IOException {
        if (action != 10076) return false;
        Role foe = args.length > 0 && args[0].startsWith("6") ? other(args[0]) : null;
        if (foe == null) { c.error("对方不在"); return true; }
        fightRole(c, foe, 0);
        return true;
    }

    /** 10075 [byte 0; long id; int stake] (切磋): the other role accepts and the spar starts. */
    static void spar(Conn c, DataInputStream in) throws IOException {
        in.readByte();
        long id = in.readLong();
        int stake = in.readInt();
        Role foe = null;
        for (Role o : GameServer.OTHERS) if (o.roleId == id) foe = o;
        if (foe == null) { c.error("对方不在"); return; }
        if (stake < 0 || stake > c.role.money || stake > foe.money) { c.error("赌注不足"); return; }
        fightRole(c, foe, stake);
    }

    // ------------------------------------------------------------ the arena (NPC 8)

    /** 10085 (SpecialUI.recv_Challenge_List): the world's roles to challenge. */
    static void sendChallengers(Conn c) throws IOException {
        Body out = new Body().b(GameServer.OTHERS.size());
        for (Role o : GameServer.OTHERS) {
            MapDef m = GameServer.MAPS.get(o.mapId);
            out.l(o.roleId).u(o.name + "ξ等级" + o.level + "ξ" + (m == null ? "" : m.name));
        }
        c.send(10085, out);
    }

    /** 10085 [byte type; long id] challenges that role; an empty 10085 asks for the list. */
    static void challenge(Conn c, DataInputStream in) throws IOException {
        if (in.available() < 9) { sendChallengers(c); return; }
        in.readByte();
        long id = in.readLong();
        for (Role o : GameServer.OTHERS) if (o.roleId == id) { fightRole(c, o, 0); return; }
        c.error("对手不在");
    }

    // ------------------------------------------------------------ the shortcut panel

    /** 10910 [bool pet; byte 1 HP / 2 MP]: a potion from the bag restores 50 HP or 30 MP. */
    static void usePotion(Conn c, DataInputStream in) throws IOException {
        boolean forPet = in.readBoolean();
        byte kind = in.readByte();
        Role r = c.role;
        Item potion = null;
        for (Item i : r.bag) if (i.kind == 0) { potion = i; break; }
        if (potion == null) { c.error("包裹里没有药品"); return; }
        if (forPet) {
            Pet p = Pets.war(r);
            if (p == null) { c.error("没有出战的宠物"); return; }
            p.hp = Math.min(p.maxHp, p.hp + 50);
            takeOne(c, potion);
            Pets.petsChanged(c);
            return;
        }
        if (kind == 2) r.mp = Math.min(r.maxMp, r.mp + 30);
        else r.hp = Math.min(r.maxHp, r.hp + 50);
        takeOne(c, potion);
        c.send(10029, new Body().s(1).s(r.actorId).s(r.hp).s(r.maxHp).s(r.mp).s(r.maxMp));
    }

    /** 10475: starts auto-hang, or stops it when on; answers the time left (0 = stopped). */
    static void hook(Conn c) throws IOException {
        boolean on = HOOKED.add(c);
        if (!on) HOOKED.remove(c);
        c.send(10475, new Body().i(on ? 3600 : 0));
    }

    /** 10474 (GameGuiNotice.recvNotice): activity help; each row's button sends a message id or walks to an NPC. */
    static void help(Conn c) throws IOException {
        c.send(10474, new Body().b(3)
                .u("挂机").u("在野外自动寻找附近的怪物战斗，点地面可停止。").u("开始挂机,2,10475")
                .u("擂台").u("擂台主处可挑战各路高手。").u("擂台挑战,2,10085")
                .u("擂台主").u("擂台主在青石村东边。").u("前往擂台主,1,8"));
    }
}
