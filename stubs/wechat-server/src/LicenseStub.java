// Part of the WeCom/WeChat API stand-in (WechatServer): WeCom's licence (接口许可) calls: orders, codes and accounts.
// - Orders (create_new_order; create_renew_order_job + submit_order_job; create_new_order_job + submit_new_order_job for
//   several corps, a parent order whose sub-orders are kept for each corp) are kept unpaid (WechatServer.put); only a
//   test's POST /__test/order/pay pays one. A sub-order is paid with its parent; a cancelled order is never paid.
// - Codes exist once their order is paid: the first licence call of that corp after the payment makes them (one per
//   account bought, valid for the order's duration from activation); a paid renewal lengthens the accounts it names.
// - A code activates one account, once, and only while unused (status 1); transfer moves a user's codes to another
//   user, share moves unused codes to another corp (the first corp keeps them as status 6, "given to a downstream corp").
// - Kept per corp: a call made with a provider token acts on the corp its body names (corpid, from_corpid for share).
// - Errors: 701xxx, WeCom's licence range (the numbers below are the stand-in's own), 40058 for a bad parameter.
import java.util.*;

final class LicenseStub {
    private LicenseStub() { }

    static final String PATH = "/cgi-bin/license/", ORDER = "license/order", CODE = "license/code",
            RENEW_JOB = "license/renew_order_job", NEW_JOB = "license/new_order_job";
    static final int BAD_CODE = 701001, CODE_USED = 701002, HAS_ACCOUNT = 701003, NO_ORDER = 701004, NOT_PAID = 701005,
            NOT_CANCELLABLE = 701006, NO_JOB = 701007, NO_ACCOUNT = 701008, BAD_PARAM = 40058;
    static final long DAY = 86400, MONTH = 31 * DAY; // WeCom counts a month of licence as 31 days

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        if (!c.path().startsWith(PATH)) return null;
        Map<String, Object> in = c.in();
        String op = c.path().substring(PATH.length()), named = str(in.get(op.equals("batch_share_active_code") ? "from_corpid" : "corpid"));
        if (named != null && s.issued.entrySet().stream().anyMatch(e -> e.getKey().startsWith("provider_access_token|") && e.getValue().equals(c.token())))
            s.owner = named; // the provider acts on the licences of the corp it names
        settle(s);
        return WechatServer.json(switch (op) {
            case "create_new_order" -> newOrder(s, in);
            case "create_renew_order_job" -> renewJob(s, in);
            case "submit_order_job" -> submitRenewJob(s, in);
            case "create_new_order_job" -> newOrderJob(s, in);
            case "submit_new_order_job" -> submitNewOrderJob(s, in);
            case "new_order_job_result" -> newOrderJobResult(s, in);
            case "list_order" -> listOrders(s, in);
            case "get_order" -> order(s, in, (o, r) -> r);
            case "get_union_order" -> order(s, in, (o, r) -> !String.valueOf(o.get("order_type")).equals("8") ? err(BAD_PARAM, "not a multi-corp order")
                    : page(r, in, "buy_list", list(o.get("_subs"))));
            case "list_order_account" -> order(s, in, (o, r) -> !paid(s, o) ? err(NOT_PAID, "order not paid: " + o.get("order_id"))
                    : page(WechatServer.ok(), in, "account_list", orderAccounts(s, o)));
            case "cancel_order" -> order(s, in, (o, r) -> cancel(o));
            case "active_account" -> activate(s, str(in.get("active_code")), str(in.get("userid")));
            case "batch_active_account" -> each(in, "active_list", "active_result", a -> activate(s, str(a.get("active_code")), str(a.get("userid"))), "active_code", "userid");
            case "get_active_info_by_code" -> {
                Map<String, Object> code = codes(s).get(str(in.get("active_code")));
                yield code == null ? err(BAD_CODE, "invalid active_code: " + in.get("active_code")) : WechatServer.ok("active_info", view(code));
            }
            case "batch_get_active_info_by_code" -> {
                List<Object> found = new ArrayList<>(), invalid = new ArrayList<>();
                for (Object k : list(in.get("active_code_list"))) {
                    Map<String, Object> code = codes(s).get(str(k));
                    if (code == null) invalid.add(k); else found.add(view(code));
                }
                yield WechatServer.ok("active_info_list", found, "invalid_active_code_list", invalid);
            }
            case "list_actived_account" -> {
                List<Object> accounts = new ArrayList<>();
                for (Map<String, Object> code : codes(s).values())
                    if (is(code.get("status"), 2)) accounts.add(pick(code, "userid", "type", "active_time", "expire_time"));
                yield page(WechatServer.ok(), in, "account_list", accounts);
            }
            case "get_active_info_by_user" -> {
                List<Object> held = new ArrayList<>();
                for (Map<String, Object> code : held(s, str(in.get("userid")), null)) held.add(pick(code, "active_code", "type", "userid", "active_time", "expire_time"));
                yield WechatServer.ok("active_status", held.isEmpty() ? 0 : 1, "active_info_list", held);
            }
            case "batch_transfer_license" -> each(in, "transfer_list", "transfer_result", t -> transfer(s, str(t.get("handover_userid")), str(t.get("takeover_userid"))), "handover_userid", "takeover_userid");
            case "batch_share_active_code" -> str(in.get("to_corpid")) == null ? err(BAD_PARAM, "to_corpid missing")
                    : each(in, "share_list", "share_result", k -> share(s, str(k.get("active_code")), str(in.get("to_corpid"))), "active_code");
            case "set_auto_active_status" -> {
                if (!is(in.get("auto_active_status"), 0) && !is(in.get("auto_active_status"), 1)) yield err(BAD_PARAM, "auto_active_status must be 0 or 1");
                s.items("license/auto_active_status").put(s.owner, Map.of("auto_active_status", in.get("auto_active_status")));
                yield WechatServer.ok();
            }
            case "get_auto_active_status" -> WechatServer.ok("auto_active_status", // off until set, as in WeCom
                    s.items("license/auto_active_status").getOrDefault(s.owner, Map.of("auto_active_status", 0)).get("auto_active_status"));
            case "get_app_license_info" -> s.crud(c.path(), c.q(), c.body()); // the app's trial, as a test put it for the corp
            default -> WechatServer.unserved(c.path());
        });
    }

    // ---- orders ----

    /** create_new_order: one corp's order of base / external-contact accounts for months and days */
    static Map<String, Object> newOrder(WechatServer s, Map<String, Object> in) {
        String bad = invalidBuy(in);
        if (bad != null) return err(BAD_PARAM, bad);
        return WechatServer.ok("order_id", keepOrder(s, s.owner, 1, in.get("account_count"), in.get("account_duration")).get("order_id"));
    }

    static String invalidBuy(Map<String, Object> buy) {
        Map<String, Object> n = WechatServer.asMap(buy.get("account_count")), d = WechatServer.asMap(buy.get("account_duration"));
        if (num(n, "base_count") < 0 || num(n, "external_contact_count") < 0 || num(n, "base_count") + num(n, "external_contact_count") == 0)
            return "account_count: base_count or external_contact_count needed";
        return num(d, "months") < 0 || num(d, "days") < 0 || seconds(d) == 0 ? "account_duration: months or days needed" : null;
    }

    /** keeps a new (unpaid) order of this type for the corp */
    static Map<String, Object> keepOrder(WechatServer s, String corp, int type, Object count, Object duration) {
        String id = "OI" + String.format("%010d", ++s.seq), was = s.owner;
        Map<String, Object> o = new LinkedHashMap<>(Map.of("order_id", id, "order_type", type, "corpid", corp, "create_time", now()));
        if (count != null) o.put("account_count", count);
        if (duration != null) o.put("account_duration", duration);
        s.owner = corp;
        s.put(ORDER, id, o);
        s.owner = was;
        return o;
    }

    /** create_renew_order_job: the accounts to renew (a new job, or more accounts for a job not yet submitted) */
    static Map<String, Object> renewJob(WechatServer s, Map<String, Object> in) {
        String id = str(in.get("jobid"));
        Map<String, Object> job = id == null ? new LinkedHashMap<>(Map.of("jobid", "RJ" + (++s.seq), "_accounts", new ArrayList<>())) : s.items(RENEW_JOB).get(id);
        if (job == null) return err(NO_JOB, "jobid not found: " + id);
        List<Object> invalid = new ArrayList<>();
        for (Object a : list(in.get("account_list"))) {
            Map<String, Object> acc = WechatServer.asMap(a);
            if (held(s, str(acc.get("userid")), acc.get("type")).isEmpty()) invalid.add(withErr(err(NO_ACCOUNT, "no active account of this type"), acc, "userid", "type"));
            else list(job.get("_accounts")).add(pick(acc, "userid", "type"));
        }
        s.items(RENEW_JOB).put(str(job.get("jobid")), job);
        return WechatServer.ok("jobid", job.get("jobid"), "invalid_account_list", invalid);
    }

    /** submit_order_job: the renewal order of a job's accounts, for the duration given; a job is submitted once */
    static Map<String, Object> submitRenewJob(WechatServer s, Map<String, Object> in) {
        Map<String, Object> job = s.items(RENEW_JOB).get(str(in.get("jobid"))), d = WechatServer.asMap(in.get("account_duration"));
        if (job == null) return err(NO_JOB, "jobid not found: " + in.get("jobid"));
        if (list(job.get("_accounts")).isEmpty() || seconds(d) == 0) return err(BAD_PARAM, list(job.get("_accounts")).isEmpty() ? "no account to renew" : "account_duration.months needed");
        s.items(RENEW_JOB).remove(str(job.get("jobid")));
        long base = list(job.get("_accounts")).stream().filter(a -> is(WechatServer.asMap(a).get("type"), 1)).count();
        Map<String, Object> o = keepOrder(s, s.owner, 2, Map.of("base_count", base, "external_contact_count", list(job.get("_accounts")).size() - base), d);
        o.put("_accounts", job.get("_accounts"));
        return WechatServer.ok("order_id", o.get("order_id"));
    }

    /** create_new_order_job: orders for several corps (a new job, or more corps for a job not yet submitted) */
    static Map<String, Object> newOrderJob(WechatServer s, Map<String, Object> in) {
        String id = str(in.get("jobid"));
        Map<String, Object> job = id == null ? new LinkedHashMap<>(Map.of("jobid", "NJ" + (++s.seq), "_buy", new ArrayList<>())) : s.items(NEW_JOB).get(id);
        if (job == null || job.containsKey("order_id")) return err(NO_JOB, "jobid not found or already submitted: " + id);
        List<Object> invalid = new ArrayList<>();
        for (Object b : list(in.get("buy_list"))) {
            Map<String, Object> buy = WechatServer.asMap(b);
            String bad = str(buy.get("corpid")) == null ? "corpid missing" : invalidBuy(buy);
            if (bad != null) invalid.add(withErr(err(BAD_PARAM, bad), buy, "corpid"));
            else list(job.get("_buy")).add(buy);
        }
        s.items(NEW_JOB).put(str(job.get("jobid")), job);
        return WechatServer.ok("jobid", job.get("jobid"), "invalid_list", invalid);
    }

    /** submit_new_order_job: a parent order (type 8) kept here, and a sub-order kept for each corp of the job */
    static Map<String, Object> submitNewOrderJob(WechatServer s, Map<String, Object> in) {
        Map<String, Object> job = s.items(NEW_JOB).get(str(in.get("jobid")));
        if (job == null || job.containsKey("order_id")) return err(NO_JOB, "jobid not found or already submitted: " + in.get("jobid"));
        if (list(job.get("_buy")).isEmpty()) return err(BAD_PARAM, "no corp to buy for");
        long base = 0, ext = 0;
        for (Object b : list(job.get("_buy"))) {
            base += num(WechatServer.asMap(WechatServer.asMap(b).get("account_count")), "base_count");
            ext += num(WechatServer.asMap(WechatServer.asMap(b).get("account_count")), "external_contact_count");
        }
        Map<String, Object> parent = keepOrder(s, s.owner, 8, Map.of("base_count", base, "external_contact_count", ext), null);
        List<Object> subs = new ArrayList<>();
        for (Object b : list(job.get("_buy"))) {
            Map<String, Object> buy = WechatServer.asMap(b), sub = keepOrder(s, str(buy.get("corpid")), 1, buy.get("account_count"), buy.get("account_duration"));
            sub.put("_parent", List.of(s.owner, parent.get("order_id")));
            Map<String, Object> line = new LinkedHashMap<>(Map.of("sub_order_id", sub.get("order_id")));
            line.putAll(pick(buy, "corpid", "account_count", "account_duration", "auto_active_status"));
            subs.add(line);
        }
        parent.put("_subs", subs);
        job.put("order_id", parent.get("order_id"));
        return WechatServer.ok("jobid", job.get("jobid"));
    }

    static Map<String, Object> newOrderJobResult(WechatServer s, Map<String, Object> in) {
        Map<String, Object> job = s.items(NEW_JOB).get(str(in.get("jobid")));
        if (job == null) return err(NO_JOB, "jobid not found: " + in.get("jobid"));
        Map<String, Object> r = WechatServer.ok("status", job.containsKey("order_id") ? 2 : 1, "fail_list", List.of()); // 1 not submitted yet, 2 done
        if (job.containsKey("order_id")) r.put("order_id", job.get("order_id"));
        return r;
    }

    /** list_order: the corp's orders, filtered by corpid and creation time, paged */
    static Map<String, Object> listOrders(WechatServer s, Map<String, Object> in) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : s.items(ORDER).values()) {
            long t = num(o, "create_time");
            if ((str(in.get("corpid")) == null || in.get("corpid").equals(o.get("corpid")))
                    && (in.get("start_time") == null || t >= num(in, "start_time")) && (in.get("end_time") == null || t <= num(in, "end_time")))
                out.add(pick(o, "order_id", "order_type"));
        }
        return page(WechatServer.ok(), in, "order_list", out);
    }

    /** the answer about an order the call names (order_id), or 701004 */
    static Map<String, Object> order(WechatServer s, Map<String, Object> in, java.util.function.BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>> then) {
        Map<String, Object> o = s.items(ORDER).get(str(in.get("order_id")));
        if (o == null) return err(NO_ORDER, "order not found: " + in.get("order_id"));
        Map<String, Object> shown = view(o);
        if (o.containsKey("_cancelled")) { shown.put("order_status", 2); shown.remove("pay_time"); }
        return then.apply(o, WechatServer.ok("order", shown));
    }

    static Map<String, Object> cancel(Map<String, Object> o) {
        if (o.containsKey("_cancelled") || !is(o.get("order_status"), 0)) return err(NOT_CANCELLABLE, "only an unpaid order can be cancelled");
        o.put("_cancelled", true);
        o.put("order_status", 2);
        return WechatServer.ok();
    }

    /** paid by the test (its own status, or its parent's for a sub-order) and not cancelled */
    static boolean paid(WechatServer s, Map<String, Object> o) {
        if (o == null || o.containsKey("_cancelled")) return false;
        List<Object> parent = list(o.get("_parent"));
        return is(o.get("order_status"), 1) || !parent.isEmpty()
                && paid(s, s.store.getOrDefault(parent.get(0) + "|" + ORDER, new LinkedHashMap<>()).get(str(parent.get(1))));
    }

    /** makes the codes of the corp's orders paid since, and lengthens the accounts of paid renewals */
    static void settle(WechatServer s) {
        for (Map<String, Object> o : s.items(ORDER).values()) {
            if (o.containsKey("_settled") || !paid(s, o)) continue;
            o.put("_settled", true);
            Map<String, Object> d = WechatServer.asMap(o.get("account_duration")), n = WechatServer.asMap(o.get("account_count"));
            if (is(o.get("order_type"), 1)) {
                int i = 0;
                for (int type = 1; type <= 2; type++)
                    for (long k = num(n, type == 1 ? "base_count" : "external_contact_count"); k > 0; k--) {
                        String code = "LC" + str(o.get("order_id")).substring(2) + String.format("%03d", ++i);
                        codes(s).put(code, new LinkedHashMap<>(Map.of("active_code", code, "type", type, "status", 1, "create_time", now(),
                                "_order_id", o.get("order_id"), "_duration", seconds(d))));
                    }
            } else if (is(o.get("order_type"), 2)) {
                List<Object> renewed = new ArrayList<>();
                for (Object a : list(o.get("_accounts")))
                    for (Map<String, Object> code : held(s, str(WechatServer.asMap(a).get("userid")), WechatServer.asMap(a).get("type"))) {
                        code.put("expire_time", num(code, "expire_time") + seconds(d));
                        renewed.add(code.get("active_code"));
                    }
                o.put("_codes", renewed);
            }
        }
    }

    /** list_order_account: the codes a paid order made, or the accounts it renewed */
    static List<Object> orderAccounts(WechatServer s, Map<String, Object> o) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> code : codes(s).values())
            if (o.get("order_id").equals(code.get("_order_id")) || list(o.get("_codes")).contains(code.get("active_code")))
                out.add(pick(code, "active_code", "userid", "type"));
        return out;
    }

    // ---- codes and accounts ----

    static LinkedHashMap<String, Map<String, Object>> codes(WechatServer s) {
        return s.items(CODE);
    }

    /** the codes bound to this user (of this type, or any type when null) */
    static List<Map<String, Object>> held(WechatServer s, String userid, Object type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> code : codes(s).values())
            if (userid != null && is(code.get("status"), 2) && userid.equals(code.get("userid")) && (type == null || is(code.get("type"), type))) out.add(code);
        return out;
    }

    static Map<String, Object> activate(WechatServer s, String active, String userid) {
        Map<String, Object> code = codes(s).get(active);
        if (code == null) return err(BAD_CODE, "invalid active_code: " + active);
        if (userid == null) return err(BAD_PARAM, "userid missing");
        if (!is(code.get("status"), 1)) return err(CODE_USED, "active_code already used, expired or shared: " + active);
        if (!held(s, userid, code.get("type")).isEmpty()) return err(HAS_ACCOUNT, "userid already holds an account of this type: " + userid);
        long now = now();
        code.putAll(Map.of("status", 2, "userid", userid, "active_time", now, "expire_time", now + num(code, "_duration")));
        return WechatServer.ok();
    }

    static Map<String, Object> transfer(WechatServer s, String from, String to) {
        List<Map<String, Object>> codes = held(s, from, null);
        if (codes.isEmpty()) return err(NO_ACCOUNT, "handover_userid holds no account: " + from);
        if (to == null || codes.stream().anyMatch(k -> !held(s, to, k.get("type")).isEmpty())) return err(HAS_ACCOUNT, "takeover_userid missing or already holds an account of this type");
        codes.forEach(k -> k.put("userid", to));
        return WechatServer.ok();
    }

    static Map<String, Object> share(WechatServer s, String active, String toCorp) {
        Map<String, Object> code = codes(s).get(active);
        if (code == null) return err(BAD_CODE, "invalid active_code: " + active);
        if (toCorp.equals(s.owner)) return err(BAD_PARAM, "to_corpid is the corp that holds the code");
        if (!is(code.get("status"), 1)) return err(CODE_USED, "only an unused active_code can be shared: " + active);
        Map<String, Object> info = Map.of("from_corpid", s.owner, "to_corpid", toCorp), moved = new LinkedHashMap<>(code);
        code.putAll(Map.of("status", 6, "share_info", info));
        moved.put("share_info", info);
        s.store.computeIfAbsent(toCorp + "|" + CODE, k -> new LinkedHashMap<>()).put(active, moved);
        return WechatServer.ok();
    }

    /** a code as get_active_info_by_code answers it: an activated account past its expiry shows status 3 */
    static Map<String, Object> view(Map<String, Object> item) {
        Map<String, Object> v = new LinkedHashMap<>(item);
        v.keySet().removeIf(k -> k.startsWith("_"));
        if (is(v.get("status"), 2) && num(v, "expire_time") < now()) v.put("status", 3);
        return v;
    }

    // ---- small helpers ----

    /** a batch: one result per entry of the list, with the entry's own fields */
    static Map<String, Object> each(Map<String, Object> in, String listIn, String listOut, java.util.function.Function<Map<String, Object>, Map<String, Object>> f, String... echo) {
        List<Object> out = new ArrayList<>();
        for (Object e : list(in.get(listIn))) out.add(withErr(f.apply(WechatServer.asMap(e)), WechatServer.asMap(e), echo));
        return WechatServer.ok(listOut, out);
    }

    static Map<String, Object> withErr(Map<String, Object> result, Map<String, Object> from, String... fields) {
        Map<String, Object> r = pick(from, fields);
        r.putAll(result);
        return r;
    }

    /** a page of the list: from the cursor (an offset this stand-in gave), limit items */
    static Map<String, Object> page(Map<String, Object> r, Map<String, Object> in, String field, List<?> all) {
        String cursor = str(in.get("cursor"));
        if (cursor != null && !cursor.matches("\\d+") || in.get("limit") != null && num(in, "limit") <= 0) return err(BAD_PARAM, "invalid cursor or limit");
        int from = Math.min(all.size(), cursor == null ? 0 : Integer.parseInt(cursor));
        int to = in.get("limit") == null ? all.size() : (int) Math.min(all.size(), from + num(in, "limit"));
        r.put(field, all.subList(from, to));
        r.put("has_more", to < all.size() ? 1 : 0);
        r.put("next_cursor", to < all.size() ? String.valueOf(to) : "");
        return r;
    }

    static Map<String, Object> pick(Map<String, Object> m, String... fields) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String f : fields) if (m.get(f) != null) r.put(f, m.get(f));
        return r;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static long seconds(Map<String, Object> duration) {
        return num(duration, "months") * MONTH + num(duration, "days") * DAY;
    }

    static long num(Map<String, Object> m, String f) {
        return WechatServer.num(m.get(f), 0);
    }

    static boolean is(Object v, Object expected) {
        return String.valueOf(v).equals(String.valueOf(expected));
    }

    static long now() {
        return WechatServer.now();
    }

    static String str(Object o) {
        return WechatServer.str(o);
    }

    static Map<String, Object> err(int code, String msg) {
        return WechatServer.err(code, msg);
    }
}
