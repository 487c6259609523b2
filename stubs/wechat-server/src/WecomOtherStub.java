// Part of the WeCom/WeChat API stand-in (WechatServer): the other WeCom calls (messages, OA, agents, id conversion, 3rd-party sign-in)
// whose answers differ from WechatServer's generic keep-and-give-back.
// Ids: an open_userid is "w" + hex(userid) of a member kept for the corp, a service/new external_userid "w" + hex(external_userid);
// a corp's downstream corps are the items a test put under corpgroup/app_share (id = downstream corpid, {corpid, corp_name, agentid});
// approval templates and pay bills are put by tests (oa/template, externalpay/bill): the program cannot create them.
import java.util.*;
import java.util.stream.Collectors;

final class WecomOtherStub {
    private WecomOtherStub() { }

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        Map<String, Object> r = answer(s, c.path(), c.in());
        return r == null ? null : WechatServer.json(r);
    }

    static Map<String, Object> answer(WechatServer s, String path, Map<String, Object> in) {
        Map<String, Map<String, Object>> users = s.items("user");
        switch (path) {
            case "/cgi-bin/agent/get": {
                Map<String, Object> agent = s.items("agent").get(str(in.get("agentid")));
                if (agent == null) return err(40056, "invalid agentid: " + in.get("agentid"));
                Map<String, Object> r = ok();
                r.putAll(agent);
                return r;
            }
            case "/cgi-bin/agent/set": { // updates only the fields sent; a logo is an uploaded image
                Map<String, Object> agent = s.items("agent").get(str(in.get("agentid"))), set = new LinkedHashMap<>(in);
                if (agent == null) return err(40056, "invalid agentid: " + in.get("agentid"));
                set.remove("access_token");
                Object logo = set.remove("logo_mediaid");
                if (logo != null && !s.media.containsKey(str(logo))) return err(40007, "invalid media_id: " + logo);
                if (logo != null) set.put("square_logo_url", s.base + "/__media/" + logo);
                agent.putAll(set);
                return ok();
            }
            case "/cgi-bin/message/send": {
                if (!s.items("agent").containsKey(str(in.get("agentid")))) return err(40056, "invalid agentid: " + in.get("agentid"));
                List<String> to = ids(in.get("touser")), parties = ids(in.get("toparty")), tags = ids(in.get("totag"));
                List<String> badUsers = unknown(to, users), badParties = unknown(parties, s.items("department")), badTags = unknown(tags, s.items("tag"));
                badUsers.remove("@all");
                if (!to.contains("@all") && badUsers.size() == to.size() && badParties.size() == parties.size() && badTags.size() == tags.size())
                    return err(81013, "user & party & tag all invalid");
                String msgid = "msg" + WechatServer.hex(s.owner) + "_" + (++s.seq);
                s.put("message", msgid, new LinkedHashMap<>(in));
                return ok("invaliduser", String.join("|", badUsers), "invalidparty", String.join("|", badParties),
                        "invalidtag", String.join("|", badTags), "msgid", msgid);
            }
            case "/cgi-bin/message/recall": // a message sent by message/send, once
                // Real WeCom only recalls a message sent within the last 24 hours. This stub
                // recalls a kept message however old it is. Because the recall removes the
                // message, a second recall of the same msgid fails.
                return s.items("message").remove(str(in.get("msgid"))) == null ? err(46004, "msgid not found: " + in.get("msgid")) : ok();
            case "/cgi-bin/batch/userid_to_openuserid": {
                List<Object> out = new ArrayList<>();
                List<String> invalid = new ArrayList<>();
                for (String u : ids(in.get("userid_list"))) {
                    if (users.containsKey(u)) out.add(Map.of("userid", u, "open_userid", "w" + WechatServer.hex(u)));
                    else invalid.add(u);
                }
                return ok("open_userid_list", out, "invalid_userid_list", invalid);
            }
            case "/cgi-bin/batch/openuserid_to_userid": {
                Map<String, String> byOpen = new HashMap<>();
                users.keySet().forEach(u -> byOpen.put("w" + WechatServer.hex(u), u));
                List<Object> out = new ArrayList<>();
                List<String> invalid = new ArrayList<>();
                for (String o : ids(in.get("open_userid_list"))) {
                    if (byOpen.containsKey(o)) out.add(Map.of("open_userid", o, "userid", byOpen.get(o)));
                    else invalid.add(o);
                }
                return ok("userid_list", out, "invalid_open_userid_list", invalid);
            }
            case "/cgi-bin/externalcontact/get_new_external_userid": case "/cgi-bin/externalcontact/groupchat/get_new_external_userid": {
                Collection<String> known = s.items("externalcontact").keySet();
                if (path.contains("groupchat")) {
                    Map<String, Object> chat = s.items("externalcontact/groupchat").get(str(in.get("chat_id")));
                    if (chat == null) return err(46004, "chat_id not found: " + in.get("chat_id"));
                    known = new ArrayList<>();
                    for (Object m : list(chat.get("member_list"))) known.add(str(WechatServer.asMap(m).get("userid")));
                }
                List<Object> out = new ArrayList<>();
                for (String e : ids(in.get("external_userid_list")))
                    if (known.contains(e)) out.add(Map.of("external_userid", e, "new_external_userid", "w" + WechatServer.hex(e)));
                return ok("items", out);
            }
            case "/cgi-bin/externalcontact/from_service_external_userid": {
                for (String e : s.items("externalcontact").keySet())
                    if (("w" + WechatServer.hex(e)).equals(in.get("external_userid"))) return ok("external_userid", e);
                return err(40096, "invalid external_userid: " + in.get("external_userid"));
            }
            case "/cgi-bin/service/corpid_to_opencorpid":
                return s.tokens.containsValue(str(in.get("corpid"))) ? ok("open_corpid", "wp" + WechatServer.hex(str(in.get("corpid"))))
                        : err(40013, "invalid corpid: " + in.get("corpid"));
            case "/cgi-bin/service/finish_openid_migration": { // changes no answer the stand-in gives: checked, then ok
                if (!s.tokens.containsValue(str(in.get("corpid")))) return err(40013, "invalid corpid: " + in.get("corpid"));
                if (!s.store.getOrDefault(in.get("corpid") + "|agent", new LinkedHashMap<>()).containsKey(str(in.get("agentid"))))
                    return err(40056, "invalid agentid: " + in.get("agentid"));
                List<String> types = ids(in.get("openid_type"));
                if (types.isEmpty() || !List.of("1", "2").containsAll(types)) return err(40058, "invalid openid_type: " + types);
                return ok();
            }
            case "/cgi-bin/auth/getuserinfo": case "/cgi-bin/service/auth/getuserinfo3rd": { // the code names a member; the ticket is kept
                // The code is not checked against any login: any non-empty code names a member
                // made from it, and the same code works again. A real WeCom code is valid for one
                // use within five minutes.
                if (str(in.get("code")) == null) return err(40029, "invalid code");
                String user = "user-" + WechatServer.hex(str(in.get("code"))), corp = path.contains("3rd") ? "corp-" + WechatServer.hex(str(in.get("code"))) : s.owner;
                String ticket = "ticket-" + WechatServer.hex(s.owner + in.get("code")) + "-" + (++s.seq);
                s.put("user_ticket", ticket, new LinkedHashMap<>(Map.of("corpid", corp, "userid", user)));
                Map<String, Object> r = ok("userid", user, "user_ticket", ticket, "expires_in", 1800);
                if (path.contains("3rd")) { r.put("corpid", corp); r.put("open_userid", "w" + WechatServer.hex(user)); }
                return r;
            }
            case "/cgi-bin/auth/getuserdetail": case "/cgi-bin/service/auth/getuserdetail3rd": {
                Map<String, Object> t = s.items("user_ticket").get(str(in.get("user_ticket")));
                if (t == null) return err(40058, "invalid user_ticket: " + in.get("user_ticket"));
                Map<String, Object> r = ok("userid", t.get("userid"));
                if (path.contains("3rd")) r.put("corpid", t.get("corpid"));
                Map<String, Object> member = s.store.getOrDefault(t.get("corpid") + "|user", new LinkedHashMap<>()).getOrDefault(str(t.get("userid")), Map.of());
                for (String k : List.of("gender", "avatar", "qr_code", "mobile", "email", "biz_mail", "address"))
                    if (member.containsKey(k)) r.put(k, member.get(k));
                return r;
            }
            case "/cgi-bin/ticket/get": // WeCom's app ticket has one type
                return "agent_config".equals(in.get("type")) ? null : err(40058, "invalid type: " + in.get("type"));
            case "/cgi-bin/media/upload": // the path is WeChat's too, which also takes thumb
                return List.of("image", "voice", "video", "file", "thumb").contains(in.get("type")) ? null : err(40004, "invalid media type: " + in.get("type"));
            case "/cgi-bin/media/upload_attachment":
                if (!List.of("image", "video", "file").contains(in.get("media_type"))) return err(40004, "invalid media type: " + in.get("media_type"));
                return List.of("1", "2").contains(str(in.get("attachment_type"))) ? null : err(40058, "invalid attachment_type: " + in.get("attachment_type"));
            case "/cgi-bin/oa/gettemplatedetail": {
                Map<String, Object> t = s.items("oa/template").get(str(in.get("template_id")));
                return t == null ? err(46004, "template not found: " + in.get("template_id"))
                        : ok("template_names", t.get("template_names"), "template_content", t.get("template_content"));
            }
            case "/cgi-bin/oa/applyevent": return apply(s, in);
            case "/cgi-bin/oa/getapprovaldetail": {
                Map<String, Object> a = s.items("oa/approval").get(str(in.get("sp_no")));
                return a == null ? err(46004, "sp_no not found: " + in.get("sp_no")) : ok("info", a);
            }
            case "/cgi-bin/oa/getapprovalinfo": { // sp_no of the approvals applied in the time range that match the filters
                List<String> out = new ArrayList<>();
                for (Map<String, Object> a : s.items("oa/approval").values()) {
                    long t = num(a.get("apply_time"));
                    // Real WeCom limits the starttime to endtime span of getapprovalinfo to about
                    // a month. This stub filters over any span it is given.
                    boolean match = t >= num(in.get("starttime")) && t <= num(in.get("endtime"));
                    for (Object f : list(in.get("filters"))) {
                        Map<String, Object> kv = WechatServer.asMap(f);
                        Object v = switch (String.valueOf(kv.get("key"))) {
                            case "creator" -> WechatServer.asMap(a.get("applyer")).get("userid");
                            case "department" -> WechatServer.asMap(a.get("applyer")).get("partyid");
                            default -> a.get(kv.get("key"));
                        };
                        match &= String.valueOf(v).equals(String.valueOf(kv.get("value")));
                    }
                    if (match) out.add(str(a.get("sp_no")));
                }
                return page(out, "sp_no_list", "new_next_cursor", in.get("new_cursor"), in.get("size"), 100);
            }
            case "/cgi-bin/oa/calendar/add": {
                Object organizer = WechatServer.asMap(in.get("calendar")).get("organizer");
                return users.containsKey(str(organizer)) ? null : err(60111, "organizer not found: " + organizer);
            }
            case "/cgi-bin/oa/calendar/get": {
                for (String id : ids(in.get("cal_id_list")))
                    if (!s.items("oa/calendar").containsKey(id)) return err(46004, "calendar not found: " + id);
                return null;
            }
            case "/cgi-bin/oa/schedule/add": {
                Object cal = WechatServer.asMap(in.get("schedule")).get("cal_id");
                return cal == null || s.items("oa/calendar").containsKey(str(cal)) ? null : err(46004, "calendar not found: " + cal);
            }
            case "/cgi-bin/externalpay/get_bill_list": { // bills paid in the time range (seconds; a bill's pay_time is RFC 3339), a page at a time
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> b : s.items("externalpay/bill").values()) {
                    if (b.get("pay_time") == null) continue;
                    long t = java.time.OffsetDateTime.parse(b.get("pay_time").toString()).toEpochSecond();
                    if (t >= num(in.get("begin_time")) && t <= num(in.get("end_time"))) out.add(b);
                }
                return page(out, "bill_list", "next_cursor", in.get("cursor"), in.get("limit"), 1000);
            }
            case "/cgi-bin/msgaudit/get_permit_user_list": { // all the corp's permitted members, or those of the type asked for
                List<String> out = new ArrayList<>();
                s.items("msgaudit/permit_user").forEach((u, it) -> { if (in.get("type") == null || String.valueOf(in.get("type")).equals(String.valueOf(it.get("type")))) out.add(u); });
                return ok("ids", out);
            }
            case "/cgi-bin/corpgroup/corp/list_app_share_info": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> corp : s.items("corpgroup/app_share").values())
                    if (String.valueOf(corp.get("agentid")).equals(String.valueOf(in.get("agentid"))) && (in.get("corpid") == null || in.get("corpid").equals(corp.get("corpid"))))
                        out.add(corp);
                // Real WeCom pages this list with a limit and a cursor. Here every matching
                // downstream corp comes in one answer, with ending 1 and an empty next_cursor.
                return ok("ending", 1, "corp_list", out, "next_cursor", "");
            }
            case "/cgi-bin/corpgroup/corp/gettoken": { // a token for a downstream corp the app is shared with
                Map<String, Object> corp = s.items("corpgroup/app_share").get(str(in.get("corpid")));
                if (corp == null) return err(40013, "invalid corpid, not a downstream corp: " + in.get("corpid"));
                if (!String.valueOf(corp.get("agentid")).equals(String.valueOf(in.get("agentid")))) return err(40056, "invalid agentid: " + in.get("agentid"));
                return s.issue("access_token", in, "corpid", "agentid");
            }
            case "/cgi-bin/corpgroup/unionid_to_external_userid": { // the contacts of this unionid in the corp asked for, or in this corp and its downstream corps
                List<String> corps = new ArrayList<>(List.of(s.owner));
                corps.addAll(s.items("corpgroup/app_share").keySet());
                if (in.get("corpid") != null && !corps.contains(str(in.get("corpid")))) return err(40013, "invalid corpid: " + in.get("corpid"));
                if (in.get("corpid") != null) corps = List.of(str(in.get("corpid")));
                List<Object> out = new ArrayList<>();
                for (String corp : corps)
                    s.store.getOrDefault(corp + "|externalcontact", new LinkedHashMap<>()).forEach((id, it) -> {
                        Object unionid = it.containsKey("unionid") ? it.get("unionid") : WechatServer.asMap(it.get("external_contact")).get("unionid");
                        if (unionid != null && unionid.equals(in.get("unionid"))) out.add(Map.of("corpid", corp, "external_userid", id));
                    });
                return ok("external_userid_info", out);
            }
            default:
                return null;
        }
    }

    /** oa/applyevent: kept in the shape getapprovaldetail answers; the template and the creator must exist */
    static Map<String, Object> apply(WechatServer s, Map<String, Object> in) {
        Map<String, Object> template = s.items("oa/template").get(str(in.get("template_id")));
        if (template == null) return err(46004, "template not found: " + in.get("template_id"));
        Map<String, Object> creator = s.items("user").get(str(in.get("creator_userid")));
        if (creator == null) return err(60111, "creator_userid not found: " + in.get("creator_userid"));
        List<?> depts = list(creator.get("department"));
        Object party = creator.get("main_department") != null ? creator.get("main_department") : depts.isEmpty() ? null : depts.get(0);
        List<Object> records = new ArrayList<>(), notify = new ArrayList<>();
        for (Object node : list(in.get("approver"))) {
            List<Object> details = new ArrayList<>();
            for (String u : ids(WechatServer.asMap(node).get("userid")))
                details.add(Map.of("approver", Map.of("userid", u), "speech", "", "sp_status", 1, "sptime", 0, "media_id", List.of()));
            records.add(Map.of("sp_status", 1, "approverattr", Objects.requireNonNullElse(WechatServer.asMap(node).get("attr"), 1), "details", details));
        }
        for (String u : ids(in.get("notifyer"))) notify.add(Map.of("userid", u));
        List<?> names = list(template.get("template_names"));
        String spNo = String.format("%tY%<tm%<td%d", new Date(), ++s.seq);
        Map<String, Object> a = new LinkedHashMap<>(Map.of("sp_no", spNo, "sp_status", 1, "template_id", in.get("template_id"),
                "apply_time", WechatServer.now(), "sp_record", records, "notifyer", notify, "comments", List.of()));
        a.put("sp_name", names.isEmpty() ? null : WechatServer.asMap(names.get(0)).get("text"));
        a.put("applyer", new LinkedHashMap<>(Map.of("userid", in.get("creator_userid"), "partyid", String.valueOf(party))));
        a.put("apply_data", in.get("apply_data"));
        s.put("oa/approval", spNo, a);
        return ok("sp_no", spNo);
    }

    /** one page of a list: the cursor is the offset of the page, the next cursor empty after the last page */
    static Map<String, Object> page(List<?> all, String listName, String cursorName, Object cursor, Object limit, int max) {
        int from = str(cursor) == null ? 0 : (int) num(cursor), size = limit == null ? max : (int) Math.min(num(limit), max);
        if (from < 0 || from > all.size() || size <= 0) return err(40058, "invalid cursor or limit: " + cursor + ", " + limit);
        int to = Math.min(all.size(), from + size);
        return ok(listName, new ArrayList<>(all.subList(from, to)), cursorName, to < all.size() ? String.valueOf(to) : "");
    }

    /** ids given as "a|b", a single value or a list */
    static List<String> ids(Object o) {
        if (o instanceof Collection<?> l) return l.stream().map(String::valueOf).collect(Collectors.toCollection(ArrayList::new));
        return str(o) == null ? new ArrayList<>() : new ArrayList<>(List.of(str(o).split("\\|")));
    }

    static List<String> unknown(List<String> ids, Map<String, ?> kept) {
        return ids.stream().filter(i -> !kept.containsKey(i)).collect(Collectors.toCollection(ArrayList::new));
    }

    static List<?> list(Object o) {
        return o instanceof List<?> l ? l : List.of();
    }

    static long num(Object o) {
        return WechatServer.num(o, -1);
    }

    static String str(Object o) { return WechatServer.str(o); }

    static Map<String, Object> ok(Object... kv) { return WechatServer.ok(kv); }

    static Map<String, Object> err(int code, String msg) { return WechatServer.err(code, msg); }
}
