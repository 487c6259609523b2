// Part of the WeCom/WeChat API stand-in (WechatServer): WeChat official-account calls (material, menus, customer service, mass messages,
// template industry, data cube) whose answers differ from WechatServer's generic keep-and-give-back.
// Data cube rows are kept per app under "datacube/{api}" (no call makes them; a test seeds them with /__test/put).
import java.time.LocalDate;
import java.util.*;

/**
 * Answers WeChat official-account calls that WechatServer's generic keep-and-give-back does not
 * cover. handle strips a leading /cgi-bin, sends /datacube/ paths to cube, and otherwise tries
 * material, customService and other in that order; a null from all of them hands the call back to
 * the engine. These methods read and write WechatServer's per-app item maps and its media map, and
 * they take new ids from the same s.seq counter the engine uses. uploaded is called by the engine
 * after it keeps an upload, so material and kf head images are recorded.
 */
final class OfficialStub {
    private OfficialStub() { }

    static final String MATERIAL = "material/material", KF = "customservice/kfaccount", SESSION = "customservice/kfsession";
    /** WeChat's industry codes: industry_id n is the n-th second class, in the order of this list (first class: second classes) */
    static final String INDUSTRIES = "IT科技:互联网|电子商务,IT软件与服务,IT硬件与设备,电子技术,通信与运营商,网络游戏;金融业:银行,基金理财信托,保险;"
            + "餐饮:餐饮;酒店旅游:酒店,旅游;运输与仓储:快递,物流,仓储;教育:培训,院校;政府与公共事业:学术科研,交警,博物馆,公共事业非盈利机构;"
            + "医药护理:医药医疗,护理美容,保健与卫生;交通工具:汽车相关,摩托车相关,火车相关,飞机相关;房地产:建筑,物业;消费品:消费品;"
            + "商业服务:法律,会展,中介服务,认证,审计;文体娱乐:传媒,体育,娱乐休闲;印刷:印刷;其它:其它";
    /** data cube: path -> the most days one call may ask for */
    static final Map<String, Integer> CUBE = new HashMap<>();
    static {
        CUBE.putAll(Map.of("getusersummary", 7, "getusercumulate", 7, "getarticlesummary", 1, "getarticletotal", 1, "getuserread", 3,
                "getuserreadhour", 1, "getusershare", 7, "getusersharehour", 1, "getupstreammsg", 7, "getupstreammsghour", 1));
        CUBE.putAll(Map.of("getupstreammsgweek", 30, "getupstreammsgmonth", 30, "getupstreammsgdist", 15, "getupstreammsgdistweek", 30,
                "getupstreammsgdistmonth", 30, "getinterfacesummary", 30, "getinterfacesummaryhour", 1));
    }

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        String path = c.path().replaceFirst("^/cgi-bin/", "/");
        if (path.startsWith("/datacube/")) return WechatServer.json(cube(s, path.substring(10), c.in()));
        Map<String, Object> in = c.in(), r = material(s, path, in);
        if (r == null) r = customService(s, path, in, c.body());
        if (r == null) r = other(s, path, in);
        return r == null ? null : WechatServer.json(r);
    }

    /** permanent material (kept per app under "material/material", with its type) and the mass-message video */
    static Map<String, Object> material(WechatServer s, String path, Map<String, Object> in) {
        LinkedHashMap<String, Map<String, Object>> kept = s.items(MATERIAL);
        String id = WechatServer.str(in.get("media_id"));
        Map<String, Object> item = id == null ? null : kept.get(id);
        long now = WechatServer.now();
        switch (path) {
            case "/material/add_news": {
                List<Object> articles = new ArrayList<>((Collection<?>) in.getOrDefault("articles", List.of()));
                if (!thumbs(s, articles)) return WechatServer.err(40007, "invalid media_id");
                String newsId = "media_" + (++s.seq);
                s.put(MATERIAL, newsId, new LinkedHashMap<>(Map.of("media_id", newsId, "type", "news", "update_time", now,
                        "content", new LinkedHashMap<>(Map.of("news_item", articles, "create_time", now, "update_time", now)))));
                return WechatServer.ok("media_id", newsId);
            }
            case "/material/update_news": {
                if (item == null || !"news".equals(item.get("type"))) return WechatServer.err(40007, "invalid media_id");
                Map<String, Object> content = WechatServer.asMap(item.get("content"));
                List<Object> articles = (List<Object>) content.get("news_item");
                int index = ((Number) in.getOrDefault("index", 0)).intValue();
                if (index < 0 || index >= articles.size()) return WechatServer.err(40114, "invalid index value");
                List<Object> article = new ArrayList<>(List.of(in.get("articles")));
                if (!thumbs(s, article)) return WechatServer.err(40007, "invalid media_id");
                articles.set(index, article.get(0));
                content.put("update_time", now);
                item.put("update_time", now);
                return WechatServer.ok();
            }
            case "/material/get_material": {
                if (item == null) return WechatServer.err(40007, "invalid media_id");
                if ("news".equals(item.get("type"))) return with(WechatServer.ok(), WechatServer.asMap(item.get("content")));
                if ("video".equals(item.get("type"))) return WechatServer.ok("title", item.get("title"), "description", item.get("introduction"), "down_url", item.get("url"));
                return null; // the engine gives the bytes back
            }
            case "/material/del_material":
                if (item == null) return WechatServer.err(40007, "invalid media_id");
                kept.remove(id);
                s.media.remove(id);
                return WechatServer.ok();
            case "/material/get_materialcount": {
                Map<String, Object> r = WechatServer.ok();
                for (String type : List.of("voice", "video", "image", "news"))
                    r.put(type + "_count", kept.values().stream().filter(m -> type.equals(m.get("type"))).count());
                return r;
            }
            case "/material/batchget_material": {
                List<Object> all = new ArrayList<>();
                for (Map<String, Object> m : kept.values()) if (Objects.equals(m.get("type"), in.get("type"))) all.add(m);
                int offset = Math.min(((Number) in.getOrDefault("offset", 0)).intValue(), all.size());
                List<Object> page = all.subList(offset, Math.min(offset + ((Number) in.getOrDefault("count", 20)).intValue(), all.size()));
                return WechatServer.ok("total_count", all.size(), "item_count", page.size(), "item", page);
            }
            case "/media/uploadvideo": { // an uploaded video made ready for a mass message: a new media id for the same bytes
                Object[] video = s.media.get(id);
                if (video == null) return WechatServer.err(40007, "invalid media_id");
                String mpvideo = "media_" + (++s.seq);
                s.media.put(mpvideo, video);
                return WechatServer.ok("type", "video", "media_id", mpvideo, "created_at", now);
            }
            default: return null;
        }
    }

    /** every article's cover must be a kept material; its url is given back as the article's thumb_url */
    static boolean thumbs(WechatServer s, List<Object> articles) {
        for (Object a : articles) {
            Map<String, Object> thumb = s.items(MATERIAL).get(WechatServer.str(WechatServer.asMap(a).get("thumb_media_id")));
            if (thumb == null) return false;
            WechatServer.asMap(a).put("thumb_url", thumb.get("url"));
        }
        return true;
    }

    /** called by the engine after it kept an upload (answer r): a permanent material is kept with its type and, for a video,
     * the title and introduction of its description part; a kf head image becomes the account's kf_headimgurl */
    static void uploaded(WechatServer s, String path, Map<String, String> q, byte[] raw, Map<String, Object> r, String name) {
        if (path.contains("material")) {
            java.util.regex.Matcher d = java.util.regex.Pattern.compile("name=\"description\"[^{]*(\\{.*?})\r\n--").matcher(new String(raw, java.nio.charset.StandardCharsets.UTF_8));
            Map<String, Object> item = d.find() ? WechatServer.asMap(new WechatServer.Json(d.group(1)).val()) : new LinkedHashMap<>();
            item.putAll(Map.of("media_id", r.get("media_id"), "name", name, "url", r.get("url"), "type", r.get("type"), "update_time", r.get("created_at")));
            s.put(MATERIAL, (String) r.get("media_id"), item);
        }
        if (path.endsWith("/kfaccount/uploadheadimg")) s.items(KF).get(q.get("kf_account")).put("kf_headimgurl", r.get("url"));
    }

    /** customer-service accounts, their sessions (a kept session without kf_account is waiting) and messages */
    static Map<String, Object> customService(WechatServer s, String path, Map<String, Object> in, Map<String, Object> body) {
        LinkedHashMap<String, Map<String, Object>> accounts = s.items(KF), sessions = s.items(SESSION);
        String kf = WechatServer.str(in.get("kf_account")), openid = WechatServer.str(in.get("openid"));
        Map<String, Object> account = kf == null ? null : accounts.get(kf), session = openid == null ? null : sessions.get(openid);
        long now = WechatServer.now();
        switch (path) {
            case "/customservice/kfaccount/add":
                if (account != null) return WechatServer.err(65406, "kf account exists: " + kf);
                Map<String, Object> r = s.crud(path, Map.of(), body);
                accounts.get(WechatServer.str(r.get("kf_account"))).put("kf_id", String.valueOf(++s.seq));
                return r;
            case "/customservice/kfaccount/update": case "/customservice/kfaccount/del": case "/customservice/kfaccount/uploadheadimg":
                return account == null ? WechatServer.err(65401, "invalid kf_account: " + kf) : null;
            case "/customservice/kfaccount/inviteworker":
                if (account == null) return WechatServer.err(65401, "invalid kf_account: " + kf);
                account.putAll(Map.of("invite_wx", in.get("invite_wx"), "invite_expire_time", now + 7 * WecomChatStub.DAY, "invite_status", "waiting"));
                return WechatServer.ok();
            case "/customservice/getonlinekflist": { // every kept account is taken as logged in on the web (status 1) unless kept otherwise
                List<Object> online = new ArrayList<>();
                accounts.forEach((k, a) -> online.add(map("kf_account", k, "kf_id", a.get("kf_id"), "status", a.getOrDefault("status", 1),
                        "accepted_case", sessions.values().stream().filter(x -> k.equals(x.get("kf_account"))).count())));
                return WechatServer.ok("kf_online_list", online);
            }
            case "/customservice/kfsession/create":
                if (account == null) return WechatServer.err(65401, "invalid kf_account: " + kf);
                if (session != null && session.get("kf_account") != null) return WechatServer.err(65414, "the fan is served by " + session.get("kf_account"));
                s.put(SESSION, openid, new LinkedHashMap<>(Map.of("openid", openid, "kf_account", kf, "createtime", now)));
                return WechatServer.ok();
            case "/customservice/kfsession/close":
                if (session == null || !Objects.equals(kf, session.get("kf_account"))) return WechatServer.err(65413, "no session of " + openid + " with " + kf);
                sessions.remove(openid);
                return WechatServer.ok();
            case "/customservice/kfsession/getsession":
                return session == null ? WechatServer.err(65413, "no session of " + openid) : with(WechatServer.ok(), session);
            case "/customservice/kfsession/getsessionlist": case "/customservice/kfsession/getwaitcase": {
                boolean waiting = path.endsWith("getwaitcase");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> x : sessions.values()) if (Objects.equals(waiting ? null : kf, x.get("kf_account"))) list.add(x);
                return waiting ? WechatServer.ok("count", list.size(), "waitcaselist", list) : WechatServer.ok("sessionlist", list);
            }
            case "/message/custom/send": {
                String by = WechatServer.str(WechatServer.asMap(in.get("customservice")).get("kf_account"));
                if (by != null && !accounts.containsKey(by)) return WechatServer.err(65401, "invalid kf_account: " + by);
            } // fall through: sending (or typing) needs a fan to send to, and nothing reads it back
            case "/message/custom/typing":
                return in.get("touser") == null ? WechatServer.err(40003, "invalid openid") : WechatServer.ok();
            default: return null;
        }
    }

    /** mass-message status, send speed, template industry and messages, the menu as shown */
    static Map<String, Object> other(WechatServer s, String path, Map<String, Object> in) {
        switch (path) {
            case "/message/mass/get": case "/message/mass/delete": {
                Map<String, Object> msg = s.items("message/mass").get(WechatServer.str(in.get("msg_id")));
                if (msg == null) return WechatServer.err(40035, "invalid msg_id: " + in.get("msg_id"));
                if (path.endsWith("delete")) msg.put("msg_status", "DELETE");
                return path.endsWith("delete") ? WechatServer.ok() : WechatServer.ok("msg_id", msg.get("msg_id"), "msg_status", msg.get("msg_status"));
            }
            case "/message/mass/speed/get": { // speed 0-4: 80, 60, 45, 30, 10 (10,000 fans a minute)
                Map<String, Object> r = with(WechatServer.ok(), s.items("message/mass/speed").getOrDefault("", Map.of()));
                if (r.get("speed") instanceof Number n) r.put("realspeed", List.of(80, 60, 45, 30, 10).get(n.intValue()));
                return r;
            }
            case "/template/api_set_industry": {
                Map<String, Object> primary = industry(in.get("industry_id1")), secondary = industry(in.get("industry_id2"));
                if (primary == null || secondary == null) return WechatServer.err(40102, "invalid industry id");
                s.put("template/industry", "", new LinkedHashMap<>(Map.of("primary_industry", primary, "secondary_industry", secondary)));
                return WechatServer.ok();
            }
            case "/template/get_industry":
                return with(WechatServer.ok(), s.items("template/industry").getOrDefault("", Map.of()));
            case "/message/template/send":
                return s.items("template/template").containsKey(WechatServer.str(in.get("template_id"))) ? null : WechatServer.err(40037, "invalid template_id");
            case "/get_current_selfmenu_info": {
                Map<String, Object> menu = s.items("menu").get("");
                return menu == null ? WechatServer.ok("is_menu_open", 0) : WechatServer.ok("is_menu_open", 1, "selfmenu_info", Map.of("button", shown(menu.get("button"))));
            }
            default: return null;
        }
    }

    /** menu buttons as get_current_selfmenu_info shows them: sub buttons under sub_button.list, a media id as value */
    static List<Object> shown(Object buttons) {
        List<Object> out = new ArrayList<>();
        for (Object o : (Collection<?>) buttons) {
            Map<String, Object> b = new LinkedHashMap<>(WechatServer.asMap(o));
            if (b.get("sub_button") instanceof Collection<?> sub) b.put("sub_button", Map.of("list", shown(sub)));
            if (b.containsKey("media_id")) b.put("value", b.remove("media_id"));
            out.add(b);
        }
        return out;
    }

    static Map<String, Object> industry(Object id) {
        int n = 0;
        for (String first : INDUSTRIES.split(";"))
            for (String second : first.split(":")[1].split(","))
                if (String.valueOf(++n).equals(WechatServer.str(id))) return Map.of("first_class", first.split(":")[0], "second_class", second);
        return null;
    }

    /** data cube: the rows kept for the app under "datacube/{api}" (a test seeds them) whose ref_date lies in the range asked for */
    static Map<String, Object> cube(WechatServer s, String api, Map<String, Object> in) {
        Integer maxDays = CUBE.get(api);
        if (maxDays == null) return WechatServer.unserved("/datacube/" + api);
        LocalDate begin, end;
        try {
            begin = LocalDate.parse(String.valueOf(in.get("begin_date")));
            end = LocalDate.parse(String.valueOf(in.get("end_date")));
        } catch (RuntimeException e) {
            return WechatServer.err(61500, "date format error");
        }
        // Only the length of the range is checked here, so any end date is accepted, including
        // today or a future day, unlike WeChat, which takes an end_date no later than yesterday.
        // With getusersummary's limit of 7, a range from the 1st to the 7th passes, and a range
        // from the 1st to the 8th gives 61501.
        if (end.isBefore(begin) || !end.isBefore(begin.plusDays(maxDays))) return WechatServer.err(61501, "date range error");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> row : s.items("datacube/" + api).values()) {
            LocalDate day = LocalDate.parse(String.valueOf(row.get("ref_date")));
            if (!day.isBefore(begin) && !day.isAfter(end)) rows.add(row);
        }
        return WechatServer.ok("list", rows);
    }

    static Map<String, Object> map(Object... kv) {
        return WechatServer.map(kv);
    }

    static Map<String, Object> with(Map<String, Object> r, Map<String, Object> more) {
        r.putAll(more);
        return r;
    }
}
