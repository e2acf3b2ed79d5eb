// Stand-in for the app's backend server: machines (map positions, detail, tracks, history values,
// work area, parameters, live state, remote upgrade), the user's machines, repairs, faults,
// maintenance records, parts atlases, stations, nearby owners and logistics.
package backend;

import backend.BackendServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Store.*;

final class MachineApi {
    private static final List<String> DATA_TYPES = Arrays.asList("Speed", "RotationalSpeed", "OilPressure",
            "WaterTemperature", "EnvironmentTemperature", "WorkingVoltage", "OilLevel", "BatteryVoltage");

    private MachineApi() {
    }

    static void register(BackendServer srv) {
        Store st = srv.store;

        // ---- the map and the home card

        srv.route("pub/getProductCoordinateListByUserId", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject d : st.t("devices")) {
                if (visible(u, d)) out.add(monitorRow(st, d));
            }
            return out;
        });

        srv.route("owner/getCardInfo", r -> {
            JsonObject u = r.user();
            int sum = 0, online = 0, warning = 0;
            for (JsonObject d : st.t("devices")) {
                if (!visible(u, d)) continue;
                sum++;
                online += i(d, "WorkState") == 1 ? 1 : 0;
                warning += arr(live(d), "WarningList").size() > 0 || openFault(st, d) != null ? 1 : 0;
            }
            return o("Id", i(u, "Id"), "Sum", String.valueOf(sum), "Online", String.valueOf(online),
                    "Offline", String.valueOf(sum - online), "Warning", String.valueOf(warning));
        });

        // ---- the user's machines

        srv.route("owner/getMyTractorList", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject d : st.t("devices")) {
                if (!mine(u, d)) continue;
                double[] g = gcj(d(d, "Lat"), d(d, "Lng")), b = bd(g[0], g[1]);
                out.add(o("ID", i(d, "Id"), "ProductType", s(d, "Version"), "FactoryNumber", s(d, "Code"),
                        "TerminalNumber", s(d, "DeviceNo"), "AmapLat", g[0], "AmapLng", g[1], "baiduLat", b[0], "baiduLng", b[1]));
            }
            return out;
        });

        srv.route("owner/removeMyTractor", r -> unbind(r.user(), st.byId("devices", r.integer("ProductId", 0))));
        srv.route("owner/deleteuserproduct", r -> unbind(r.user(), st.device(r.need("productcode", "农机编号"))));

        srv.route("owner/addTractorToUser", r -> {
            JsonObject u = r.user();
            JsonObject d = device(st, r.need("Code", "农机编号"));
            if (b(d, "OnSale")) throw new Fail("该农机尚未售出");
            if (i(d, "OwnerId") == i(u, "Id")) throw new Fail("您已绑定该农机");
            if (i(d, "OwnerId") != 0) throw new Fail("该农机已被其他用户绑定");
            d.addProperty("OwnerId", i(u, "Id"));
            return status(true);
        });

        srv.route("owner/getmyproductlist", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject d : st.t("devices")) {
                if (mine(u, d)) out.add(o("Id", i(d, "Id"), "Name", s(d, "Name"), "Code", s(d, "Code"),
                        "DeviceNo", s(d, "DeviceNo"), "Version", s(d, "Version"), "ProduceTime", s(d, "ProduceTime")));
            }
            return out;
        });

        // ---- one machine

        srv.route("owner/getAgriculturalDetailed", r -> {
            JsonObject d = seen(st, r, "code");
            JsonObject owner = st.byId("users", i(d, "OwnerId"));
            double[] g = gcj(d(d, "Lat"), d(d, "Lng"));
            return o("Code", s(d, "Code"), "ProductTypeDesc", s(d, "ProductType"), "ProductVersion", s(d, "Version"),
                    "Brand", s(d, "Brand"), "WorkRanage", s(d, "WorkRanage"), "FuelAmount", d(d, "FuelAmount"),
                    "PicUrl", imgUrl(s(d, "PicUrl")), "ProductState", stateText(st, d), "Latitude", g[0], "Longitude", g[1],
                    "UserName", owner == null ? null : owner.has("RealName") ? s(owner, "RealName") : s(owner, "UserName"),
                    "Area", String.format(Locale.ROOT, "%.1f亩", area(d, d(d, "ToolWidth"), null, null) * 0.0015),
                    "NewestTiem", latest(d) == null ? null : s(latest(d), "T"),
                    "WorkRTime", String.format(Locale.ROOT, "%.1f小时", d(live(d), "EngineCumulativeWorkingHors")));
        });

        srv.route("b/unit/getOnSaleProductParamList", r -> {
            JsonObject d = device(st, r.need("Code", "农机编号"));
            return o("ProductState", b(d, "OnSale") ? "在售" : "已售", "ProductVersion", s(d, "Version"),
                    "ProductTypeDesc", s(d, "ProductType"), "PicUrl", imgUrl(s(d, "PicUrl")), "List", params(d));
        });

        srv.route("b/unit/getAgriType", r -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            List<String> names = new ArrayList<>();
            for (JsonObject d : st.t("devices")) {
                if (!names.contains(s(d, "ProductType"))) names.add(s(d, "ProductType"));
                types.putIfAbsent(s(d, "ProductType") + "|" + s(d, "Version"), o("TypeName", s(d, "ProductType"),
                        "TypeId", names.indexOf(s(d, "ProductType")) + 1, "ProductVersion", s(d, "Version")));
            }
            JsonArray out = new JsonArray();
            types.values().forEach(out::add);
            return out;
        });

        srv.route("owner/getAgriculturalParameterKeyValue", r -> params(seen(st, r, "Code")));

        srv.route("track/getProductWorkTrackList", r -> {
            JsonObject d = seen(st, r, "EquipmentNum");
            LocalDateTime[] w = window(r);
            JsonArray out = new JsonArray();
            for (JsonElement seg : arr(d, "Track")) {
                JsonArray points = new JsonArray();
                for (JsonElement p : seg.getAsJsonArray()) {
                    JsonArray pt = p.getAsJsonArray();
                    if (inside(time(pt.get(0).getAsString()), w)) points.add(o("Lat", pt.get(1).getAsDouble(), "Lng", pt.get(2).getAsDouble()));
                }
                if (points.size() > 0) out.add(points);
            }
            return out;
        });

        srv.route("pub/GetHistoryDataList", r -> {
            JsonObject d = seen(st, r, "EquipmentNum");
            String type = r.need("DataType", "数据类型");
            if (!DATA_TYPES.contains(type)) throw new Fail("数据类型无效");
            LocalDateTime[] w = window(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(d, "Samples")) {
                JsonObject sm = e.getAsJsonObject();
                LocalDateTime t = time(s(sm, "T"));
                if (sm.has(type) && inside(t, w)) {
                    out.add(o("DataContent", s(sm, type), "CollectorDHM", t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
                }
            }
            return out;
        });

        srv.route("acreage/getAcreage", r -> {
            JsonObject d = seen(st, r, "EquipmentNum");
            double width = r.needNumber("ToolWidth", "机具宽度");
            if (width <= 0) throw new Fail("机具宽度必须大于0");
            LocalDateTime[] w = window(r);
            return o("Total", round2(area(d, width, w[0], w[1])));
        });

        srv.route("owner/getDebugPacket", r -> {
            JsonObject d = seen(st, r, "code");
            JsonObject sm = latest(d);
            if (sm == null) throw new Fail("暂无实时数据");
            JsonObject lv = live(d), fault = openFault(st, d);
            JsonObject out = o("Id", arr(d, "Samples").size(), "EquipmentNum", s(d, "DeviceNo"),
                    "OriginalLatitude", s(d, "Lat"), "OriginalLongitude", s(d, "Lng"), "CollectorDHM", s(sm, "T"), "CreateDate", s(sm, "T"),
                    "GPSSignalStr", (i(lv, "GPSSignal") > 0 ? "A" : "V") + "/GPRS:" + i(lv, "GPRS"),
                    "EngineTroubleCode", fault == null ? "" : s(fault, "TroubleCode"), "WarningList", arr(lv, "WarningList"),
                    "WorkPattern", i(d, "WorkState"));
            for (String k : lv.keySet()) {
                if (!out.has(k)) out.add(k, lv.get(k));
            }
            for (String k : sm.keySet()) {
                if (!"T".equals(k)) out.add(k, sm.get(k));
            }
            return out;
        });

        srv.route("pub/RemoteUpgrade", r -> {
            JsonObject d = seen(st, r, "EquipmentNum");
            String mode = r.need("WorkMode", "升级模式");
            if (i(d, "WorkState") != 1) return o("Result", false); // only an online terminal can take it
            String from = s(d, "Firmware");
            String[] v = from.split("\\.");
            v[v.length - 1] = String.valueOf(Integer.parseInt(v[v.length - 1]) + 1);
            d.addProperty("Firmware", String.join(".", v));
            st.insert("upgrades", o("DeviceId", i(d, "Id"), "From", from, "To", s(d, "Firmware"), "WorkMode", mode,
                    "UserId", r.uid(), "CreateDate", now()));
            return o("Result", true);
        });

        srv.route("pub/getPdfUrl", r -> {
            JsonObject d = device(st, r.need("deviceNo", "车辆编号"));
            JsonElement atlas = st.seed.getAsJsonObject("atlases").get(s(d, "Version"));
            if (atlas == null) throw new Fail("暂无该车型的零件图册");
            String name = "atlas-" + s(d, "DeviceNo") + ".pdf";
            st.putFile(name, pdf(d, atlas.getAsJsonArray()));
            return o("Url", IMG + name);
        });

        // ---- repairs

        srv.route("owner/getOneButtonRepair", r -> {
            JsonObject u = r.user();
            JsonObject d = device(st, r.need("Code", "农机"));
            if (!mine(u, d)) throw new Fail("只能为自己的农机报修");
            JsonObject rep = o("MaintainOrderNo", "WX" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (st.t("repairs").size() + 1),
                    "DeviceId", i(d, "Id"), "UserId", i(u, "Id"), "Linkman", r.need("LinkMan", "联系人"),
                    "LinkTel", r.need("Phone", "联系电话"), "LinkAddress", r.need("Address", "联系地址"),
                    "FaultDescribe", r.need("Additional", "备注"), "Status", 0, "CreateDate", now());
            JsonObject fault = openFault(st, d);
            if (fault != null) rep.addProperty("FaultRecordId", i(fault, "Id"));
            JsonArray batches = new JsonArray();
            JsonElement list = r.raw("ImgList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement b : list.getAsJsonArray()) {
                    if (st.find("batches", "ImgBatchId", b.getAsString()) == null) throw new Fail("附件批次不存在");
                    batches.add(b.getAsString());
                }
            }
            rep.add("Batches", batches);
            st.insert("repairs", rep);
            return status(true);
        });

        srv.route("owner/getrepairlistbyownerid", r -> {
            int uid = r.uid();
            int per = Math.max(1, r.integer("DefaultNum", 3));
            Map<Integer, List<JsonObject>> byDevice = new LinkedHashMap<>();
            for (JsonObject rep : newest(st.t("repairs"))) {
                if (i(rep, "UserId") == uid) byDevice.computeIfAbsent(i(rep, "DeviceId"), k -> new ArrayList<>()).add(rep);
            }
            return r.page(new ArrayList<>(byDevice.entrySet()), e -> {
                JsonObject d = st.byId("devices", e.getKey());
                JsonArray faults = new JsonArray();
                for (JsonObject rep : e.getValue().subList(0, Math.min(per, e.getValue().size()))) faults.add(repairRow(st, rep));
                return o("ProductName", s(d, "Name"), "Code", s(d, "Code"), "DeviceNo", s(d, "DeviceNo"), "Version", s(d, "Version"),
                        "RepairCount", e.getValue().size(), "FaultList", faults);
            });
        });

        srv.route("owner/getrepairtotlebyownerid", r -> {
            int uid = r.uid();
            List<Integer> devices = new ArrayList<>();
            int total = 0;
            for (JsonObject rep : st.t("repairs")) {
                if (i(rep, "UserId") != uid) continue;
                total++;
                if (!devices.contains(i(rep, "DeviceId"))) devices.add(i(rep, "DeviceId"));
            }
            return o("RepairTotle", total, "EquipmentTotle", devices.size());
        });

        srv.route("owner/getrepairlistforequipment", r -> {
            int uid = r.uid();
            JsonObject d = device(st, r.need("Code", "农机编号"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rep : newest(st.t("repairs"))) {
                if (i(rep, "UserId") == uid && i(rep, "DeviceId") == i(d, "Id")) rows.add(rep);
            }
            return r.page(rows, rep -> repairRow(st, rep));
        });

        srv.route("owner/getReportedRepairDetail", r -> {
            JsonObject rep = st.find("repairs", "MaintainOrderNo", r.need("MaintainOrderNo", "维修单号"));
            if (rep == null || i(rep, "UserId") != r.uid()) throw new Fail("维修单不存在");
            JsonObject d = st.byId("devices", i(rep, "DeviceId"));
            JsonObject out = repairRow(st, rep);
            for (String k : new String[]{"Name", "Code", "DeviceNo", "Version", "ProduceTime", "PicUrl"}) out.add(k, d.get(k));
            out.addProperty("ProductCode", s(d, "Code"));
            JsonArray media = new JsonArray();
            for (JsonElement b : arr(rep, "Batches")) {
                JsonObject batch = st.find("batches", "ImgBatchId", b.getAsString());
                for (JsonElement f : arr(batch, "UploadFileList")) {
                    JsonObject file = f.getAsJsonObject();
                    media.add(o("id", media.size() + 1, "SourceID", i(rep, "Id"), "UploadGuid", b.getAsString(),
                            "MediaType", isVideo(s(file, "UploadFileName")) ? "file" : "image", "ImgUrl", s(file, "UploadFileName"),
                            "ImgName", s(file, "RealFileName"), "KeyID", s(rep, "MaintainOrderNo"), "CreateUserId", i(rep, "UserId"),
                            "CreateTime", s(batch, "CreateDate"), "IsBinding", true));
                }
            }
            out.add("MediaList", media);
            return out;
        });

        srv.route("owner/getQRCodeVerifyInfo", r -> {
            JsonObject u = r.user();
            JsonObject d = device(st, r.need("code", "二维码"));
            JsonObject unit = st.byId("units", i(d, "DealerUnitId"));
            int state = i(d, "OwnerId") == i(u, "Id") ? 1 : i(d, "OwnerId") == 0 ? 2 : 0;
            return o("Status", state, "Code", s(d, "Code"), "ProductCode", s(d, "Code"), "EquipmentNum", s(d, "DeviceNo"),
                    "Version", s(d, "Version"), "CreateTime", s(d, "ProduceTime"), "UserId", i(d, "OwnerId"),
                    "FixedTelephone", unit == null ? st.seed.get("servicePhone").getAsString() : s(unit, "FixedTelephone"));
        });

        // ---- faults (the app reaches these on a second host; the path is all that matters here)

        srv.route("owner/getfaultmachinelist", r -> {
            JsonObject u = r.user();
            int per = Math.max(1, r.integer("DefaultNum", 3));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : st.t("devices")) {
                if (visible(u, d) && !faults(st, d).isEmpty()) rows.add(d);
            }
            return r.page(rows, d -> {
                JsonArray list = new JsonArray();
                List<JsonObject> fs = faults(st, d);
                for (JsonObject f : fs.subList(0, Math.min(per, fs.size()))) list.add(faultRow(d, f));
                return o("Name", s(d, "Name"), "Code", s(d, "Code"), "DeviceNo", s(d, "DeviceNo"), "Version", s(d, "Version"),
                        "PicUrl", imgUrl(s(d, "PicUrl")), "FaultList", list);
            });
        });

        srv.route("owner/getfaultList", r -> {
            JsonObject d = seen(st, r, "Code");
            return r.page(faults(st, d), f -> faultRow(d, f));
        });

        srv.route("fault/getFaultInfo", r -> {
            JsonObject f = st.byId("faults", r.integer("id", 0));
            JsonObject d = f == null ? null : st.byId("devices", i(f, "DeviceId"));
            if (d == null || !visible(r.user(), d)) throw new Fail("故障记录不存在");
            JsonObject out = faultRow(d, f);
            for (String k : new String[]{"RelievePeople", "RelieveDate", "Cause", "Impact", "Resolvent"}) {
                if (f.has(k)) out.add(k, f.get(k));
            }
            out.addProperty("Version", s(d, "Version"));
            out.addProperty("PicUrl", imgUrl(s(d, "PicUrl")));
            return out;
        });

        // ---- maintenance records

        srv.route("maintainHistory/getMaintainHistoryList", r -> {
            JsonObject u = r.user();
            int per = Math.max(1, r.integer("DefaultNum", 3));
            List<JsonObject> rows = new ArrayList<>();
            int due = 0;
            for (JsonObject d : st.t("devices")) {
                if (!visible(u, d) || maintenance(st, d).isEmpty()) continue;
                rows.add(d);
                for (JsonObject m : maintenance(st, d)) due += i(m, "StateFlag") == 0 ? 1 : 0;
            }
            return o("NoCount", due, "List", r.page(rows, d -> {
                List<JsonObject> ms = maintenance(st, d);
                return maintainDevice(d, Req.all(ms.subList(0, Math.min(per, ms.size())), MachineApi::maintainRow));
            }));
        });

        srv.route("maintainHistory/getProductMaintainHistoryList", r -> {
            JsonObject d = seen(st, r, "ProductCode");
            return maintainDevice(d, r.page(maintenance(st, d), MachineApi::maintainRow));
        });

        srv.route("maintainHistory/getMaintainHistoryDetail", r -> {
            JsonObject m = st.byId("maintenance", r.integer("id", 0));
            JsonObject d = m == null ? null : st.byId("devices", i(m, "DeviceId"));
            if (d == null || !visible(r.user(), d)) throw new Fail("保养记录不存在");
            JsonObject out = maintainRow(m);
            for (String k : new String[]{"Code", "Name", "DeviceNo", "Version"}) out.add(k, d.get(k));
            out.addProperty("PicUrl", imgUrl(s(d, "PicUrl")));
            return out;
        });

        // ---- places around the user

        srv.route("pub/getPeripheryServiceList", r -> {
            double lat = r.needNumber("Lat", "定位"), lng = r.needNumber("Lng", "定位");
            JsonArray out = new JsonArray();
            for (JsonObject sta : byDistance(st.t("stations"), lat, lng, 300)) {
                if (i(sta, "Type") > 1) continue;
                out.add(o("Type", i(sta, "Type"), "OriganizationName", s(sta, "Name"), "Address", s(sta, "Address"),
                        "AmapLat", d(sta, "Lat"), "AmapLng", d(sta, "Lng"), "Phone", s(sta, "Phone"),
                        "Distance", round2(km(lat, lng, d(sta, "Lat"), d(sta, "Lng")))));
            }
            return out;
        });

        srv.route("unit/getNearbyServiceStationList", r -> {
            double lat = r.needNumber("Lat", "定位"), lng = r.needNumber("Lng", "定位");
            JsonArray out = new JsonArray();
            for (JsonObject sta : byDistance(st.t("stations"), lat, lng, r.number("Scope", 50))) {
                if (i(sta, "Type") != 0) continue;
                out.add(o("Id", i(sta, "Id"), "Code", s(sta, "Code"), "Name", s(sta, "Name"), "Address", s(sta, "Address"),
                        "UnitType", 6, "ProName", i(sta, "Province"), "City", i(sta, "City"), "Region", i(sta, "Region"),
                        "UnitState", 1, "Lat", d(sta, "Lat"), "Long", d(sta, "Lng"), "FixedTelephone", s(sta, "Phone"),
                        "Distance", round2(km(lat, lng, d(sta, "Lat"), d(sta, "Lng")))));
            }
            return out;
        });

        srv.route("products/getNearbyProductList", r -> {
            double lat = r.needNumber("Lat", "定位"), lng = r.needNumber("Lng", "定位");
            String key = r.str("Key") == null ? "" : r.str("Key");
            List<JsonObject[]> rows = new ArrayList<>();
            for (JsonObject d : st.t("devices")) {
                JsonObject owner = st.byId("users", i(d, "OwnerId"));
                if (owner == null) continue;
                double[] g = gcj(d(d, "Lat"), d(d, "Lng"));
                String text = s(d, "Name") + s(d, "Code") + s(d, "Version") + s(owner, "RealName") + s(owner, "UserName");
                if (km(lat, lng, g[0], g[1]) <= r.number("Scope", 1000) && text.contains(key)) rows.add(new JsonObject[]{d, owner});
            }
            rows.sort(Comparator.comparingDouble(p -> km(lat, lng, gcj(d(p[0], "Lat"), d(p[0], "Lng"))[0], gcj(d(p[0], "Lat"), d(p[0], "Lng"))[1])));
            return r.page(rows, p -> {
                JsonObject d = p[0], owner = p[1];
                double[] g = gcj(d(d, "Lat"), d(d, "Lng"));
                return o("Id", i(d, "Id"), "Code", s(d, "Code"), "Name", s(d, "Name"), "DeviceNo", s(d, "DeviceNo"),
                        "Version", s(d, "Version"), "PicUrl", imgUrl(s(d, "PicUrl")), "WorkState", i(d, "WorkState"),
                        "AmapLat", g[0], "AmapLng", g[1], "Latitude", s(d, "Lat"), "Longitude", s(d, "Lng"),
                        "Distance", round2(km(lat, lng, g[0], g[1])), "UserId", i(owner, "Id"), "RealName", s(owner, "RealName"),
                        "NickName", s(owner, "UserName"), "Phone", s(owner, "Phone"), "IsPersonal", i(owner, "UnitId") == 0,
                        "ProductState", b(d, "OnSale") ? 0 : 1, "produceTime", s(d, "ProduceTime"));
            });
        });

        // ---- logistics (dealer shipments) and debug tracks

        srv.route("pub/getDealerList", r -> {
            String key = r.str("Key") == null ? (r.str("Name") == null ? "" : r.str("Name")) : r.str("Key");
            JsonArray out = new JsonArray();
            for (JsonObject unit : st.t("units")) {
                if (i(unit, "UnitType") != 4 || !s(unit, "Name").contains(key)) continue;
                JsonObject row = AccountApi.unitRow(unit);
                row.addProperty("Id", s(unit, "Id"));
                out.add(row);
            }
            return out;
        });

        srv.route("Logisticals/getLogisticsMonitoringList", r -> {
            String shop = r.str("ShopCode"), dealer = r.str("DealerId"), key = r.str("Key");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : st.t("shipments")) {
                JsonObject unit = st.byId("units", i(sh, "DealerUnitId"));
                if (shop != null && !shop.isEmpty() && !shop.equals(s(unit, "Code"))) continue;
                if (dealer != null && !dealer.isEmpty() && !dealer.equals(s(unit, "Id"))) continue;
                if (key != null && !(s(sh, "OrderNo") + s(sh, "CarNo")).contains(key)) continue;
                rows.add(sh);
            }
            return r.page(rows, sh -> {
                JsonObject unit = st.byId("units", i(sh, "DealerUnitId"));
                JsonArray pts = arr(sh, "Points");
                JsonArray last = pts.size() == 0 ? null : pts.get(pts.size() - 1).getAsJsonArray();
                return o("Id", s(sh, "Id"), "OrderNo", s(sh, "OrderNo"), "CarNo", s(sh, "CarNo"), "Track", s(sh, "Track"),
                        "StartTime", s(sh, "StartTime"), "EstimatedTime", s(sh, "EstimatedTime"), "ContactPerson", s(sh, "ContactPerson"),
                        "PhoneNum", s(sh, "PhoneNum"), "ShopName", s(unit, "Name"), "ShopCode", s(unit, "Code"), "Status", s(sh, "Status"),
                        "AmapLat", last == null ? null : last.get(0), "AmapLng", last == null ? null : last.get(1));
            });
        });

        srv.route("Logisticals/getLogisticsRunTrack", r -> {
            String id = r.need("id", "运单");
            JsonObject sh = st.byId("shipments", id);
            if (sh == null) sh = st.find("shipments", "OrderNo", id);
            if (sh == null) throw new Fail("运单不存在");
            JsonObject d = st.byId("devices", i(sh, "DeviceId"));
            return o("ProductName", s(d, "Name"), "ProductVersion", s(d, "Version"), "DeviceNo", s(d, "DeviceNo"),
                    "ProductCode", s(d, "Code"), "ProduceTime", s(d, "ProduceTime"), "TrackList", arr(sh, "Points"));
        });

        srv.route("debug/getDebugTrackList", r -> {
            JsonObject rec = st.byId("debugRecords", r.need("recordId", "调试记录"));
            if (rec == null) throw new Fail("调试记录不存在");
            return arr(rec, "Points");
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Owned by the user, or belonging to the user's unit (a cooperative's machines). */
    static boolean mine(JsonObject u, JsonObject d) {
        return i(d, "OwnerId") == i(u, "Id") || i(u, "UnitId") > 0 && i(d, "UnitId") == i(u, "UnitId");
    }

    /** Mine, sold by the user's dealer unit, or any machine for the maker (2) and the bureau (3). */
    static boolean visible(JsonObject u, JsonObject d) {
        int role = i(u, "RoleId");
        return mine(u, d) || role == 2 || role == 3 || i(u, "UnitId") > 0 && i(d, "DealerUnitId") == i(u, "UnitId");
    }

    private static JsonObject device(Store st, String code) {
        JsonObject d = st.device(code);
        if (d == null) throw new Fail("未找到该农机");
        return d;
    }

    /** The machine named by the field, which the session user must be allowed to see. */
    private static JsonObject seen(Store st, Req r, String key) {
        JsonObject d = device(st, r.need(key, "农机编号"));
        if (!visible(r.user(), d)) throw new Fail("无权查看该农机");
        return d;
    }

    private static JsonObject unbind(JsonObject u, JsonObject d) {
        if (d == null) throw new Fail("未找到该农机");
        if (i(d, "OwnerId") != i(u, "Id")) throw new Fail("只能移除自己绑定的农机");
        d.addProperty("OwnerId", 0);
        return status(true);
    }

    private static JsonObject live(JsonObject d) {
        JsonElement e = d.get("Live");
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    private static JsonObject latest(JsonObject d) {
        JsonArray samples = arr(d, "Samples");
        JsonObject last = null;
        for (JsonElement e : samples) {
            if (last == null || s(e.getAsJsonObject(), "T").compareTo(s(last, "T")) > 0) last = e.getAsJsonObject();
        }
        return last;
    }

    private static List<JsonObject> faults(Store st, JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest(st.t("faults"))) {
            if (i(f, "DeviceId") == i(d, "Id")) out.add(f);
        }
        return out;
    }

    private static JsonObject openFault(Store st, JsonObject d) {
        for (JsonObject f : faults(st, d)) {
            if (!b(f, "IsRelieve")) return f;
        }
        return null;
    }

    private static boolean inRepair(Store st, JsonObject d) {
        for (JsonObject rep : st.t("repairs")) {
            if (i(rep, "DeviceId") == i(d, "Id") && i(rep, "Status") < 2) return true;
        }
        return false;
    }

    private static String stateText(Store st, JsonObject d) {
        if (inRepair(st, d)) return "维修中";
        if (openFault(st, d) != null) return "故障";
        return i(d, "WorkState") == 1 ? "在线" : "离线";
    }

    private static JsonObject monitorRow(Store st, JsonObject d) {
        double[] g = gcj(d(d, "Lat"), d(d, "Lng")), b = bd(g[0], g[1]);
        JsonArray warnings = arr(live(d), "WarningList");
        JsonObject fault = openFault(st, d), last = latest(d);
        return o("Id", i(d, "Id"), "ProductId", i(d, "Id"), "Code", s(d, "Code"), "DeviceNo", s(d, "DeviceNo"), "Name", s(d, "Name"),
                "UserId", i(d, "OwnerId") == 0 ? null : i(d, "OwnerId"), "IsSale", !b(d, "OnSale"), "IsLost", b(d, "IsLost"),
                "ProductSateCode", inRepair(st, d) ? 2 : 1, "WorkState", i(d, "WorkState"),
                "IsWarning", warnings.size() > 0 ? 1 : 0, "WarningType", warnings.size() > 0 ? 1 : 0,
                "WarningName", warnings.size() > 0 ? warnings.get(0).getAsString() : null,
                "IsFault", fault == null ? 0 : 1, "FaultCode", s(fault, "TroubleCode"), "FaultName", s(fault, "Impact"),
                "FaultDes", s(fault, "Cause"), "LastUpdateTime", last == null ? null : s(last, "T"),
                "Lat", d(d, "Lat"), "Lng", d(d, "Lng"), "AmapLat", g[0], "AmapLng", g[1], "BaiDuLat", b[0], "BaiDuLng", b[1]);
    }

    private static JsonArray params(JsonObject d) {
        JsonArray out = new JsonArray();
        for (JsonElement p : arr(d, "Params")) out.add(p);
        out.add(o("Key", "终端编号", "Value", s(d, "DeviceNo")));
        out.add(o("Key", "终端固件版本", "Value", s(d, "Firmware")));
        return out;
    }

    /** StartTime/EndTime of the request (either may be left out). */
    private static LocalDateTime[] window(Req r) {
        String a = r.str("StartTime"), z = r.str("EndTime");
        LocalDateTime from = time(a), to = time(z);
        if (a != null && !a.isEmpty() && from == null || z != null && !z.isEmpty() && to == null) throw new Fail("时间格式错误");
        if (from != null && to != null && to.isBefore(from)) throw new Fail("结束时间不能早于开始时间");
        return new LocalDateTime[]{from, to};
    }

    private static boolean inside(LocalDateTime t, LocalDateTime[] w) {
        return t != null && (w[0] == null || !t.isBefore(w[0])) && (w[1] == null || !t.isAfter(w[1]));
    }

    /** Worked area in m²: the length driven inside the window times the implement width. */
    private static double area(JsonObject d, double width, LocalDateTime from, LocalDateTime to) {
        double metres = 0;
        LocalDateTime[] w = {from, to};
        for (JsonElement seg : arr(d, "Track")) {
            JsonArray prev = null;
            for (JsonElement p : seg.getAsJsonArray()) {
                JsonArray pt = p.getAsJsonArray();
                if (!inside(time(pt.get(0).getAsString()), w)) {
                    prev = null;
                    continue;
                }
                if (prev != null) metres += 1000 * km(prev.get(1).getAsDouble(), prev.get(2).getAsDouble(), pt.get(1).getAsDouble(), pt.get(2).getAsDouble());
                prev = pt;
            }
        }
        return metres * width;
    }


    private static JsonObject repairRow(Store st, JsonObject rep) {
        JsonObject d = st.byId("devices", i(rep, "DeviceId"));
        JsonObject u = st.byId("users", i(rep, "UserId"));
        List<String> images = new ArrayList<>();
        for (JsonElement b : arr(rep, "Batches")) {
            for (JsonElement f : arr(st.find("batches", "ImgBatchId", b.getAsString()), "UploadFileList")) {
                images.add(s(f.getAsJsonObject(), "UploadFileName"));
            }
        }
        return o("MaintainOrderNo", s(rep, "MaintainOrderNo"), "AgricultureID", s(d, "Code"), "Linkman", s(rep, "Linkman"),
                "LinkTel", s(rep, "LinkTel"), "LinkAddress", s(rep, "LinkAddress"), "FaultDescribe", s(rep, "FaultDescribe"),
                "ImageURLs", String.join(",", images), "Status", i(rep, "Status"), "DistributeDate", s(rep, "DistributeDate"),
                "CreateUser", u == null ? null : s(u, "RealName"), "CreateDate", s(rep, "CreateDate"), "IsDeleted", false,
                "FaultRecordId", i(rep, "FaultRecordId"), "MaintainUserID", 0);
    }

    private static JsonObject faultRow(JsonObject d, JsonObject f) {
        return o("Id", i(f, "Id"), "EquipmentNum", s(d, "DeviceNo"), "TroubleCode", s(f, "TroubleCode"),
                "CreateDate", s(f, "CreateDate"), "IsRelieve", b(f, "IsRelieve"));
    }

    private static List<JsonObject> maintenance(Store st, JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.t("maintenance")) {
            if (i(m, "DeviceId") == i(d, "Id")) out.add(m);
        }
        Collections.reverse(out);
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "AddTime")).reversed());
        return out;
    }

    private static JsonObject maintainRow(JsonObject m) {
        return o("Id", i(m, "Id"), "ProductCode", s(m, "ProductCode"), "UserId", i(m, "UserId"), "UserName", s(m, "UserName"),
                "HealthBaseId", i(m, "HealthBaseId"), "HealtProjectName", s(m, "HealtProjectName"), "HealtDes", s(m, "HealtDes"),
                "AddTime", s(m, "AddTime"), "MaintImg", s(m, "MaintImg"), "MaintDes", s(m, "MaintDes"), "StateFlag", i(m, "StateFlag"));
    }

    private static JsonObject maintainDevice(JsonObject d, JsonArray children) {
        return o("Code", s(d, "Code"), "Name", s(d, "Name"), "DeviceNo", s(d, "DeviceNo"), "Version", s(d, "Version"),
                "PicUrl", imgUrl(s(d, "PicUrl")), "ChildList", children);
    }

    private static List<JsonObject> byDistance(List<JsonObject> rows, double lat, double lng, double maxKm) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            if (km(lat, lng, d(x, "Lat"), d(x, "Lng")) <= maxKm) out.add(x);
        }
        out.sort(Comparator.comparingDouble(x -> km(lat, lng, d(x, "Lat"), d(x, "Lng"))));
        return out;
    }

    /** A one-page PDF listing the model's parts (plain Helvetica text, so ASCII part names). */
    private static byte[] pdf(JsonObject d, JsonArray parts) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 790 Td (Parts atlas " + ascii(s(d, "Version")) + ") Tj ET\n");
        text.append("BT /F1 10 Tf 50 770 Td (Terminal ").append(ascii(s(d, "DeviceNo"))).append("  Product ").append(ascii(s(d, "Code"))).append(") Tj ET\n");
        int y = 740;
        for (JsonElement p : parts) {
            JsonArray row = p.getAsJsonArray();
            text.append("BT /F1 11 Tf 50 ").append(y).append(" Td (").append(ascii(row.get(0).getAsString())).append("   ")
                    .append(ascii(row.get(1).getAsString())).append(") Tj ET\n");
            y -= 18;
        }
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int k = 0; k < objs.length; k++) {
            offsets[k] = out.length();
            out.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String ascii(String v) {
        return v == null ? "" : v.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
