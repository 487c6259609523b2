// Part of the WeCom/WeChat API stand-in (WechatServer): WeChat mini-program (wxa, wxopen), open-platform (component) and
// shop (product/...) calls. It keeps per app (or component) what they set and gives it back under the names the program reads:
// - an app authorised through api_query_auth is kept for its component with the refresh token issued; only that token
//   refreshes it, and api_get_authorizer_info answers its name, signature, head image, domains and categories as set;
// - domains, categories, plugins, code, audits, templates: set, then read back; an audit stays in review (status 2) until
//   a test puts it passed (POST /__test/put/wxa/audit?owner={appid}&id={auditid} with status 0);
// - what no API call creates is put by tests: drafts (wxa/draft), the category catalogue (wxopen/allcategory), shop
//   orders (product/order), after-sale orders (product/after_sale), addresses (product/address), shop categories (product/category);
// - shop: products with their SKUs, stock, coupons and the coupons pushed to users, orders, after-sales, funds (the balance
//   is the price of completed orders less withdrawals, pending the price of paid ones), registration (its shop app is
//   "wx" + hex(wx_name)); lists honour the filters and paging of the body.
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Serves the mini-program, open-platform and shop calls that WechatServer passes on. handle strips
 * null fields from the JSON body, then routes by path prefix to shop, component or applet; a null
 * answer leaves the reply to WechatServer. All data lives in WechatServer's item maps, which
 * s.store holds under keys "owner|resource"; kept() and registered() read other owners' entries
 * there. The shared counter s.seq numbers new products, SKUs, audits, templates, coupons, pushed
 * coupons and withdrawals.
 */
final class AppletShopStub {
    private AppletShopStub() { }

    /** shop calls that need no kept item of their resource */
    static final Set<String> NO_ITEM = Set.of("add", "batch_add", "get_list", "search", "create", "get_user_coupon_list");

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        String p = c.path();
        Map<String, Object> b = m(clean(c.body())), r;
        if (p.equals("/wxa/get_qrcode")) { // the trial version's QR code: of the code committed last
            Map<String, Object> code = s.items("wxa/code").get("");
            if (code == null) return WechatServer.json(err(85086, "no code committed"));
            // WeChat answers this call with the QR code image itself. In this stub the body is one
            // line of text naming the path and the committed user_version, although it is sent as
            // image/jpeg.
            return new WechatServer.Reply("image/jpeg", ("qrcode " + c.q().get("path") + " " + code.get("user_version")).getBytes(StandardCharsets.UTF_8), null);
        }
        if (p.startsWith("/product/")) r = shop(s, c, b, p.substring(9));
        else if (p.startsWith("/cgi-bin/component/")) r = component(s, c, b, p.substring(19));
        else r = applet(s, c, b, p);
        return r == null ? null : WechatServer.json(r);
    }

    // ---- open platform (owner: the component) ----
    static Map<String, Object> component(WechatServer s, WechatServer.Call c, Map<String, Object> b, String op) {
        Map<String, Map<String, Object>> apps = s.items("component/authorizer");
        switch (op) {
            case "api_query_auth": { // kept here, answered by WechatServer with the same appid and refresh token
                String code = str(b.get("authorization_code"));
                if (code != null) {
                    String appid = "wx" + WechatServer.hex(code);
                    apps.put(appid, map("authorizer_appid", appid, "authorizer_refresh_token", "refreshtoken@@@" + WechatServer.hex(appid)));
                }
                return null;
            }
            case "fastregisterweapp": {
                Map<String, Map<String, Object>> tasks = s.items("component/fastregister");
                String key = b.get("name") + "|" + b.get("legal_persona_wechat") + "|" + b.get("legal_persona_name"), action = c.q().get("action");
                if ("create".equals(action)) {
                    if (tasks.containsKey(key)) return err(89249, "a task of this subject is running");
                    tasks.put(key, b);
                    return ok();
                }
                return !"search".equals(action) ? WechatServer.unserved(c.path()) : tasks.containsKey(key) ? ok() : err(89250, "task not found");
            }
            case "api_authorizer_token": case "api_get_authorizer_info": case "api_get_authorizer_option": case "api_set_authorizer_option": break;
            default: return null;
        }
        String appid = str(b.get("authorizer_appid"));
        Map<String, Object> app = apps.get(appid);
        if (app == null) return err(61003, "component is not authorized by this account: " + appid);
        if (op.equals("api_authorizer_token") && !app.get("authorizer_refresh_token").equals(b.get("authorizer_refresh_token")))
            return err(61023, "invalid refresh_token");
        if (!op.equals("api_get_authorizer_info")) return null; // token and options: WechatServer answers them
        Map<String, Object> acct = kept(s, appid, "wxa/account").getOrDefault("", Map.of()), dom = kept(s, appid, "wxa/domain").getOrDefault("", Map.of());
        List<Object> cats = new ArrayList<>();
        for (Map<String, Object> cat : kept(s, appid, "wxopen/category").values())
            cats.add(map("first", cat.getOrDefault("first_name", cat.get("first")), "second", cat.getOrDefault("second_name", cat.get("second"))));
        Map<String, Object> network = map("RequestDomain", dom.get("requestdomain"), "WsRequestDomain", dom.get("wsrequestdomain"), "UploadDomain", dom.get("uploaddomain"),
                "DownloadDomain", dom.get("downloaddomain"), "UDPDomain", dom.get("udpdomain"), "BizDomain", dom.get("webviewdomain"));
        return ok("authorization_info", map("authorizer_appid", appid, "authorizer_refresh_token", app.get("authorizer_refresh_token"), "func_info", List.of()),
                "authorizer_info", map("nick_name", acct.get("nick_name"), "signature", acct.get("signature"), "head_img", acct.get("head_img"),
                        "MiniProgramInfo", map("network", network, "categories", cats)));
    }

    // ---- mini-program (owner: the authorised app; templates and drafts: the component) ----
    static Map<String, Object> applet(WechatServer s, WechatServer.Call c, Map<String, Object> b, String p) {
        switch (p) {
            case "/cgi-bin/account/getaccountbasicinfo": {
                Map<String, Object> acct = one(s, "wxa/account"), r = ok("appid", s.owner);
                for (String[] f : new String[][]{{"nick_name", "nickname_info", "nickname"}, {"signature", "signature_info", "signature"}, {"head_img", "head_image_info", "head_image_url"}})
                    if (acct.containsKey(f[0])) r.put(f[1], map(f[2], acct.get(f[0]), "modify_used_count", acct.get(f[0] + "_count")));
                return r;
            }
            case "/cgi-bin/wxverify/checkwxverifynickname": { // hit when another app holds the name
                // WeChat checks the name against accounts across the whole platform. This stub
                // reports a hit only when another app kept in this server has set the same
                // nick_name.
                for (Map.Entry<String, LinkedHashMap<String, Map<String, Object>>> e : s.store.entrySet())
                    if (e.getKey().endsWith("|wxa/account") && !e.getKey().equals(s.owner + "|wxa/account")
                            && b.get("nick_name").equals(e.getValue().getOrDefault("", Map.of()).get("nick_name")))
                        return ok("hit_condition", true, "wording", "name is used by " + e.getKey().replaceFirst("\\|.*", ""));
                return ok("hit_condition", false);
            }
            case "/wxa/setnickname": return set(s, "nick_name", b.get("nick_name"));
            case "/cgi-bin/account/modifysignature": return set(s, "signature", b.get("signature"));
            case "/cgi-bin/account/modifyheadimage": {
                String media = str(b.get("head_img_media_id"));
                // WeChat's call also takes a crop box for the image (x1, y1, x2, y2). The stub
                // ignores it and keeps the media URL of the whole uploaded image.
                return s.media.containsKey(media) ? set(s, "head_img", s.base + "/__media/" + media) : err(40007, "invalid media_id");
            }
            case "/wxa/changewxasearchstatus": return ok(); // no call of the program reads the search status back
            case "/wxa/modify_domain": return domains(s, b, "requestdomain", "wsrequestdomain", "uploaddomain", "downloaddomain", "udpdomain", "tcpdomain");
            case "/wxa/setwebviewdomain": return domains(s, b, "webviewdomain");
            case "/cgi-bin/wxopen/getallcategories": return ok("categories_list", map("categories", new ArrayList<>(s.items("wxopen/allcategory").values())));
            case "/cgi-bin/wxopen/getcategory": return ok("categories", new ArrayList<>(s.items("wxopen/category").values()));
            case "/cgi-bin/wxopen/addcategory": {
                Map<String, Map<String, Object>> all = s.items("wxopen/allcategory"), kept = s.items("wxopen/category");
                for (Object o : list(b.get("categories")))
                    if (kept.containsKey(m(o).get("first") + "/" + m(o).get("second"))) return err(53304, "category already set");
                for (Object o : list(b.get("categories"))) { // names from the catalogue; a sensitive category waits for review (1), others pass (3)
                    Map<String, Object> first = all.getOrDefault(str(m(o).get("first")), Map.of()), second = all.getOrDefault(str(m(o).get("second")), Map.of());
                    kept.put(m(o).get("first") + "/" + m(o).get("second"), map("first", m(o).get("first"), "first_name", first.get("name"), "second", m(o).get("second"),
                            "second_name", second.get("name"), "audit_status", num(second.get("sensitive_type")) == 1 ? 1 : 3));
                }
                return ok();
            }
            case "/cgi-bin/wxopen/deletecategory":
                return s.items("wxopen/category").remove(b.get("first") + "/" + b.get("second")) == null ? err(53303, "category not set") : ok();
            case "/wxa/commit": { // a template of the component that authorised the app
                String component = null;
                for (Map.Entry<String, LinkedHashMap<String, Map<String, Object>>> e : s.store.entrySet())
                    if (e.getKey().endsWith("|component/authorizer") && e.getValue().containsKey(s.owner)) component = e.getKey().replaceFirst("\\|.*", "");
                if (!kept(s, component, "wxa/template").containsKey(str(b.get("template_id")))) return err(85014, "invalid template_id");
                s.items("wxa/code").put("", b);
                return ok();
            }
            case "/wxa/uploadmedia": {
                Map<String, Object> up = s.upload(c.path(), c.raw(), c.ct(), c.q());
                if (!up.containsKey("media_id")) return up;
                return ok("type", ((String) s.media.get(up.get("media_id"))[1]).startsWith("video") ? "video" : "image", "mediaid", up.get("media_id"));
            }
            case "/wxa/submit_audit": {
                Map<String, Object> code = s.items("wxa/code").get("");
                if (code == null) return err(85086, "no code committed");
                long id = ++s.seq;
                s.items("wxa/audit").put(String.valueOf(id), map("auditid", id, "status", 2, "user_version", code.get("user_version"), "item_list", b.get("item_list")));
                return ok("auditid", id);
            }
            case "/wxa/get_latest_auditstatus": case "/wxa/release": {
                Map<String, Object> audit = null;
                for (Map<String, Object> a : s.items("wxa/audit").values()) audit = a;
                if (audit == null) return p.endsWith("release") ? err(85019, "no audit version") : err(85012, "invalid audit id: no audit submitted");
                if (p.endsWith("auditstatus")) { Map<String, Object> r = ok(); r.putAll(audit); return r; }
                if (num(audit.get("status")) != 0) return err(85020, "audit status does not allow release");
                if (audit.containsKey("release_time")) return err(85052, "app is already released");
                audit.put("release_time", now());
                return ok();
            }
            case "/wxa/plugin": {
                Map<String, Map<String, Object>> kept = s.items("wxa/plugin");
                String id = str(b.get("plugin_appid")), action = str(b.get("action"));
                if ("list".equals(action)) return ok("plugin_list", new ArrayList<>(kept.values()));
                if ("apply".equals(action)) {
                    if (kept.containsKey(id)) return err(89237, "plugin already added");
                    kept.put(id, map("appid", id, "status", 1, "reason", b.get("reason"))); // 1: applying
                    return ok();
                }
                if (!kept.containsKey(id)) return err(89244, "plugin appid not found: " + id);
                if ("unbind".equals(action)) kept.remove(id);
                else if ("update".equals(action)) kept.get(id).put("user_version", b.get("user_version"));
                else return WechatServer.unserved(p);
                return ok();
            }
            case "/wxa/gettemplatedraftlist": return ok("draft_list", new ArrayList<>(s.items("wxa/draft").values()));
            case "/wxa/addtotemplate": {
                Map<String, Object> draft = s.items("wxa/draft").get(str(b.get("draft_id")));
                if (draft == null) return err(85064, "draft not found");
                long id = ++s.seq;
                s.items("wxa/template").put(String.valueOf(id), map("template_id", id, "template_type", b.getOrDefault("template_type", 0), "draft_id", draft.get("draft_id"),
                        "user_version", draft.get("user_version"), "user_desc", draft.get("user_desc"), "create_time", now()));
                return ok();
            }
            case "/wxa/gettemplatelist": {
                String type = str(c.q().get("template_type"));
                return page(s.items("wxa/template").values(), Map.of(), "template_list", t -> type == null || type.equals(str(t.get("template_type"))), t -> t);
            }
            case "/wxa/deletetemplate": return s.items("wxa/template").remove(str(b.get("template_id"))) == null ? err(85064, "template not found") : ok();
            default: return null;
        }
    }

    /** sets a field of the app's account (name, signature, head image), counting the changes */
    static Map<String, Object> set(WechatServer s, String field, Object value) {
        Map<String, Object> acct = one(s, "wxa/account");
        acct.put(field, value);
        acct.merge(field + "_count", 1, (a, n) -> (Integer) a + 1);
        return ok();
    }

    /** modify_domain / setwebviewdomain: add, delete, set or get the app's lists; answers them */
    static Map<String, Object> domains(WechatServer s, Map<String, Object> b, String... fields) {
        Map<String, Object> kept = one(s, "wxa/domain"), r = ok();
        for (String f : fields) {
            List<Object> now = new ArrayList<>(list(kept.get(f))), sent = list(b.get(f));
            switch (String.valueOf(b.get("action"))) {
                case "set": now = sent; break;
                case "add": now.removeAll(sent); now.addAll(sent); break;
                case "delete": now.removeAll(sent); break;
                default:
            }
            kept.put(f, now);
            r.put(f, now);
        }
        return r;
    }

    // ---- shop (owner: the shop's app; registration: the component) ----
    static Map<String, Object> shop(WechatServer s, WechatServer.Call c, Map<String, Object> b, String p) {
        String group = p.replaceFirst("/.*", ""), op = p.substring(group.length() + 1);
        String[] res = switch (group) {
            case "spu" -> new String[]{"product/spu", "product_id"};
            case "sku", "stock" -> new String[]{"product/sku", "sku_id"};
            case "order" -> new String[]{"product/order", "order_id"};
            case "after_sale" -> new String[]{"product/after_sale", "after_sale_order_id"};
            case "coupon" -> new String[]{"product/coupon", "coupon_id"};
            default -> null;
        };
        Map<String, Object> it = res == null ? null : find(s, res[0], res[1], b);
        if (res != null && it == null && !NO_ITEM.contains(op)) return notFound(res[0], b.getOrDefault(res[1], b.get("out_" + res[1])));
        switch (p) {
            case "spu/add": {
                Map<String, Object> spu = new LinkedHashMap<>(b);
                spu.remove("skus");
                spu.putAll(map("product_id", ++s.seq, "status", 0)); // 0: new, 5: listed, 11: delisted
                touch(spu);
                s.items("product/spu").put(str(spu.get("product_id")), spu);
                for (Object k : list(b.get("skus"))) addSku(s, spu.get("product_id"), m(k));
                return ok("data", spu(s, spu));
            }
            case "spu/update": {
                it.putAll(b);
                it.remove("skus");
                touch(it);
                if (b.containsKey("skus")) { // the SKUs sent replace the product's
                    s.items("product/sku").values().removeIf(k -> same(k.get("product_id"), it.get("product_id")));
                    for (Object k : list(b.get("skus"))) addSku(s, it.get("product_id"), m(k));
                }
                return ok("data", map("product_id", it.get("product_id"), "update_time", it.get("update_time")));
            }
            case "spu/get": return ok("data", map("spu", spu(s, it)));
            case "spu/get_list": case "spu/search":
                return page(s.items("product/spu").values(), b, "spus", x -> eq(b, "status", x.get("status")) && has(b, "keyword", x.get("title"))
                        && in(b, "start_create_time", "end_create_time", x.get("create_time")) && in(b, "start_update_time", "end_update_time", x.get("update_time")), x -> spu(s, x));
            case "spu/listing": case "spu/delisting": it.put("status", op.equals("listing") ? 5 : 11); touch(it); return ok();
            case "spu/del":
                s.items("product/spu").remove(str(it.get("product_id")));
                s.items("product/sku").values().removeIf(k -> same(k.get("product_id"), it.get("product_id")));
                return ok();
            case "sku/add": case "sku/batch_add": {
                List<Object> skus = op.equals("add") ? List.of(b) : list(b.get("skus"));
                for (Object k : skus) if (find(s, "product/spu", "product_id", m(k)) == null) return notFound("product/spu", m(k).get("product_id"));
                List<Object> out = new ArrayList<>();
                for (Object k : skus) out.add(addSku(s, find(s, "product/spu", "product_id", m(k)).get("product_id"), m(k)));
                return ok("data", op.equals("add") ? out.get(0) : out);
            }
            case "sku/get": return ok("data", it);
            case "sku/get_list": return page(s.items("product/sku").values(), Map.of(), "skus", x -> eq(b, "product_id", x.get("product_id")), x -> x);
            case "sku/del": s.items("product/sku").remove(str(it.get("sku_id"))); return ok();
            case "sku/update": case "sku/update_price": it.putAll(b); touch(it); return ok("data", it);
            case "stock/update": { // type 1 adds, 2 takes away, 3 sets
                long n = num(b.get("stock_num")), had = num(it.get("stock_num")), type = num(b.get("type"));
                it.put("stock_num", type == 1 ? had + n : type == 2 ? had - n : n);
                touch(it);
                return ok("data", it);
            }
            case "stock/get": return ok("data", map("stock_num", num(it.get("stock_num"))));
            case "order/get": return ok("order", it);
            case "order/get_list": case "order/search":
                return page(s.items("product/order").values(), b, "orders", x -> eq(b, "status", x.get("status"))
                        && in(b, "start_create_time", "end_create_time", x.get("create_time")) && in(b, "start_update_time", "end_update_time", x.get("update_time"))
                        && in(b, "start_pay_time", "end_pay_time", at(x, "order_detail.pay_info.pay_time"))
                        && has(b, "user_name", at(x, "order_detail.delivery_info.address_info.user_name")) && eq(b, "tel_number", at(x, "order_detail.delivery_info.address_info.tel_number"))
                        && (!b.containsKey("on_aftersale_order_exist") || (num(at(x, "aftersale_detail.on_aftersale_order_cnt")) > 0) == (num(b.get("on_aftersale_order_exist")) == 1))
                        && (!b.containsKey("title") && !b.containsKey("sku_code") || list(at(x, "order_detail.product_infos")).stream().map(WechatServer::asMap)
                                .anyMatch(pi -> has(b, "title", pi.get("title")) && eq(b, "sku_code", pi.get("sku_code")))), x -> x);
            case "order/change_order_price": { // new unit prices of the lines sent; the order's price follows
                Map<String, Object> detail = sub(it, "order_detail"), price = sub(detail, "price_info");
                long total = 0;
                for (Object o : list(detail.get("product_infos"))) {
                    for (Object ch : list(b.get("change_order_infos")))
                        if (same(m(ch).get("product_id"), m(o).get("product_id")) && same(m(ch).get("sku_id"), m(o).get("sku_id"))) m(o).put("sale_price", m(ch).get("change_price"));
                    total += num(m(o).get("sale_price")) * Math.max(1, num(m(o).get("sku_cnt")));
                }
                if (Boolean.TRUE.equals(b.get("change_express"))) price.put("freight", num(b.get("express_fee")));
                long before = num(price.get("order_price")), after = total + num(price.get("freight"));
                price.putAll(map("product_price", total, "order_price", after, "change_down_price", num(price.get("change_down_price")) + before - after));
                touch(it);
                return ok();
            }
            case "order/change_merchant_notes": sub(it, "ext_info").put("merchant_notes", b.get("merchant_notes")); touch(it); return ok();
            case "after_sale/get": return ok("after_sale_order", it);
            case "after_sale/get_list": {
                List<Object> out = new ArrayList<>();
                for (Object id : list(b.get("after_sale_order_id_list"))) {
                    Map<String, Object> a = find(s, "product/after_sale", "after_sale_order_id", map("after_sale_order_id", id));
                    if (a != null) out.add(a);
                }
                return ok("after_sale_order_list", out);
            }
            case "after_sale/accept_apply": { // refund only: 11 refunding; return and refund: 5 waiting for the buyer's return
                if (b.containsKey("address_id") && find(s, "product/address", "address_id", b) == null) return notFound("product/address", b.get("address_id"));
                it.put("status", "REFUND".equals(it.get("type")) ? 11 : 5);
                touch(it);
                return ok();
            }
            case "after_sale/reject": { // 3 refund refused, 4 return refused
                it.put("status", "REFUND".equals(it.get("type")) ? 3 : 4);
                sub(it, "merchant_upload_info").put("reject_reason", b.get("reject_reason"));
                touch(it);
                return ok();
            }
            case "after_sale/upload_refund_certificate": sub(it, "merchant_upload_info").put("refund_certificates", b.get("refund_certificates")); touch(it); return ok();
            case "coupon/create": case "coupon/update": {
                Map<String, Object> cp = it != null ? it : map("coupon_id", ++s.seq, "status", 1, "stock_info", map("receive_num", 0)); // 1: not yet valid, 2: valid
                if (b.containsKey("type")) cp.put("type", b.get("type"));
                for (String f : List.of("name", "promote_info", "discount_info", "valid_info", "ext_info", "receive_info")) if (b.containsKey(f)) sub(cp, "coupon_info").put(f, b.get(f));
                touch(cp);
                s.items("product/coupon").put(str(cp.get("coupon_id")), cp);
                return ok("data", map("coupon_id", cp.get("coupon_id")));
            }
            case "coupon/update_status": it.put("status", b.get("status")); touch(it); return ok();
            case "coupon/get": return ok("coupon", it);
            case "coupon/get_list":
                return page(s.items("product/coupon").values(), b, "coupons", x -> eq(b, "status", x.get("status")) && in(b, "start_create_time", "end_create_time", x.get("create_time")), x -> x);
            case "coupon/push": {
                long id = ++s.seq;
                Map<String, Object> valid = m(at(it, "coupon_info.valid_info")), stock = sub(it, "stock_info");
                s.items("product/user_coupon").put(String.valueOf(id), map("id", id, "openid", b.get("openid"), "coupon_id", it.get("coupon_id"), "status", 100,
                        "create_time", now(), "update_time", now(), "start_time", valid.get("start_time"), "end_time", valid.get("end_time"))); // 100: usable
                stock.put("receive_num", num(stock.get("receive_num")) + 1);
                return ok();
            }
            case "coupon/get_user_coupon_list":
                return page(s.items("product/user_coupon").values(), b, "user_coupon_list", x -> eq(b, "openid", x.get("openid")) && in(b, "start_update_time", "end_update_time", x.get("update_time")), x -> x);
            case "address/get": return page(s.items("product/address").values(), b, "address_list", x -> true, x -> x);
            case "category/get": return page(s.items("product/category").values(), Map.of(), "cat_list", x -> eq(b, "f_cat_id", x.get("f_cat_id")), x -> x);
            case "img/upload": { // binary (multipart) or an img_url; resp_type 1 answers a temporary url, 0 a media id
                Map<String, Object> up = c.ct().startsWith("multipart/") ? s.upload(c.path(), c.raw(), c.ct(), c.q())
                        : b.containsKey("img_url") ? ok("media_id", "media_" + WechatServer.hex(str(b.get("img_url"))), "url", b.get("img_url")) : err(41005, "media data missing");
                if (!up.containsKey("media_id")) return up;
                return ok("pic_file", "1".equals(c.q().get("resp_type")) ? map("temp_img_url", up.get("url")) : map("media_id", up.get("media_id")));
            }
            case "register/register_shop": {
                Map<String, Object> reg = new LinkedHashMap<>(b);
                reg.put("registered_appid", "wx" + WechatServer.hex(str(b.get("wx_name"))));
                s.items("product/register").put(str(b.get("wx_name")), reg);
                return ok();
            }
            case "register/check_audit_status": { // statuses of the program's AuditStatus: 2 can submit, 3 submitted, 5 success
                Map<String, Object> reg = s.items("product/register").get(str(b.get("wx_name")));
                if (reg == null) return notFound("product/register", b.get("wx_name"));
                // register_status is always 5 (success) in this stub, whatever has been submitted.
                // Only the merchant and basic info statuses change, and they depend only on
                // whether each part was sent.
                return ok("data", map("register_status", 5, "merchant_info_status", reg.containsKey("merchant_info") ? 3 : 2,
                        "basic_info_status", reg.containsKey("basic_info") ? 3 : 2, "registered_appid", reg.get("registered_appid")));
            }
            case "register/submit_merchantinfo": case "register/submit_basicinfo": {
                Map<String, Object> reg = registered(s, b.get("appid"), false);
                if (reg == null) return notFound("product/register", b.get("appid"));
                reg.put(op.equals("submit_merchantinfo") ? "merchant_info" : "basic_info", b);
                return ok();
            }
            case "store/get_info": { // the shop registered for this app
                Map<String, Object> reg = registered(s, s.owner, true);
                if (reg == null) return notFound("product/register", s.owner);
                Map<String, Object> merchant = m(reg.get("merchant_info")), basic = m(reg.get("basic_info"));
                return ok("data", map("nickname", at(basic, "name_info.nickname"), "subject_type", merchant.get("subject_type"), "username", reg.get("wx_name"),
                        "status", merchant.isEmpty() || basic.isEmpty() ? "opening" : "open_finished"));
            }
            case "funds/getbalance": { long[] bal = balance(s); return ok("available_amount", bal[0], "pending_amount", bal[1]); }
            case "funds/getorderflow": {
                Map<String, Object> order = find(s, "product/order", "order_id", b);
                return order == null || flow(order) == null ? notFound("product/order", b.get("order_id")) : ok("order_flow", flow(order));
            }
            case "funds/scanorderflow":
                return page(s.items("product/order").values(), b, "order_flow", x -> flow(x) != null && in(b, "start_create_time", "end_create_time", x.get("create_time")), AppletShopStub::flow);
            case "funds/setbankacct": s.items("product/bank").put("", m(b.get("account_info"))); return ok();
            case "funds/submitwithdraw": {
                Map<String, Object> bank = s.items("product/bank").get("");
                if (bank == null) return err(40097, "no bank account set");
                if (num(b.get("amount")) > balance(s)[0]) return err(40097, "amount over the available balance");
                String no = "withdraw_" + (++s.seq);
                s.items("product/withdraw").put(no, map("out_request_no", no, "amount", b.get("amount"), "remark", b.get("remark"), "bank_memo", b.get("bank_memo"),
                        "bank_name", bank.getOrDefault("bank_name", bank.get("account_bank")), "bank_num", bank.get("account_number"), "status", "CREATE_SUCCESS",
                        "create_time", now(), "update_time", now()));
                return ok("qrcode_ticket", "qrcode@@@" + no);
            }
            case "funds/getwithdrawdetail": {
                Map<String, Object> w = s.items("product/withdraw").get(str(b.get("out_request_no")));
                if (w == null) return notFound("product/withdraw", b.get("out_request_no"));
                Map<String, Object> r = ok();
                r.putAll(w);
                return r;
            }
            case "funds/scanwithdraw":
                return page(s.items("product/withdraw").values(), b, "withdraw_list", x -> in(b, "start_query_time", "end_query_time", x.get("create_time")), x -> x.get("out_request_no"));
            default: return WechatServer.unserved("/product/" + p);
        }
    }

    /** a product with the SKUs kept for it */
    static Map<String, Object> spu(WechatServer s, Map<String, Object> spu) {
        Map<String, Object> r = new LinkedHashMap<>(spu);
        r.put("skus", page(s.items("product/sku").values(), Map.of(), "skus", k -> same(k.get("product_id"), spu.get("product_id")), k -> k).get("skus"));
        return r;
    }

    static Map<String, Object> addSku(WechatServer s, Object productId, Map<String, Object> b) {
        Map<String, Object> sku = new LinkedHashMap<>(b);
        sku.putAll(map("sku_id", ++s.seq, "product_id", productId));
        touch(sku);
        s.items("product/sku").put(str(sku.get("sku_id")), sku);
        return sku;
    }

    /** available (completed orders, 100, less withdrawals) and pending (paid orders, 20 and 30) amounts */
    static long[] balance(WechatServer s) {
        long[] r = new long[2];
        for (Map<String, Object> o : s.items("product/order").values()) {
            long st = num(o.get("status")), price = num(at(o, "order_detail.price_info.order_price"));
            if (st == 100) r[0] += price; else if (st == 20 || st == 30) r[1] += price;
        }
        for (Map<String, Object> w : s.items("product/withdraw").values()) r[0] -= num(w.get("amount"));
        return r;
    }

    /** the funds flow of a paid order (status 20, 30 or 100), or null */
    static Object flow(Map<String, Object> o) {
        long st = num(o.get("status")), price = num(at(o, "order_detail.price_info.order_price"));
        return st != 20 && st != 30 && st != 100 ? null : map("order_id", o.get("order_id"), "status", String.valueOf(st), "price", price, "order_price", price,
                "order_time", o.get("create_time") == null ? null : time(o.get("create_time")), "settled_time", st == 100 && o.get("update_time") != null ? time(o.get("update_time")) : null);
    }

    /** the shop registration whose app is appid: of the calling component, or of any */
    static Map<String, Object> registered(WechatServer s, Object appid, boolean anyOwner) {
        for (Map.Entry<String, LinkedHashMap<String, Map<String, Object>>> e : s.store.entrySet())
            if (e.getKey().endsWith("|product/register") && (anyOwner || e.getKey().equals(s.owner + "|product/register")))
                for (Map<String, Object> reg : e.getValue().values()) if (same(reg.get("registered_appid"), appid)) return reg;
        return null;
    }

    // ---- small helpers ----
    /** the kept item whose id field (or out_ id field) is the one in b */
    static Map<String, Object> find(WechatServer s, String res, String idf, Map<String, Object> b) {
        String id = str(b.get(idf)), out = str(b.get("out_" + idf));
        for (Map<String, Object> it : s.items(res).values())
            if (id != null ? id.equals(str(it.get(idf))) : out != null && out.equals(str(it.get("out_" + idf)))) return it;
        return null;
    }

    /** the matching items (viewed), a page of them by page/page_size or offset/limit of b, with their total */
    static Map<String, Object> page(Collection<Map<String, Object>> all, Map<String, Object> b, String field, Predicate<Map<String, Object>> keep, Function<Map<String, Object>, Object> view) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> it : all) if (keep.test(it)) out.add(view.apply(it));
        int size = (int) Math.max(1, num(b.getOrDefault("page_size", b.getOrDefault("limit", out.size()))));
        int from = (int) Math.max(0, b.containsKey("offset") ? num(b.get("offset")) : (num(b.getOrDefault("page", 1)) - 1) * size);
        return ok(field, new ArrayList<>(out.subList(Math.min(from, out.size()), Math.min(from + size, out.size()))), "total_num", out.size(), "total_page", (out.size() + size - 1) / size);
    }

    static boolean eq(Map<String, Object> b, String f, Object v) { return !b.containsKey(f) || same(b.get(f), v); }

    static boolean has(Map<String, Object> b, String f, Object v) { return !b.containsKey(f) || v != null && v.toString().contains(b.get(f).toString()); }

    static boolean in(Map<String, Object> b, String from, String to, Object v) {
        return (!b.containsKey(from) || v != null && time(v) >= time(b.get(from))) && (!b.containsKey(to) || v != null && time(v) <= time(b.get(to)));
    }

    /** seconds of a time given as seconds or as "yyyy-MM-dd HH:mm:ss" (China time) */
    static long time(Object o) {
        String v = o.toString();
        return v.matches("\\d+") ? Long.parseLong(v) : LocalDateTime.parse(v.replace(' ', 'T')).toEpochSecond(ZoneOffset.ofHours(8));
    }

    static long now() { return WechatServer.now(); }

    static void touch(Map<String, Object> it) { it.putIfAbsent("create_time", now()); it.put("update_time", now()); }

    static boolean same(Object a, Object b) { return String.valueOf(a).equals(String.valueOf(b)); }

    static long num(Object o) { return WechatServer.num(o, 0); }

    /** the value at a dotted path of nested maps */
    static Object at(Object o, String path) {
        for (String k : path.split("\\.")) o = m(o).get(k);
        return o;
    }

    /** the map under key (made and kept when missing) */
    static Map<String, Object> sub(Map<String, Object> it, String key) {
        if (!(it.get(key) instanceof Map)) it.put(key, new LinkedHashMap<String, Object>());
        return m(it.get(key));
    }

    /** the one item of a resource the owner keeps (its account, its domains) */
    static Map<String, Object> one(WechatServer s, String res) { return s.items(res).computeIfAbsent("", k -> new LinkedHashMap<>()); }

    static Map<String, Map<String, Object>> kept(WechatServer s, String owner, String res) {
        return s.store.getOrDefault(owner + "|" + res, new LinkedHashMap<>());
    }

    /** a JSON body without its null fields (the program sends the fields it leaves unset as null) */
    static Object clean(Object o) {
        if (o instanceof Map<?, ?> mp) { Map<String, Object> r = new LinkedHashMap<>(); mp.forEach((k, v) -> { if (v != null) r.put((String) k, clean(v)); }); return r; }
        if (o instanceof List<?> l) { List<Object> r = new ArrayList<>(); for (Object v : l) r.add(clean(v)); return r; }
        return o;
    }

    static Map<String, Object> map(Object... kv) { return WechatServer.map(kv); }

    static List<Object> list(Object o) { return o instanceof Collection<?> c ? new ArrayList<>(c) : new ArrayList<>(); }

    static Map<String, Object> m(Object o) { return WechatServer.asMap(o); }

    static String str(Object o) { return WechatServer.str(o); }

    static Map<String, Object> ok(Object... kv) { return WechatServer.ok(kv); }

    static Map<String, Object> err(int code, String msg) { return WechatServer.err(code, msg); }

    static Map<String, Object> notFound(String res, Object id) { return err(46004, res + " not found: " + id); }
}
