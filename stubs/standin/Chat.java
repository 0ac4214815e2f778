// Part of the stand-in game server (NOT the real server): chat channels, private chat, the channel filter and mail.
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
import standin.GameServer.Item;
import standin.GameServer.Page;
import standin.GameServer.Role;

class Chat implements GameServer.Module {
    /** Connections whose role is in the game; each gets the chat of its channels. */
    static final List<Conn> ONLINE = new CopyOnWriteArrayList<>();
    /** The client's ACTOR_OPTION bits by role id; OPTION_CHAT bit set = channel switched off. */
    static final Map<Long, Long> OPTIONS = new ConcurrentHashMap<>();
    /** Channel types of the chat form (CHAT_SEND: 世界 阵营 区域 队伍 帮派 喇叭) and their OPTION_CHAT bits. */
    static final int[] SEND_TYPES = {2, 3, 1, 5, 4, 7}, OPTION_BITS = {11, 12, 13, 14, 15, 16};
    static final String[] SAYINGS = {"野狐岭的狐妖又出来了，谁一起去？", "青石村的商人又进货了。", "有人组队吗？", "今天天气不错。"};

    /** A mail in a role's box; type 1 is a system mail (the client's view reads it so). */
    static final class Mail {
        final long id = nextMailId++; byte type; long fromId; String from, title, text; int money;
        final List<Item> items = new ArrayList<>();
    }
    /** Mail ids stay apart from role ids: the compose screen takes a leftover id for the receiver's. */
    static long nextMailId = 100001;
    static final Map<Long, List<Mail>> BOXES = new ConcurrentHashMap<>();
    static List<Mail> box(long roleId) { return BOXES.computeIfAbsent(roleId, k -> new CopyOnWriteArrayList<>()); }

    private int said;

    Chat() {
        Thread t = new Thread(() -> {   // a role of the world says something in the world channel now and then
            while (true) {
                try { Thread.sleep(20000); } catch (InterruptedException e) { return; }
                try { worldSays(); } catch (IOException ignored) { }
            }
        }, "standin-chatter");
        t.setDaemon(true);
        t.start();
    }

    void worldSays() throws IOException {
        if (GameServer.OTHERS.isEmpty()) return;
        Role r = GameServer.OTHERS.get(said % GameServer.OTHERS.size());
        String text = SAYINGS[said++ % SAYINGS.length];
        for (Conn c : online()) deliver(c, r, 2, text);
    }

    static List<Conn> online() {
        ONLINE.removeIf(c -> c.socket.isClosed() || c.role == null);
        return ONLINE;
    }

    static Conn conn(long roleId) {
        for (Conn c : online()) if (c.role.roleId == roleId) return c;
        return null;
    }

    /** Whether the role has switched the channel off (FORM 7's bits). */
    static boolean off(Role r, int type) {
        long bits = OPTIONS.getOrDefault(r.roleId, 0L);
        for (int i = 0; i < SEND_TYPES.length; i++) if (SEND_TYPES[i] == type) return (bits & (1L << OPTION_BITS[i])) != 0;
        return false;
    }

    /** 10060 to one client: byte n; n x {long sender; byte type; UTF "name说:text"} (GameApp SEND_CHAT). */
    static void deliver(Conn c, Role from, int type, String text) throws IOException {
        if (off(c.role, type)) return;
        synchronized (c) {
            c.send(10060, new Body().b(1).l(from.roleId).b(type).u(from.name + "说:" + text));
            c.out.flush();
        }
    }

    @Override public void enter(Conn c) throws IOException {
        if (!ONLINE.contains(c)) ONLINE.add(c);
        if (!GameServer.OTHERS.isEmpty()) deliver(c, GameServer.OTHERS.get(0), 2, "欢迎" + c.role.name + "来到青石村！");
    }

    @Override public void created(Role r) {
        Mail m = new Mail();   // a welcome mail with an attachment waiting for each new role
        m.type = 1; m.from = "系统"; m.title = "新手礼包"; m.text = "欢迎来到青石村，附件是送给你的礼物。";
        m.items.add(new Item("回春丹", 0, 11, 20)); m.items.get(0).count = 5; m.money = 200;
        box(r.roleId).add(m);
    }

    @Override public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        if (c.role == null) return false;
        switch (type) {
            case 10060: chat(c, in.readByte(), in.readUTF(), in); return true;
            case 10019: OPTIONS.put(c.role.roleId, in.readLong()); return true;   // ACTOR_OPTION: no answer
            case 11129: {   // PET_ALL_INFO: byte n; n x {long id; UTF name; byte type}
                Body b = new Body().b(c.role.pets.size());
                for (GameServer.Pet p : c.role.pets) b.l(p.id).u(p.name).b(1);
                c.send(11129, b);
                return true;
            }
            case 10090: writeMail(c, in); return true;
            case 10092: { in.readByte(); long id = in.readLong(); box(c.role.roleId).removeIf(m -> m.id == id); mailList(c); return true; }
            case 10094: takeAttachment(c, in.readLong(), in.readByte(), in.readLong()); return true;
            case 10096: {
                Mail m = mail(c, in.readLong());
                Role from = m == null ? null : Social.role(m.fromId);
                if (from == null) c.error("无法添加为好友");
                else Social.addFriend(c, from);
                return true;
            }
            case 10199: {   // FRIENDS_POP_LIST: byte n; n x {long id; UTF name}
                List<Role> fs = Social.list(Social.FRIENDS, c.role);
                Body b = new Body().b(fs.size());
                for (Role f : fs) b.l(f.roleId).u(f.name);
                c.send(10199, b);
                return true;
            }
            default: return false;
        }
    }

    /** 10060 [byte type; UTF text; (type 6) long receiver]: the line goes to everyone in the channel. */
    void chat(Conn c, byte type, String text, DataInputStream in) throws IOException {
        if (type == 6) {
            Role to = Social.role(in.readLong());
            if (to == null) { c.error("对方不在线"); return; }
            Conn tc = conn(to.roleId);
            if (tc != null) deliver(tc, c.role, 6, text);
            else if (GameServer.OTHERS.contains(to)) deliver(c, to, 6, "收到：" + text + "。我正忙着，回头再聊！");
            else c.error(to.name + "不在线");
            return;
        }
        for (Conn o : online()) {
            boolean hears = type == 1 ? o.role.mapId == c.role.mapId   // 区域: the same map
                    : type == 4 || type == 5 ? o == c                  // 帮派, 队伍: the stand-in keeps no gangs or teams here
                    : true;                                            // 世界, 阵营, 喇叭: everyone
            if (hears) deliver(o, c.role, type, text);
        }
    }

    // ------------------------------------------------ mail

    static Mail mail(Conn c, long id) {
        for (Mail m : box(c.role.roleId)) if (m.id == id) return m;
        return null;
    }

    @Override public boolean request(Conn c, int action, String[] args) throws IOException {
        switch (action) {
            case 10091: mailList(c); return true;
            case 10093: {   // MAIL_VIEW
                Mail m = mail(c, Social.id(args));
                if (m == null) { c.error("邮件不存在"); return true; }
                Body b = new Body().b(m.type).l(m.id).u(m.title).u(m.from).u(m.text);
                b.b(m.items.size());
                for (Item it : m.items) b.l(it.id).b(it.count).s(it.icon).u(it.name).b(1);
                c.send(10093, b.i(m.money));
                return true;
            }
            case 10097: {   // MAIL_REPLY: opens the compose screen to the mail's sender or to a role of a list
                long id = Social.id(args);
                Mail m = mail(c, id);
                Role to = Social.role(m != null ? m.fromId : id);
                if (to == null) { c.error("无法回复此邮件"); return true; }
                c.send(10097, new Body().l(to.roleId).u(to.name));
                return true;
            }
            default: return false;
        }
    }

    /** The inbox: a 10000 list page, a row a mail ("title&from"), its buttons view, reply and delete. */
    static void mailList(Conn c) throws IOException {
        Page p = new Page().part(5, "收件箱", "", "L:520").table("标题", 20, "发件人", 24);
        p.btn("查看", "S:510093").btn("回复", "S:510097");
        for (Mail m : box(c.role.roleId))
            p.cell(m.title + (!m.items.isEmpty() || m.money > 0 ? "(附件)" : "") + "&" + m.from, "6" + m.id, m.type == 1 ? 1 : 3);
        p.send(c);
    }

    /** 10094 [long mail; byte type; long id]: type 1 the item of that id into the bag, type 0 the coins. */
    void takeAttachment(Conn c, long id, byte type, long itemId) throws IOException {
        Mail m = mail(c, id);
        if (m == null) { c.error("邮件不存在"); return; }
        Item it = null;
        for (Item x : m.items) if (x.id == itemId) it = x;
        if (type == 1 && it != null) {
            m.items.remove(it);
            c.role.bag.add(it);
            c.send(10094, new Body().b(1).l(it.id));
            Items.bagChanged(c);
        } else if (type == 0 && m.money > 0) {
            c.role.money += m.money;
            m.money = 0;
            c.send(10094, new Body().b(0));
            Character.moneyChanged(c);
        } else c.error("没有可领取的附件");
    }

    /** 10090 [byte type; long id | UTF name; UTF title; UTF text; int money; byte n; n x {byte kind; long id; byte count}]. */
    void writeMail(Conn c, DataInputStream in) throws IOException {
        byte type = in.readByte();
        Role to = type == 0 ? Social.role(in.readLong()) : Social.role(in.readUTF());
        String title = in.readUTF(), text = in.readUTF();
        int money = in.readInt();
        if (to == null) { c.error("收件人不存在"); return; }
        if (to == c.role) { c.error("不能给自己发邮件"); return; }
        if (money < 0 || money > c.role.money) { c.error("铜币不足"); return; }
        Mail m = new Mail();
        m.type = 0; m.fromId = c.role.roleId; m.from = c.role.name; m.title = title; m.text = text;
        m.money = money;
        c.role.money -= money;
        for (int i = in.readByte(); i > 0; i--) {   // each item in its chosen count: the whole stack or a split part
            in.readByte();
            Item it = c.role.item(in.readLong());
            int count = in.readByte();
            if (it != null) m.items.add(Trade.give(c.role, new Role(), it, Math.max(1, Math.min(count, it.count))));
        }
        box(to.roleId).add(m);
        c.error("邮件已发送给" + to.name);
        if (money > 0) Character.moneyChanged(c);
        if (!m.items.isEmpty()) Items.bagChanged(c);
        if (GameServer.OTHERS.contains(to)) {   // a role of the world writes back
            to.money += money;
            Mail r = new Mail();
            r.type = 0; r.fromId = to.roleId; r.from = to.name; r.title = "回复:" + title;
            r.text = "你的信收到了：" + text;
            box(c.role.roleId).add(r);
        }
    }
}
