// Stand-in for the game's server: NOT the real server. It answers the client's start-up and map messages with made-up data and plays no real game rules beyond what an answer needs.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * A small in-memory server speaking the client's framing: u16 frame length (header included),
 * u16 type, body (DataOutput encoding, big-endian). One thread accepts, one thread per connection.
 */
public class GameServer {

    // ---------------------------------------------------------------- data

    static final class Account {
        final long userId; final String user; String pwd;
        final List<Role> roles = new ArrayList<>();
        Account(long userId, String user, String pwd) { this.userId = userId; this.user = user; this.pwd = pwd; }
    }

    static final class Role {
        long roleId; short actorId; byte race, sex, job, hair, face; String name; byte level = 1;
        short mapId = 101; byte x, y;
        int hp = 100, maxHp = 100, mp = 50, maxMp = 50, exp, money = 1000, gold = 100;
        final List<Item> bag = new ArrayList<>();
        final List<Pet> pets = new ArrayList<>();
        Item item(long id) { for (Item i : bag) if (i.id == id) return i; return null; }
    }

    /** An item of the world; kind: 0 potion, 1 weapon, 2 armour, 3 container, 4 material, 5 gift box, 6 pet item, 7 pet bag. */
    static final class Item {
        long id = nextItemId++; short icon; String name; int count = 1, price; byte kind;
        Item(String name, int kind, int icon, int price) { this.name = name; this.kind = (byte) kind; this.icon = (short) icon; this.price = price; }
        // Fields of the client's item messages (see Items): where it is, its state and its looks.
        long in;                      // the container bag it lies in, 0 for the bag itself
        byte slot;                    // equipment slot 1-12 while worn, else 0
        byte color, plus;             // quality colour, refine level
        int dur = 100, maxDur = 100;  // durability (equipment)
        int bonus;                    // max HP the role gains while wearing it
        boolean locked, bound;
        long expires;                 // a timed item's end (ms since the epoch), 0 for none
        Pet pet;                      // the pet a pet bag holds, or that cultivates with a 法宝
        final List<Item> choices = new ArrayList<>();   // a gift box's items, one to choose
    }

    static final class Pet {
        long id = nextItemId++; String name; short ani = 3001; byte level = 1; int hp = 80, maxHp = 80;
        // panels, points, equipment, storage, substitute care (see Pets)
        int mp = 40, maxMp = 40, exp, points = 5, grade; final int[] pro = {5, 5, 5, 5, 5};
        byte baby = 1, star = 1, loyalty = 100, sex; boolean war, stored, training; String foster = "";
        final Item[] equip = new Item[3];
        Pet(String name) { this.name = name; }
    }

    static long nextItemId = 1;

    /** A module of the world: one file each, answering the messages and requests of its jobs. */
    interface Module {
        /** A message type that GameServer does not answer itself; true when taken. */
        default boolean handle(Conn c, int type, DataInputStream in) throws IOException { return false; }
        /** A 10000 COMMON_UI request "S:5&lt;action&gt;&amp;arg&amp;...": args keep their tag digit. */
        default boolean request(Conn c, int action, String[] args) throws IOException { return false; }
        /** A new role was created: its first items, pets, ... */
        default void created(Role r) { }
        /** The role has just entered the game (after 10011). */
        default void enter(Conn c) throws IOException { }
        /** The role has stepped onto another tile (10020). */
        default void moved(Conn c) throws IOException { }
        /** The client has just loaded game map m (after its 10040): whatever else stands on it. */
        default void mapShown(Conn c, MapDef m) throws IOException { }
    }

    // before MODULES: the modules' constructors register their services in it
    static final Map<Short, List<Option>> SERVICES = new ConcurrentHashMap<>();

    /** An NPC's service: an option of its dialog (10143) that runs the service when chosen. */
    interface Service { void run(Conn c) throws IOException; }
    record Option(String text, byte point, Service service) {}

    /** Adds an option to an NPC's dialog; modules call it from their constructor. */
    static void service(int npcId, String text, Service s) {
        List<Option> list = SERVICES.computeIfAbsent((short) npcId, k -> new ArrayList<>());
        list.add(new Option(text, (byte) (list.size() + 1), s));
    }

    static final List<Module> MODULES = List.of(new Accounts(), new World(), new Chat(), new Social(), new Character(),
            new Items(), new Shops(), new Trade(), new Pets(), new Teams(), new Combat(), new Systems());

    /** Other players' roles standing in the world (not logged in through a client). */
    static final List<Role> OTHERS = new ArrayList<>();

    static Role other(long id, String name, int job, int mapId, int x, int y) {
        Role r = new Role();
        r.roleId = id; r.actorId = (short) id; r.name = name; r.job = (byte) job; r.level = (byte) (10 + job * 5);
        r.mapId = (short) mapId; r.x = (byte) x; r.y = (byte) y;
        OTHERS.add(r);
        return r;
    }

    /**
     * A 10000 COMMON_UI page (ComUI.recvData, style 0): parts, each with a type (1 cell, 2 button,
     * 4 list, 5 table, 7 text), title, text, request, buttons and cells (text, request, param).
     */
    static final class Page {
        private final List<Body> parts = new ArrayList<>();
        private Body cur;
        private final List<String[]> btns = new ArrayList<>();
        private final List<Object[]> cells = new ArrayList<>();
        Page part(int type, String title, String text, String request) throws IOException {
            end();
            cur = new Body().b(type).u(title).u(text).u(request);
            return this;
        }
        /** A table's columns (type 5, right after part): pairs of title and anchor. */
        Page table(Object... titleAnchor) throws IOException {
            cur.b(titleAnchor.length / 2);
            for (int i = 0; i < titleAnchor.length; i += 2) cur.u((String) titleAnchor[i]).b((Integer) titleAnchor[i + 1]);
            return this;
        }
        Page btn(String text, String request) { btns.add(new String[] {text, request}); return this; }
        Page cell(String text, String request, int param) { cells.add(new Object[] {text, request, param}); return this; }
        private void end() throws IOException {
            if (cur == null) return;
            cur.b(btns.size());
            for (String[] x : btns) cur.u(x[0]).u(x[1]);
            cur.b(cells.size());
            for (Object[] x : cells) cur.u((String) x[0]).u((String) x[1]).i((Integer) x[2]);
            parts.add(cur);
            cur = null;
            btns.clear();
            cells.clear();
        }
        void send(Conn c) throws IOException {
            end();
            Body out = new Body().b(0).b(parts.size());
            for (Body d : parts) out.write(d.bytes());
            c.send(10000, new Body().blob(out.bytes()));   // ComUI.recvData reads the page as one length-prefixed block (Message.getBytes)
        }
    }

    /** One record of 10046/10044/10043: image id, Sprite transform, world pixel of the top-left. */
    record Deco(short imgId, byte trans, short x, short y) {}
    record Exit(byte x, byte y, String name, short target, byte ax, byte ay) {}
    record Npc(short id, String name, short ani, byte x, byte y, String bubble, String talk) {}
    record Mon(short id, String name, short ani, byte x, byte y) {}

    static final class MapDef {
        final short id; final String name; final int w, h;
        final byte[] cells; final short[] tiles;
        final List<Deco> ground = new ArrayList<>(), shelter = new ArrayList<>(), sky = new ArrayList<>();
        final List<Exit> exits = new ArrayList<>();
        final List<Npc> npcs = new ArrayList<>();
        final List<Mon> mons = new ArrayList<>();
        byte spawnX, spawnY;
        MapDef(int id, String name, int w, int h, int fillTile) {
            this.id = (short) id; this.name = name; this.w = w; this.h = h;
            cells = new byte[w * h]; tiles = new short[w * h];
            java.util.Arrays.fill(tiles, (short) fillTile);
        }
        void tile(int x, int y, int tileId, boolean blocked) {
            tiles[y * w + x] = (short) tileId; cells[y * w + x] = blocked ? (byte) 0x80 : 0;
        }
        void rect(int x0, int y0, int x1, int y1, int tileId, boolean blocked) {
            for (int y = y0; y <= y1; y++) for (int x = x0; x <= x1; x++) tile(x, y, tileId, blocked);
        }
        boolean walkable(int x, int y) { return x >= 0 && y >= 0 && x < w && y < h && (cells[y * w + x] & 0x80) == 0; }
        /** A tree: its trunk tile is blocked, the 32x48 image stands on that tile. */
        void tree(int tx, int ty) { tile(tx, ty, T_GRASS, true); shelter.add(new Deco(IMG_TREE, (byte) 0, (short) (tx * 16 - 8), (short) (ty * 16 - 32))); }
    }

    // Tile ids (16x16 solid colours) and image ids.
    static final short T_GRASS = 1, T_PATH = 2, T_WATER = 3, T_WALL = 4, T_FLOOR = 5;
    static final short IMG_FLOWER = 101, IMG_STONE = 102, IMG_TREE = 201, IMG_HOUSE = 202, IMG_CLOUD = 301;

    static final Map<Short, MapDef> MAPS = new LinkedHashMap<>();

    static {
        // Role-select/create scenes: no NPCs, no exits, no shelter objects.
        MapDef s1 = new MapDef(10001, "选角一", 36, 22, T_GRASS);
        s1.rect(0, 14, 35, 15, T_PATH, false);
        s1.ground.add(new Deco(IMG_FLOWER, (byte) 0, (short) 64, (short) 64));
        s1.ground.add(new Deco(IMG_FLOWER, (byte) 2, (short) 400, (short) 96));
        MapDef s2 = new MapDef(10002, "选角二", 36, 22, T_FLOOR);
        s2.rect(10, 4, 25, 6, T_WATER, false);
        s2.ground.add(new Deco(IMG_STONE, (byte) 0, (short) 96, (short) 200));

        MapDef a = gameMap(101, "青石村");
        a.rect(1, 15, 38, 15, T_PATH, false);            // east-west road
        a.rect(20, 1, 20, 28, T_PATH, false);            // north-south road
        a.rect(28, 5, 32, 8, T_WATER, true);             // pond
        a.tree(6, 5); a.tree(9, 6); a.tree(33, 22); a.tree(14, 24);
        a.rect(4, 20, 6, 22, T_FLOOR, true);             // house footprint
        a.shelter.add(new Deco(IMG_HOUSE, (byte) 0, (short) (4 * 16), (short) (20 * 16 - 16)));
        a.ground.add(new Deco(IMG_FLOWER, (byte) 0, (short) (11 * 16), (short) (18 * 16)));
        a.sky.add(new Deco(IMG_CLOUD, (byte) 0, (short) (24 * 16), (short) (3 * 16)));
        a.spawnX = 10; a.spawnY = 12;
        a.exits.add(new Exit((byte) 37, (byte) 15, "野狐岭", (short) 102, (byte) 3, (byte) 15));
        a.npcs.add(new Npc((short) 1, "村长", (short) 1001, (byte) 12, (byte) 10, "欢迎来到青石村", "年轻人，村外野狐岭近来不太平，出门小心。"));
        a.npcs.add(new Npc((short) 2, "商人", (short) 1002, (byte) 16, (byte) 10, "", "小店货物齐全，客官看看吧。"));
        // NPCs whose dialogs offer services (GameServer.service, from the modules)
        a.npcs.add(new Npc((short) 4, "铁匠", (short) 1002, (byte) 8, (byte) 12, "", "打铁还需自身硬。"));
        a.npcs.add(new Npc((short) 5, "驯兽师", (short) 1001, (byte) 14, (byte) 13, "", "灵兽也需悉心调教。"));
        a.npcs.add(new Npc((short) 6, "帮派总管", (short) 1001, (byte) 18, (byte) 12, "", "人多力量大。"));
        a.npcs.add(new Npc((short) 7, "拍卖师", (short) 1002, (byte) 22, (byte) 10, "", "寄售买卖，童叟无欺。"));
        a.npcs.add(new Npc((short) 8, "擂台主", (short) 1001, (byte) 24, (byte) 13, "", "可敢上擂台一战？"));
        a.npcs.add(new Npc((short) 9, "月老", (short) 1002, (byte) 12, (byte) 17, "", "有缘千里来相会。"));
        a.npcs.add(new Npc((short) 10, "向导", (short) 1001, (byte) 16, (byte) 17, "", "初来乍到，有事尽管问我。"));
        a.mons.add(new Mon((short) 5101, "山魈", (short) 3001, (byte) 25, (byte) 20));
        a.mons.add(new Mon((short) 5102, "狐妖", (short) 3002, (byte) 30, (byte) 22));

        MapDef b = gameMap(102, "野狐岭");
        b.rect(1, 15, 38, 15, T_PATH, false);
        b.rect(8, 20, 13, 24, T_WATER, true);
        b.tree(25, 8); b.tree(30, 10); b.tree(15, 6);
        b.spawnX = 3; b.spawnY = 15;
        b.exits.add(new Exit((byte) 2, (byte) 15, "青石村", (short) 101, (byte) 36, (byte) 15));
        b.npcs.add(new Npc((short) 3, "守卫", (short) 1001, (byte) 6, (byte) 12, "", "前方多有妖物出没。"));
        b.mons.add(new Mon((short) 5201, "野狼", (short) 3001, (byte) 22, (byte) 20));
        b.mons.add(new Mon((short) 5202, "狐妖", (short) 3002, (byte) 28, (byte) 24));

        for (MapDef m : new MapDef[] {s1, s2, a, b}) MAPS.put(m.id, m);

        other(901, "云游客", 1, 101, 22, 15);
        other(902, "小青", 2, 101, 14, 16);
        other(903, "铁柱", 0, 102, 10, 15);
    }

    /** 40x30 grass, a border of blocked wall tiles. */
    static MapDef gameMap(int id, String name) {
        MapDef m = new MapDef(id, name, 40, 30, T_GRASS);
        for (int x = 0; x < 40; x++) { m.tile(x, 0, T_WALL, true); m.tile(x, 29, T_WALL, true); }
        for (int y = 0; y < 30; y++) { m.tile(0, y, T_WALL, true); m.tile(39, y, T_WALL, true); }
        return m;
    }

    // ---------------------------------------------------------------- images (cached PNGs)

    static final Map<String, byte[]> PNG_CACHE = new ConcurrentHashMap<>();

    static int tileColour(int tileId) {
        switch (tileId) {
            case T_GRASS: return 0x4E9A3A;
            case T_PATH: return 0xC8A86B;
            case T_WATER: return 0x2F6FB5;
            case T_WALL: return 0x5A5A5A;
            case T_FLOOR: return 0x9C7B55;
            default: return 0x808080 ^ (tileId * 0x3517F1 & 0xFFFFFF);
        }
    }

    static int imageColour(int imgId) {
        switch (imgId) {
            case IMG_FLOWER: return 0xE070A0;
            case IMG_STONE: return 0xA0A0A0;
            case IMG_TREE: return 0x2D6B22;
            case IMG_HOUSE: return 0x8B4A2B;
            case IMG_CLOUD: return 0xEEEEF4;
            default: return 0x808080 ^ (imgId * 0x2F61AB & 0xFFFFFF);
        }
    }

    static byte[] solidPng(int w, int h, int rgb) {
        return PNG_CACHE.computeIfAbsent(w + "x" + h + ":" + rgb, k -> {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
            return encode(img);
        });
    }

    static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    static byte[] scenePng(int imgId) {
        switch (imgId) {
            case IMG_TREE: return solidPng(32, 48, imageColour(imgId));
            case IMG_HOUSE: return solidPng(48, 64, imageColour(imgId));
            case IMG_CLOUD: return solidPng(48, 24, imageColour(imgId));
            default: return solidPng(16, 16, imageColour(imgId));
        }
    }

    /** Small map: 2x2 pixels per tile, the tile's colour, blocked cells darker. */
    static byte[] smallMapPng(MapDef m) {
        return PNG_CACHE.computeIfAbsent("small:" + m.id, k -> {
            BufferedImage img = new BufferedImage(m.w * 2, m.h * 2, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.h; y++) for (int x = 0; x < m.w; x++) {
                int c = tileColour(m.tiles[y * m.w + x]);
                if (!m.walkable(x, y)) c = (c >> 1) & 0x7F7F7F;
                for (int d = 0; d < 4; d++) img.setRGB(x * 2 + (d & 1), y * 2 + (d >> 1), c);
            }
            return encode(img);
        });
    }

    // ---------------------------------------------------------------- server state

    private final Object lock = new Object();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<Long, Long> sessions = new HashMap<>();   // token -> userId
    private long nextUserId = 1000, nextRoleId = 1;
    private final Random random = new Random();
    private final ServerSocket serverSocket;
    private final List<Socket> sockets = new ArrayList<>();
    private volatile boolean running = true;

    private GameServer(ServerSocket ss) {
        this.serverSocket = ss;
        addAccount("test", "test");
    }

    private Account addAccount(String user, String pwd) {
        Account a = new Account(nextUserId++, user, pwd);
        accounts.put(user, a);
        return a;
    }

    /**
     * Listens on 127.0.0.1:port (0 = any free port, see getPort()) in a daemon thread and returns
     * at once. A port that cannot be bound gives an UncheckedIOException.
     */
    public static GameServer start(int port) {
        ServerSocket ss;
        try {
            ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) { throw new java.io.UncheckedIOException(e); }
        GameServer s = new GameServer(ss);
        Thread t = new Thread(s::acceptLoop, "standin-accept-" + ss.getLocalPort());
        t.setDaemon(true);
        t.start();
        log("listening on 127.0.0.1:" + ss.getLocalPort());
        return s;
    }

    public int getPort() { return serverSocket.getLocalPort(); }

    public void stop() {
        running = false;
        try { serverSocket.close(); } catch (IOException ignored) { }
        synchronized (sockets) {
            for (Socket s : sockets) try { s.close(); } catch (IOException ignored) { }
            sockets.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2004;
        start(port);
        Thread.currentThread().join();   // runs until killed
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = serverSocket.accept();
                synchronized (sockets) { sockets.add(s); }
                Thread t = new Thread(() -> new Conn(s).run(), "standin-conn-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) log("accept failed: " + e);
            }
        }
    }

    static void log(String s) { System.err.println("[standin] " + s); }

    static int clamp(int v, int lo, int hi) { return Math.max(lo, Math.min(hi, v)); }

    // ---------------------------------------------------------------- one connection

    /** Body builder with DataOutput encoding. */
    static final class Body extends DataOutputStream {
        Body() { super(new ByteArrayOutputStream()); }
        byte[] bytes() { return ((ByteArrayOutputStream) out).toByteArray(); }
        Body b(int v) throws IOException { writeByte(v); return this; }
        Body s(int v) throws IOException { writeShort(v); return this; }
        Body i(int v) throws IOException { writeInt(v); return this; }
        Body l(long v) throws IOException { writeLong(v); return this; }
        Body u(String v) throws IOException { writeUTF(v == null ? "" : v); return this; }
        Body blob(byte[] v) throws IOException { writeInt(v.length); write(v); return this; }
    }

    final class Conn {
        final Socket socket;
        DataOutputStream out;
        long userId = -1;
        Role role;

        Conn(Socket s) { socket = s; }

        void run() {
            log("connection from " + socket.getRemoteSocketAddress());
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(s.getInputStream()));
                out = new DataOutputStream(new java.io.BufferedOutputStream(s.getOutputStream()));
                while (running) {
                    int len = in.readUnsignedShort();
                    int type = in.readUnsignedShort();
                    if (len < 4) throw new IOException("bad frame length " + len);
                    byte[] body = new byte[len - 4];
                    in.readFully(body);
                    try {
                        handle(type, new DataInputStream(new ByteArrayInputStream(body)));
                    } catch (EOFException e) {
                        log("short body in type " + type + " (" + body.length + " bytes)");
                    }
                    out.flush();
                }
            } catch (EOFException e) {
                // client closed
            } catch (IOException e) {
                if (running) log("connection closed: " + e.getMessage());
            } finally {
                synchronized (sockets) { sockets.remove(socket); }
            }
        }

        /** One frame; synchronized, as modules may also push frames from their own threads. */
        synchronized void send(int type, Body b) throws IOException {
            byte[] body = b.bytes();
            if (body.length + 4 > 0xFFFE) throw new IllegalStateException("frame too big: type " + type);
            out.writeShort(body.length + 4);
            out.writeShort(type);
            out.write(body);
        }

        void error(String text) throws IOException { send(10001, new Body().b(0).u(text)); }

        void handle(int type, DataInputStream in) throws IOException {
            switch (type) {
                case 0xFFFD: case 10037: case 10005: case 10009: case 10025: case 10026: break;
                case 2000: register(in); break;
                case 2001: login(in); break;
                case 2003: {
                    in.readLong();   // line id; every line is served here
                    send(2003, new Body().u("127.0.0.1").i(getPort()));
                    break;
                }
                case 2004: changePwd(in); break;
                case 2008: {
                    long uid = in.readLong(), token = in.readLong();
                    synchronized (lock) {
                        Long known = sessions.get(token);
                        if (known == null || known != uid) { error("登录验证失败，请重新登录"); break; }
                    }
                    userId = uid;
                    sendRoleList();
                    break;
                }
                case 10013: { long uid = in.readLong(); if (userId < 0) userId = uid; sendRoleList(); break; }
                case 10016: role = null; sendRoleList(); break;
                case 10010: createRole(in); break;
                case 10012: deleteRole(in); break;
                case 10011: roleLogin(in); break;
                case 10476: {
                    send(10476, new Body().l(userId).l(role == null ? 0 : role.roleId).l(1));
                    break;
                }
                case 10020: {
                    byte x = in.readByte(), y = in.readByte();
                    if (role != null) { role.x = x; role.y = y; }
                    if (role != null) for (Module m : MODULES) m.moved(this);
                    break;
                }
                case 10040: sendMap(in.readShort()); break;
                case 10041: images(in, 10041); break;
                case 10050: images(in, 10050); break;
                case 10051: images(in, 10051); break;
                case 10053: {
                    MapDef m = MAPS.get(in.readShort());
                    if (m != null) send(10053, new Body().s(m.id).blob(smallMapPng(m)));
                    break;
                }
                case 10202: gotoMap(in); break;
                case 10240: if (role != null && MAPS.containsKey(role.mapId)) sendMonsters(MAPS.get(role.mapId)); break;
                case 10142: if (role != null && MAPS.containsKey(role.mapId)) sendTaskStates(MAPS.get(role.mapId)); break;
                case 10143: talk(in); break;
                case 10000: request(in.readUTF()); break;
                default: {
                    in.mark(0xFFFF);   // each module reads the whole body
                    for (Module m : MODULES) { if (m.handle(this, type, in)) return; in.reset(); }
                    log("ignored message type " + type);
                }
            }
        }

        /** 10000 COMMON_UI "S:5<action>&arg&...": handed to the modules. */
        void request(String req) throws IOException {
            String[] parts = req.trim().split("&");
            if (parts[0].startsWith("S:5")) {
                int action = Integer.parseInt(parts[0].substring(3));
                String[] args = java.util.Arrays.copyOfRange(parts, 1, parts.length);
                for (Module m : MODULES) if (m.request(this, action, args)) return;
            }
            log("ignored request " + req);
        }

        // ------------------------------------------------ accounts and roles

        void register(DataInputStream in) throws IOException {
            String user = in.readUTF(), pwd = in.readUTF();
            synchronized (lock) {
                if (user.isEmpty() || accounts.containsKey(user)) { error("用户名已存在"); return; }
                addAccount(user, pwd);
            }
            send(2000, new Body().b(1).u(user).u(pwd));
        }

        void login(DataInputStream in) throws IOException {
            String user = in.readUTF(), pwd = in.readUTF();
            Account a;
            synchronized (lock) {
                a = accounts.get(user);
                if (a == null || !a.pwd.equals(pwd)) { error("用户名或密码错误"); return; }
            }
            if (Accounts.elsewhere(this, a)) return;   // 2007: online on another connection
            areas(a);
        }

        /** Logs this connection in as a: a new session and the area list (2001). */
        void areas(Account a) throws IOException {
            long token;
            synchronized (lock) {
                token = random.nextLong();
                sessions.put(token, a.userId);
            }
            userId = a.userId;
            Body b = new Body().l(a.userId).l(token).b(2);
            b.l(1).u("一区 青石").b(2).b(2);
            b.l(11).u("一线").b(2);
            b.l(12).u("二线").b(1);
            b.l(2).u("二区 野狐").b(1).b(1);
            b.l(21).u("一线").b(1);
            send(2001, b);
        }

        void changePwd(DataInputStream in) throws IOException {
            String user = in.readUTF(), oldPwd = in.readUTF(), newPwd = in.readUTF();
            boolean ok;
            synchronized (lock) {
                Account a = accounts.get(user);
                ok = a != null && a.pwd.equals(oldPwd) && !newPwd.isEmpty();
                if (ok) a.pwd = newPwd;
            }
            Body b = new Body().b(ok ? 1 : 0).u(ok ? "密码修改成功" : "修改失败");
            if (ok) b.u(newPwd);
            send(2004, b);
        }

        /** The account named user; a sign-in service's account is made on its first sign-in. */
        Account account(String user) {
            synchronized (lock) { return accounts.containsKey(user) ? accounts.get(user) : addAccount(user, ""); }
        }

        /** The world's roles: every account's, then the others standing in the world. */
        List<Role> roles() {
            List<Role> all = new ArrayList<>();
            synchronized (lock) { for (Account a : accounts.values()) all.addAll(a.roles); }
            all.addAll(OTHERS);
            return all;
        }

        Account account() {
            for (Account a : accounts.values()) if (a.userId == userId) return a;
            return null;
        }

        void sendRoleList() throws IOException {
            Body b = new Body();
            synchronized (lock) {
                Account a = account();
                List<Role> roles = a == null ? List.of() : a.roles;
                b.b(roles.size());
                for (Role r : roles) {
                    MapDef m = MAPS.get(r.mapId);
                    b.l(r.roleId).b(r.race).b(r.sex).b(r.job).b(r.hair).b(r.face).u(r.name).b(r.level)
                            .u(m == null ? "" : m.name);
                }
            }
            send(10013, b);
        }

        void createRole(DataInputStream in) throws IOException {
            long uid = in.readLong();
            byte race = in.readByte(), sex = in.readByte(), job = in.readByte(), hair = in.readByte(), face = in.readByte();
            String name = in.readUTF();
            if (userId < 0) userId = uid;
            Role r = new Role();
            synchronized (lock) {
                Account a = account();
                if (a == null) { error("请先登录"); return; }
                if (a.roles.size() >= 3) { error("角色数量已满"); return; }
                if (name.trim().isEmpty()) { error("角色名不能为空"); return; }
                for (Account o : accounts.values())
                    for (Role x : o.roles) if (x.name.equals(name)) { error("角色名已存在"); return; }
                r.roleId = nextRoleId++;
                r.actorId = (short) r.roleId;
                r.race = (byte) clamp(race, 0, 3); r.sex = (byte) clamp(sex, 0, 1); r.job = (byte) clamp(job, 0, 3);
                r.hair = (byte) clamp(hair, 0, 4); r.face = (byte) clamp(face, 0, 4); r.name = name;
                MapDef start = MAPS.get((short) 101);
                r.mapId = start.id; r.x = start.spawnX; r.y = start.spawnY;
                a.roles.add(r);
                for (Module m : MODULES) m.created(r);
            }
            send(10010, new Body().b(1).l(r.roleId));
        }

        void deleteRole(DataInputStream in) throws IOException {
            long id = in.readLong();
            boolean ok;
            synchronized (lock) {
                Account a = account();
                ok = a != null && a.roles.removeIf(r -> r.roleId == id);
            }
            send(10012, new Body().b(ok ? 1 : 0));
        }

        void roleLogin(DataInputStream in) throws IOException {
            long id = in.readLong();
            Role r = null;
            synchronized (lock) {
                for (Account a : accounts.values()) for (Role x : a.roles) if (x.roleId == id) { r = x; if (userId < 0) userId = a.userId; }
            }
            if (r == null) { error("角色不存在"); return; }
            MapDef m = MAPS.get(r.mapId);
            if (m == null || !m.walkable(r.x, r.y)) { m = MAPS.get((short) 101); r.mapId = m.id; r.x = m.spawnX; r.y = m.spawnY; }
            role = r;
            send(10011, new Body().l(r.roleId).s(r.actorId).b(r.race).b(r.sex).b(r.job).b(r.hair).b(r.face)
                    .u(r.name).b(r.level).i(100).i(100).i(50).i(50).i(0).i(100)
                    .s(r.mapId).b(r.x).b(r.y).s(0).u("").u("").s(0).b(0));
            for (Module mod : MODULES) mod.enter(this);
        }

        // ------------------------------------------------ map

        void decos(int type, MapDef m, List<Deco> list) throws IOException {
            Body b = new Body().s(m.id).s(list.size());
            for (Deco d : list) b.s(d.imgId()).b(d.trans()).s(d.x()).s(d.y());
            send(type, b);
        }

        void sendMap(short mapId) throws IOException {
            MapDef m = MAPS.get(mapId);
            if (m == null) { log("10040 for unknown map " + mapId); return; }
            Body b = new Body().s(m.id).s(m.w).s(m.h);
            b.write(m.cells);
            send(10040, b);
            b = new Body().s(m.id).s(m.w).s(m.h);
            for (short t : m.tiles) b.s(t);
            send(10042, b);
            decos(10046, m, m.ground);
            decos(10044, m, m.shelter);
            decos(10043, m, m.sky);
            b = new Body().s(m.id).b(m.exits.size());
            for (Exit e : m.exits) b.b(e.x()).b(e.y()).u(e.name());
            send(10201, b);
            b = new Body().s(m.id).b(m.npcs.size());
            for (Npc n : m.npcs)   // GameNPC(GameView, Message) record
                b.s(n.id()).u(n.name()).s(n.ani()).b(n.x()).b(n.y()).u(n.bubble()).b(5).b(0).s(0).b(0).u("");
            send(10140, b);
            b = new Body().s(m.id).b(m.mons.size());
            for (Mon o : m.mons) b.u(o.name()).b(o.x()).b(o.y());
            send(10207, b);
            if (m.id < 10000) {   // game maps: monsters and NPC task states
                sendMonsters(m);
                sendTaskStates(m);
                for (Module mod : MODULES) mod.mapShown(this, m);
            }
        }

        void sendMonsters(MapDef m) throws IOException {
            Body b = new Body().b(m.mons.size());
            for (Mon o : m.mons)   // GameActorBase.initEnemy, race 1 (no escape byte)
                b.s(o.id()).u(o.name()).b(1).s(o.ani()).s(0).b(o.x()).b(o.y());
            send(10240, b);
            // 10240 only stores them; 10021 makes them visible.
            b = new Body().b(m.mons.size());
            for (Mon o : m.mons) b.s(o.id()).b(o.x()).b(o.y()).b(0);
            b.b(0);
            send(10021, b);
        }

        void sendTaskStates(MapDef m) throws IOException {
            Body b = new Body().b(m.npcs.size());
            for (Npc n : m.npcs) b.s(n.id()).b(5);
            send(10142, b);
        }

        void images(DataInputStream in, int type) throws IOException {
            int n = in.readByte();
            Body b = new Body();
            List<Short> ids = new ArrayList<>();
            for (int i = 0; i < n; i++) ids.add(in.readShort());
            b.b(ids.size());
            for (short id : ids) {
                b.s(id);
                byte[] png = type == 10041 ? solidPng(16, 16, tileColour(id))
                        : type == 10050 ? scenePng(id) : solidPng(24, 24, imageColour(id));
                b.blob(png);
            }
            send(type, b);
        }

        void gotoMap(DataInputStream in) throws IOException {
            short mapId = in.readShort();
            byte tx = in.readByte(), ty = in.readByte();
            MapDef m = MAPS.get(mapId);
            if (m != null) for (Exit e : m.exits) if (e.x() == tx && e.y() == ty) {
                if (role != null) { role.mapId = e.target(); role.x = e.ax(); role.y = e.ay(); }
                Systems.music(this, e.target());
                send(10202, new Body().s(e.target()).b(e.ax()).b(e.ay()));
                return;
            }
            byte x = role != null ? role.x : tx, y = role != null ? role.y : ty;
            send(10202, new Body().s(mapId).b(x).b(y));
        }

        /**
         * 10143 [short npcId; byte hand; UTF append]: hand 0 opens the NPC's dialog with its
         * services and "告辞"; a service's point runs it; others close the dialog.
         */
        void talk(DataInputStream in) throws IOException {
            short npcId = in.readShort();
            byte hand = in.readByte();
            Npc npc = null;
            for (MapDef m : MAPS.values()) for (Npc n : m.npcs) if (n.id() == npcId) npc = n;
            if (npc == null) { error("没有这个人"); return; }
            List<Option> options = SERVICES.getOrDefault(npcId, List.of());
            if (hand == 0) {
                // GameNPC.rec_Interactive state 1: bool cue; byte fontID; UTF title; UTF dialog; byte n; n x {UTF text; byte point}
                Body b = new Body().b(1).b(0).b(-1).u(npc.name()).u(npc.talk()).b(options.size() + 1);
                for (Option o : options) b.u(o.text()).b(o.point());
                send(10143, b.u("告辞").b(9));
                return;
            }
            for (Option o : options) if (o.point() == hand) { o.service().run(this); return; }
            send(10143, new Body().b(2).b(0));   // state 2: no cue, back to the normal view
        }
    }
}
