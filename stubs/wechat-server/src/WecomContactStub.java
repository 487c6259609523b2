// Part of the WeCom/WeChat API stand-in (WechatServer): WeCom members, departments, external contacts, tags, contact ways, customer acquisition and transfers
// whose answers differ from WechatServer's generic keep-and-give-back.
// - departments and members: department/list and simplelist give the department asked for and all below it; user/list and
//   simplelist give the members of the department (and, with fetch_child=1, of all below it). Department 1 (the root) always exists.
// - external contacts are kept as seeded ({external_contact: {...}, follow_user: [{userid, remark, tags, ...}]}); remark,
//   mark_tag and the transfers change the follow user they name; get and batch/get_by_user give the tags with the current
//   names of the corp tags (a deleted corp tag is gone from the contacts).
// - corp tags are kept as groups ("externalcontact/corp_tag": {group_id, group_name, tag: [{id, name, ...}]}).
// - a contact that came by a customer-acquisition link has that link_id on its follow user (seeded by the test); the
//   acquisition quota the corp bought is seeded as "externalcontact/customer_acquisition_quota" ({total, quota_list}).
// - transfers keep one record per customer, answered by transfer_result (status 1: 接替完毕, done at once).
import java.util.*;

final class WecomContactStub {
    private WecomContactStub() { }

    static final String CONTACT = "externalcontact", TAG = "externalcontact/corp_tag", LINK = "externalcontact/customer_acquisition/link",
            WAY = "externalcontact/contact_way", UNASSIGNED = "externalcontact/unassigned";

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        String p = c.path().replaceFirst("^/cgi-bin/", "");
        Map<String, Object> r = answer(s, c, p, c.in());
        return r == null ? null : WechatServer.json(r);
    }

    static Map<String, Object> answer(WechatServer s, WechatServer.Call c, String p, Map<String, Object> b) {
        switch (p) {
            case "department/list", "department/simplelist" -> { return departments(s, WechatServer.str(b.get("id")), p.endsWith("simplelist")); }
            case "user/list", "user/simplelist" -> { return users(s, b, p.endsWith("simplelist")); }
            case "externalcontact/get" -> {
                Map<String, Object> k = s.items(CONTACT).get(WechatServer.str(b.get("external_userid")));
                if (k == null) return noContact();
                Map<String, Object> out = WechatServer.ok();
                out.putAll(view(s, k, null));
                return out;
            }
            case "externalcontact/list" -> {
                List<Object> ids = new ArrayList<>();
                s.items(CONTACT).forEach((id, k) -> { if (follow(k, WechatServer.str(b.get("userid"))) != null) ids.add(id); });
                return ids.isEmpty() ? noContact() : WechatServer.ok("external_userid", ids);
            }
            case "externalcontact/batch/get_by_user" -> {
                List<String> users = ids(b.get("userid"));
                users.addAll(ids(b.get("userid_list")));
                List<Object> all = new ArrayList<>();
                for (Map<String, Object> k : s.items(CONTACT).values())
                    for (String u : users) if (follow(k, u) != null) all.add(view(s, k, u));
                // Real WeCom allows a limit of at most 100 for batch/get_by_user. This stub sends
                // any limit to page without a cap, so a larger limit gives a larger page.
                return page(all, b, 50, "external_contact_list");
            }
            case "externalcontact/remark" -> {
                Map<String, Object> f = follow(s.items(CONTACT).get(WechatServer.str(b.get("external_userid"))), WechatServer.str(b.get("userid")));
                if (f == null) return noContact();
                for (String key : List.of("remark", "description", "remark_pic_mediaid")) set(f, key, b.get(key));
                set(f, "remark_corp_name", b.get("remark_company"));
                if (b.get("remark_mobiles") != null) f.put("remark_mobiles", ids(b.get("remark_mobiles"))); // [""] clears them
                return WechatServer.ok();
            }
            case "externalcontact/get_follow_user_list" -> {
                // The member list is built from the follow users of the kept contacts. A member
                // with no contact is left out, and any userid a contact names is listed. Real
                // WeCom lists the members set up for customer contact, whether or not they have
                // customers.
                Set<Object> users = new LinkedHashSet<>();
                for (Map<String, Object> k : s.items(CONTACT).values()) for (Object f : list(k.get("follow_user"))) users.add(WechatServer.asMap(f).get("userid"));
                return WechatServer.ok("follow_user", new ArrayList<>(users));
            }
            case "externalcontact/unionid_to_external_userid", "idconvert/unionid_to_external_userid" -> {
                String union = WechatServer.str(b.get("unionid"));
                for (Map.Entry<String, Map<String, Object>> e : s.items(CONTACT).entrySet())
                    if (union != null && union.equals(WechatServer.asMap(e.getValue().get("external_contact")).get("unionid")))
                        return WechatServer.ok("external_userid", e.getKey());
                return p.startsWith("idconvert") && union != null ? WechatServer.ok("pending_id", pendingId(s, union)) : noContact(); // not a customer (yet)
            }
            case "idconvert/batch/external_userid_to_pending_id" -> {
                List<Object> out = new ArrayList<>();
                for (String id : ids(b.get("external_userid"))) {
                    Map<String, Object> k = s.items(CONTACT).get(id);
                    String union = k == null ? null : WechatServer.str(WechatServer.asMap(k.get("external_contact")).get("unionid"));
                    if (union != null) out.add(Map.of("external_userid", id, "pending_id", pendingId(s, union)));
                }
                return WechatServer.ok("result", out);
            }
            case "externalcontact/mark_tag" -> { return markTag(s, b); }
            case "externalcontact/get_corp_tag_list" -> { return tagList(s, ids(b.get("group_id")), ids(b.get("tag_id"))); }
            case "externalcontact/add_corp_tag" -> { return addTag(s, b); }
            case "externalcontact/edit_corp_tag" -> {
                String id = WechatServer.str(b.get("id"));
                Map<String, Object> g = s.items(TAG).get(id);
                Map<String, Object>[] gt = findTag(s, id);
                if (g == null && gt == null) return badTag(id);
                set(g != null ? g : gt[1], g != null ? "group_name" : "name", b.get("name"));
                set(g != null ? g : gt[1], "order", b.get("order"));
                return WechatServer.ok();
            }
            case "externalcontact/del_corp_tag" -> {
                List<String> groups = ids(b.get("group_id")), tags = ids(b.get("tag_id"));
                for (String g : groups) if (!s.items(TAG).containsKey(g)) return badTag(g);
                for (String t : tags) if (findTag(s, t) == null) return badTag(t);
                for (String g : groups) s.items(TAG).remove(g);
                for (String t : tags) {
                    Map<String, Object> g = findTag(s, t)[0];
                    List<Object> left = list(g.get("tag"));
                    left.removeIf(x -> t.equals(WechatServer.asMap(x).get("id")));
                    g.put("tag", left);
                    if (left.isEmpty()) s.items(TAG).remove(WechatServer.str(g.get("group_id"))); // a group without tags goes too
                }
                return WechatServer.ok();
            }
            case "externalcontact/add_contact_way" -> {
                Map<String, Object> out = s.crud(c.path(), c.q(), c.body());
                Map<String, Object> way = s.items(WAY).get(WechatServer.str(out.get("config_id")));
                if (way != null && "2".equals(String.valueOf(way.get("scene")))) { // scene 2: a QR code
                    way.put("qr_code", "https://wework.qpic.cn/wwpic/" + WechatServer.hex(s.owner + way.get("config_id")) + "/0");
                    out.put("qr_code", way.get("qr_code"));
                }
                return out;
            }
            case "externalcontact/update_contact_way" -> { return update(s, WAY, b, "config_id", List.of("remark", "skip_verify", "style", "state", "user", "party", "expires_in", "chat_expires_in", "unionid", "is_exclusive")); }
            case "externalcontact/customer_acquisition/create_link" -> {
                String id = "cawcde" + (++s.seq);
                Map<String, Object> link = map("link_id", id, "link_name", b.get("link_name"), "url", "https://work.weixin.qq.com/ca/" + id,
                        "create_time", WechatServer.now(), "skip_verify", b.getOrDefault("skip_verify", true));
                Map<String, Object> kept = new LinkedHashMap<>(link);
                kept.put("range", b.get("range") == null ? map() : b.get("range"));
                s.put(LINK, id, kept);
                return WechatServer.ok("link", link);
            }
            case "externalcontact/customer_acquisition/get" -> {
                Map<String, Object> k = s.items(LINK).get(WechatServer.str(b.get("link_id")));
                if (k == null) return WechatServer.err(46004, "link not found: " + b.get("link_id"));
                Map<String, Object> link = new LinkedHashMap<>(k);
                link.remove("range");
                return WechatServer.ok("link", link, "range", k.get("range"), "skip_verify", k.get("skip_verify"));
            }
            case "externalcontact/customer_acquisition/update_link" -> { return update(s, LINK, b, "link_id", List.of("link_name", "range", "skip_verify")); }
            case "externalcontact/customer_acquisition/list_link" -> { return page(new ArrayList<>(s.items(LINK).keySet()), b, 100, "link_id_list"); }
            case "externalcontact/customer_acquisition/customer" -> {
                String link = WechatServer.str(b.get("link_id"));
                if (!s.items(LINK).containsKey(link)) return WechatServer.err(46004, "link not found: " + link);
                return page(linkCustomers(s, link), b, 1000, "customer_list");
            }
            case "externalcontact/customer_acquisition_quota" -> {
                Map<String, Object> bought = s.items("externalcontact/customer_acquisition_quota").values().stream().findFirst().orElse(map());
                long total = ((Number) bought.getOrDefault("total", 0)).longValue();
                return WechatServer.ok("total", total, "balance", total - linkCustomers(s, null).size(), "quota_list", list(bought.get("quota_list")));
            }
            case "externalcontact/transfer_customer", "externalcontact/resigned/transfer_customer" -> { return transfer(s, b, p.contains("resigned")); }
            case "externalcontact/transfer_result", "externalcontact/resigned/transfer_result" -> {
                List<Object> out = new ArrayList<>();
                String key = b.get("handover_userid") + "|" + b.get("takeover_userid") + "|";
                s.items(transfers(p.contains("resigned"))).forEach((id, t) -> { if (id.startsWith(key)) out.add(t); });
                // Every record for the handover and takeover pair comes in one answer with an
                // empty next_cursor, and any cursor sent is ignored. Real WeCom pages this result.
                return WechatServer.ok("customer", out, "next_cursor", "");
            }
            case "externalcontact/get_unassigned_list" -> {
                List<Object> all = new ArrayList<>(s.items(UNASSIGNED).values());
                // Real WeCom allows a page_size of at most 1000 here. This stub uses whatever
                // page_size is sent.
                int size = b.get("page_size") == null ? 1000 : ((Number) b.get("page_size")).intValue();
                Map<String, Object> in = new LinkedHashMap<>(Map.of("limit", size)); // page_id (old paging) counts pages of page_size
                in.put("cursor", b.get("cursor") != null ? b.get("cursor") : b.get("page_id") == null ? null : String.valueOf(((Number) b.get("page_id")).intValue() * size));
                Map<String, Object> out = page(all, in, 1000, "info");
                out.put("is_last", "".equals(out.get("next_cursor")));
                return out;
            }
            case "externalcontact/groupchat/transfer" -> { // the owner of each chat changes to new_owner
                List<Object> failed = new ArrayList<>();
                for (String id : ids(b.get("chat_id_list"))) {
                    Map<String, Object> chat = s.items("externalcontact/groupchat").get(id);
                    if (chat == null) failed.add(Map.of("chat_id", id, "errcode", 40050, "errmsg", "chatid not exist"));
                    else chat.put("owner", b.get("new_owner"));
                }
                return WechatServer.ok("failed_chat_list", failed);
            }
            default -> { return null; }
        }
    }

    // ---- departments and members ----

    /** the department asked for (and all below it), or all departments */
    static Map<String, Object> departments(WechatServer s, String id, boolean simple) {
        if (id != null && !known(s, id)) return WechatServer.err(60003, "department not found: " + id);
        Set<String> ids = id == null ? null : below(s, id);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : s.items("department").values())
            if (ids == null || ids.contains(String.valueOf(d.get("id")))) out.add(simple ? map("id", d.get("id"), "parentid", d.get("parentid"), "order", d.get("order")) : d);
        return WechatServer.ok(simple ? "department_id" : "department", out);
    }

    static Map<String, Object> users(WechatServer s, Map<String, Object> b, boolean simple) {
        String dept = WechatServer.str(b.get("department_id"));
        if (dept == null || !known(s, dept)) return WechatServer.err(60003, "department not found: " + dept);
        Set<String> depts = "1".equals(String.valueOf(b.get("fetch_child"))) ? below(s, dept) : Set.of(dept);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : s.items("user").values())
            if (ids(u.get("department")).stream().anyMatch(depts::contains))
                out.add(simple ? map("userid", u.get("userid"), "name", u.get("name"), "department", u.get("department"), "open_userid", u.get("open_userid")) : u);
        return WechatServer.ok("userlist", out);
    }

    static boolean known(WechatServer s, String id) {
        return id.equals("1") || s.items("department").containsKey(id);
    }

    /** the id and the ids of all departments below it */
    static Set<String> below(WechatServer s, String id) {
        Set<String> out = new LinkedHashSet<>(List.of(id));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Map<String, Object> d : s.items("department").values())
                if (out.contains(String.valueOf(d.get("parentid")))) grew |= out.add(String.valueOf(d.get("id")));
        }
        return out;
    }

    // ---- external contacts and corp tags ----

    static Map<String, Object> noContact() {
        return WechatServer.err(84061, "not exist contact");
    }

    /** the kept follow user of the contact (changes to it are kept), or null */
    static Map<String, Object> follow(Map<String, Object> contact, String userid) {
        if (contact != null) for (Object f : list(contact.get("follow_user")))
            if (userid != null && userid.equals(WechatServer.asMap(f).get("userid"))) return WechatServer.asMap(f);
        return null;
    }

    /** the contact as get answers it (only the follow user userid when given), its corp tags named as they are now */
    static Map<String, Object> view(WechatServer s, Map<String, Object> k, String userid) {
        Map<String, Object> r = new LinkedHashMap<>(k);
        List<Object> follows = new ArrayList<>();
        for (Object o : list(k.get("follow_user"))) {
            Map<String, Object> f = new LinkedHashMap<>(WechatServer.asMap(o));
            if (userid != null && !userid.equals(f.get("userid"))) continue;
            List<Object> tags = new ArrayList<>();
            for (Object t : list(f.get("tags"))) {
                Map<String, Object> tag = WechatServer.asMap(t);
                Map<String, Object>[] gt = findTag(s, WechatServer.str(tag.get("tag_id")));
                if (!"1".equals(String.valueOf(tag.get("type")))) tags.add(tag); // not a corp tag
                else if (gt != null) tags.add(map("group_name", gt[0].get("group_name"), "tag_name", gt[1].get("name"), "tag_id", gt[1].get("id"), "type", 1));
            }
            f.put("tags", tags);
            follows.add(f);
        }
        r.put("follow_user", follows);
        return r;
    }

    static String pendingId(WechatServer s, String unionid) {
        return "p" + WechatServer.hex(s.owner + "|" + unionid);
    }

    static Map<String, Object> markTag(WechatServer s, Map<String, Object> b) {
        Map<String, Object> f = follow(s.items(CONTACT).get(WechatServer.str(b.get("external_userid"))), WechatServer.str(b.get("userid")));
        if (f == null) return noContact();
        // Real WeCom rejects a mark_tag call where add_tag and remove_tag are both empty. Here
        // such a call has no tag to check, keeps the follow user's tags unchanged and answers ok.
        List<String> add = ids(b.get("add_tag")), remove = ids(b.get("remove_tag"));
        for (String t : add) if (findTag(s, t) == null) return badTag(t);
        for (String t : remove) if (findTag(s, t) == null) return badTag(t);
        List<Object> tags = list(f.get("tags"));
        tags.removeIf(t -> remove.contains(WechatServer.str(WechatServer.asMap(t).get("tag_id"))) || add.contains(WechatServer.str(WechatServer.asMap(t).get("tag_id"))));
        for (String t : add) tags.add(map("tag_id", t, "type", 1));
        f.put("tags", tags);
        return WechatServer.ok();
    }

    /** group_id given: those groups; else tag_id given: the groups that hold them, with those tags only; else all */
    static Map<String, Object> tagList(WechatServer s, List<String> groups, List<String> tags) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : s.items(TAG).values()) {
            if (!groups.isEmpty() || tags.isEmpty()) {
                if (groups.isEmpty() || groups.contains(WechatServer.str(g.get("group_id")))) out.add(g);
                continue;
            }
            List<Object> held = list(g.get("tag"));
            held.removeIf(t -> !tags.contains(WechatServer.str(WechatServer.asMap(t).get("id"))));
            if (held.isEmpty()) continue;
            Map<String, Object> part = new LinkedHashMap<>(g);
            part.put("tag", held);
            out.add(part);
        }
        return WechatServer.ok("tag_group", out);
    }

    /** adds the tags to the group of group_id, or of group_name (made when there is none); answers the group with the new tags */
    static Map<String, Object> addTag(WechatServer s, Map<String, Object> b) {
        String gid = WechatServer.str(b.get("group_id"));
        long now = WechatServer.now();
        Map<String, Object> g = gid != null ? s.items(TAG).get(gid)
                : s.items(TAG).values().stream().filter(x -> Objects.equals(x.get("group_name"), b.get("group_name"))).findFirst().orElse(null);
        if (gid != null && g == null) return badTag(gid);
        if (g == null) {
            g = map("group_id", "etg" + (++s.seq), "group_name", b.get("group_name"), "create_time", now, "order", b.getOrDefault("order", 0), "tag", List.of());
            s.put(TAG, WechatServer.str(g.get("group_id")), g);
        }
        List<Object> added = new ArrayList<>(), all = list(g.get("tag"));
        for (Object t : list(b.get("tag"))) {
            Map<String, Object> in = WechatServer.asMap(t);
            added.add(map("id", "et" + (++s.seq), "name", in.get("name"), "create_time", now, "order", in.get("order") == null ? 0 : in.get("order")));
        }
        all.addAll(added);
        g.put("tag", all);
        Map<String, Object> answer = new LinkedHashMap<>(g);
        answer.put("tag", added);
        return WechatServer.ok("tag_group", answer);
    }

    /** {group, tag} of a corp tag id, or null */
    @SuppressWarnings("unchecked")
    static Map<String, Object>[] findTag(WechatServer s, String id) {
        for (Map<String, Object> g : s.items(TAG).values())
            for (Object t : list(g.get("tag"))) if (id != null && id.equals(WechatServer.asMap(t).get("id"))) return new Map[]{g, WechatServer.asMap(t)};
        return null;
    }

    static Map<String, Object> badTag(String id) {
        return WechatServer.err(40068, "invalid tagid: " + id);
    }

    // ---- customer acquisition and transfers ----

    /** the customers that came by the link (any link when null) */
    static List<Object> linkCustomers(WechatServer s, String link) {
        List<Object> out = new ArrayList<>();
        s.items(CONTACT).forEach((id, k) -> {
            for (Object o : list(k.get("follow_user"))) {
                Map<String, Object> f = WechatServer.asMap(o);
                if (f.get("link_id") != null && (link == null || link.equals(f.get("link_id"))))
                    out.add(map("external_userid", id, "userid", f.get("userid"), "chat_status", f.getOrDefault("chat_status", 0), "state", f.get("state")));
            }
        });
        return out;
    }

    static String transfers(boolean resigned) {
        return resigned ? "externalcontact/resigned/transfer" : "externalcontact/transfer";
    }

    /** each contact of handover_userid passes to takeover_userid (done at once: status 1); a resigned one leaves the unassigned list */
    static Map<String, Object> transfer(WechatServer s, Map<String, Object> b, boolean resigned) {
        String from = WechatServer.str(b.get("handover_userid")), to = WechatServer.str(b.get("takeover_userid"));
        List<Object> out = new ArrayList<>();
        // Real WeCom takes at most 100 customers in one transfer call. This loop takes any number
        // of external_userid values.
        for (String id : ids(b.get("external_userid"))) {
            Map<String, Object> f = follow(s.items(CONTACT).get(id), from);
            out.add(Map.of("external_userid", id, "errcode", f == null || to == null ? 84061 : 0));
            if (f == null || to == null) continue;
            f.put("userid", to);
            if (resigned && from.equals(WechatServer.asMap(s.items(UNASSIGNED).get(id)).get("handover_userid"))) s.items(UNASSIGNED).remove(id);
            // In real WeCom a transfer first shows as waiting (status 2) and finishes later. Here
            // the follow user's userid changes at once and the record says status 1 from the
            // start.
            s.put(transfers(resigned), from + "|" + to + "|" + id, map("external_userid", id, "status", 1, "takeover_time", WechatServer.now()));
        }
        return WechatServer.ok("customer", out);
    }

    // ---- helpers ----

    /** sets the fields given (not null) of the kept item of the id field */
    static Map<String, Object> update(WechatServer s, String res, Map<String, Object> b, String idField, List<String> fields) {
        Map<String, Object> k = s.items(res).get(WechatServer.str(b.get(idField)));
        if (k == null) return WechatServer.err(46004, res + " not found: " + b.get(idField));
        for (String f : fields) set(k, f, b.get(f));
        return WechatServer.ok();
    }

    /** a page of the list: from the cursor (an offset it gave), limit items (dflt when none), and the next cursor ("" at the end) */
    static Map<String, Object> page(List<Object> all, Map<String, Object> b, int dflt, String field) {
        int from = b.get("cursor") == null || b.get("cursor").toString().isEmpty() ? 0 : Integer.parseInt(b.get("cursor").toString());
        int limit = b.get("limit") == null ? dflt : ((Number) b.get("limit")).intValue(), to = Math.min(all.size(), from + limit);
        return WechatServer.ok(field, all.subList(Math.min(from, to), to), "next_cursor", to < all.size() ? String.valueOf(to) : "");
    }

    static void set(Map<String, Object> m, String key, Object v) {
        if (v != null) m.put(key, v);
    }

    static Map<String, Object> map(Object... kv) {
        return WechatServer.map(kv);
    }

    static List<Object> list(Object o) {
        return o instanceof Collection<?> c ? new ArrayList<>(c) : new ArrayList<>();
    }

    /** the ids of a list (or one id), as strings, without empty ones */
    static List<String> ids(Object o) {
        List<String> out = new ArrayList<>();
        for (Object x : o instanceof Collection ? (Collection<?>) o : Collections.singletonList(o)) if (WechatServer.str(x) != null) out.add(x.toString());
        return out;
    }
}
