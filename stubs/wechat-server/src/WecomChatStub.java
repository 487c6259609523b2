// Part of the WeCom/WeChat API stand-in (WechatServer): WeCom customer groups, mass and welcome messages, statistics, join-group material and product albums
// whose answers differ from WechatServer's generic keep-and-give-back.
// Kept: group chats under "externalcontact/groupchat" ({chat_id, name, owner, status, create_time, member_list: [{userid, join_time…}]}),
// contacts under "externalcontact" ({external_contact, follow_user: [{userid, createtime, oper_userid…}]}), mass messages under
// "externalcontact/msg_template" (with the tasks per sender and results per customer or chat they make), welcome codes (which only an
// add-contact event gives, so tests seed them) under "externalcontact/welcome_code". Days are counted in Beijing time, as WeCom does.
import java.util.*;
import java.util.function.Predicate;

final class WecomChatStub {
    private WecomChatStub() { }

    /** the counts of groupchat/statistic, in the order of its order_by (1…7) */
    static final String CHATS = "externalcontact/groupchat", MSGS = "externalcontact/msg_template", ORDER_BY = "new_chat_cnt chat_total chat_has_msg new_member_cnt member_total member_has_msg msg_total";
    static final long DAY = 86_400;

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        Map<String, Object> in = c.in();
        Map<String, Object> r;
        switch (c.path()) {
            case "/cgi-bin/externalcontact/groupchat/list": r = chatList(s, in); break;
            case "/cgi-bin/externalcontact/groupchat/statistic": r = groupStatistic(s, in); break;
            case "/cgi-bin/externalcontact/get_user_behavior_data": r = behaviour(s, in); break;
            case "/cgi-bin/externalcontact/add_msg_template": r = addMsg(s, in); break;
            case "/cgi-bin/externalcontact/get_groupmsg_list_v2": r = msgList(s, in); break;
            case "/cgi-bin/externalcontact/get_groupmsg_task": case "/cgi-bin/externalcontact/get_groupmsg_send_result": {
                Map<String, Object> msg = s.items(MSGS).get(WechatServer.str(in.get("msgid")));
                if (msg == null) return WechatServer.json(WechatServer.err(46004, "msgid not found: " + in.get("msgid")));
                boolean task = c.path().endsWith("task");
                List<Object> all = new ArrayList<>((List<?>) msg.get(task ? "task_list" : "send_list"));
                if (!task) all.removeIf(o -> !Objects.equals(WechatServer.asMap(o).get("userid"), in.get("userid")));
                r = page(all, in, task ? "task_list" : "send_list", 500);
                break;
            }
            case "/cgi-bin/externalcontact/send_welcome_msg": { // a welcome_code serves once (an add-contact event gives it)
                String code = WechatServer.str(in.get("welcome_code"));
                r = code != null && s.items("externalcontact/welcome_code").remove(code) != null ? WechatServer.ok() : WechatServer.err(41051, "invalid welcome_code: " + code);
                break;
            }
            default: return null;
        }
        return WechatServer.json(r);
    }

    /** the chats of the owners asked, with the status asked (0: all), a page from the cursor */
    static Map<String, Object> chatList(WechatServer s, Map<String, Object> in) {
        long status = num(in.get("status_filter"), 0);
        Collection<?> owners = (Collection<?>) WechatServer.asMap(in.get("owner_filter")).getOrDefault("userid_list", List.of());
        List<Object> out = new ArrayList<>();
        s.items(CHATS).forEach((id, chat) -> {
            long st = num(chat.get("status"), 0);
            if ((status == 0 || st == status) && (owners.isEmpty() || owners.contains(chat.get("owner")))) out.add(Map.of("chat_id", id, "status", st));
        });
        return page(out, in, "group_chat_list", 100);
    }

    /** per owner asked: the chats and members there are at the end of the days asked, and those that came in those days */
    static Map<String, Object> groupStatistic(WechatServer s, Map<String, Object> in) {
        long from = num(in.get("day_begin_time"), 0), to = num(in.get("day_end_time"), from) + DAY;
        Collection<?> asked = (Collection<?>) WechatServer.asMap(in.get("owner_filter")).get("userid_list");
        Set<Object> owners = new LinkedHashSet<>(asked != null ? asked : List.of());
        if (owners.isEmpty()) s.items(CHATS).values().forEach(chat -> owners.add(chat.get("owner")));
        owners.remove(null);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object owner : owners) {
            Map<String, Long> data = new LinkedHashMap<>();
            for (String n : ORDER_BY.split(" ")) data.put(n, 0L);
            data.put("migrate_trainee_chat_cnt", 0L);
            for (Map<String, Object> chat : s.items(CHATS).values()) {
                long created = num(chat.get("create_time"), 0);
                if (!owner.equals(chat.get("owner")) || created >= to) continue;
                data.merge("chat_total", 1L, Long::sum);
                data.merge("new_chat_cnt", created >= from ? 1L : 0L, Long::sum);
                for (Object m : (List<?>) chat.getOrDefault("member_list", List.of())) {
                    long joined = num(WechatServer.asMap(m).get("join_time"), 0);
                    data.merge("member_total", joined < to ? 1L : 0L, Long::sum);
                    data.merge("new_member_cnt", joined >= from && joined < to ? 1L : 0L, Long::sum);
                }
            }
            items.add(new LinkedHashMap<>(Map.of("owner", owner, "data", data)));
        }
        String by = ORDER_BY.split(" ")[(int) num(in.get("order_by"), 1) - 1];
        Comparator<Map<String, Object>> order = Comparator.comparingLong(i -> (Long) ((Map<?, ?>) i.get("data")).get(by));
        items.sort(num(in.get("order_asc"), 0) == 1 ? order : order.reversed());
        int offset = (int) num(in.get("offset"), 0), end = (int) Math.min(items.size(), offset + num(in.get("limit"), 500));
        return WechatServer.ok("total", items.size(), "next_offset", end, "items", items.subList(Math.min(offset, end), end));
    }

    /** per day from start_time to end_time, summed over the members asked (userid, or the members of partyid) */
    static Map<String, Object> behaviour(WechatServer s, Map<String, Object> in) {
        Set<Object> users = new HashSet<>((Collection<?>) Objects.requireNonNullElse(in.get("userid"), List.of()));
        for (Object party : (Collection<?>) Objects.requireNonNullElse(in.get("partyid"), List.of()))
            s.items("user").forEach((id, u) -> { if (((Collection<?>) u.getOrDefault("department", List.of())).stream().anyMatch(d -> String.valueOf(d).equals(String.valueOf(party)))) users.add(id); });
        List<Object> days = new ArrayList<>();
        for (long day = dayOf(num(in.get("start_time"), 0)); day <= num(in.get("end_time"), 0); day += DAY) {
            long added = 0, applied = 0;
            for (Map<String, Object> contact : s.items("externalcontact").values())
                for (Object f : (List<?>) contact.getOrDefault("follow_user", List.of())) {
                    Map<String, Object> follow = WechatServer.asMap(f);
                    if (!users.contains(follow.get("userid")) || dayOf(num(follow.get("createtime"), -1)) != day) continue;
                    added++;
                    if (Objects.equals(follow.get("oper_userid"), follow.get("userid"))) applied++; // the member asked to add the customer
                }
            days.add(Map.of("stat_time", day, "new_contact_cnt", added, "new_apply_cnt", applied, "chat_cnt", 0, "message_cnt", 0, "negative_feedback_cnt", 0));
        }
        return WechatServer.ok("behavior_data", days);
    }

    /** keeps the message with a task for each sender and a result for each customer (or chat) it goes to; customers not held go to fail_list */
    static Map<String, Object> addMsg(WechatServer s, Map<String, Object> in) {
        String sender = WechatServer.str(in.get("sender")), type = Objects.requireNonNullElse(WechatServer.str(in.get("chat_type")), "single");
        boolean group = type.equals("group");
        Collection<?> ids = (Collection<?>) Objects.requireNonNullElse(in.get(group ? "chat_id_list" : "external_userid"), List.of());
        List<Object> sends = new ArrayList<>(), fails = new ArrayList<>();
        Predicate<Object> bySender = u -> sender == null || sender.equals(u);
        if (ids.isEmpty() && sender == null) return WechatServer.err(41048, "no customer to send: external_userid and sender both empty");
        if (group) {
            s.items(CHATS).forEach((id, chat) -> {
                if (chat.get("owner") != null && bySender.test(chat.get("owner")) && (ids.isEmpty() || ids.contains(id)))
                    sends.add(new LinkedHashMap<>(Map.of("chat_id", id, "userid", chat.get("owner"), "status", 0)));
            });
        } else {
            LinkedHashMap<String, Map<String, Object>> contacts = s.items("externalcontact");
            for (Object id : ids.isEmpty() ? contacts.keySet() : ids) {
                int before = sends.size();
                for (Object f : (List<?>) contacts.getOrDefault(String.valueOf(id), Map.of()).getOrDefault("follow_user", List.of()))
                    if (WechatServer.asMap(f).get("userid") != null && bySender.test(WechatServer.asMap(f).get("userid")))
                        sends.add(new LinkedHashMap<>(Map.of("external_userid", id, "userid", WechatServer.asMap(f).get("userid"), "status", 0)));
                if (sends.size() == before) fails.add(id);
            }
        }
        if (sends.isEmpty()) return WechatServer.err(41048, "no customer to send");
        Set<Object> senders = new LinkedHashSet<>();
        sends.forEach(o -> senders.add(WechatServer.asMap(o).get("userid")));
        List<Object> tasks = new ArrayList<>();
        senders.forEach(u -> tasks.add(new LinkedHashMap<>(Map.of("userid", u, "status", 0)))); // 0: the member has not sent it yet
        String msgid = "msg" + WechatServer.hex(s.owner + (++s.seq));
        Map<String, Object> msg = new LinkedHashMap<>(Map.of("msgid", msgid, "chat_type", type, "create_time", WechatServer.now(), "create_type", 0,
                "task_list", tasks, "send_list", sends));
        for (String k : List.of("text", "attachments")) if (in.get(k) != null) msg.put(k, in.get(k));
        if (sender != null) msg.put("creator", sender);
        s.put(MSGS, msgid, msg);
        return WechatServer.ok("fail_list", fails, "msgid", msgid);
    }

    /** the kept messages of the chat type, time range, creator and creator type asked */
    static Map<String, Object> msgList(WechatServer s, Map<String, Object> in) {
        long from = num(in.get("start_time"), 0), to = num(in.get("end_time"), Long.MAX_VALUE), filter = num(in.get("filter_type"), 2);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : s.items(MSGS).values()) {
            long at = num(m.get("create_time"), 0);
            if (in.get("chat_type") != null && !in.get("chat_type").equals(m.get("chat_type")) || at < from || at > to
                    || in.get("creator") != null && !in.get("creator").equals(m.get("creator")) || filter != 2 && filter != num(m.get("create_type"), 0)) continue;
            Map<String, Object> shown = new LinkedHashMap<>(m);
            shown.keySet().removeAll(List.of("chat_type", "task_list", "send_list"));
            out.add(shown);
        }
        return page(out, in, "group_msg_list", 50);
    }

    /** one page of a list: from the cursor (the index the last page gave), at most limit items, and the next cursor ("" at the end) */
    static Map<String, Object> page(List<Object> all, Map<String, Object> in, String field, long defaultLimit) {
        int from = (int) Math.min(all.size(), num(WechatServer.str(in.get("cursor")), 0)), to = (int) Math.min(all.size(), from + num(in.get("limit"), defaultLimit));
        return WechatServer.ok(field, all.subList(from, to), "next_cursor", to < all.size() ? String.valueOf(to) : "");
    }

    /** the start (0:00 Beijing time) of the day that holds t */
    static long dayOf(long t) {
        return t - Math.floorMod(t + 8 * 3600, DAY);
    }

    static long num(Object o, long none) {
        return WechatServer.num(o, none);
    }
}
