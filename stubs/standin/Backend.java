// Stand-in for the app's backend: the /aigc endpoints the app calls (resources-jobs-api.md C.3), the AI-drawing
// job (/aigc/dream/create, /aigc/dream/query, /aigc/dream/materials, /aigc/dream/tags) and Baidu's OAuth, speech
// recognition and translation APIs, over per-user state kept in memory. Billing stays unpaid: a user starts
// without VIP, an order stays unpaid and adfreeTrial grants nothing; only the test-only actions at the end
// (setVip, payOrder) change that.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.ToIntFunction;

public final class Backend {
    /** Where the pictures are served (a host name the run settings point here). */
    public static final String FILES = "https://server.example/files/";
    /** The Baidu credentials the stand-in hands out in config "bdyy" and accepts (speech and translation). */
    public static final String BAIDU_APP_ID = "standin-app", BAIDU_API_KEY = "standin-key", BAIDU_SECRET = "standin-secret";
    private static final int PAGE = 10;
    private static final Object[][] STYLES = {{1, "油画", "oil"}, {2, "水彩", "watercolor"}, {3, "赛博朋克", "cyberpunk"},
            {4, "动漫", "anime"}, {5, "素描", "sketch"}, {6, "国风", "guofeng"}};
    private static final String[] PROPORTIONS = {"1:1", "3:4", "4:3", "9:16", "16:9"};
    private static final Object[][] RECHARGES = {{1, "月卡会员", "30", 30}, {2, "季卡会员", "68", 90}, {3, "年卡会员", "98", 365}};
    private static final String[] SUBJECTS = {"海边的灯塔", "雪山下的小屋", "星空下的鲸鱼", "雨中的城市", "森林里的小鹿",
            "云端的城堡", "月光下的猫", "花田里的女孩"};
    private static final Object[][] SCENES = {
            {101, "小说创作", 1}, {102, "故事续写", 1}, {103, "文章改写", 1}, {104, "短文创作", 1}, {201, "朋友圈文案", 1},
            {301, "生日祝福", 1}, {311, "节日祝福", 1}, {401, "自我介绍", 1}, {402, "产品介绍", 1}, {403, "一句话介绍", 1},
            {501, "日程安排", 1}, {601, "翻译", 1}, {701, "旅行攻略", 1}, {801, "菜谱", 1}, {901, "起名", 1},
            {1001, "AI绘画", 2}, {1002, "头像生成", 2}, {2001, "文字配音", 3}, {2002, "变声", 3}};

    private final StandInServer.Crypto crypto;
    private final Map<String, Object> config = new LinkedHashMap<>();
    private final List<Object[]> scenes = new ArrayList<>(Arrays.asList(SCENES));
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final TreeMap<Integer, Work> works = new TreeMap<>();
    private final Map<Integer, Chat> chats = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Object[]> failures = new HashMap<>();
    private final Set<String> baiduTokens = new HashSet<>();
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextUser = 10001, nextDream = 1001, nextPid = 1;

    static final class User {
        int id;
        String name, header = "", phone = "";
        long vipUntil;
        int draws, cursor, events;
        boolean favouritesOpen;
        final Set<Integer> follows = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
        final List<String> orders = new ArrayList<>();

        boolean vip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    static final class Work {
        int id, styleId, proportionId, sceneId, polls = 2;
        User author;
        String prompt, imgUrl = "", refUrl = "";
        byte[] ref;
        boolean open, lost;
        long browsed;
        final Set<Integer> likedBy = new HashSet<>();
        final List<String> reports = new ArrayList<>();
    }

    static final class Chat {
        User user;
        String question, answer;
        JSONArray history;
        int polls;
    }

    static final class Order {
        String id;
        User user;
        int days, paymentId;
        boolean paid;
    }

    /** One decoded /aigc call. */
    static final class Call {
        String path, token;
        JSONObject params = new JSONObject(), query = new JSONObject();
        byte[] file;
    }

    private static final class Refusal extends Exception {
        final int error;

        Refusal(int error, String message) {
            super(message);
            this.error = error;
        }
    }

    Backend(StandInServer.Crypto crypto) {
        this.crypto = crypto;
        config.put("bdyy", JSON.toJSONString(obj("appId", BAIDU_APP_ID, "appKey", BAIDU_API_KEY, "secretKey", BAIDU_SECRET)));
        config.put("smsLogin", 1);
        config.put("wechatId", "wx-standin");
        for (int i = 1; i <= 3; i++) {
            config.put("pageGuideCover" + i, picture("cover-" + i + ".png", "开通会员 " + i, "9:16", -1));
        }
        config.put("tabShowConfig", "1;1;1");
        config.put("queryAnswerInterval", 1000);
        config.put("maxConvCount", 5);
        config.put("maxConvTimeOut", 600000);
        config.put("maxInputLength", 500);
        config.put("maxAnswerPostLength", 500);
        config.put("isWakeUpThe", 10);
        config.put("SimplePaintingWaitingTime", 3);
        User a = newUser("星河画师"), b = newUser("青山");
        String[][] seed = {{"星空下的鲸鱼", "2"}, {"雨中的城市，油画", "1"}, {"月光下的猫，水彩", "2"}, {"云端的城堡", "1"}};
        for (String[] s : seed) {
            Work w = newWork(s[1].equals("1") ? a : b, s[0]);
            w.imgUrl = store("dream-" + w.id + ".png", Makers.picture(w.prompt, 256, 256, -1));
            w.open = true;
            w.likedBy.add(s[1].equals("1") ? b.id : a.id);
        }
    }

    // ---- envelope ----

    /** The call inside a request: {"data": Base64 cipher} or a multipart form with a "data" cipher part; null if unreadable. */
    Call decode(String path, String authorization, String contentType, byte[] body) {
        try {
            Call call = new Call();
            call.path = path;
            if (authorization != null && authorization.startsWith("Bearer ")) {
                call.token = authorization.substring("Bearer ".length()).trim();
            }
            String cipher;
            if (contentType != null && contentType.startsWith("multipart/")) {
                Map<String, byte[]> parts = multipart(contentType, body);
                cipher = new String(parts.get("data"), StandardCharsets.UTF_8);
                call.file = parts.get("file");
            } else {
                cipher = JSON.parseObject(new String(body, StandardCharsets.UTF_8)).getString("data");
            }
            JSONObject inner = JSON.parseObject(crypto.decryptRequest(cipher));
            String data = inner.getString("data");
            if (data != null && !data.isEmpty()) {
                call.params = JSON.parseObject(data);
            }
            call.query = JSON.parseObject(inner.getString("query"));
            return call;
        } catch (Exception e) {
            return null;
        }
    }

    /** The answer envelope: {"data": hex cipher of {"error","message","data"}}, data as a JSON string. */
    synchronized String answer(Call call) throws Exception {
        JSONObject env = new JSONObject(true);
        Object data;
        Object[] fail = failures.remove(call.path);
        try {
            if (fail != null) {
                throw new Refusal((Integer) fail[0], (String) fail[1]);
            }
            data = handle(call);
            env.put("error", 0);
            env.put("message", "");
        } catch (Refusal r) {
            env.put("error", r.error);
            env.put("message", r.getMessage());
            data = "";
        }
        env.put("data", data instanceof String ? data : JSON.toJSONString(data));
        return obj("data", crypto.encryptAnswer(env.toJSONString())).toJSONString();
    }

    // ---- the /aigc endpoints ----

    private Object handle(Call c) throws Refusal {
        if (c.path.equals("/aigc/user/login")) {
            return login(c);
        }
        User u = byToken.get(c.token == null ? "" : c.token);
        if (u == null) {
            throw new Refusal(c.path.startsWith("/aigc/aichat/") ? 100 : 2, "登录已失效，请重新登录");
        }
        JSONObject p = c.params;
        switch (c.path) {
            case "/aigc/user/info":
                return obj("id", String.valueOf(u.id), "name", u.name, "header", u.header, "isVip", u.vip() ? 1 : 0,
                        "etm", u.vipUntil, "ph", u.phone);
            case "/aigc/config/configinfo":
                return config;
            case "/aigc/sms/sendcode": {
                String phone = p.getString("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    throw new Refusal(2, "手机号格式不正确");
                }
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return "";
            }
            case "/aigc/user/smslogin": {
                String code = smsCodes.get(p.getString("phone"));
                if (code == null || !code.equals(p.getString("inputCode"))) {
                    throw new Refusal(2, "验证码错误");
                }
                smsCodes.remove(p.getString("phone"));
                u.phone = p.getString("phone");
                return "";
            }
            case "/aigc/user/updateUserName":
                u.name = text(p, "userName", "昵称不能为空");
                return "";
            case "/aigc/user/uploadAvatar":
                if (c.file == null) {
                    throw new Refusal(2, "请选择头像图片");
                }
                u.header = store("avatar-" + u.id + "-" + files.size() + ".png", c.file);
                return "";
            case "/aigc/user/destoryaccount":
                users.remove(u.id);
                byToken.values().removeIf(x -> x == u);
                byDevice.values().removeIf(x -> x == u);
                for (Work w : works.values()) {
                    w.lost |= w.author == u;
                }
                return "";
            case "/aigc/dream/count":
                return obj("count", u.vip() ? u.draws : 0);
            case "/aigc/user/adfreeTrial":
                throw new Refusal(2, "暂无可领取的免费试用");
            case "/aigc/config/getpayment": {
                JSONArray items = new JSONArray();
                for (Object[] r : RECHARGES) {
                    items.add(obj("id", r[0], "name", r[1], "cost", r[2], "costShow", r[2], "symbol", "¥", "days", r[3],
                            "remark", r[3] + "天会员", "tip3", "¥" + r[2], "imageSrc", "", "type", 1));
                }
                return obj("paymentList", Arrays.asList(obj("id", 1, "paymentName", "微信支付"), obj("id", 2, "paymentName", "支付宝")),
                        "rechargeItem", items);
            }
            case "/aigc/order/createorder":
                return createOrder(u, p.getIntValue("paymentId"), p.getIntValue("rechargeItemId"));
            case "/aigc/scenes/verify":
                return obj("status", u.vip(), "isVip", u.vip());
            case "/aigc/scenes/list": {
                JSONArray list = new JSONArray();
                for (Object[] s : scenes) {
                    list.add(obj("id", s[0], "name", s[1], "remark", s[1] + "，输入几个词即可生成", "tag", s[2],
                            "type", (Integer) s[2] == 3 ? (Integer) s[0] - 2001 : s[0], // dub scenes: 0 text to speech, 1 voice changer
                            "backgroundImg", picture("scene-" + s[0] + ".png", (String) s[1], "1:1", -1)));
                }
                return list;
            }
            case "/aigc/aichat/send": {
                if (!u.vip()) {
                    throw new Refusal(100, "开通会员后即可继续使用");
                }
                Chat chat = new Chat();
                chat.user = u;
                JSONArray history = p.getJSONArray("history");
                chat.question = text(p, "msg", "请输入问题");
                chat.history = history == null ? new JSONArray() : history;
                chat.answer = Makers.answer(chat.question, chat.history.size());
                chats.put(nextPid, chat);
                return obj("pid", nextPid++);
            }
            case "/aigc/aichat/search": {
                Chat chat = chats.get(p.getIntValue("pid"));
                if (chat == null || chat.user != u) {
                    throw new Refusal(2, "没有找到这个问题");
                }
                boolean complete = ++chat.polls >= 2;
                return obj("pid", p.getString("pid"), "content", complete ? chat.answer : chat.answer.substring(0, chat.answer.length() / 2),
                        "complete", complete ? 1 : 0);
            }
            case "/aigc/dream/painting-simple": {
                JSONArray list = new JSONArray();
                for (String label : suggestions(u, Math.max(1, Math.min(6, p.getIntValue("count"))))) {
                    list.add(obj("labelContent", label, "imgUrl", picture("simple-" + Integer.toHexString(label.hashCode()) + ".png", label, "1:1", -1)));
                }
                return obj("list", list);
            }
            case "/aigc/dream/painting-simple/report": {
                Work w = newWork(u, text(p, "content", "缺少画面内容"));
                w.imgUrl = p.getString("url");
                return obj("dreamId", w.id);
            }
            case "/aigc/dream/create":
                return createDream(u, p, c.file);
            case "/aigc/dream/query":
                return drawJob(own(u, p));
            case "/aigc/dream/materials": {
                JSONArray styles = new JSONArray(), proportions = new JSONArray(), productions = new JSONArray();
                for (Object[] s : STYLES) {
                    styles.add(obj("styleId", s[0], "style", s[1], "styleCode", s[2], "imgUrl", picture("style-" + s[2] + ".png", (String) s[1], "1:1", -1)));
                }
                for (int i = 0; i < PROPORTIONS.length; i++) {
                    proportions.add(obj("proportionId", i + 1, "proportion", PROPORTIONS[i]));
                }
                for (Work w : works.descendingMap().values()) {
                    if (w.open && !w.lost && productions.size() < 6 && (p.getIntValue("sceneId") == 0 || w.sceneId == p.getIntValue("sceneId"))) {
                        productions.add(obj("dreamId", w.id, "imgUrl", w.imgUrl));
                    }
                }
                return obj("labels", suggestions(u, 6), "styles", styles, "proportions", proportions, "productions", productions);
            }
            case "/aigc/dream/tags":
                return obj("labels", suggestions(u, 6));
            case "/aigc/dream/scene": // a drawing scene and the words it adds to the prompt
                for (Object[] s : scenes) {
                    if ((Integer) s[0] == p.getIntValue("sceneId") && (Integer) s[2] == 2) {
                        return obj("sceneId", s[0], "name", s[1], "prompt", (Integer) s[0] == 1002 ? "，头像特写" : "");
                    }
                }
                throw new Refusal(2, "场景不存在");
            case "/aigc/dream/edit-dream": {
                Work w = own(u, p);
                if (c.file != null) {
                    w.imgUrl = store("dream-" + w.id + "-edit" + files.size() + ".png", c.file);
                }
                return "";
            }
            case "/aigc/production/detail": {
                Work w = work(p.getIntValue("dreamId"));
                w.browsed = System.currentTimeMillis();
                return obj("dreamId", w.id, "imgUrl", w.imgUrl, "authorId", w.author.id, "author", w.author.name, "content", w.prompt,
                        "isLose", w.lost ? 1 : 0, "isLike", w.likedBy.contains(u.id) ? 1 : 0, "isCollect", u.collects.contains(w.id) ? 1 : 0,
                        "isOpen", w.open ? 1 : 0, "likes", w.likedBy.size(), "bowserTime", w.browsed, "styleId", w.styleId,
                        "proporationId", w.proportionId, "imgRefPath", w.refUrl, "sceneId", w.sceneId);
            }
            case "/aigc/production/like": {
                Work w = work(p.getIntValue("dreamId"));
                if ("1".equals(p.getString("type"))) {
                    w.likedBy.add(u.id);
                } else {
                    w.likedBy.remove(u.id);
                }
                return "";
            }
            case "/aigc/production/collect": {
                int id = p.getIntValue("dreamId");
                if ("1".equals(p.getString("type"))) {
                    u.collects.add(work(id).id);
                } else {
                    u.collects.remove(id);
                }
                return "";
            }
            case "/aigc/production/tip-off":
                work(p.getIntValue("dreamId")).reports.add(p.getString("problem") + ": " + p.getString("describe"));
                return "";
            case "/aigc/production/author-info": {
                User a = author(p);
                return obj("authorId", String.valueOf(a.id), "author", a.name, "avatar", a.header,
                        "isFocus", u.follows.contains(a.id) ? "1" : "0", "isOpenFavorites", a.favouritesOpen ? 1 : 0);
            }
            case "/aigc/production/author-focus": {
                User a = author(p);
                if (!u.follows.remove(a.id)) {
                    u.follows.add(a.id);
                }
                return "";
            }
            case "/aigc/production/author-production": {
                User a = author(p);
                List<Work> list = page(worksWhere(w -> w.author == a && w.open && !w.lost), w -> w.id, p.getIntValue("lid"));
                return obj("lid", lastId(list, p), "production", worksBeans(list));
            }
            case "/aigc/production/author-collection": {
                User a = author(p);
                List<Work> list = a == u || a.favouritesOpen ? page(collected(a), w -> w.id, p.getIntValue("lid")) : new ArrayList<Work>();
                return obj("lid", lastId(list, p), "collection", worksBeans(list));
            }
            case "/aigc/production/hot": {
                Work hot = null;
                for (Work w : worksWhere(w -> w.open && !w.lost)) {
                    hot = hot == null || w.likedBy.size() > hot.likedBy.size() ? w : hot;
                }
                return hot == null ? "" : obj("hot", obj("dreamId", hot.id, "imgUrl", hot.imgUrl, "likes", hot.likedBy.size(),
                        "isLose", 0, "author", hot.author.name));
            }
            case "/aigc/production/list": {
                JSONArray list = new JSONArray();
                for (Work w : worksWhere(w -> w.open && !w.lost)) {
                    list.add(obj("dreamId", String.valueOf(w.id), "imgUrl", w.imgUrl, "author", w.author.name, "likes", w.likedBy.size()));
                }
                return obj("production", list);
            }
            case "/aigc/production/search": {
                String key = p.getString("keyword") == null ? "" : p.getString("keyword").trim();
                List<Work> list = page(worksWhere(w -> w.open && !w.lost && !key.isEmpty()
                        && (w.prompt.contains(key) || String.valueOf(w.id).equals(key))), w -> w.id, p.getIntValue("lid"));
                JSONArray found = new JSONArray();
                for (Work w : list) {
                    found.add(obj("dreamId", String.valueOf(w.id), "imgUrl", w.imgUrl, "author", w.author.name, "likes", w.likedBy.size()));
                }
                return obj("lid", lastId(list, p), "production", found);
            }
            case "/aigc/client/open-production":
                own(u, p).open = true;
                return "";
            case "/aigc/client/production": {
                List<Work> list = page(worksWhere(w -> w.author == u && !w.lost), w -> w.id, p.getIntValue("lid"));
                return obj("lid", lastId(list, p), "list", mineItems(list));
            }
            case "/aigc/client/production/del":
                own(u, p).lost = true;
                return "";
            case "/aigc/client/collection": {
                List<Work> list = page(collected(u), w -> w.id, p.getIntValue("lid"));
                return obj("lid", lastId(list, p), "isOpenFavorites", u.favouritesOpen, "list", mineItems(list));
            }
            case "/aigc/client/open-collection":
                u.favouritesOpen = p.getIntValue("type") == 1;
                return "";
            case "/aigc/client/focus": {
                List<User> follows = new ArrayList<>();
                for (int id : u.follows) {
                    if (users.containsKey(id)) {
                        follows.add(0, users.get(id));
                    }
                }
                List<User> list = page(follows, a -> a.id, p.getIntValue("lid"));
                JSONArray items = new JSONArray();
                for (User a : list) {
                    items.add(obj("authorId", String.valueOf(a.id), "author", a.name, "avatar", a.header, "isFocus", true));
                }
                return obj("lid", list.size() < PAGE ? 0 : list.get(list.size() - 1).id, "list", items);
            }
            case "/aigc/advert/addevent":
                u.events++;
                return "";
            default:
                throw new Refusal(404, "没有这个接口: " + c.path);
        }
    }

    private Object login(Call c) {
        String device = c.query.getString("ci");
        if (device == null || device.isEmpty()) {
            device = String.valueOf(c.query.getString("ai"));
        }
        User u = byDevice.get(device);
        boolean fresh = u == null;
        if (fresh) {
            u = newUser("用户" + nextUser);
            byDevice.put(device, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, u);
        return obj("accessToken", token, "tokenType", "Bearer", "id", String.valueOf(u.id), "am", 0, "nu", fresh, "re", false, "relation", false);
    }

    private Object createOrder(User u, int paymentId, int itemId) throws Refusal {
        if (paymentId < 1 || paymentId > 2 || itemId < 1 || itemId > RECHARGES.length) {
            throw new Refusal(2, "订单参数错误");
        }
        Order o = new Order();
        o.id = "SO" + System.currentTimeMillis() + orders.size();
        o.user = u;
        o.days = (Integer) RECHARGES[itemId - 1][3];
        o.paymentId = paymentId;
        orders.put(o.id, o);
        u.orders.add(o.id);
        String price = (String) RECHARGES[itemId - 1][2];
        if (paymentId == 2) {
            return obj("oId", o.id, "body", "app_id=" + BAIDU_APP_ID + "&method=alipay.trade.app.pay&biz_content="
                    + obj("out_trade_no", o.id, "total_amount", price, "subject", RECHARGES[itemId - 1][1]).toJSONString());
        }
        String nonce = Long.toHexString(random.nextLong());
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        return obj("appid", "wx-standin", "partnerid", "standin", "prepayid", o.id, "noncestr", nonce, "timestamp", ts,
                "package", "Sign=WXPay", "sign", md5(o.id + nonce + ts).toUpperCase());
    }

    private Object createDream(User u, JSONObject p, byte[] ref) throws Refusal {
        if (!u.vip()) {
            throw new Refusal(100, "开通会员后即可使用AI绘画");
        }
        if (u.draws <= 0) {
            throw new Refusal(2, "今日绘画次数已用完");
        }
        String prompt = p.getString("prompt") == null ? "" : p.getString("prompt").trim();
        if (prompt.isEmpty() && ref == null) {
            throw new Refusal(2, "请输入画面描述");
        }
        if (p.getIntValue("styleId") < 0 || p.getIntValue("styleId") > STYLES.length
                || p.getIntValue("proportionId") < 0 || p.getIntValue("proportionId") > PROPORTIONS.length) {
            throw new Refusal(2, "风格或比例不存在");
        }
        Work w = newWork(u, prompt);
        w.styleId = p.getIntValue("styleId");
        w.proportionId = p.getIntValue("proportionId");
        w.sceneId = p.getIntValue("sceneId");
        w.polls = 0;
        if (ref != null) {
            w.ref = ref;
            w.refUrl = store("ref-" + w.id + ".png", ref);
        }
        u.draws--;
        return obj("dreamId", w.id);
    }

    /** A draw job: still running at the first poll, then a picture of the prompt (or an error when nothing is drawable). */
    private Object drawJob(Work w) {
        if (w.imgUrl.isEmpty() && ++w.polls >= 2) {
            if (!w.prompt.matches("(?s).*[\\p{L}\\p{N}].*") && w.ref == null) {
                return obj("dreamId", w.id, "imgUrl", "", "isComplete", 1, "error", "画面描述中没有可以画的内容");
            }
            String style = w.styleId > 0 ? (String) STYLES[w.styleId - 1][1] : "";
            String size = w.proportionId > 0 ? PROPORTIONS[w.proportionId - 1] : "1:1";
            w.imgUrl = picture("dream-" + w.id + ".png", w.prompt + (style.isEmpty() ? "" : "，" + style), size,
                    w.ref == null ? -1 : Makers.colour(Arrays.hashCode(w.ref)));
        }
        return obj("dreamId", w.id, "imgUrl", w.imgUrl, "isComplete", w.imgUrl.isEmpty() ? 0 : 1, "error", "");
    }

    // ---- Baidu's APIs (plain JSON, no envelope) ----

    synchronized JSONObject baidu(String path, Map<String, String> form, JSONObject json) {
        switch (path) {
            case "/oauth/2.0/token": {
                String id = form.get("client_id");
                // Either the app id or the API key passes as client_id here, and a wrong secret
                // gets the same unknown-client error. Baidu's OAuth accepts only the API key as
                // client_id and answers a wrong secret with a client-authentication error.
                if (!(BAIDU_APP_ID.equals(id) || BAIDU_API_KEY.equals(id)) || !BAIDU_SECRET.equals(form.get("client_secret"))) {
                    return obj("error", "invalid_client", "error_description", "unknown client id");
                }
                String token = "24." + md5(UUID.randomUUID().toString());
                // Tokens are kept for the whole run and never expire, although the answer states
                // Baidu's 30-day lifetime (2592000 seconds).
                baiduTokens.add(token);
                return obj("access_token", token, "expires_in", 2592000, "scope", "audio_voice_assistant_get");
            }
            case "/server_api": {
                // Only token, speech and len are checked. The format, rate, channel and cuid
                // fields, which Baidu's recognizer requires, are ignored, so audio of any format
                // is passed on.
                if (!baiduTokens.contains(json.getString("token"))) {
                    return obj("err_no", 3302, "err_msg", "authentication failed.");
                }
                byte[] audio = Base64.getDecoder().decode(json.getString("speech") == null ? "" : json.getString("speech"));
                if (audio.length == 0 || audio.length != json.getIntValue("len")) {
                    return obj("err_no", 3300, "err_msg", "speech length error.");
                }
                String text = Makers.recognize(audio);
                if (text == null) {
                    return obj("err_no", 3301, "err_msg", "speech quality error.");
                }
                return obj("err_no", 0, "err_msg", "success.", "corpus_no", String.valueOf(System.nanoTime()),
                        "sn", md5(text), "result", Arrays.asList(text));
            }
            case "/api/trans/vip/translate": {
                String q = form.get("q");
                if (!BAIDU_APP_ID.equals(form.get("appid"))) {
                    return obj("error_code", "52003", "error_msg", "UNAUTHORIZED USER");
                }
                if (q == null || !md5(BAIDU_APP_ID + q + form.get("salt") + BAIDU_SECRET).equalsIgnoreCase(form.get("sign"))) {
                    return obj("error_code", "54001", "error_msg", "Invalid Sign");
                }
                JSONArray result = new JSONArray();
                for (String line : q.split("\n")) {
                    result.add(obj("src", line, "dst", Makers.translate(line, form.get("to"))));
                }
                // from is echoed as sent, so from=auto answers auto. Baidu's service reports the
                // detected language instead.
                return obj("from", form.get("from"), "to", form.get("to"), "trans_result", result);
            }
            default:
                return null;
        }
    }

    // ---- test-only actions and state ----

    /** Makes a user VIP for the given days (0: not VIP); only a test's own call does this. */
    public synchronized void setVip(String userId, int days) {
        User u = users.get(Integer.parseInt(userId));
        u.vipUntil = days > 0 ? System.currentTimeMillis() + days * 86400000L : 0;
        u.draws = days > 0 ? 20 : 0;
    }

    /** Marks an order paid (the user becomes VIP for its days); false if there is no such unpaid order. */
    public synchronized boolean payOrder(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        o.user.vipUntil = Math.max(o.user.vipUntil, System.currentTimeMillis()) + o.days * 86400000L;
        o.user.draws = 20;
        return true;
    }

    /** The SMS code last sent to a phone (null if none is pending). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The next call to the path answers this error (e.g. 4, 5, 100) instead. */
    public synchronized void failNext(String path, int error, String message) {
        failures.put(path, new Object[]{error, message});
    }

    /** The config that /aigc/config/configinfo answers; a test may change it (e.g. put "bdfy"). */
    public Map<String, Object> config() {
        return config;
    }

    /** The scenes that /aigc/scenes/list answers ({id, name, tag}); a test may change them. */
    public List<Object[]> scenes() {
        return scenes;
    }

    /** A user's state: profile, VIP, follows, favourites, works, orders, chat questions (with the history sent along and the answer). */
    public synchronized JSONObject user(String userId) {
        User u = users.get(Integer.parseInt(userId));
        if (u == null) {
            return null;
        }
        JSONArray own = new JSONArray(), ords = new JSONArray();
        for (Work w : worksWhere(w -> w.author == u && !w.lost)) {
            own.add(obj("dreamId", w.id, "prompt", w.prompt, "imgUrl", w.imgUrl, "refUrl", w.refUrl, "open", w.open, "likes", w.likedBy.size(), "reports", w.reports));
        }
        for (String id : u.orders) {
            ords.add(obj("id", id, "paid", orders.get(id).paid, "paymentId", orders.get(id).paymentId, "days", orders.get(id).days));
        }
        JSONArray asked = new JSONArray();
        for (Map.Entry<Integer, Chat> e : new TreeMap<>(chats).entrySet()) {
            if (e.getValue().user == u) {
                asked.add(obj("pid", e.getKey(), "msg", e.getValue().question, "history", e.getValue().history, "answer", e.getValue().answer));
            }
        }
        return obj("id", userId, "name", u.name, "header", u.header, "phone", u.phone, "vip", u.vip(), "etm", u.vipUntil,
                "draws", u.draws, "follows", u.follows, "collects", u.collects, "favouritesOpen", u.favouritesOpen,
                "works", own, "orders", ords, "events", u.events, "chats", asked);
    }

    byte[] file(String name) {
        return files.get(name);
    }

    // ---- helpers ----

    private User newUser(String name) {
        User u = new User();
        u.id = nextUser++;
        u.name = name;
        users.put(u.id, u);
        return u;
    }

    private Work newWork(User author, String prompt) {
        Work w = new Work();
        w.id = nextDream++;
        w.author = author;
        w.prompt = prompt;
        works.put(w.id, w);
        return w;
    }

    private Work work(int id) throws Refusal {
        Work w = works.get(id);
        if (w == null) {
            throw new Refusal(2, "作品不存在");
        }
        return w;
    }

    private Work own(User u, JSONObject p) throws Refusal {
        Work w = work(p.getIntValue("dreamId"));
        if (w.author != u || w.lost) {
            throw new Refusal(2, "这不是你的作品");
        }
        return w;
    }

    private User author(JSONObject p) throws Refusal {
        User a = users.get(p.getIntValue("authorId"));
        if (a == null) {
            throw new Refusal(2, "作者不存在");
        }
        return a;
    }

    private List<Work> worksWhere(java.util.function.Predicate<Work> test) {
        List<Work> list = new ArrayList<>();
        for (Work w : works.descendingMap().values()) {
            if (test.test(w)) {
                list.add(w);
            }
        }
        return list;
    }

    private List<Work> collected(User u) {
        List<Work> list = new ArrayList<>();
        for (int id : u.collects) {
            list.add(0, works.get(id));
        }
        return list;
    }

    /** The page after lid (0 = first page) of a list in descending id order. */
    private static <T> List<T> page(List<T> list, ToIntFunction<T> id, int lid) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if ((lid <= 0 || id.applyAsInt(t) < lid) && out.size() < PAGE) {
                out.add(t);
            }
        }
        return out;
    }

    /** The lid of the next page: the last id of a full page, 0 once the list ends (the app then stops loading more). */
    private static int lastId(List<Work> list, JSONObject p) {
        return list.size() < PAGE ? 0 : list.get(list.size() - 1).id;
    }

    private static JSONArray worksBeans(List<Work> list) {
        JSONArray out = new JSONArray();
        for (Work w : list) {
            out.add(obj("dreamId", w.id, "imgUrl", w.imgUrl, "likes", w.likedBy.size(), "isLose", w.lost ? 1 : 0));
        }
        return out;
    }

    private static JSONArray mineItems(List<Work> list) {
        JSONArray out = new JSONArray();
        for (Work w : list) {
            out.add(obj("dreamId", String.valueOf(w.id), "imgUrl", w.imgUrl, "likes", w.likedBy.size(),
                    "isLose", w.lost ? 1 : 0, "isOpen", w.open ? 1 : 0));
        }
        return out;
    }

    private List<String> suggestions(User u, int n) {
        List<String> pool = new ArrayList<>(Arrays.asList(SUBJECTS));
        for (Work w : worksWhere(w -> w.open && !w.lost && !w.prompt.isEmpty())) {
            pool.add(w.prompt);
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            out.add(pool.get(u.cursor++ % pool.size()));
        }
        return out;
    }

    private String picture(String name, String text, String proportion, int tint) {
        if (!files.containsKey(name)) {
            int[] size = Makers.size(proportion);
            files.put(name, Makers.picture(text, size[0], size[1], tint));
        }
        return FILES + name;
    }

    private String store(String name, byte[] bytes) {
        files.put(name, bytes);
        return FILES + name;
    }

    private static String text(JSONObject p, String key, String refusal) throws Refusal {
        String value = p.getString(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(2, refusal);
        }
        return value.trim();
    }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The named parts of a multipart/form-data body (unnamed parts are skipped). */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(b))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (m.find()) {
                String content = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                parts.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
