// Part of the stand-in game server (NOT the real server): the world: other players, find and teleport, world map, NPC pages, missions, gathering, viewing a player.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.Exit;
import standin.GameServer.Item;
import standin.GameServer.MapDef;
import standin.GameServer.Role;

class World implements GameServer.Module {

    /** The clients in the game, with the game map each has loaded. */
    static final Map<Conn, Short> SHOWN = new ConcurrentHashMap<>();
    /** The other role who walks to and fro (on the road of its map), and the ends of its walk. */
    static final int WALKER = 901, WALK_FROM = 22, WALK_TO = 28;
    private static Thread walking;

    /** A herb (race 4, gathered in 3 tiles' reach) on 青石村: id, tile, gathering time in ms. */
    static final short HERB = 7101;
    static final int HERB_MAP = 101, HERB_X = 11, HERB_Y = 14, HERB_REACH = 3, HERB_MS = 1000;
    /** The herb a client is gathering (10245 to 10246). */
    static final Map<Conn, Short> PICKING = new ConcurrentHashMap<>();

    /** The mission of 村长: ask 向导 the way to 野狐岭. Stage by role: 0 taken, 1 asked, 2 handed in. */
    static final short MISSION = 1;
    static final String MISSION_NAME = "村长的嘱托";
    static final int MISSION_EXP = 50, MISSION_MONEY = 100;
    static final Map<Long, Integer> STAGE = new ConcurrentHashMap<>();

    /** What the other roles wear: 12 equipment slots each (GameItem type = slot + 1). */
    static final Map<Long, Item[]> WORN = new ConcurrentHashMap<>();

    World() {
        // 17: 村长's talk: a next page, a confirmation, and a close with a word.
        GameServer.service(1, "打听消息", c -> page(c, "村长", "野狐岭上狐妖作祟，村里正要修庙镇邪，可惜香火钱还不够。",
                new String[] {"捐些香火钱", "告辞"}, new int[] {point(1, "捐些香火钱"), 9}));
        GameServer.service(1, "捐些香火钱", c -> c.send(10143, new Body().b(4).b(3).s(1)
                .b(point(1, "捐十文香火")).u("捐").b(9).u("不捐").u("捐出十文钱给村里修庙？")));
        GameServer.service(1, "捐十文香火", World::donate);
        // The mission, given and handed in at 村长; its errand is at 向导.
        GameServer.service(1, MISSION_NAME, World::mission);
        GameServer.service(10, "打听野狐岭", World::askGuide);
    }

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
        if (m.id == HERB_MAP) {   // the herb: a race-4 object (GameActorBase.initEnemy), placed by 10021
            c.send(10240, new Body().b(1).s(HERB).u("灵芝").b(4).b(HERB_REACH).s(HERB).s(4001).b(HERB_X).b(HERB_Y));
            c.send(10021, new Body().b(1).s(HERB).b(HERB_X).b(HERB_Y).b(0).b(0));
        }
    }

    /** The point of an NPC's option, as GameServer.service numbered it. */
    static byte point(int npc, String text) {
        for (GameServer.Option o : GameServer.SERVICES.get((short) npc)) if (o.text().equals(text)) return o.point();
        return 9;
    }

    // ------------------------------------------------ teleport, world map, find path

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        switch (type) {
            case 10206: {   // MAP_JUMP_XY: byte 0; short map; byte x; byte y
                in.readByte();
                short mapId = in.readShort();
                byte x = in.readByte(), y = in.readByte();
                MapDef m = GameServer.MAPS.get(mapId);
                if (c.role == null || m == null || mapId != c.role.mapId) { c.error("不能传送到那里"); return true; }
                int[] at = near(m, x, y);
                jump(c, m, at[0], at[1]);
                return true;
            }
            case 10200: findPath(c, in); return true;
            case 10164: missionStep(c, in); return true;
            case 10245: pickStart(c, in.readShort()); return true;
            case 10246: pickEnd(c, in.readShort()); return true;
            case 10224: {   // an item of another role: long role; long item
                long roleId = in.readLong(), itemId = in.readLong();
                Item[] worn = WORN.get(roleId);
                if (worn == null) return false;   // not another role's: the bag's own
                for (Item i : worn) if (i != null && i.id == itemId) {
                    c.send(10224, new Body().u(i.name).u((i.kind == 1 ? "武器" : "防具") + "ξ价值 " + i.price + " 文ξ" + other((int) roleId).name + "的装备"));
                    return true;
                }
                c.error("没有这件装备");
                return true;
            }
            default: return false;
        }
    }

    @Override
    public boolean request(Conn c, int action, String[] args) throws IOException {
        if (c.role == null) return false;
        switch (action) {
            case 10204: worldMap(c); return true;
            case 10205: {   // MAP_JUMP "&10&7<map>": to that map's entrance
                for (String a : args) if (a.startsWith("7")) {
                    MapDef m = GameServer.MAPS.get(Short.parseShort(a.substring(1)));
                    if (m == null || m.id >= 10000) break;
                    jump(c, m, m.spawnX, m.spawnY);
                    return true;
                }
                c.error("不能传送到那里");
                return true;
            }
            case 10162: myMissions(c); return true;
            case 10017: {   // view a player "&6<id>&8<name>"
                for (String a : args) if (a.startsWith("6")) {
                    Role r = Social.role(Long.parseLong(a.substring(1)));
                    if (r != null) { viewPlayer(c, r); return true; }
                }
                c.error("该玩家不在附近");
                return true;
            }
            default: return false;
        }
    }

    /** The nearest walkable tile to (x, y). */
    static int[] near(MapDef m, int x, int y) {
        for (int d = 0; d < 6; d++)
            for (int dy = -d; dy <= d; dy++) for (int dx = -d; dx <= d; dx++)
                if (m.walkable(x + dx, y + dy)) return new int[] {x + dx, y + dy};
        return new int[] {m.spawnX, m.spawnY};
    }

    /** Moves the role and tells the client (10202 MAP_GOTO_MAP). */
    static void jump(Conn c, MapDef m, int x, int y) throws IOException {
        c.role.mapId = m.id; c.role.x = (byte) x; c.role.y = (byte) y;
        c.send(10202, new Body().s(m.id).b(x).b(y));
    }

    /** 10204 MAP_VIEW: the game maps side by side on the world map image, each its entrance. */
    static void worldMap(Conn c) throws IOException {
        List<MapDef> maps = new ArrayList<>();
        for (MapDef m : GameServer.MAPS.values()) if (m.id < 10000) maps.add(m);
        Body b = new Body().s(c.role.mapId).b(maps.size());
        for (int i = 0; i < maps.size(); i++) {
            MapDef m = maps.get(i);
            b.b(i + 1).s(m.id).b(m.spawnX).b(m.spawnY).u(m.name).s(160 + 200 * i).s(120 + 60 * i)
                    .u(m.name + "：" + m.npcs.size() + "位NPC，" + m.mons.size() + "种妖物").b(0).b(0).b(i).b(i + 2 > maps.size() ? 0 : i + 2);
        }
        c.send(10204, b);
    }

    /**
     * 10200 MAP_FINDPATH [byte 0; short map; byte x; byte y]: the waypoints there, the exit of the
     * role's map that leads to that map first. Other kinds (1, 2: a map's entrance; 3: an id) walk
     * to the map's entrance.
     */
    static void findPath(Conn c, DataInputStream in) throws IOException {
        byte kind = in.readByte();
        if (kind == 3 || c.role == null) { c.send(10200, new Body().b(0)); return; }
        MapDef to = GameServer.MAPS.get(in.readShort());
        if (to == null) { c.send(10200, new Body().b(0)); return; }
        int x = to.spawnX, y = to.spawnY;
        if (kind == 0) { x = in.readByte(); y = in.readByte(); }
        Body b = new Body();
        if (to.id == c.role.mapId) {
            b.b(1).s(to.id).b(x).b(y);
        } else {
            Exit door = null;
            for (Exit e : GameServer.MAPS.get(c.role.mapId).exits) if (e.target() == to.id) door = e;
            if (door == null) { c.error("找不到去" + to.name + "的路"); c.send(10200, new Body().b(0)); return; }
            b.b(2).s(c.role.mapId).b(door.x()).b(door.y()).s(to.id).b(x).b(y);
        }
        c.send(10200, b);
    }

    // ------------------------------------------------ NPC talk

    /** 10143 cmd 1: a page of the NPC's dialog, its options sending 10143 with their points. */
    static void page(Conn c, String title, String text, String[] options, int[] points) throws IOException {
        Body b = new Body().b(1).b(0).b(-1).u(title).u(text).b(options.length);
        for (int i = 0; i < options.length; i++) b.u(options[i]).b(points[i]);
        c.send(10143, b);
    }

    static void donate(Conn c) throws IOException {
        if (c.role.money < 10) { c.send(10143, new Body().b(2).b(1).u("你的钱不够十文。")); return; }
        c.role.money -= 10;
        Character.moneyChanged(c);
        c.send(10143, new Body().b(2).b(1).u("村长：多谢，功德无量！（余钱 " + c.role.money + " 文）"));
    }

    // ------------------------------------------------ missions

    /** 村长's mission option: offers it (10160 + the 10164 page), or takes it back when done. */
    static void mission(Conn c) throws IOException {
        Integer stage = STAGE.get(c.role.roleId);
        if (stage != null && stage == 2) { c.send(10143, new Body().b(2).b(1).u("村长：多亏了你。")); return; }
        if (stage != null && stage == 0) { c.send(10143, new Body().b(2).b(1).u("村长：快去问问向导。")); return; }
        boolean done = stage != null;
        // TASK_INFO: id, name, text, state (1 offered, 4 ready to hand in), from an NPC, rewards; then
        // one button (offered) or the NPC's and the role's lines (ready)
        Body info = new Body().s(MISSION).u(MISSION_NAME).u("向村口的向导打听去野狐岭的路，回来告诉村长。")
                .b(done ? 4 : 1).b(1).i(MISSION_EXP).i(MISSION_MONEY).b(1).u("平安符").s(1).s(1);
        c.send(10160, done ? info.b(1).u("打听到了？").u("问到了，出村往东就是。") : info.b(2).u("村长").b(0));
        // TASK_INTERACTIVE page (result 1): what state 24 shows, its options sending 10164
        Body b = new Body().s(MISSION).b(1).b(0).b(1).b(0).u(MISSION_NAME);
        if (done) b.u("打听到了？好孩子，这是给你的。").u("交付任务").b(2).u("完成任务").b(2).u("稍后再说").b(9);
        else b.u("年轻人，替我去问问向导，去野狐岭的路怎么走。奖励：经验 " + MISSION_EXP + "，金钱 " + MISSION_MONEY + "，平安符。")
                .u("接受任务？").b(2).u("接受任务").b(1).u("稍后再说").b(9);
        c.send(10164, b);
    }

    /** 10164 TASK_INTERACTIVE [short task; byte command; byte handle; byte expand]. */
    static void missionStep(Conn c, DataInputStream in) throws IOException {
        short task = in.readShort();
        in.readByte();
        byte handle = in.readByte();
        Integer stage = STAGE.get(c.role.roleId);
        if (task != MISSION || handle == 9) { c.send(10167, new Body()); return; }
        if (handle == 1 && stage == null) {
            STAGE.put(c.role.roleId, 0);
            c.send(10161, new Body().u("接受任务：" + MISSION_NAME));
        } else if (handle == 2 && stage != null && stage == 1) {
            STAGE.put(c.role.roleId, 2);
            c.role.money += MISSION_MONEY;
            Character.moneyChanged(c);
            Character.gainExp(c, MISSION_EXP);
            c.role.bag.add(new Item("平安符", 0, 1, 20));
            Items.bagChanged(c);
            c.send(10164, new Body().s(MISSION).b(1).b(2).b(4).b(0).b(1)
                    .u("任务完成：经验 " + MISSION_EXP + "，金钱 " + MISSION_MONEY + "，平安符"));
            c.send(10167, new Body());
        } else {
            c.send(10164, new Body().s(MISSION).b(1).b(handle).b(3).b(1).u("任务还没有完成"));
        }
    }

    /** 向导's option: the errand of the mission. */
    static void askGuide(Conn c) throws IOException {
        Integer stage = STAGE.get(c.role.roleId);
        if (stage != null && stage == 0) {
            STAGE.put(c.role.roleId, 1);
            c.send(10143, new Body().b(2).b(1).u("向导：出村往东，沿大路走到头就是野狐岭。快回去告诉村长吧。"));
        } else {
            c.send(10143, new Body().b(2).b(1).u("向导：野狐岭就在村东。"));
        }
    }

    /** My missions (S:510162): a page built from the role's missions. */
    static void myMissions(Conn c) throws IOException {
        Integer stage = STAGE.get(c.role.roleId);
        GameServer.Page p = new GameServer.Page();
        if (stage == null || stage == 2) {
            p.part(7, "我的任务", "当前没有任务。", "L:520");   // its button: back to the map (state 20)
        } else {
            p.part(4, "我的任务", "", "L:520").cell(MISSION_NAME + (stage == 0 ? "：去问向导野狐岭的路" : "：回村长处交付"), "", 0);
        }
        p.send(c);
    }

    // ------------------------------------------------ gathering

    static void pickStart(Conn c, short id) throws IOException {
        if (id != HERB || c.role == null || c.role.mapId != HERB_MAP) { c.error("这里没有可采的东西"); return; }
        if (Math.abs(c.role.x - HERB_X) > HERB_REACH || Math.abs(c.role.y - HERB_Y) > HERB_REACH) { c.error("目标距离太远"); return; }
        PICKING.put(c, id);
        c.send(10245, new Body().s(HERB_MS).s(id));
    }

    static void pickEnd(Conn c, short id) throws IOException {
        Short picking = PICKING.remove(c);
        if (picking == null || picking != id) { c.error("采集失败"); return; }
        c.role.bag.add(new Item("灵芝", 4, 3, 30));
        Items.bagChanged(c);
        c.send(10001, new Body().b(0).u("采得灵芝一株"));
    }

    // ------------------------------------------------ viewing a player

    static Item[] worn(Role r) {
        if (other((int) r.roleId) == null) return Items.worn(r);   // an account's role: what it wears
        return WORN.computeIfAbsent(r.roleId, k -> {
            Item[] w = new Item[12];
            w[0] = new Item(r.job == 1 ? "青锋剑" : "铁枪", 1, 10 + r.job, 200);
            w[1] = new Item("布衣", 2, 20, 80);
            return w;
        });
    }

    /** 10017 ACTOR_INFO: the role's look, level, hp/mp and equipment. */
    static void viewPlayer(Conn c, Role r) throws IOException {
        Body b = new Body().l(r.roleId).u(r.name).b(r.sex).b(r.race).b(r.job).b(r.hair).b(r.face).b(r.level)
                .s(r.hp).s(r.maxHp).s(r.mp).s(r.maxMp);
        Item[] w = worn(r);
        b.b(w.length);
        for (Item i : w) {
            if (i == null) { b.b(0); continue; }
            b.b(1).l(i.id).s(i.icon).u(i.name).b(1).b(0);
        }
        c.send(10017, b.u("等级 " + r.level + "ξ所在 " + GameServer.MAPS.get(r.mapId).name));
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
