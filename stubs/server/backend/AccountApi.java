// Stand-in for the app's backend server: accounts (SMS codes, login, register, password reset,
// logout), the profile, the user's unit and its audit, regions and version checks.
package backend;

import backend.BackendServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Store.*;

final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer srv) {
        Store st = srv.store;

        srv.route("account/sendSMSVerifyCode", r -> {
            String phone = phone(r, "Phone");
            boolean known = st.find("users", "Phone", phone) != null;
            String type = r.str("Type");
            boolean registering = type == null || type.isEmpty();
            if (registering && known) throw new Fail("该手机号已注册");
            if (!registering && !known) throw new Fail("该手机号未注册");
            st.sendSms(phone, registering ? "注册" : "1".equals(type) ? "登录" : "找回密码");
            return status(true);
        });

        srv.route("account/VerifySMSCode", r -> {
            String phone = phone(r, "Phone");
            if (!st.checkSms(phone, r.need("Code", "验证码"), false)) throw new Fail("验证码错误或已过期");
            return status(true);
        });

        srv.route("account/loginpwdLast", r -> {
            String phone = phone(r, "phone");
            String pwd = r.need("pwd", "密码");
            JsonObject u = st.find("users", "Phone", phone);
            if (u == null) throw new Fail("用户不存在");
            if (s(u, "Pwd") == null || !s(u, "Pwd").equalsIgnoreCase(pwd)) throw new Fail("密码错误");
            return user(st, u, st.issueToken(u));
        });

        srv.route("account/LoginCodeLast", r -> {
            String phone = phone(r, "phone");
            String code = r.need("code", "验证码");
            JsonObject u = st.find("users", "Phone", phone);
            if (u == null) throw new Fail("该手机号未注册");
            if (!st.checkSms(phone, code, true)) throw new Fail("验证码错误或已过期");
            return user(st, u, st.issueToken(u));
        });

        srv.route("account/registerBySMS", r -> {
            String phone = phone(r, "Phone");
            String code = r.need("Code", "验证码");
            int role = r.integer("TypeCode", 0);
            if (role < 2 || role > 7) throw new Fail("请选择正确的角色");
            if (st.find("users", "Phone", phone) != null) throw new Fail("该手机号已注册");
            if (!st.checkSms(phone, code, true)) throw new Fail("验证码错误或已过期");
            String pwd = r.str("Pwd");
            JsonObject u = st.insert("users", o("Phone", phone, "RoleId", role,
                    "UserName", "用户" + phone.substring(7), "AppStep", 2, "CreateDate", now()));
            if (pwd != null && !pwd.isEmpty()) u.addProperty("Pwd", pwd.toLowerCase());
            if (role <= 5) { // enterprises, bureaus, dealers and cooperatives act through a unit
                JsonObject unit = st.insert("units", o("Name", "", "UnitType", role, "UnitState", 0, "UnitLevel", 1));
                u.addProperty("UnitId", i(unit, "Id"));
            }
            BackendServer.log("registered user " + s(u, "Id") + " " + phone + " role " + role);
            return user(st, u, st.issueToken(u));
        });

        srv.route("account/forgetpwd", r -> {
            String phone = phone(r, "Phone");
            String code = r.need("code", "验证码");
            String pwd = r.need("pwd", "新密码");
            JsonObject u = st.find("users", "Phone", phone);
            if (u == null) throw new Fail("该手机号未注册");
            if (!st.checkSms(phone, code, true)) throw new Fail("验证码错误或已过期");
            u.addProperty("Pwd", pwd.toLowerCase());
            return status(true);
        });

        srv.route("pub/closelogin", r -> {
            r.user();
            st.dropToken(r.token);
            return status(true);
        });

        srv.route("account/userdetailnewversion", r -> user(st, r.user(), r.token));
        srv.route("c/pub/getMyPersonalInfo", r -> user(st, r.user(), r.token));

        srv.route("account/savePersonalInfo", r -> {
            JsonObject u = r.user();
            String id = r.str("Id");
            if (id != null && !id.isEmpty() && !id.equals(s(u, "Id"))) throw new Fail("只能修改自己的信息");
            String prov = region(st, r, "Province"), city = region(st, r, "City"), area = region(st, r, "Region");
            u.addProperty("RealName", r.need("RealName", "真实姓名"));
            u.addProperty("Province", prov);
            u.addProperty("City", city);
            u.addProperty("Region", area);
            for (String k : new String[]{"Address", "Summary"}) {
                if (r.str(k) != null) u.addProperty(k, r.str(k));
            }
            String head = r.str("HeadImg");
            if (head != null && !head.isEmpty()) {
                String name = head.startsWith(IMG) ? head.substring(IMG.length()) : head;
                if (st.fileBytes(name) == null) throw new Fail("头像未上传");
                u.addProperty("HeadImg", name);
            }
            if (i(u, "AppStep") == 2) u.addProperty("AppStep", i(u, "UnitId") > 0 ? 3 : 4);
            return status(true);
        });

        srv.route("unit/getEnterpriseList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject unit : st.t("units")) {
                if (i(unit, "UnitType") == 2 && !s(unit, "Name").isEmpty()) out.add(unitRow(unit));
            }
            return out;
        });

        srv.route("unit/getUnitInfo", r -> {
            JsonObject unit = st.byId("units", r.integer("Id", 0));
            if (unit == null) throw new Fail("单位不存在");
            JsonArray parents = new JsonArray();
            for (com.google.gson.JsonElement p : arr(unit, "ParentIds")) {
                JsonObject pu = st.byId("units", p.getAsInt());
                if (pu != null) parents.add(o("UnitId", i(pu, "Id"), "UnitName", s(pu, "Name")));
            }
            return o("Id", s(unit, "Id"), "Name", s(unit, "Name"), "FixedTelephone", s(unit, "FixedTelephone"),
                    "Address", s(unit, "Address"), "Lat", d(unit, "Lat"), "Long", d(unit, "Long"),
                    "ProvinceCode", s(unit, "Province"), "CityCode", s(unit, "City"), "RegionCode", s(unit, "Region"),
                    "UnitType", i(unit, "UnitType"), "UnitState", i(unit, "UnitState"), "ParentUnitList", parents);
        });

        srv.route("unit/completeUnitInfo", r -> {
            JsonObject u = r.user();
            JsonObject unit = ownUnit(st, u, r);
            int state = i(unit, "UnitState");
            if (state == 2 || state == 3) throw new Fail(state == 2 ? "单位信息审核中 暂不能修改" : "单位已锁定");
            String name = r.need("Name", "单位名称");
            String phone = r.need("FixedTelephone", "固定电话");
            String prov = region(st, r, "ProvinceCode"), city = region(st, r, "CityCode"), area = region(st, r, "RegionCode");
            String address = r.need("Address", "详细地址");
            JsonArray parents = new JsonArray();
            String list = r.str("ParentArrayStr");
            if (list != null) {
                for (String p : list.split("[,，]")) {
                    if (p.trim().isEmpty()) continue;
                    JsonObject pu = st.byId("units", p.trim());
                    if (pu == null || i(pu, "UnitType") != 2) throw new Fail("所属企业不存在");
                    parents.add(i(pu, "Id"));
                }
            }
            if (i(u, "RoleId") == 4 && parents.size() == 0) throw new Fail("所属企业不能为空");
            unit.addProperty("Name", name);
            unit.addProperty("FixedTelephone", phone);
            unit.addProperty("Province", prov);
            unit.addProperty("City", city);
            unit.addProperty("Region", area);
            unit.addProperty("Address", address);
            unit.addProperty("Lat", r.number("Lat", 0));
            unit.addProperty("Long", r.number("Long", 0));
            unit.add("ParentIds", parents);
            unit.addProperty("UnitState", 0); // changed details need a new audit
            if (i(u, "AppStep") == 3) u.addProperty("AppStep", 4);
            return status(true);
        });

        srv.route("unit/submitAuditUnit", r -> {
            JsonObject unit = ownUnit(st, r.user(), r);
            if (s(unit, "Name").isEmpty()) throw new Fail("请先完善单位信息");
            int state = i(unit, "UnitState");
            if (state == 2) throw new Fail("单位信息已在审核中");
            if (state == 3) throw new Fail("单位已锁定");
            if (state == 1) throw new Fail("单位已通过审核");
            unit.addProperty("UnitState", 2);
            unit.addProperty("AuditDate", now());
            return status(true);
        });

        srv.route("pub/getNewestVersion", r -> {
            String platform = r.str("platform") == null ? "android" : r.str("platform").toLowerCase();
            JsonObject v = st.seed.getAsJsonObject("versions").getAsJsonObject(platform);
            if (v == null) throw new Fail("不支持的平台");
            int mine = r.integer("versionCode", 0);
            return o("Force", mine < i(v, "MinVersionCode"), "VersionData", o("VersionCode", i(v, "VersionCode"),
                    "Version", s(v, "Version"), "Remark", s(v, "Remark"), "DownloadUrl", imgUrl(s(v, "File"))));
        });

        srv.route("pub/getAreaListAll", r -> Req.all(st.t("regions"),
                g -> o("RegionCode", s(g, "RegionCode"), "RegionName", s(g, "RegionName"), "ParentCode", s(g, "ParentCode"))));

        srv.route("pub/getVersion", r -> {
            String table = r.need("TableName", "TableName");
            JsonObject versions = st.seed.getAsJsonObject("tableVersions");
            if (!versions.has(table)) throw new Fail("未知的数据表");
            return o("Version", versions.get(table).getAsString());
        });
    }

    private static String phone(Req r, String key) {
        String p = r.need(key, "手机号");
        if (!p.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return p;
    }

    private static String region(Store st, Req r, String key) {
        String code = r.need(key, "省市区");
        if (st.regionName(code) == null) throw new Fail("区域编码无效 " + code);
        return code;
    }

    private static JsonObject ownUnit(Store st, JsonObject u, Req r) {
        String id = r.need("Id", "单位Id");
        if (!id.equals(s(u, "UnitId"))) throw new Fail("只能修改本人所属单位");
        JsonObject unit = st.byId("units", id);
        if (unit == null) throw new Fail("单位不存在");
        return unit;
    }

    static JsonObject unitRow(JsonObject unit) {
        return o("Id", i(unit, "Id"), "Code", s(unit, "Code"), "Address", s(unit, "Address"), "UnitType", i(unit, "UnitType"),
                "Name", s(unit, "Name"), "ProName", i(unit, "Province"), "City", i(unit, "City"), "Region", i(unit, "Region"),
                "UnitState", i(unit, "UnitState"), "Lat", s(unit, "Lat"), "Long", s(unit, "Long"),
                "UnitLevel", i(unit, "UnitLevel"), "FixedTelephone", s(unit, "FixedTelephone"),
                "ParentUnitId", arr(unit, "ParentIds").size() > 0 ? arr(unit, "ParentIds").get(0).getAsInt() : null);
    }

    /** The session user as LoginSuccessEntity / PersonEntity / PersonDetailEntity read it. */
    static JsonObject user(Store st, JsonObject u, String token) {
        JsonObject unit = st.byId("units", i(u, "UnitId"));
        int role = i(u, "RoleId");
        return o("Id", i(u, "Id"), "TokenId", token, "RoleId", role, "Phone", s(u, "Phone"),
                "UserName", s(u, "UserName"), "RealName", s(u, "RealName"), "HeadImg", imgUrl(s(u, "HeadImg")),
                "Province", s(u, "Province"), "City", s(u, "City"), "Region", s(u, "Region"),
                "ProvinceName", st.regionName(s(u, "Province")), "CityName", st.regionName(s(u, "City")),
                "RegionName", st.regionName(s(u, "Region")), "Address", s(u, "Address"), "Summary", s(u, "Summary"),
                "AppStep", i(u, "AppStep"), "Authentication", b(u, "Authentication") || i(unit, "UnitState") == 1,
                "CurrentIntegral", i(u, "CurrentIntegral"),
                "UnitId", i(u, "UnitId"), "UnitName", unit == null ? null : s(unit, "Name"),
                "UnitState", unit == null ? -1 : i(unit, "UnitState"), "UnitAuth", role <= 5,
                "UnitLevel", i(unit, "UnitLevel"), "FixedTelephone", s(unit, "FixedTelephone"),
                "Lat", s(unit, "Lat"), "Long", s(unit, "Long"), "RangeLength", i(unit, "RangeLength"),
                "Levels", s(unit, "Levels"), "DeepStandard", d(unit, "DeepStandard"), "SoilArea", d(unit, "SoilArea"),
                "UnitProvCode", unit != null ? s(unit, "Province") : s(u, "Province"),
                "UnitCityCode", unit != null ? s(unit, "City") : s(u, "City"),
                "UnitDistrictCode", unit != null ? s(unit, "Region") : s(u, "Region"),
                "WarehouseId", 0, "GetUnitList", new JsonArray());
    }
}
