// Part of the stand-in game server (NOT the real server): money and shops: NPC shop, pawnshop, bank, mall, recharge (always unpaid), VIP, gifts.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.Item;
import standin.GameServer.Role;

/**
 * The merchant (NPC 2) sells goods for coins (role.money) and buys them back at half the price,
 * keeps items (pawnshop) and coins (bank); the mall sells for gold (role.gold); recharges are never
 * paid here; every role is VIP 2 with all VIP services; an online gift is ready a minute after
 * entering, then every 30 minutes; the gift code XINSHOU gives its gift once to each role.
 */
class Shops implements GameServer.Module {
    /** A good on sale: its template's name, kind, icon and price, and its mall area (tab); a mall table (sub-tab) 0 lists all, others one item type. */
    record Good(int id, String name, int kind, int icon, int price, int area) {}

    static final List<Good> SHOP = List.of(new Good(1, "小还丹", 0, 11, 20, 0), new Good(2, "铁剑", 1, 21, 200, 0),
            new Good(3, "布衣", 2, 31, 150, 0), new Good(4, "兽骨", 4, 41, 10, 0));
    static final List<Good> MALL = List.of(new Good(101, "大还丹", 0, 12, 5, 0), new Good(102, "乾坤袋", 7, 42, 20, 0),
            new Good(103, "灵兽口粮", 6, 61, 2, 1), new Good(104, "玄铁甲", 2, 32, 50, 2), new Good(105, "福袋", 5, 71, 1, 4));
    static final int VIP_LEVEL = 2, GIFT_FIRST_MIN = 1, GIFT_NEXT_MIN = 30;
    static final Map<String, Good> CODES = Map.of("XINSHOU", new Good(0, "新手礼包", 5, 72, 0, 0));

    // What the roles keep here, by role id.
    final Map<Long, List<Item>> pawned = new ConcurrentHashMap<>();
    final Map<Long, Integer> bank = new ConcurrentHashMap<>();
    final Map<Long, Long> vipGiftDay = new ConcurrentHashMap<>();
    final Map<Long, Long> giftReadyAt = new ConcurrentHashMap<>();
    final Set<String> codesUsed = ConcurrentHashMap.newKeySet();
    static final Timer TIMER = new Timer("standin-gifts", true);

    Shops() {
        GameServer.service(2, "购买物品", this::openShop);
        GameServer.service(2, "当铺", this::openPawn);
        GameServer.service(2, "钱庄", this::openBank);
        GameServer.service(2, "礼包兑换", c -> c.send(10146, new Body()));
    }

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        if (c.role == null) return false;
        switch (type) {
            case 10260: openShop(c); return true;                     // VIP 随身商店 (int shop id)
            case 10263: goodInfo(c, 10263, find(SHOP, in.readShort())); return true;
            case 10362: openPawn(c); return true;
            case 10363: pawn(c, in.readBoolean(), in.readLong(), in.readByte()); return true;
            case 10360: openBank(c); return true;
            case 10361: bank(c, in.readBoolean(), in.readInt()); return true;
            case 10269: openMall(c, in.readByte(), in.readByte()); return true;
            case 10268: mallBuy(c, find(MALL, in.readShort()), in.readByte()); return true;
            case 10275: goodInfo(c, 10275, find(MALL, in.readShort())); return true;
            case 10273: channels(c, in.readByte()); return true;
            case 10274: {   // [byte channel; bool self; (UTF account); short value; ...]: never paid here
                in.readByte();
                if (!in.readBoolean()) in.readUTF();
                c.send(10001, new Body().b(0).u("充值" + in.readShort() + "元未到账：本服务器不收款，没有增加元宝。"));
                return true;
            }
            case 10277: c.send(10277, new Body().u("VIP特权").u("当前VIP等级：" + VIP_LEVEL + "\u03be远程当铺、宠物仓库、远程钱庄、随身商店\u03be每日礼包：每天一份")); return true;
            case 10278: vipGift(c); return true;
            case 10472: onlineGift(c); return true;
            case 10146: giftCode(c, in.readUTF().trim()); return true;
            default: return false;
        }
    }

    @Override
    public boolean request(Conn c, int action, String[] args) throws IOException {
        if (c.role == null) return false;
        switch (action) {
            case 10261: buy(c, find(SHOP, arg(args, 0)), arg(args, 1)); return true;
            case 10262: sell(c, arg(args, 0), arg(args, 1)); return true;
            case 10267: openMall(c, arg(args, 0), arg(args, 1)); return true;
            case 10270: channels(c, -1); return true;
            case 10276: {   // 10276: byte n; n x bool owned; UTF info (lines split on ξ)
                Body b = new Body().b(6);
                for (int i = 0; i < 6; i++) b.b(1);
                c.send(10276, b.u("VIP等级：" + VIP_LEVEL + "\u03be元宝：" + c.role.gold + "\u03be点两次按钮使用服务"));
                return true;
            }
            default: return false;
        }
    }

    @Override
    public void enter(Conn c) throws IOException {
        giftCountdown(c, GIFT_FIRST_MIN);
    }

    // ------------------------------------------------ helpers

    /** An argument without its tag digit ("7" + 12 gives 12); 0 when missing. */
    static int arg(String[] args, int i) { return i < args.length && args[i].length() > 1 ? Integer.parseInt(args[i].substring(1)) : 0; }

    static Good find(List<Good> goods, int id) { for (Good g : goods) if (g.id() == id) return g; return null; }

    /** The client's item type: 1 equipment, 2 consumable (itemize 7 a container), 4 other. */
    static int itemType(int kind) { return kind == 1 || kind == 2 ? 1 : kind == 4 || kind == 6 ? 4 : 2; }

    /** A description as the client reads it: the name, then lines after ξ. */
    static String des(String name, int price) { return name + "\u03be价格：" + price; }

    /** Adds n of a good to the role's bag: equipment, gift boxes (with their items to choose) and pet bags one item a piece; other goods stack onto a loose one of the same name, else a new item. */
    static Item give(Role r, Good g, int n) {
        boolean piece = itemType(g.kind()) == 1 || g.kind() == 5 || g.kind() == 7;
        if (!piece) for (Item i : Items.loose(r)) if (i.name.equals(g.name())) { i.count += n; return i; }
        Item i = null;
        for (int k = piece ? n : 1; k > 0; k--) {
            r.bag.add(i = new Item(g.name(), g.kind(), g.icon(), g.price()));
            i.count = piece ? 1 : n;
            if (g.kind() == 5) Items.fillBox(i);
        }
        return i;
    }

    static void goodInfo(Conn c, int type, Good g) throws IOException {
        if (g == null) { c.error("没有这件商品"); return; }
        c.send(type, new Body().u(g.name()).u(des(g.name(), g.price()) + "\u03be" + (g.kind() == 0 ? "恢复气血" : "商店出售的物品")));
    }

    // ------------------------------------------------ NPC shop

    /** 10260: byte n; n x {short id; short icon; UTF description; byte colour}, then the bag. */
    void openShop(Conn c) throws IOException {
        Body b = new Body().b(SHOP.size());
        for (Good g : SHOP) b.s(g.id()).s(g.icon()).u(des(g.name(), g.price())).b(1);
        c.send(10260, b);
        Items.bagChanged(c);
    }

    void buy(Conn c, Good g, int n) throws IOException {
        if (g == null || n <= 0) { c.error("没有这件商品"); return; }
        if (c.role.money < g.price() * n) { c.error("银两不足，需要" + g.price() * n + "，现有" + c.role.money); return; }
        c.role.money -= g.price() * n;
        give(c.role, g, n);
        changed(c);
    }

    void sell(Conn c, long id, int n) throws IOException {
        Item i = c.role.item(id);
        if (i == null || n <= 0 || n > i.count) { c.error("没有这么多可出售的物品"); return; }
        if (i.locked) { c.error("物品已加锁，请先解锁"); return; }
        i.count -= n;
        if (i.count == 0) c.role.bag.remove(i);
        c.role.money += i.price / 2 * n;
        changed(c);
    }

    static void changed(Conn c) throws IOException {
        Character.moneyChanged(c);
        Items.bagChanged(c);   // 10222, the bag under the shop's and mall's goods
    }

    // ------------------------------------------------ pawnshop

    List<Item> pawned(Conn c) { return pawned.computeIfAbsent(c.role.roleId, k -> new ArrayList<>()); }

    static Body item(Body b, Item i) throws IOException {
        return b.l(i.id).b(i.count).s(i.icon).u(des(i.name, i.price)).b(1).b(i.kind == 3 ? 7 : 0).b(0);
    }

    /** 10362: byte type; byte n; n pawned items; byte; five groups of bag items (types 2, 1, 2, 3, 4). */
    void openPawn(Conn c) throws IOException {
        List<Item> p = pawned(c);
        Body b = new Body().b(0).b(p.size());
        for (Item i : p) item(b, i);
        b.b(0);
        for (int group = 0; group < 5; group++) {
            List<Item> in = new ArrayList<>();
            for (Item i : Items.loose(c.role)) if (Items.group(i) == group) in.add(i);   // the bag's own groups (10220)
            b.b(in.size());
            for (Item i : in) item(b, i);
        }
        c.send(10362, b);
    }

    /** 10363 [bool store; long id; byte n]: moves n of the item between bag and pawnshop; 10364 tells each side. */
    void pawn(Conn c, boolean store, long id, int n) throws IOException {
        List<Item> from = store ? c.role.bag : pawned(c), to = store ? pawned(c) : c.role.bag;
        Item i = null;
        for (Item x : from) if (x.id == id) i = x;
        if (i == null || n <= 0 || n > i.count) { c.error(store ? "没有这么多可典当的物品" : "当铺里没有这么多"); return; }
        int fromPos = store ? 1 : 0, toPos = store ? 0 : 1;
        Item moved = i;
        if (n < i.count) {
            i.count -= n;
            c.send(10364, new Body().b(1).b(fromPos).l(i.id).b(i.count));
            moved = new Item(i.name, i.kind, i.icon, i.price);
            moved.count = n;
        } else {
            from.remove(i);
            c.send(10364, new Body().b(2).b(fromPos).l(i.id));
        }
        to.add(moved);
        c.send(10364, item(new Body().b(0).b(toPos).b(itemType(moved.kind)), moved));
        Items.bagChanged(c);
    }

    // ------------------------------------------------ bank

    /** 10360: int deposit; int coins on hand. */
    void openBank(Conn c) throws IOException {
        c.send(10360, new Body().i(bank.getOrDefault(c.role.roleId, 0)).i(c.role.money));
    }

    /** 10361 [bool deposit; int coins]. */
    void bank(Conn c, boolean deposit, int n) throws IOException {
        int saved = bank.getOrDefault(c.role.roleId, 0);
        if (n <= 0 || n > (deposit ? c.role.money : saved)) { c.error(deposit ? "身上的铜币不足" : "钱庄存款不足"); return; }
        bank.put(c.role.roleId, saved + (deposit ? n : -n));
        c.role.money += deposit ? -n : n;
        Character.moneyChanged(c);
        openBank(c);
    }

    // ------------------------------------------------ mall and recharge

    /** 10269: byte area; byte table; byte n; n x {short id; short icon; byte n; UTF des; byte colour; UTF name; int price}. */
    void openMall(Conn c, int area, int table) throws IOException {
        List<Good> list = new ArrayList<>();
        for (Good g : MALL) if (g.area() == area && (table == 0 || itemType(g.kind()) == table)) list.add(g);
        Body b = new Body().b(area).b(table).b(list.size());
        for (Good g : list) b.s(g.id()).s(g.icon()).b(1).u(g.name() + "\u03be价格：" + g.price() + "元宝").b(1).u(g.name()).i(g.price());
        c.send(10269, b);
        Items.bagChanged(c);
    }

    void mallBuy(Conn c, Good g, int n) throws IOException {
        if (g == null || n <= 0) { c.error("没有这件商品"); return; }
        if (c.role.gold < g.price() * n) { c.error("元宝不足，需要" + g.price() * n + "，现有" + c.role.gold); return; }
        c.role.gold -= g.price() * n;
        give(c.role, g, n);
        changed(c);
        c.send(10001, new Body().b(0).u("购买成功：" + g.name() + "×" + n + "，余" + c.role.gold + "元宝"));
    }

    /** 10272 (the channels) or, for a channel, 10273 (its card values). */
    static void channels(Conn c, int channel) throws IOException {
        String[] names = {"充值卡", "银行卡"};
        if (channel < 0) {
            Body b = new Body().b(names.length);
            for (int i = 0; i < names.length; i++) b.u(names[i]).b(i).i(i + 1).u(names[i] + "充值（本服务器不收款）");
            c.send(10272, b);
            return;
        }
        Body b = new Body().b(3);
        for (int v : new int[] {10, 30, 50}) b.s(v).u(v + "元=" + v * 10 + "元宝");
        c.send(10273, b.b(channel).i(channel + 1));
    }

    // ------------------------------------------------ VIP and gifts

    void vipGift(Conn c) throws IOException {
        long today = System.currentTimeMillis() / 86_400_000L;
        if (Long.valueOf(today).equals(vipGiftDay.get(c.role.roleId))) { c.error("今日的VIP礼包已领取"); return; }
        vipGiftDay.put(c.role.roleId, today);
        gift(c, new Good(0, "VIP礼包", 5, 73, 0, 0), "VIP每日礼包");
    }

    /** Puts a gift in the bag and says so. */
    static void gift(Conn c, Good g, String what) throws IOException {
        give(c.role, g, 1);
        Items.bagChanged(c);
        c.send(10001, new Body().b(0).u(what + "：" + g.name() + "已放入背包"));
    }

    /** 10471 with the minutes to the next online gift; the stand-in says when it is ready (-1). */
    void giftCountdown(Conn c, int minutes) throws IOException {
        Role r = c.role;
        giftReadyAt.put(r.roleId, System.currentTimeMillis() + minutes * 60_000L);
        c.send(10471, new Body().i(minutes));
        TIMER.schedule(new TimerTask() {
            @Override public void run() {
                if (c.role != r) return;
                try {
                    synchronized (c) { c.send(10471, new Body().i(-1)); c.out.flush(); }
                } catch (IOException e) { /* the client has gone */ }
            }
        }, minutes * 60_000L);
    }

    void onlineGift(Conn c) throws IOException {
        Long at = giftReadyAt.get(c.role.roleId);
        if (at == null || System.currentTimeMillis() < at) { c.error("在线礼包还未到领取时间"); return; }
        c.send(10472, new Body().b(1));
        gift(c, new Good(0, "在线礼包", 5, 74, 0, 0), "在线礼包");
        giftCountdown(c, GIFT_NEXT_MIN);
    }

    void giftCode(Conn c, String code) throws IOException {
        Good g = CODES.get(code.toUpperCase());
        if (g == null) { c.error("礼包码无效"); return; }
        if (!codesUsed.add(c.role.roleId + ":" + code.toUpperCase())) { c.error("该礼包码已领取过"); return; }
        gift(c, g, "礼包码");
    }
}
