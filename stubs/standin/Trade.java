// Part of the stand-in game server (NOT the real server): trading with another player and the consignment auction.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.Item;
import standin.GameServer.Role;

/**
 * A trade with one of GameServer.OTHERS, who plays a plain part: it accepts, puts in an item of its
 * own and locks when the user locks, and confirms when the user confirms. The auction (NPC 7)
 * keeps its lots here; another role has one up from the start.
 */
class Trade implements GameServer.Module {
    static final class Deal {
        final Role other;
        final Map<Long, Integer> mine = new LinkedHashMap<>();   // item id -> count offered
        int myMoney, theirMoney;
        Item theirs;
        boolean locked;
        Deal(Role other) { this.other = other; }
    }

    static final Map<Conn, Deal> DEALS = new ConcurrentHashMap<>();

    /** A lot of the auction: buy-now at once, or the best bid, which the seller may accept (领取). */
    static final class Lot {
        final long id = GameServer.nextItemId++;
        final Role seller; final Item item; final int start, buyNow; final byte currency;
        int bid; Role bidder; boolean sold;
        Lot(Role seller, Item item, int start, int buyNow, int currency) {
            this.seller = seller; this.item = item; this.start = start; this.buyNow = buyNow; this.currency = (byte) currency;
        }
    }

    static final List<Lot> LOTS = new ArrayList<>();
    /** The listing fee of each time the form offers (IConst.AUC_PRICE_SET). */
    static final int[] FEES = {50, 100, 150, 280, 400};

    Trade() {
        GameServer.service(7, "我的寄售", c -> sendMine(c, 1, 1));
        GameServer.service(7, "拍卖行", c -> sendList(c, 10342, 0, 1, null, 0));
        GameServer.service(7, "寄售物品", c -> c.send(10349, new Body()));
    }

    // ---------------------------------------------------------------- trade

    @Override
    public boolean request(Conn c, int action, String[] args) throws IOException {
        if (action != 10280) return false;
        long id = -1;
        for (String a : args) if (a.startsWith("6")) id = Long.parseLong(a.substring(1));
        Role other = null;
        for (Role o : GameServer.OTHERS) if (o.roleId == id) other = o;
        if (other == null || other.mapId != c.role.mapId) { c.error("对方不在附近"); return true; }
        DEALS.put(c, new Deal(other));
        Items.bagChanged(c);   // the trade screen shows the bag's list (10222)
        c.send(10280, new Body().l(other.roleId).u(other.name));
        return true;
    }

    /** A loose item of another role for trading or selling; a role that has none gets one. */
    static Item stock(Role o) {
        for (Item it : o.bag) if (it.in == 0 && it.slot == 0) return it;
        Item it = new Item(o.name + "的玉佩", 4, 81, 80);
        it.color = 3;
        o.bag.add(it);
        return it;
    }

    /** Moves count of it from one role to another (a whole stack, or a split part). */
    static Item give(Role from, Role to, Item it, int count) {
        Item moved = it;
        if (count < it.count) {
            it.count -= count;
            moved = new Item(it.name, it.kind, it.icon, it.price);
            moved.count = count;
            moved.color = it.color; moved.plus = it.plus; moved.bonus = it.bonus; moved.dur = it.dur; moved.maxDur = it.maxDur;
        } else from.bag.remove(it);
        moved.in = 0; moved.slot = 0; moved.locked = false;
        to.bag.add(moved);
        return moved;
    }

    static Body op(int op, Role r) throws IOException { return new Body().b(op).l(r.roleId); }

    @Override
    public boolean handle(Conn c, int type, DataInputStream in) throws IOException {
        if (type == 10281) { trade(c, in); return true; }
        if (c.role == null) return false;
        return auction(c, type, in);
    }

    void trade(Conn c, DataInputStream in) throws IOException {
        Role r = c.role;
        byte op = in.readByte();
        Deal d = DEALS.get(c);
        if (d == null) { c.send(10281, new Body().b(5)); return; }
        switch (op) {
            case 0: {
                Item it = r.item(in.readLong());
                byte num = in.readByte();
                long with = in.readLong();
                if (it == null || it.slot > 0 || num < 1 || num > it.count) { c.error("无法交易该物品"); return; }
                if (it.locked || it.bound) { c.error("该物品已加锁或绑定，无法交易"); return; }
                if (d.locked) { c.error("交易已锁定"); return; }
                d.mine.put(it.id, (int) num);
                c.send(10281, op(0, r).l(it.id).b(num).s(it.icon).u(Items.info(it, num)).b(it.color).l(with));   // the count offered
                return;
            }
            case 1: {
                long id = in.readLong();
                byte num = in.readByte(), pos = in.readByte();
                if (d.mine.remove(id) == null) return;
                c.send(10281, op(1, r).l(id).b(num).b(pos));
                return;
            }
            case 2: {
                int money = in.readInt();
                if (money < 0 || money > r.money) { c.error("铜币不足"); return; }
                d.myMoney = money;
                c.send(10281, op(2, r).i(money));
                return;
            }
            case 3: {
                d.locked = true;
                c.send(10281, op(3, r));
                // the other side puts in an item of its own and locks too
                d.theirs = stock(d.other);
                d.theirMoney = Math.min(50, d.other.money);
                c.send(10281, op(0, d.other).l(d.theirs.id).b(d.theirs.count).s(d.theirs.icon).u(Items.info(d.theirs)).b(d.theirs.color).l(0));
                c.send(10281, op(2, d.other).i(d.theirMoney));
                c.send(10281, op(3, d.other));
                return;
            }
            case 4: {   // the user confirms; the other side confirms at once: swap
                in.readInt();
                if (!d.locked || d.theirs == null) { c.error("必须双方都锁定才能交易!"); return; }
                DEALS.remove(c);
                for (Map.Entry<Long, Integer> e : d.mine.entrySet()) {
                    Item it = r.item(e.getKey());
                    if (it != null) give(r, d.other, it, Math.min(e.getValue(), it.count));
                }
                give(d.other, r, d.theirs, d.theirs.count);
                int money = Math.min(d.myMoney, r.money);
                r.money += d.theirMoney - money;
                d.other.money += money - d.theirMoney;
                c.send(10281, new Body().b(4).b(0));
                Items.bagChanged(c);
                Character.moneyChanged(c);
                return;
            }
            default:
                DEALS.remove(c);
                c.send(10281, new Body().b(5));
        }
    }

    // ---------------------------------------------------------------- auction

    static synchronized void seed() {
        if (!LOTS.isEmpty() || GameServer.OTHERS.isEmpty()) return;
        Role o = GameServer.OTHERS.get(0);
        Item it = new Item("青铜剑", 1, 23, 120);
        it.bonus = 12;
        it.color = 2;
        LOTS.add(new Lot(o, it, 100, 300, 0));
    }

    static int category(Item it) { return Items.type(it) == 1 ? 0 : 2; }

    static String describe(Lot l) {
        return l.item.name + (l.item.count > 1 ? "×" + l.item.count : "") + "ξ卖家:" + l.seller.name
                + " 起拍:" + l.start + " 一口价:" + (l.buyNow > 0 ? l.buyNow : "无") + " 当前:" + (l.bidder == null ? "无人出价" : l.bid);
    }

    static Lot lot(long id) { for (Lot l : LOTS) if (l.id == id) return l; return null; }

    /** 10340 (SpecialUI.recv_UpData_My_Auction): the role's lots (type 1) or its bids (type 0). */
    static void sendMine(Conn c, int page, int type) throws IOException {
        seed();
        List<Lot> l = new ArrayList<>();
        for (Lot x : LOTS) if (type == 1 ? x.seller == c.role : x.bidder == c.role) l.add(x);
        Body b = new Body().b(type).b(1).b(1).b(l.size());
        // state 0: on sale (下架); 1: sold or bid on (领取)
        for (Lot x : l) b.b(x.sold || x.bidder != null && type == 1 ? 1 : 0).l(x.id).u(describe(x));
        c.send(10340, b);
    }

    /** 10342 / 10348 (SpecialUI.recv_Open_Auc_List): everyone's lots of a category, or those named like name. */
    static void sendList(Conn c, int msg, int category, int page, String name, int maxPrice) throws IOException {
        seed();
        List<Lot> l = new ArrayList<>();
        for (Lot x : LOTS) {
            if (x.sold || category(x.item) != category && name == null) continue;
            if (name != null && !x.item.name.contains(name)) continue;
            if (maxPrice > 0 && Math.max(x.start, x.bid) > maxPrice) continue;
            l.add(x);
        }
        Body b = new Body().b(category).b(1).b(1).b(l.size());
        for (Lot x : l) b.l(x.id).u(describe(x)).b(x.currency);
        c.send(msg, b);
    }

    boolean auction(Conn c, int type, DataInputStream in) throws IOException {
        Role r = c.role;
        switch (type) {
            case 10341: {   // list an item from the bag
                byte currency = in.readByte();
                Item it = r.item(in.readLong());
                byte num = in.readByte();
                int start = in.readInt(), buyNow = in.readInt();
                byte time = in.readByte();
                int fee = FEES[Math.max(0, Math.min(time, FEES.length - 1))];
                if (it == null || it.slot > 0) { c.error("没有这件物品"); return true; }
                if (it.locked || it.bound) { c.error("该物品已加锁或绑定，无法寄售"); return true; }
                if (start <= 0 && buyNow <= 0) { c.error("请填写价格"); return true; }
                if (r.money < fee) { c.error("手续费不足"); return true; }
                r.money -= fee;
                Character.moneyChanged(c);
                Role market = new Role();
                Item lotItem = give(r, market, it, Math.max(1, Math.min(num, it.count)));
                seed();
                LOTS.add(new Lot(r, lotItem, Math.max(start, 0), Math.max(buyNow, 0), currency));
                c.send(10001, new Body().b(0).u(lotItem.name + "已寄售，手续费" + fee + "铜币"));
                Items.bagChanged(c);
                return true;
            }
            case 10340: { byte page = in.readByte(); sendMine(c, page, in.readByte()); return true; }
            case 10342: { byte cat = in.readByte(); sendList(c, 10342, cat, in.readByte(), null, 0); return true; }
            case 10348: {
                String name = in.readUTF();
                int price = in.readInt();
                in.readByte(); in.readByte(); in.readByte();
                sendList(c, 10348, in.readByte(), 1, name.trim(), price);
                return true;
            }
            case 10343: {
                in.readByte();
                Lot l = lot(in.readLong());
                if (l == null) { c.error("该物品已下架"); return true; }
                c.send(10343, new Body().u(l.item.name).u(Items.info(l.item).replace('ξ', ' ') + " " + describe(l).replace('ξ', ' ')));
                return true;
            }
            case 10344: {   // bid
                byte cat = in.readByte();
                int money = in.readInt();
                Lot l = lot(in.readLong());
                if (l == null || l.sold) { c.error("该物品已售出"); return true; }
                if (l.seller == r) { c.error("不能竞拍自己的物品"); return true; }
                if (money <= Math.max(l.bid, l.start - 1)) { c.error("出价必须高于当前价"); return true; }
                if (money > r.money) { c.error("铜币不足"); return true; }
                if (l.bidder != null) l.bidder.money += l.bid;   // the former bid goes back
                r.money -= money;
                l.bid = money;
                l.bidder = r;
                c.send(10001, new Body().b(0).u("出价成功:" + money + "铜币"));
                Character.moneyChanged(c);
                sendList(c, 10342, cat, 1, null, 0);
                return true;
            }
            case 10345: {   // buy now
                byte cat = in.readByte();
                Lot l = lot(in.readLong());
                if (l == null || l.sold) { c.error("该物品已售出"); return true; }
                if (l.buyNow <= 0) { c.error("该物品没有一口价"); return true; }
                if (l.seller == r) { c.error("不能购买自己的物品"); return true; }
                if (l.buyNow > r.money) { c.error("铜币不足"); return true; }
                if (l.bidder != null) l.bidder.money += l.bid;
                r.money -= l.buyNow;
                LOTS.remove(l);
                r.bag.add(l.item);
                pay(l, l.buyNow);
                c.send(10001, new Body().b(0).u("购得" + l.item.name));
                Items.bagChanged(c);
                Character.moneyChanged(c);
                sendList(c, 10342, cat, 1, null, 0);
                return true;
            }
            case 10346: {   // take an unsold lot back
                Lot l = lot(in.readLong());
                if (l == null || l.seller != r || l.sold || l.bidder != null) { c.error("无法下架"); return true; }
                LOTS.remove(l);
                r.bag.add(l.item);
                c.send(10001, new Body().b(0).u(l.item.name + "已下架，回到背包"));
                Items.bagChanged(c);
                sendMine(c, 1, 1);
                return true;
            }
            case 10347: {   // the seller accepts the best bid (or collects a sale)
                Lot l = lot(in.readLong());
                if (l == null || l.seller != r || l.bidder == null && !l.sold) { c.error("没有可领取的收益"); return true; }
                LOTS.remove(l);
                if (!l.sold) { l.bidder.bag.add(l.item); pay(l, l.bid); }
                c.send(10001, new Body().b(0).u("领取了" + l.bid + "铜币"));
                Character.moneyChanged(c);
                sendMine(c, 1, 1);
                return true;
            }
            default: return false;
        }
    }

    /** The seller gets the money (a role of the world at once, the user's role too). */
    static void pay(Lot l, int money) {
        l.seller.money += money;
        l.sold = true;
    }
}
