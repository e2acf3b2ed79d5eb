// Stand-in for the app's backend server: banners, new-product news, knowledge videos, uploads,
// feedback, loan applications, machine operators and sign-in points.
package backend;

import backend.BackendServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static backend.Store.*;

final class ContentApi {
    private ContentApi() {
    }

    static void register(BackendServer srv) {
        Store st = srv.store;

        srv.route("owner/getBannerView", r -> {
            r.user();
            List<JsonObject> rows = new ArrayList<>(st.t("banners"));
            rows.sort(Comparator.comparingInt(x -> i(x, "Sort")));
            return Req.all(rows, ContentApi::article);
        });

        srv.route("owner/getproductnewlist", r -> r.page(newest(st.t("news")), ContentApi::article));

        srv.route("knowledge/getKnowledgeVideo", r -> r.page(newest(st.t("videos")), v -> o("Id", i(v, "Id"),
                "Title", s(v, "Title"), "VideoURL", imgUrl(s(v, "Video")), "CoverURL", imgUrl(s(v, "Picture")), "CreateDate", s(v, "CreateDate"))));

        // ---- uploads: files are kept in memory and served back from …:8055/uploadimg/<name>

        srv.route("pub/uploadsinglefileapp", r -> {
            if (r.files.size() != 1) throw new Fail("请选择一个文件");
            Req.Part p = r.files.get(0);
            if (p.bytes.length == 0) throw new Fail("文件为空");
            String name = st.saveFile(p.fileName, p.bytes);
            return o("RealFileName", p.fileName, "UploadFileName", name, "FileUploadAddress", IMG + name);
        });

        srv.route("pub/uploadMoreFileApp", r -> {
            if (r.files.isEmpty()) throw new Fail("请选择文件");
            String batch = UUID.randomUUID().toString();
            JsonArray list = new JsonArray();
            for (Req.Part p : r.files) {
                if (p.bytes.length == 0) throw new Fail("文件为空 " + p.fileName);
                String name = st.saveFile(p.fileName, p.bytes);
                list.add(o("ImgBatchId", batch, "RealFileName", p.fileName, "UploadFileName", name, "FileUploadAddress", IMG + name));
            }
            int position = r.query.containsKey("Position") ? Integer.parseInt(r.query.get("Position")) : 0;
            JsonObject u = r.userOrNull();
            st.insert("batches", o("ImgBatchId", batch, "Position", position, "UploadFileList", list,
                    "UserId", u == null ? null : i(u, "Id"), "CreateDate", now()));
            return o("ImgBatchId", batch, "Position", position, "UploadFileList", list);
        });

        // ---- feedback and loans

        srv.route("pub/addideafeedback", r -> {
            int uid = r.uid();
            String text = r.need("IdeaContent", "反馈内容");
            if (text.length() > 500) throw new Fail("反馈内容不能超过500字");
            for (JsonObject f : st.t("feedback")) {
                if (i(f, "UserId") == uid && text.equals(s(f, "IdeaContent"))) throw new Fail("请勿重复提交");
            }
            st.insert("feedback", o("UserId", uid, "IdeaContent", text, "ContactMethod", r.str("ContactMethod"), "CreateDate", now()));
            return status(true);
        });

        srv.route("financingorder/addfinancingorder", r -> {
            int uid = r.uid();
            String name = r.need("Name", "姓名");
            String phone = r.need("Phone", "手机号");
            if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            String card = r.need("CardNO", "身份证号");
            if (!card.matches("\\d{17}[\\dXx]")) throw new Fail("身份证号格式不正确");
            String product = r.need("ProductName", "农机名称");
            int num = (int) r.needNumber("Num", "数量");
            int term = r.integer("LoanTerm", 0);
            double total = r.needNumber("TotalPrice", "总价"), plan = r.needNumber("PlanPrice", "贷款金额");
            if (num <= 0 || term <= 0) throw new Fail("数量和贷款期限必须大于0");
            if (plan <= 0 || plan > total) throw new Fail("贷款金额不能超过总价");
            for (JsonObject l : st.t("loans")) {
                if (i(l, "UserId") == uid && product.equals(s(l, "ProductName")) && "待审核".equals(s(l, "Status"))) {
                    throw new Fail("该农机的贷款申请正在审核中");
                }
            }
            st.insert("loans", o("UserId", uid, "ProductId", r.integer("Id", 0), "Name", name, "Phone", phone, "CardNO", card,
                    "Address", r.str("Address"), "ProductName", product, "Num", num, "LoanTerm", term,
                    "EquipmentUse", r.str("EquipmentUse"), "TotalPrice", total, "PlanPrice", plan, "Status", "待审核", "CreateDate", now()));
            return status(true);
        });

        // ---- the owner's machine operators

        srv.route("owner/getmachineoperatorlist", r -> {
            int uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject op : st.t("operators")) {
                if (i(op, "OwnerId") == uid) out.add(operator(op));
            }
            return out;
        });

        srv.route("owner/getmachineoperatorinfobyid", r -> operator(ownOperator(st, r, "id")));

        srv.route("owner/addmachineoperatorinfo", r -> {
            int uid = r.uid();
            JsonObject op = st.insert("operators", o("OwnerId", uid, "CreateDate", now()));
            try {
                fillOperator(st, r, op);
            } catch (Fail f) {
                st.t("operators").remove(op);
                throw f;
            }
            return status(true);
        });

        srv.route("owner/updateMachineOperatorInfo", r -> {
            JsonObject op = ownOperator(st, r, "ID");
            JsonObject before = op.deepCopy();
            try {
                fillOperator(st, r, op);
            } catch (Fail f) {
                for (String k : before.keySet()) op.add(k, before.get(k));
                throw f;
            }
            return status(true);
        });

        srv.route("owner/DeleteMachineOperatorInfo", r -> {
            st.t("operators").remove(ownOperator(st, r, "id"));
            return status(true);
        });

        // ---- daily sign-in points

        srv.route("eUser/sign", r -> {
            JsonObject u = r.user();
            String today = LocalDate.now().toString();
            if (today.equals(s(u, "LastSignDay"))) return o("Status", false, "ScoreInfo", "今日已签到");
            int points = st.seed.get("signPoints").getAsInt();
            u.addProperty("LastSignDay", today);
            u.addProperty("CurrentIntegral", i(u, "CurrentIntegral") + points);
            st.insert("integral", o("UserId", i(u, "Id"), "Score", points, "Reason", "每日签到", "Balance", i(u, "CurrentIntegral"), "CreateDate", now()));
            return o("Status", true, "ScoreInfo", "签到成功 积分+" + points);
        });

        srv.route("eUser/getIntegral", r -> {
            JsonObject u = r.user();
            return o("CurrentIntegral", i(u, "CurrentIntegral"), "Integral", i(u, "CurrentIntegral"),
                    "IsSign", LocalDate.now().toString().equals(s(u, "LastSignDay")));
        });

        srv.route("eUser/getIntegralList", r -> {
            int uid = r.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : newest(st.t("integral"))) {
                if (i(x, "UserId") == uid) rows.add(x);
            }
            return r.page(rows, x -> x);
        });
    }

    private static JsonObject article(JsonObject a) {
        return o("Id", i(a, "Id"), "Title", s(a, "Title"), "ThumbnailUrl", imgUrl(s(a, "Picture")),
                "ContentUrl", s(a, "ContentUrl"), "CreateDate", s(a, "CreateDate"));
    }


    private static JsonObject ownOperator(Store st, Req r, String key) {
        JsonObject op = st.byId("operators", r.need(key, "机手Id"));
        if (op == null || i(op, "OwnerId") != r.uid()) throw new Fail("机手不存在");
        return op;
    }

    private static void fillOperator(Store st, Req r, JsonObject op) {
        String phone = r.need("Telephone", "联系电话");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        for (JsonObject other : st.t("operators")) {
            if (other != op && i(other, "OwnerId") == i(op, "OwnerId") && phone.equals(s(other, "Telephone"))) throw new Fail("该机手已存在");
        }
        op.addProperty("Name", r.need("Name", "姓名"));
        op.addProperty("Telephone", phone);
        op.addProperty("Gender", Boolean.parseBoolean(r.str("Gender")));
        for (String k : new String[]{"Age", "Address", "DrivieLicenceNo", "DrivieAge", "Remark"}) {
            op.addProperty(k, r.str(k) == null ? "" : r.str(k));
        }
    }

    private static JsonObject operator(JsonObject op) {
        JsonObject out = op.deepCopy();
        out.remove("OwnerId");
        out.addProperty("ID", i(op, "Id"));
        return out;
    }
}
