// Stand-in for the app's backend server: demand orders (published by growers), quotes by machine
// owners, the order's status actions, favourites and the dictionaries the order forms use.
package backend;

import backend.BackendServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static backend.Store.*;

/**
 * Order states: 0 recruiting (quotes come in, the grower picks owners), 1 in progress (after
 * stopping recruitment), 2 finished, 3 cancelled. A quote belongs to one owner and one order.
 */
final class OrderApi {
    private OrderApi() {
    }

    static void register(BackendServer srv) {
        Store st = srv.store;

        srv.route("pub/getdictionary", r -> {
            JsonElement dict = st.seed.getAsJsonObject("dictionaries").get(r.need("type", "字典类型"));
            if (dict == null) throw new Fail("字典类型不存在");
            return dict;
        });

        srv.route("landowner/senddemand", r -> {
            JsonObject u = r.user();
            JsonObject order = o("RequirementOrderID", "RO" + stamp(st), "Code", "XQ" + stamp(st), "CreateUserId", i(u, "Id"),
                    "CreateDate", now(), "Status", 0, "JobType", jobType(st, r.need("JobType", "作业品种")),
                    "JobAddress", r.need("JobAddress", "作业地址"));
            fillEditable(st, r, order, true);
            String title = r.str("Title");
            order.addProperty("Title", title == null || title.isEmpty() ? s(order, "JobType") : title);
            order.addProperty("ImageURLs", image(st, r.str("FileURL")));
            st.insert("orders", order);
            return status(true);
        });

        srv.route("landowner/getdemandlist", r -> {
            int uid = r.uid();
            int state = r.integer("Status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject ord : newest(st.t("orders"))) {
                if (i(ord, "CreateUserId") == uid && i(ord, "Status") == state) rows.add(ord);
            }
            return r.page(rows, ord -> published(st, ord));
        });

        srv.route("landowner/getorderdetail", r -> {
            JsonObject ord = own(st, r, "RequirementOrderID");
            JsonArray owners = new JsonArray();
            for (JsonObject q : quotes(st, ord)) {
                JsonObject owner = st.byId("users", i(q, "OwnerId"));
                owners.add(o("UserId", i(q, "OwnerId"), "RealName", name(owner), "NickName", s(owner, "UserName"),
                        "HeadImg", s(owner, "HeadImg"), "UserPhone", s(owner, "Phone"), "JobPrice", (int) Math.round(d(q, "OrderJobPrice")),
                        "OrderStatus", i(ord, "Status"), "IsSelect", b(q, "Selected"), "IsCancel", i(ord, "Status") == 3));
            }
            JsonObject out = orderCore(st, ord);
            out.add("GetOwner", owners);
            out.addProperty("OrderStatus", i(ord, "Status"));
            return out;
        });

        srv.route("landowner/choiceownerjob", r -> {
            JsonObject ord = own(st, r, "OrderId");
            recruiting(ord);
            JsonObject q = quoteOf(st, ord, r.integer("OwnerId", 0));
            if (b(q, "Selected")) throw new Fail("已选择该机手");
            int chosen = 0;
            for (JsonObject x : quotes(st, ord)) chosen += b(x, "Selected") ? 1 : 0;
            if (chosen >= i(ord, "NeedAgricultureCount")) throw new Fail("所需农机已选满");
            q.addProperty("Selected", true);
            return status(true);
        });

        srv.route("landownerOrder/cancelOwnerWorkLandowner", r -> {
            JsonObject ord = own(st, r, "RequirementOrderID");
            recruiting(ord);
            JsonObject q = quoteOf(st, ord, r.integer("OwnerId", 0));
            if (!b(q, "Selected")) throw new Fail("未选择该机手");
            q.addProperty("Selected", false);
            return status(true);
        });

        srv.route("landownerOrder/stopOfferByLandowner", r -> {
            JsonObject ord = own(st, r, "RequirementOrderID");
            recruiting(ord);
            boolean any = false;
            for (JsonObject q : quotes(st, ord)) any |= b(q, "Selected");
            if (!any) throw new Fail("请先选择机手");
            return move(ord, 1);
        });

        srv.route("landownerOrder/finishOrderByLandowner", r -> {
            JsonObject ord = own(st, r, "RequirementOrderID");
            if (i(ord, "Status") != 1) throw new Fail("订单不在进行中");
            return move(ord, 2);
        });

        srv.route("landownerOrder/cancelOrderByLandowner", r -> {
            JsonObject ord = own(st, r, "RequirementOrderID");
            if (i(ord, "Status") > 1) throw new Fail("订单已结束 不能取消");
            return move(ord, 3);
        });

        srv.route("landownerOrder/updateRequirementOrder", r -> {
            JsonObject ord = own(st, r, "RequirementOrderID");
            if (i(ord, "Status") != 0) throw new Fail("需求单已停止招募 不能修改");
            fillEditable(st, r, ord, false);
            if (r.str("ImageURLs") != null) ord.addProperty("ImageURLs", image(st, r.str("ImageURLs")));
            ord.addProperty("LatestUpdateDate", now());
            return status(true);
        });

        // ---- machine owners: open orders, quotes, their own quoted orders

        srv.route("owner/getorderslist", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject ord : newest(st.t("orders"))) {
                if (i(ord, "Status") == 0 && i(ord, "CreateUserId") != i(u, "Id")) rows.add(ord);
            }
            return r.page(rows, ord -> listRow(st, ord, u));
        });

        srv.route("owner/getordersdetail", r -> quoteDetail(st, order(st, r.need("RequirementOrderID", "需求单号")), r.userOrNull()));
        srv.route("plantFamily/GetOrderDetail", r -> quoteDetail(st, order(st, r.need("RequirementOrderID", "需求单号")), r.user()));

        srv.route("owner/addorderprice", r -> {
            JsonObject u = r.user();
            JsonObject ord = order(st, r.need("RequirementOrderID", "需求单号"));
            if (i(u, "RoleId") != 5 && i(u, "RoleId") != 6) throw new Fail("只有农机主或合作社可以报价");
            if (i(ord, "CreateUserId") == i(u, "Id")) throw new Fail("不能给自己的需求单报价");
            recruiting(ord);
            if (myQuote(st, ord, u) != null) throw new Fail("您已报过价");
            JsonObject q = o("RequirementOrderID", s(ord, "RequirementOrderID"), "OwnerId", i(u, "Id"), "CreateDate", now(), "Selected", false);
            fillQuote(r, q, ord);
            st.insert("quotes", q);
            return status(true);
        });

        srv.route("landownerOrder/updateOrdersDetail", r -> {
            JsonObject u = r.user();
            JsonObject q = st.byId("quotes", r.need("ID", "报价Id"));
            if (q == null || i(q, "OwnerId") != i(u, "Id")) throw new Fail("报价不存在");
            JsonObject ord = order(st, s(q, "RequirementOrderID"));
            recruiting(ord);
            if (b(q, "Selected")) throw new Fail("报价已被选中 不能修改");
            fillQuote(r, q, ord);
            return status(true);
        });

        srv.route("Machinery/MachineryOfferUpdate", r -> {
            JsonObject u = r.user();
            JsonObject ord = order(st, r.need("RequirementOrderID", "需求单号"));
            JsonObject dev = st.device(r.need("ProductCode", "农机"));
            if (dev == null || i(dev, "OwnerId") != i(u, "Id")) throw new Fail("农机不属于当前用户");
            recruiting(ord);
            JsonObject q = myQuote(st, ord, u);
            if (q == null) {
                if (i(ord, "CreateUserId") == i(u, "Id")) throw new Fail("不能给自己的需求单报价");
                q = st.insert("quotes", o("RequirementOrderID", s(ord, "RequirementOrderID"), "OwnerId", i(u, "Id"), "CreateDate", now(), "Selected", false));
            } else if (b(q, "Selected")) {
                throw new Fail("报价已被选中 不能修改");
            }
            fillQuote(r, q, ord);
            q.addProperty("ProductCode", s(dev, "Code"));
            return status(true);
        });

        srv.route("plantFamily/UpdateOrderDetail", r -> {
            JsonObject u = r.user();
            JsonObject ord = order(st, r.need("RequirementOrderID", "需求单号"));
            JsonObject q = myQuote(st, ord, u);
            if (q == null || !b(q, "Selected") || i(ord, "Status") != 1) throw new Fail("当前订单不在作业中");
            q.addProperty("Done", true);
            q.addProperty("DoneDate", now());
            return status(true);
        });

        srv.route("owner/getordersmylist", r -> mine(st, r, r.integer("Type", 0)));
        srv.route("c/owner/getMyLanOwnerJobList", r -> mine(st, r, r.integer("OrderState", 0)));

        srv.route("owner/GetOrderDetailInfo", r -> {
            JsonObject u = r.user();
            JsonObject ord = order(st, r.need("OrderId", "需求单号"));
            JsonObject q = myQuote(st, ord, u);
            if (q == null) throw new Fail("您未对该需求单报价");
            JsonObject out = orderCore(st, ord);
            JsonObject creator = st.byId("users", i(ord, "CreateUserId"));
            for (String[] kv : new String[][]{{"Id", "Id"}, {"MyJobMuNum", "JobMuNum"}, {"PlanReachTime", "PlanReachTime"}, {"JobNum", "JobNum"}}) {
                out.add(kv[0], q.get(kv[1]));
            }
            out.addProperty("MyOrderJobPrice", (int) Math.round(d(q, "OrderJobPrice")));
            out.addProperty("OrderJobPrice", d(q, "OrderJobPrice"));
            out.addProperty("EditState", i(ord, "Status") == 0 && !b(q, "Selected") ? 0 : 1);
            out.addProperty("OrderStatus", i(ord, "Status"));
            out.addProperty("Status", b(q, "Selected") ? 1 : 0);
            out.addProperty("CreateUser", name(creator));
            out.addProperty("UserPhone", s(creator, "Phone"));
            out.addProperty("CreateTime", s(ord, "CreateDate"));
            out.addProperty("OrderJobTime", s(q, "CreateDate"));
            out.addProperty("IsPrice", true);
            out.addProperty("IsCollection", favourite(st, i(u, "Id"), 1, s(ord, "RequirementOrderID")) != null);
            return out;
        });

        // ---- favourites: type 1 = demand order (RequirementOrderID), type 2 = new product (news Id)

        srv.route("pub/addmyfavorite", r -> {
            int uid = r.uid();
            int type = r.integer("favoritetype", 0);
            String no = r.need("FavoriteContentNo", "收藏内容");
            if (type == 1 ? st.find("orders", "RequirementOrderID", no) == null : type == 2 ? st.byId("news", no) == null : true) {
                throw new Fail(type == 1 || type == 2 ? "收藏内容不存在" : "收藏类型无效");
            }
            if (favourite(st, uid, type, no) == null) st.insert("favorites", o("UserId", uid, "Type", type, "ContentNo", no, "CreateDate", now()));
            return status(true);
        });

        srv.route("pub/canclemyfavorite", r -> {
            JsonObject f = favourite(st, r.uid(), r.integer("favoritetype", 0), r.need("favoritecontentno", "收藏内容"));
            if (f == null) throw new Fail("未收藏该内容");
            st.t("favorites").remove(f);
            return status(true);
        });

        srv.route("pub/getmyfavoritedetaillist", r -> {
            JsonObject u = r.user();
            int type = r.integer("favoritetype", 0);
            List<JsonObject> favs = new ArrayList<>();
            for (JsonObject f : st.t("favorites")) {
                if (i(f, "UserId") == i(u, "Id") && i(f, "Type") == type) favs.add(0, f);
            }
            if (type == 1) return r.page(favs, f -> listRow(st, order(st, s(f, "ContentNo")), u));
            if (type == 2) return r.page(favs, f -> {
                JsonObject n = st.byId("news", s(f, "ContentNo"));
                return o("Id", i(n, "Id"), "PicUrl", s(n, "Picture"), "Version", s(n, "Version"),
                        "SuggestLowestPrice", d(n, "SuggestLowestPrice"), "SuggestHighestPrice", d(n, "SuggestHighestPrice"), "IsCollection", true);
            });
            throw new Fail("收藏类型无效");
        });
    }

    // ---------------------------------------------------------------- helpers

    private static String stamp(Store st) {
        return LocalDate.now().toString().replace("-", "") + String.format("%03d", st.t("orders").size() + 1);
    }

    private static JsonObject order(Store st, String id) {
        JsonObject ord = st.find("orders", "RequirementOrderID", id);
        if (ord == null) throw new Fail("需求单不存在");
        return ord;
    }

    /** The order named by the field, which the session user must have published. */
    private static JsonObject own(Store st, Req r, String key) {
        JsonObject u = r.user();
        JsonObject ord = order(st, r.need(key, "需求单号"));
        if (i(ord, "CreateUserId") != i(u, "Id")) throw new Fail("无权操作该需求单");
        return ord;
    }

    private static void recruiting(JsonObject ord) {
        if (i(ord, "Status") != 0) throw new Fail("需求单已停止招募");
    }

    private static JsonObject move(JsonObject ord, int state) {
        ord.addProperty("Status", state);
        ord.addProperty("LatestUpdateDate", now());
        return status(true);
    }

    private static List<JsonObject> quotes(Store st, JsonObject ord) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.t("quotes")) {
            if (s(ord, "RequirementOrderID").equals(s(q, "RequirementOrderID"))) out.add(q);
        }
        return out;
    }

    private static JsonObject myQuote(Store st, JsonObject ord, JsonObject u) {
        return u == null ? null : quoteOf(st, ord, i(u, "Id"), false);
    }

    private static JsonObject quoteOf(Store st, JsonObject ord, int ownerId) {
        return quoteOf(st, ord, ownerId, true);
    }

    private static JsonObject quoteOf(Store st, JsonObject ord, int ownerId, boolean required) {
        for (JsonObject q : quotes(st, ord)) {
            if (i(q, "OwnerId") == ownerId) return q;
        }
        if (required) throw new Fail("该机手未报价");
        return null;
    }

    static JsonObject favourite(Store st, int uid, int type, String no) {
        for (JsonObject f : st.t("favorites")) {
            if (i(f, "UserId") == uid && i(f, "Type") == type && s(f, "ContentNo").equals(no)) return f;
        }
        return null;
    }


    private static String jobType(Store st, String value) {
        String[] parts = value.split("-", 2);
        for (JsonElement e : st.seed.getAsJsonObject("dictionaries").getAsJsonArray("1004")) {
            JsonObject cat = e.getAsJsonObject();
            if (!parts[0].equals(s(cat, "KeyValue"))) continue;
            if (parts.length == 1) return value;
            for (JsonElement c : arr(cat, "ChildList")) {
                if (parts[1].equals(s(c.getAsJsonObject(), "Type"))) return value;
            }
        }
        throw new Fail("作业品种无效");
    }

    private static String image(Store st, String name) {
        if (name == null || name.isEmpty()) return "";
        String n = name.startsWith(IMG) ? name.substring(IMG.length()) : name;
        if (st.fileBytes(n) == null) throw new Fail("图片未上传");
        return n;
    }

    /** The fields both the publish and the modify forms send. */
    private static void fillEditable(Store st, Req r, JsonObject ord, boolean creating) {
        double mu = r.needNumber("JobMuNum", "作业面积");
        double cost = r.needNumber("ExpectedCost", "期望价格");
        int count = (int) r.needNumber("NeedAgricultureCount", "需要农机数量");
        if (mu <= 0 || cost <= 0 || count <= 0) throw new Fail("面积 价格和农机数量必须大于0");
        LocalDateTime start = time(r.need("PlanStartDate", "开始时间"));
        LocalDateTime end = time(r.need("PlanEndDate", "结束时间"));
        if (start == null || end == null) throw new Fail("日期格式错误");
        if (end.isBefore(start)) throw new Fail("开始时间必须在结束时间之前");
        if (creating && start.toLocalDate().isBefore(LocalDate.now())) throw new Fail("开始时间不能早于今天");
        String settle = r.need("SettlementType", "结算方式");
        boolean known = false;
        for (JsonElement e : st.seed.getAsJsonObject("dictionaries").getAsJsonArray("1006")) {
            known |= settle.equals(s(e.getAsJsonObject(), "KeyValue"));
        }
        if (!known) throw new Fail("结算方式无效");
        ord.addProperty("JobMuNum", mu);
        ord.addProperty("ExpectedCost", cost);
        ord.addProperty("NeedAgricultureCount", count);
        ord.addProperty("PlanStartDate", start.format(TIME));
        ord.addProperty("PlanEndDate", end.format(TIME));
        ord.addProperty("SettlementType", settle);
        ord.addProperty("Remark", r.str("Remark") == null ? "" : r.str("Remark"));
    }

    private static void fillQuote(Req r, JsonObject q, JsonObject ord) {
        double price = r.needNumber("OrderJobPrice", "报价");
        if (price <= 0) throw new Fail("报价必须大于0");
        double mu = r.number("JobMuNum", d(ord, "JobMuNum"));
        if (mu <= 0 || mu > d(ord, "JobMuNum")) throw new Fail("作业面积不能超过需求面积");
        q.addProperty("OrderJobPrice", price);
        q.addProperty("JobMuNum", mu);
        q.addProperty("JobNum", Math.max(1, r.integer("JobNum", 1)));
        String reach = r.str("PlanReachTime");
        if (reach != null && !reach.isEmpty() && time(reach) == null) throw new Fail("到达时间格式错误");
        q.addProperty("PlanReachTime", reach == null || reach.isEmpty() ? s(ord, "PlanStartDate") : full(reach));
        q.addProperty("LatestUpdateDate", now());
    }

    private static String name(JsonObject u) {
        if (u == null) return null;
        String n = s(u, "RealName");
        return n == null || n.isEmpty() ? s(u, "UserName") : n;
    }

    private static int fromDay(JsonObject ord) {
        LocalDateTime start = time(s(ord, "PlanStartDate"));
        return start == null ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), start.toLocalDate()));
    }

    private static boolean authenticated(Store st, JsonObject u) {
        return b(u, "Authentication") || i(st.byId("units", i(u, "UnitId")), "UnitState") == 1;
    }

    /** Fields shared by the detail replies (GrowersOrderDetail, QuoteDetail, NeedOrder). */
    private static JsonObject orderCore(Store st, JsonObject ord) {
        return o("RequirementOrderID", s(ord, "RequirementOrderID"), "Code", s(ord, "Code"), "Title", s(ord, "Title"),
                "JobType", s(ord, "JobType"), "JobAddress", s(ord, "JobAddress"), "JobMuNum", (int) Math.round(d(ord, "JobMuNum")),
                "ExpectedCost", (int) Math.round(d(ord, "ExpectedCost")), "NeedAgricultureCount", i(ord, "NeedAgricultureCount"),
                "PlanStartDate", s(ord, "PlanStartDate"), "PlanEndDate", s(ord, "PlanEndDate"),
                "SettlementType", s(ord, "SettlementType"), "Remark", s(ord, "Remark"), "ImageURLs", s(ord, "ImageURLs"));
    }

    private static JsonObject quoteDetail(Store st, JsonObject ord, JsonObject viewer) {
        JsonObject creator = st.byId("users", i(ord, "CreateUserId"));
        JsonObject out = orderCore(st, ord);
        LocalDateTime a = time(s(ord, "PlanStartDate")), z = time(s(ord, "PlanEndDate"));
        JsonObject mine = myQuote(st, ord, viewer);
        out.addProperty("Id", i(ord, "Id"));
        out.addProperty("HeadImg", s(creator, "HeadImg"));
        out.addProperty("RealName", name(creator));
        out.addProperty("Authentication", authenticated(st, creator));
        out.addProperty("CreateUserId", i(ord, "CreateUserId"));
        out.addProperty("CreateUser", name(creator));
        out.addProperty("CreateDate", s(ord, "CreateDate"));
        out.addProperty("LatestUpdateDate", s(ord, "LatestUpdateDate") == null ? s(ord, "CreateDate") : s(ord, "LatestUpdateDate"));
        out.addProperty("OrderStatus", i(ord, "Status"));
        out.addProperty("IsDeleted", i(ord, "Status") == 3);
        out.addProperty("FromDay", fromDay(ord));
        out.addProperty("PlanDay", a == null || z == null ? 0 : (int) ChronoUnit.DAYS.between(a.toLocalDate(), z.toLocalDate()) + 1);
        if (mine != null) {
            out.addProperty("MyOrderJobPrice", d(mine, "OrderJobPrice"));
            out.addProperty("MyJobMuNum", d(mine, "JobMuNum"));
        }
        return out;
    }

    /** A row of the open-order lists (DriverHomeOrderListEntity, NeedOrderCollectionEntity). */
    private static JsonObject listRow(Store st, JsonObject ord, JsonObject viewer) {
        JsonObject creator = st.byId("users", i(ord, "CreateUserId"));
        JsonObject mine = myQuote(st, ord, viewer);
        return o("RequirementOrderID", s(ord, "RequirementOrderID"), "Code", s(ord, "Code"), "Title", s(ord, "Title"),
                "ImageURLs", s(ord, "ImageURLs"), "CreateUser", name(creator), "HeadImg", s(creator, "HeadImg"),
                "UserPhone", s(creator, "Phone"), "Authentication", authenticated(st, creator),
                "JobType", s(ord, "JobType"), "JobAddress", s(ord, "JobAddress"), "CreateDate", s(ord, "CreateDate"),
                "PlanStartDate", s(ord, "PlanStartDate"), "FromDay", fromDay(ord),
                "ExpectedCost", (int) Math.round(d(ord, "ExpectedCost")), "JobMuNum", d(ord, "JobMuNum"),
                "NeedAgricultureCount", i(ord, "NeedAgricultureCount"), "IsPrice", mine != null,
                "OrderJobPrice", mine == null ? 0 : d(mine, "OrderJobPrice"),
                "IsCollection", viewer != null && favourite(st, i(viewer, "Id"), 1, s(ord, "RequirementOrderID")) != null);
    }

    /** A row of the grower's own lists (PublishedOrderEntity). */
    private static JsonObject published(Store st, JsonObject ord) {
        JsonObject creator = st.byId("users", i(ord, "CreateUserId"));
        return o("RequirementOrderID", s(ord, "RequirementOrderID"), "OrderCode", s(ord, "Code"), "Title", s(ord, "Title"),
                "JobType", s(ord, "JobType"), "JobAddress", s(ord, "JobAddress"), "PlanStartDate", s(ord, "PlanStartDate"),
                "ExpectedCost", d(ord, "ExpectedCost"), "UnitPrice", d(ord, "ExpectedCost"), "JobMuNum", d(ord, "JobMuNum"),
                "PriceCost", round2(d(ord, "ExpectedCost") * d(ord, "JobMuNum")), "PricerCount", quotes(st, ord).size(),
                "CreateDate", s(ord, "CreateDate"), "NickName", s(creator, "UserName"), "HeadImg", s(creator, "HeadImg"),
                "Phone", s(creator, "Phone"), "Authentication", authenticated(st, creator),
                "FromStart", fromDay(ord) + "天后开工", "IsCollection", false);
    }

    /** The owner's quoted orders; kind 3 = unfinished, 2 = finished, anything else = all but cancelled. */
    private static JsonArray mine(Store st, Req r, int kind) {
        JsonObject u = r.user();
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonObject ord : newest(st.t("orders"))) {
            JsonObject q = myQuote(st, ord, u);
            int state = i(ord, "Status");
            boolean wanted = kind == 3 ? state <= 1 : kind == 2 ? state == 2 : state != 3;
            if (q != null && wanted) rows.add(new JsonObject[]{ord, q});
        }
        return r.page(rows, p -> {
            JsonObject ord = p[0], q = p[1], creator = st.byId("users", i(ord, "CreateUserId"));
            JsonObject row = published(st, ord);
            row.addProperty("JobMuNum", (int) Math.round(d(ord, "JobMuNum")));
            row.addProperty("RealName", name(creator));
            row.addProperty("IsCollection", favourite(st, i(u, "Id"), 1, s(ord, "RequirementOrderID")) != null);
            row.addProperty("MyJobMuNum", d(q, "JobMuNum"));
            row.addProperty("MyOrderJobPrice", (int) Math.round(d(q, "OrderJobPrice")));
            row.addProperty("MyJobNum", i(q, "JobNum"));
            row.addProperty("MyPlanReachTime", s(q, "PlanReachTime"));
            row.addProperty("OrderStatus", i(ord, "Status"));
            row.addProperty("IsSelect", b(q, "Selected"));
            return row;
        });
    }
}
