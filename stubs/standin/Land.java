// Part of the stand-in game server (NOT the real server): production (formulas that turn bag materials into an item) and the role's own land (plots, seeds, crops).
package standin;

import java.io.DataInputStream;
import java.io.IOException;

import standin.GameServer.Body;
import standin.GameServer.Conn;
import standin.GameServer.Item;
import standin.GameServer.Role;

final class Land {
    private Land() { }

    /** A formula: its kind of production, the product and the materials it takes from the bag. */
    record Formula(short id, int kind, String product, int productKind, String material, int count) {}

    static final String[] KINDS = {"炼药", "锻造"};
    static final Formula[] FORMULAS = {
        new Formula((short) 1, 0, "金创药", 0, "草药", 2),
        new Formula((short) 2, 1, "铁剑", 1, "铁矿", 3),
    };

    /** One plot of land: what grows on it and since when (0 = empty). */
    static final class Plot {
        final long id = GameServer.nextItemId++; String crop = ""; long planted; int harvests;
    }

    /** A crop is grown this long after planting; -Dstandin.growMs=... shortens it. */
    static long growMs() { return Long.getLong("standin.growMs", 60_000L); }

    static final int RECLAIM_COST = 100;

    static void created(Role r, Character.Sheet s) {
        Item herb = new Item("草药", 4, 209, 5);
        herb.count = 2;
        r.bag.add(herb);
        r.bag.add(new Item("萝卜种子", 4, 209, 5));
        s.plots.add(new Plot());
    }

    static boolean request(Conn c, Character.Sheet s, int action, String[] args) throws IOException {
        if (action == 10420) sendKinds(c);
        else sendPlots(c, s);
        return true;
    }

    static boolean handle(Conn c, Character.Sheet s, int type, DataInputStream in) throws IOException {
        Role r = c.role;
        switch (type) {
            case 10420: sendKinds(c); return true;
            case 10421: {   // byte kind, byte page
                int kind = in.readByte();
                in.readByte();
                int n = 0;
                for (Formula f : FORMULAS) if (f.kind() == kind) n++;
                Body b = new Body().b(1).b(1).b(n);
                for (Formula f : FORMULAS) if (f.kind() == kind) b.s(f.id()).u(f.product() + "ξ" + f.material() + "×" + f.count());
                c.send(10421, b);
                return true;
            }
            case 10422: {   // short formula id
                Formula f = formula(in.readShort());
                if (f == null) { c.error("没有这个配方"); return true; }
                c.send(10422, new Body().s(f.id()).u(f.product()).u("用" + f.material() + "制作" + f.product()).u(needs(r, f)));
                return true;
            }
            case 10423: {   // short formula id: takes the materials, gives the product
                Formula f = formula(in.readShort());
                if (f == null) { c.error("没有这个配方"); return true; }
                if (count(r, f.material()) < f.count()) { c.error(f.material() + "不足，无法制作"); return true; }
                take(r, f.material(), f.count());
                r.bag.add(new Item(f.product(), f.productKind(), 209, 20));
                s.made++;
                Items.bagChanged(c);
                c.send(10423, new Body().u(needs(r, f)));
                Character.gainExp(c, 20);
                return true;
            }
            case 10500: in.readByte(); sendPlots(c, s); return true;
            case 10501: {   // long plot: the seeds in the bag
                long land = in.readLong();
                int n = 0;
                for (Item i : r.bag) if (i.name.endsWith("种子")) n++;
                Body b = new Body().l(land).b(n);
                for (Item i : r.bag) if (i.name.endsWith("种子")) b.l(i.id).s(i.icon).b(i.count).u(i.name);
                c.send(10501, b);
                return true;
            }
            case 10502: {   // byte page, long plot, long item: plants the seed
                in.readByte();
                Plot p = plot(s, in.readLong());
                Item seed = r.item(in.readLong());
                if (p == null || seed == null || !seed.name.endsWith("种子")) { c.error("无法种植"); return true; }
                if (!p.crop.isEmpty()) { c.error("这块田已经种上了"); return true; }
                p.crop = seed.name.substring(0, seed.name.length() - 2);
                p.planted = System.currentTimeMillis();
                if (--seed.count <= 0) r.bag.remove(seed);
                Items.bagChanged(c);
                sendPlots(c, s);
                return true;
            }
            case 10503: {   // byte page, long plot: reaps a grown crop into the bag
                in.readByte();
                Plot p = plot(s, in.readLong());
                if (p == null || p.crop.isEmpty()) { c.error("田里没有作物"); return true; }
                if (left(p) > 0) { c.error(p.crop + "尚未成熟"); return true; }
                r.bag.add(new Item(p.crop, 4, 209, 10));
                p.crop = "";
                p.harvests++;
                s.reaped++;
                Items.bagChanged(c);
                sendPlots(c, s);
                Character.gainExp(c, 20);
                return true;
            }
            case 10504: {   // long plot
                Plot p = plot(s, in.readLong());
                if (p == null) { c.error("没有这块田"); return true; }
                c.send(10504, new Body().u("田地").u(desc(p) + " 收获次数: " + p.harvests + " 剩余时间: " + time(p)));
                return true;
            }
            case 10505: {   // byte page: reclaims a new plot for money
                in.readByte();
                if (r.money < RECLAIM_COST) { c.error("铜钱不足，开荒需要" + RECLAIM_COST); return true; }
                r.money -= RECLAIM_COST;
                s.plots.add(new Plot());
                Character.moneyChanged(c);
                sendPlots(c, s);
                return true;
            }
            case 10507: {   // long plot, byte page
                Plot p = plot(s, in.readLong());
                if (p == null) { c.error("没有这块田"); return true; }
                s.plots.remove(p);
                sendPlots(c, s);
                return true;
            }
            default: return false;
        }
    }

    static void sendKinds(Conn c) throws IOException {
        Body b = new Body().b(KINDS.length);
        for (int k = 0; k < KINDS.length; k++) b.b(k).u(KINDS[k] + "ξ" + KINDS[k] + "的配方");
        c.send(10420, b);
    }

    static void sendPlots(Conn c, Character.Sheet s) throws IOException {
        Body b = new Body().b(1).b(1).b(s.plots.size());
        int n = 1;
        for (Plot p : s.plots) b.l(p.id).u((n++) + "号田 " + desc(p)).u(String.valueOf(p.harvests)).u(time(p));
        c.send(10500, b);
    }

    static String desc(Plot p) { return p.crop.isEmpty() ? "空地" : p.crop + (left(p) > 0 ? "(生长中)" : "(已成熟)"); }

    static String time(Plot p) { return p.crop.isEmpty() ? "-" : left(p) / 1000 + "秒"; }

    static long left(Plot p) { return Math.max(0, p.planted + growMs() - System.currentTimeMillis()); }

    static Plot plot(Character.Sheet s, long id) {
        for (Plot p : s.plots) if (p.id == id) return p;
        return null;
    }

    static Formula formula(short id) {
        for (Formula f : FORMULAS) if (f.id() == id) return f;
        return null;
    }

    static String needs(Role r, Formula f) {
        return "所需材料:ξ" + f.material() + " " + f.count() + " (有" + count(r, f.material()) + ")";
    }

    static int count(Role r, String name) {
        int n = 0;
        for (Item i : r.bag) if (i.name.equals(name)) n += i.count;
        return n;
    }

    static void take(Role r, String name, int n) {
        for (Item i : new java.util.ArrayList<>(r.bag)) if (n > 0 && i.name.equals(name)) {
            int k = Math.min(n, i.count);
            i.count -= k;
            n -= k;
            if (i.count <= 0) r.bag.remove(i);
        }
    }
}
