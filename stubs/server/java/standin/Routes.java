/*
 * Part of the stand-in for the app's backend API: every path the app calls (../shared/notes/api.md), each
 * answering from the Store. Teacher paths start "app/teaching/", student paths "app/study/".
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import standin.BackendStandIn.ApiError;
import standin.BackendStandIn.Req;

public class Routes {
    private final Store s;

    private Routes(Store store) {
        this.s = store;
    }

    // ---- helpers -------------------------------------------------------------------------------

    static JSONObject page(Req r, List<JSONObject> rows) {
        int size = Math.max(1, r.num("pageSize", 10));
        int offset = Math.max(1, r.num("offset", 1));
        int from = Math.min(rows.size(), (offset - 1) * size);
        List<JSONObject> part = rows.subList(from, Math.min(rows.size(), from + size));
        return new JSONObject(true).fluentPut("rows", new ArrayList<>(part)).fluentPut("total", rows.size())
                .fluentPut("totalPage", (rows.size() + size - 1) / size).fluentPut("currentPage", offset)
                .fluentPut("offset", offset).fluentPut("pageSize", size).fluentPut("realSize", part.size());
    }

    static boolean has(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || (text != null && text.contains(keyword));
    }

    static int i(JSONObject row, String key) {
        return row.getIntValue(key);
    }

    JSONObject user(int id) {
        JSONObject user = s.byId("user", id);
        if (user == null) throw new ApiError(401, "认证出错,请重新登录");
        return user;
    }

    JSONObject loginReply(JSONObject user, Req r) {
        if (i(user, "userType") == 0) {
            int type = r.num("userType", 0);
            if (type != 10 && type != 20) throw new ApiError(1003, "请选择身份");
            user.put("userType", type);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, i(user, "id"));
        return new JSONObject(true).fluentPut("id", i(user, "id")).fluentPut("token", token).fluentPut("userType", i(user, "userType"));
    }

    void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) throw new ApiError("验证码错误");
    }

    JSONObject userByPhone(String phone, boolean create) {
        JSONObject user = s.find("user", u -> phone.equals(u.getString("phone")));
        if (user == null && create) {
            user = s.add("user", "phone", phone, "password", "", "userType", 0, "authStatus", 0, "name", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                    "schoolName", "", "deparment", "", "photo", "", "certificatePhoto", "");
        }
        return user;
    }

    boolean teacher(int uid) {
        return i(user(uid), "userType") == 10;
    }

    JSONObject book(int id) {
        JSONObject book = s.byId("book", id);
        if (book == null) throw new ApiError("教材不存在");
        return book;
    }

    /** Classes of the book the user teaches (teacher) or has joined (student). */
    List<JSONObject> classesOf(int uid, int bookId) {
        return s.where("class", c -> (bookId == 0 || i(c, "bookId") == bookId) && (i(c, "teacherId") == uid
                || s.find("member", m -> i(m, "classId") == i(c, "id") && i(m, "userId") == uid) != null));
    }

    JSONObject classItem(JSONObject c) {
        int id = i(c, "id");
        return new JSONObject(true).fluentPut("id", id).fluentPut("name", c.getString("name")).fluentPut("joinCode", c.getString("joinCode"))
                .fluentPut("memo", c.getString("memo")).fluentPut("beginTime", c.getString("beginTime")).fluentPut("createTime", c.getString("createTime"))
                .fluentPut("createUserId", i(c, "teacherId")).fluentPut("dBookId", i(c, "bookId")).fluentPut("status", i(c, "status"))
                .fluentPut("studentCount", s.where("member", m -> i(m, "classId") == id).size())
                .fluentPut("taskCount", s.where("task", t -> i(t, "classId") == id).size());
    }

    boolean canRead(int uid, int bookId) {
        return s.find("access", a -> i(a, "userId") == uid && i(a, "bookId") == bookId) != null || !classesOf(uid, bookId).isEmpty();
    }

    JSONObject jiaoCai(JSONObject b) {
        return new JSONObject(true).fluentPut("id", i(b, "id")).fluentPut("name", b.getString("name")).fluentPut("cover", b.getString("cover"))
                .fluentPut("introduction", b.getString("introduction")).fluentPut("isbn", b.getString("isbn")).fluentPut("bookType", i(b, "bookType"))
                .fluentPut("sellPrice", i(b, "sellPrice")).fluentPut("authorList", b.get("authorList"));
    }

    JSONArray catalog(int bookId, int parentId) {
        JSONArray list = new JSONArray();
        for (JSONObject c : s.where("chapter", c -> i(c, "dbookId") == bookId && i(c, "parentId") == parentId)) {
            JSONObject item = (JSONObject) c.clone();
            item.put("childs", catalog(bookId, i(c, "id")));
            item.put("resourceCount", s.where("resource", x -> i(x, "bookId") == bookId).size());
            list.add(item);
        }
        return list;
    }

    JSONObject bookItem(JSONObject b, int uid) {
        int id = i(b, "id");
        JSONObject item = jiaoCai(b);
        for (String key : new String[]{"recommended", "publisher", "publishDatetime", "qrcodeUrl", "fileUrl"}) item.put(key, b.getString(key));
        item.put("publishStatus", i(b, "publishStatus"));
        item.put("categoryId", i(b, "categoryId"));
        item.put("isActived", uid != 0 && canRead(uid, id));
        item.put("isCollection", uid != 0 && s.find("favourite", f -> i(f, "userId") == uid && i(f, "bookId") == id) != null);
        item.put("isRequest", uid != 0 && s.find("bookRequest", q -> i(q, "userId") == uid && i(q, "dbookId") == id) != null);
        item.put("classList", classesOf(uid, id).stream().map(this::classItem).collect(Collectors.toList()));
        item.put("catalogList", catalog(id, 0));
        return item;
    }

    JSONObject liveItem(JSONObject live) {
        return (JSONObject) live.clone();
    }

    JSONObject note(JSONObject a) {
        JSONObject author = s.byId("user", i(a, "userId"));
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"id", "text", "content", "chapterId", "chapterName", "articleId", "articleNumber", "position", "isPublic", "createDatetime"}) {
            row.put(key, a.get(key));
        }
        row.put("dbookId", i(a, "bookId"));
        row.put("createUserId", i(a, "userId"));
        row.put("createUserName", author == null ? "" : author.getString("name"));
        row.put("createUserPhoto", author == null ? "" : author.getString("photo"));
        return row;
    }

    JSONObject reply(JSONObject x) {
        JSONObject author = s.byId("user", i(x, "userId"));
        JSONObject topic = s.byId("annotation", i(x, "discussId"));
        return new JSONObject(true).fluentPut("id", i(x, "id")).fluentPut("discussId", i(x, "discussId")).fluentPut("content", x.getString("content"))
                .fluentPut("isPublic", x.getBooleanValue("isPublic")).fluentPut("createUserId", i(x, "userId"))
                .fluentPut("createUserName", author == null ? "" : author.getString("name")).fluentPut("createUserPhoto", author == null ? "" : author.getString("photo"))
                .fluentPut("photo", author == null ? "" : author.getString("photo")).fluentPut("isAdmin", author != null && i(author, "userType") == 10)
                .fluentPut("createDatetime", x.getString("createDatetime")).fluentPut("articleId", topic == null ? 0 : i(topic, "articleId"))
                .fluentPut("articleNumber", topic == null ? 0 : i(topic, "articleNumber")).fluentPut("dbookId", topic == null ? 0 : i(topic, "bookId"));
    }

    /** Users who share a class of the book with uid (uid included). */
    List<Integer> classmates(int uid, int bookId) {
        List<Integer> ids = new ArrayList<>();
        ids.add(uid);
        for (JSONObject c : classesOf(uid, bookId)) {
            ids.add(i(c, "teacherId"));
            for (JSONObject m : s.where("member", m -> i(m, "classId") == i(c, "id"))) ids.add(i(m, "userId"));
        }
        return ids;
    }

    /** The books a user has, each with the user's classes and a count from the given table. */
    List<JSONObject> studyTeachCommon(Req r, String table) {
        int uid = r.user();
        int onlyBook = r.num("dbookId", 0);
        String name = r.str("dbookName");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : s.t("book")) {
            int id = i(b, "id");
            if ((onlyBook != 0 && id != onlyBook) || !has(b.getString("name"), name) || !canRead(uid, id)) continue;
            List<JSONObject> classes = classesOf(uid, id);
            long count;
            switch (table) {
                case "note": count = s.where("annotation", a -> "note".equals(a.getString("kind")) && i(a, "bookId") == id && i(a, "userId") == uid).size(); break;
                case "discuss": count = s.where("annotation", a -> "discuss".equals(a.getString("kind")) && i(a, "bookId") == id).size(); break;
                case "task": count = s.where("task", t -> classes.stream().anyMatch(c -> i(c, "id") == i(t, "classId"))).size(); break;
                case "class": count = classes.size(); break;
                default: count = s.where(table, x -> i(x, "bookId") == id).size();
            }
            out.add(new JSONObject(true).fluentPut("id", id).fluentPut("name", b.getString("name")).fluentPut("cover", b.getString("cover"))
                    .fluentPut("count", count).fluentPut("classList", classes.stream().map(this::classItem).collect(Collectors.toList())));
        }
        return out;
    }

    void message(int userId, int type, String title, String content, int detailId, int bookId) {
        JSONObject b = s.byId("book", bookId);
        s.add("message", "userId", userId, "type", type, "status", 20, "title", title, "content", content, "detailId", detailId,
                "createTime", Store.now(), "detail", new JSONObject().fluentPut("dbookId", bookId).fluentPut("dbookName", b == null ? "" : b.getString("name"))
                        .fluentPut("dbookCover", b == null ? "" : b.getString("cover")).fluentPut("chapterId", 0));
    }

    /** Learning report of a user (or of everyone in uids) over one book, or over all books when bookId is 0. */
    JSONObject report(List<Integer> uids, int bookId) {
        List<JSONObject> learns = s.where("learn", l -> uids.contains(i(l, "userId")) && (bookId == 0 || i(l, "dbookId") == bookId));
        long total = learns.stream().mapToLong(l -> i(l, "learnTime")).sum();
        long res = learns.stream().filter(l -> i(l, "contentType") == 30).mapToLong(l -> i(l, "learnTime")).sum();
        List<JSONObject> annotations = s.where("annotation", a -> uids.contains(i(a, "userId")) && (bookId == 0 || i(a, "bookId") == bookId));
        long notes = annotations.stream().filter(a -> "note".equals(a.getString("kind"))).count();
        long discuss = annotations.stream().filter(a -> "discuss".equals(a.getString("kind"))).count()
                + s.where("reply", x -> uids.contains(i(x, "userId"))).size();
        List<JSONObject> tasks = s.where("task", t -> bookId == 0 || i(t, "bookId") == bookId);
        long taskTotal = 0, taskDone = 0;
        for (JSONObject t : tasks) {
            for (int uid : uids) {
                if (s.find("member", m -> i(m, "classId") == i(t, "classId") && i(m, "userId") == uid) == null) continue;
                taskTotal++;
                if (taskDone(t, uid)) taskDone++;
            }
        }
        long resources = s.where("resource", x -> bookId == 0 || i(x, "bookId") == bookId).size();
        long learnedResources = learns.stream().filter(l -> i(l, "contentType") == 30).map(l -> i(l, "contentId")).distinct().count();
        JSONObject b = s.byId("book", bookId);
        return new JSONObject(true).fluentPut("bookId", bookId).fluentPut("bookName", b == null ? "" : b.getString("name"))
                .fluentPut("bookCover", b == null ? "" : b.getString("cover")).fluentPut("learnTotalTime", total).fluentPut("dbookLearnTime", total - res)
                .fluentPut("resLearnTime", res).fluentPut("exercisesLearnTime", 0).fluentPut("noteCount", notes).fluentPut("discussCount", discuss)
                .fluentPut("exerciseCount", s.where("paper", p -> bookId == 0 || i(p, "bookId") == bookId).size()).fluentPut("examCount", 0)
                .fluentPut("resCount", resources).fluentPut("learnResourceCount", learnedResources).fluentPut("taskTotalCount", taskTotal)
                .fluentPut("taskCompleteCount", taskDone).fluentPut("completeRate", taskTotal == 0 ? 0 : taskDone / (double) taskTotal)
                .fluentPut("learnProgress", resources == 0 ? 0 : learnedResources / (double) resources).fluentPut("progress", resources == 0 ? 0 : learnedResources * 100 / resources);
    }

    /** A task has not started (10), is running (20) or has ended (30), by its dates against now. */
    static int taskStatus(JSONObject task) {
        String now = Store.now();
        return now.compareTo(task.getString("startTime")) < 0 ? 10 : now.compareTo(task.getString("endTime")) > 0 ? 30 : 20;
    }

    boolean itemDone(JSONObject item, int uid) {
        return s.find("learn", l -> i(l, "userId") == uid && i(l, "contentId") == i(item, "contentId")) != null;
    }

    boolean taskDone(JSONObject task, int uid) {
        List<JSONObject> items = s.where("taskItem", x -> i(x, "taskId") == i(task, "id"));
        return !items.isEmpty() && items.stream().allMatch(x -> itemDone(x, uid));
    }

    JSONObject selectionAnnotation(Req r, String kind) {
        int uid = r.user();
        JSONObject sel = r.params.getJSONObject("selection");
        if (sel == null) sel = new JSONObject();
        int bookId = sel.getIntValue("dbookId");
        JSONObject article = s.byId("article", sel.getIntValue("articleId"));
        return s.add("annotation", "kind", kind, "userId", uid, "bookId", bookId, "chapterId", sel.getIntValue("chapterId"),
                "chapterName", sel.getString("chapterName"), "articleId", sel.getIntValue("articleId"), "articleNumber", article == null ? 0 : i(article, "number"),
                "text", sel.getString("text"), "position", sel.getString("position"), "content", r.str("content"),
                "isPublic", !"false".equals(r.str("isPublic")), "type", r.num("type", 0), "replyContent", "", "replyStatus", 10, "createDatetime", Store.now());
    }

    JSONObject own(String table, int id, int uid) {
        JSONObject row = s.byId(table, id);
        if (row == null) throw new ApiError("记录不存在");
        if (i(row, "userId") != uid && !teacher(uid)) throw new ApiError("无权操作");
        return row;
    }

    // ---- routes --------------------------------------------------------------------------------

    static void register(BackendStandIn server) {
        new Routes(server.store).all(server);
    }

    private void all(BackendStandIn on) {
        // 1. auth / login / SMS
        on.on("sms", r -> {
            String code = String.valueOf(100000 + (Math.abs(r.str("phoneNum").hashCode()) % 900000));
            s.smsCodes.put(r.str("phoneNum"), code);
            return null;
        });
        on.on("app/portal/smslogin", r -> {
            checkSms(r.str("phone"), r.str("smsCode"));
            return loginReply(userByPhone(r.str("phone"), true), r);
        });
        on.on("app/portal/passwordlogin", r -> {
            JSONObject user = userByPhone(r.str("phone"), false);
            if (user == null || user.getString("password").isEmpty() || !user.getString("password").equals(r.str("password"))) {
                throw new ApiError("账号或密码错误");
            }
            return loginReply(user, r);
        });
        on.on("app/portal/onkeylogin", r -> {
            JSONObject user = userByPhone(r.str("phone"), false);
            if (user == null) throw new ApiError("请重新登录");
            return loginReply(user, r);
        });
        on.on("app/portal/check", r -> {
            checkSms(r.str("phone"), r.str("smsCode"));
            return true;
        });
        on.on("app/portal/forgetpwd", r -> {
            checkSms(r.str("phoneNum"), r.str("smsCode"));
            JSONObject user = userByPhone(r.str("phoneNum"), false);
            if (user == null) throw new ApiError("该手机号未注册");
            user.put("password", r.str("password"));
            return null;
        });
        on.on("app/portal/thirdpartylogin", r -> {
            JSONObject link = s.find("thirdparty", x -> r.str("thirdpartyAccount").equals(x.getString("thirdpartyAccount"))
                    && i(x, "thirdpartyBindType") == r.num("thirdpartyBindType", 0));
            if (link == null) throw new ApiError(1002, "请绑定手机号");
            return loginReply(user(i(link, "userId")), r);
        });
        on.on("app/portal/thirdpartyregist", r -> {
            JSONObject user = userByPhone(r.str("phone"), true);
            if (s.find("thirdparty", x -> r.str("thirdpartyAccount").equals(x.getString("thirdpartyAccount"))) == null) {
                s.add("thirdparty", "userId", i(user, "id"), "thirdpartyAccount", r.str("thirdpartyAccount"), "thirdpartyBindType", r.num("thirdpartyBindType", 10),
                        "thirdpartyNickName", r.str("thirdpartyNickName"), "thirdpartyAvatarUrl", "");
            }
            return loginReply(user, r);
        });
        on.on("app/portal/logout", r -> {
            s.tokens.values().removeIf(id -> id == r.uid);
            return null;
        });
        on.on("common/getPhone.do", r -> {
            throw new ApiError("本机号码获取失败");
        });

        // 2. profile / settings
        on.on("app/my/usersetting/get", r -> {
            JSONObject user = (JSONObject) user(r.user()).clone();
            user.remove("password");
            user.put("thirdparthAccountList", s.where("thirdparty", x -> i(x, "userId") == r.uid));
            return user;
        });
        on.on("app/my/usersetting/update", r -> {
            JSONObject user = user(r.user());
            for (String key : new String[]{"phone", "name", "photo", "schoolName", "deparment", "certificatePhoto"}) {
                if (!r.str(key).isEmpty()) user.put(key, r.str(key));
            }
            return null;
        });
        on.on("app/my/usersetting/resetpassword", r -> {
            JSONObject user = user(r.user());
            if (!user.getString("password").equals(r.str("oldPassword"))) throw new ApiError("原密码错误");
            user.put("password", r.str("newPassword"));
            return null;
        });
        on.on("app/my/usersetting/bind", r -> {
            int uid = r.user();
            s.t("thirdparty").removeIf(x -> i(x, "userId") == uid && i(x, "thirdpartyBindType") == r.num("thirdpartyBindType", 0));
            return s.add("thirdparty", "userId", uid, "thirdpartyAccount", r.str("thirdpartyAccount"), "thirdpartyBindType", r.num("thirdpartyBindType", 10),
                    "thirdpartyNickName", "", "thirdpartyAvatarUrl", "");
        });
        on.on("app/my/usersetting/unbind", r -> {
            int uid = r.user();
            s.t("thirdparty").removeIf(x -> i(x, "userId") == uid && i(x, "thirdpartyBindType") == r.num("type", 0));
            return null;
        });
        on.on("app/my/usersetting/delete", r -> {
            int uid = r.user();
            s.t("user").removeIf(u -> i(u, "id") == uid);
            s.tokens.values().removeIf(id -> id == uid);
            return null;
        });
        on.on("app/my/oldPhoneCheck.do", r -> {
            checkSms(r.str("phone"), r.str("yzmCode"));
            if (!r.str("phone").equals(user(r.user()).getString("phone"))) throw new ApiError("不是当前绑定的手机号");
            return null;
        });
        on.on("app/my/newPhoneCheck.do", r -> {
            checkSms(r.str("phone"), r.str("yzmCode"));
            if (userByPhone(r.str("phone"), false) != null) throw new ApiError("该手机号已被绑定");
            user(r.user()).put("phone", r.str("phone"));
            return null;
        });
        on.on("app/my/teacherauth/get", r -> {
            JSONObject auth = user(r.user()).getJSONObject("teacherAuth");
            return auth == null ? new JSONObject() : auth;
        });
        on.on("app/my/teacherauth/update", r -> {
            JSONObject user = user(r.user());
            JSONObject auth = new JSONObject(true);
            for (String key : new String[]{"name", "schoolName", "deparment", "certificatePhoto", "mail", "major", "inputMajor", "position", "jobTitle", "address", "postalCode"}) {
                auth.put(key, r.str(key));
            }
            auth.put("province", new JSONObject().fluentPut("id", r.num("province", 0)).fluentPut("name", ""));
            auth.put("city", new JSONObject().fluentPut("id", r.num("city", 0)).fluentPut("name", ""));
            user.put("teacherAuth", auth);
            user.put("authStatus", 10);
            for (String key : new String[]{"name", "schoolName", "deparment", "certificatePhoto"}) user.put(key, r.str(key));
            return null;
        });
        on.on("common/huaweicloud/obsAk", r -> new JSONObject(true).fluentPut("ak", "").fluentPut("sk", "").fluentPut("bucket", "uploads")
                .fluentPut("endpoint", s.filesBase + "obs/").fluentPut("host", s.filesBase + "obs/uploads/").fluentPut("projectId", ""));
        on.on("common/sysconf/list", r -> s.where("sysconf", c -> r.str("key").equals(c.getString("confKey"))));
        on.on("common/appversion/latest", r -> {
            List<JSONObject> versions = s.where("appVersion", v -> i(v, "osType") == r.num("osType", 10));
            if (versions.isEmpty()) throw new ApiError("暂无版本");
            return versions.get(versions.size() - 1);
        });

        // 3. home / search
        on.on("app/homepage/sectionlist", r -> {
            JSONArray sections = new JSONArray();
            for (JSONObject sec : s.t("section")) {
                JSONObject row = (JSONObject) sec.clone();
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject item : s.where("sectionItem", x -> i(x, "appSectionId") == i(sec, "id"))) {
                    JSONObject copy = (JSONObject) item.clone();
                    if (i(item, "dataType") == 40) copy.put("detail", liveItem(s.byId("live", i(item, "dataId"))));
                    items.add(copy);
                }
                row.put("dataList", items);
                sections.add(row);
            }
            return sections;
        });
        on.on("app/homepage/banner/{}", r -> s.byId("banner", r.id()));
        on.on("app/activityDetail.do", r -> new JSONObject().fluentPut("id", r.num("id", 0)));
        on.on("app/homepage/sectiondetail/booklist", r -> s.where("sectionItem", x -> i(x, "appSectionId") == r.num("sectionid", 0)
                && (i(x, "dataType") == 10 || i(x, "dataType") == 50)).stream().map(x -> jiaoCai(book(i(x, "dataId")))).collect(Collectors.toList()));
        on.on("app/homepage/sectiondetail/schoollist", r -> s.where("sectionItem", x -> i(x, "appSectionId") == r.num("sectionid", 0) && i(x, "dataType") == 30)
                .stream().map(x -> school(s.byId("school", i(x, "dataId")))).collect(Collectors.toList()));
        on.on("app/homepage/school/book/list", r -> {
            JSONObject school = s.byId("school", r.num("schoolId", 0));
            if (school == null) throw new ApiError("院校不存在");
            return school.getJSONArray("bookIds").toJavaList(Integer.class).stream().map(id -> jiaoCai(book(id))).collect(Collectors.toList());
        });
        on.on("app/homepage/sectiondetail/livelist", r -> page(r, s.where("sectionItem", x -> i(x, "appSectionId") == r.num("sectionId", 0) && i(x, "dataType") == 40)
                .stream().map(x -> liveItem(s.byId("live", i(x, "dataId")))).collect(Collectors.toList())));
        on.on("app/homepage/schoolpagelist", r -> page(r, s.where("school", x -> has(x.getString("name"), r.str("searchKeyword")))
                .stream().map(this::school).collect(Collectors.toList())));
        on.on("app/homepage/livelist", r -> page(r, s.where("live", x -> has(x.getString("title"), r.str("searchKeyword")) && i(x, "reviewStatus") == 20)
                .stream().map(this::liveItem).collect(Collectors.toList())));
        on.on("app/dbook/hotsearchkey", r -> s.find("config", c -> "hotwords".equals(c.getString("key"))).getString("value"));

        // 4. books, reader
        on.on("app/dbook/category/list", r -> s.where("category", c -> i(c, "parentId") == 0).stream().map(c -> ((JSONObject) c.clone())
                .fluentPut("subList", s.where("category", x -> i(x, "parentId") == i(c, "id")))).collect(Collectors.toList()));
        on.on("app/dbook/list", r -> {
            int category = r.num("categoryId", 0);
            String keyword = r.str("keyword");
            List<JSONObject> books = s.where("book", b -> (category == 0 || i(b, "categoryId") == category
                    || i(s.byId("category", i(b, "categoryId")), "parentId") == category)
                    && (has(b.getString("name"), keyword) || has(b.getString("isbn"), keyword) || has(b.getString("authorList"), keyword)));
            books.sort(r.num("sortType", 0) == 1 ? Comparator.comparingInt(b -> -i(b, "hot")) : Comparator.comparingInt(b -> -i(b, "id")));
            return page(r, books.stream().map(this::jiaoCai).collect(Collectors.toList()));
        });
        on.on("app/dbook/preview/{}", r -> bookItem(book(r.id()), r.uid));
        on.on("app/dbook/activeCheck/{}", r -> {
            if (!canRead(r.user(), r.id())) throw new ApiError("请先激活教材");
            return true;
        });
        on.on("app/dbook/active", r -> {
            int uid = r.user();
            JSONObject code = s.find("activationCode", c -> c.getString("code").equalsIgnoreCase(r.str("activeCode").trim()));
            if (code == null || i(code, "usedBy") != 0) throw new ApiError("激活码无效");
            if (r.num("bookId", 0) != 0 && r.num("bookId", 0) != i(code, "bookId")) throw new ApiError("激活码与教材不符");
            code.put("usedBy", uid);
            s.add("access", "userId", uid, "bookId", i(code, "bookId"), "kind", 20);
            return null;
        });
        on.on("app/dbook/collection/commit", r -> {
            int uid = r.user(), bookId = r.num("bookId", 0);
            s.t("favourite").removeIf(f -> i(f, "userId") == uid && i(f, "bookId") == bookId);
            if (r.num("status", 10) == 10) s.add("favourite", "userId", uid, "bookId", bookId, "time", Store.now());
            return null;
        });
        on.on("app/dbook/collection/{}", r -> {
            if (s.find("favourite", f -> i(f, "userId") == r.user() && i(f, "bookId") == r.id()) == null) throw new ApiError("未收藏");
            return true;
        });
        on.on("app/my/collection/list", r -> {
            int uid = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.where("favourite", f -> i(f, "userId") == uid)) {
                JSONObject b = book(i(f, "bookId"));
                if (!has(b.getString("name"), r.str("searchkey"))) continue;
                rows.add(new JSONObject(true).fluentPut("bookId", i(b, "id")).fluentPut("name", b.getString("name")).fluentPut("cover", b.getString("cover"))
                        .fluentPut("introduction", b.getString("introduction")).fluentPut("bookType", i(b, "bookType"))
                        .fluentPut("authorList", b.getJSONArray("authorList").stream().map(a -> ((JSONObject) a).getString("name")).collect(Collectors.toList())));
            }
            return page(r, rows);
        });
        on.on("app/dbook/requestCheck/{}", r -> {
            if (s.find("bookRequest", q -> i(q, "userId") == r.user() && i(q, "dbookId") == r.id()) == null) throw new ApiError("未申请");
            return true;
        });
        on.on("app/dbook/request", r -> {
            int uid = r.user(), bookId = r.num("dbookId", 0);
            book(bookId);
            if (!teacher(uid)) throw new ApiError("仅教师可申请样书");
            JSONObject q = s.add("bookRequest", "userId", uid, "dbookId", bookId, "userName", r.str("userName"), "phone", r.str("phone"),
                    "schoolName", r.str("schoolName"), "deparment", r.str("deparment"), "certificatePhoto", r.str("certificatePhoto"),
                    "requestImageUrl", r.str("requestImageUrl"), "status", 20, "time", Store.now());
            if (s.find("access", a -> i(a, "userId") == uid && i(a, "bookId") == bookId && i(a, "kind") == 10) == null) {
                s.add("access", "userId", uid, "bookId", bookId, "kind", 10);
            }
            message(uid, 30, "样书申请已通过", "您申请的《" + book(bookId).getString("name") + "》已开通", i(q, "id"), bookId);
            return null;
        });
        on.on("app/dbook/addlearn", r -> s.add("learn", "userId", r.user(), "contentId", r.num("contentId", 0), "contentType", r.num("contentType", 0),
                "learnTime", r.num("learnTime", 0), "dbookId", r.num("dbookId", 0), "time", Store.now()));
        on.on("app/dbook/{}", r -> bookItem(book(r.id()), r.uid));
        on.on("dbook/reader/read/article/{}", r -> {
            JSONObject article = s.byId("article", r.id());
            if (article == null) throw new ApiError("文章不存在");
            return new JSONObject(true).fluentPut("id", i(article, "id")).fluentPut("chapterId", i(article, "chapterId")).fluentPut("textContent", article.getString("text"));
        });
        on.on("dbook/reader/read/search", r -> {
            int bookId = r.num("dbookId", 0);
            String keyword = r.str("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : s.where("article", a -> i(a, "bookId") == bookId)) {
                String text = a.getString("text");
                JSONArray hits = new JSONArray();
                for (int at = keyword.isEmpty() ? -1 : text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
                    hits.add(new JSONObject().fluentPut("fragment", text.substring(Math.max(0, at - 10), Math.min(text.length(), at + keyword.length() + 10))).fluentPut("offset", at));
                }
                if (hits.isEmpty()) continue;
                JSONObject chapter = s.byId("chapter", i(a, "chapterId"));
                rows.add(new JSONObject(true).fluentPut("articleId", i(a, "id")).fluentPut("chapterId", i(a, "chapterId")).fluentPut("name", chapter.getString("name"))
                        .fluentPut("count", hits.size()).fluentPut("dbookId", bookId).fluentPut("canRead", r.uid != 0 && canRead(r.uid, bookId) || i(chapter, "tryReadFlag") == 1)
                        .fluentPut("items", hits));
            }
            return rows;
        });
        on.on("dbook/reader/mark/add", r -> {
            JSONObject sel = r.params.getJSONObject("selection");
            return s.add("mark", "userId", r.user(), "dbookId", sel.getIntValue("dbookId"), "chapterId", sel.getIntValue("chapterId"), "chapterName", sel.getString("chapterName"),
                    "articleId", sel.getIntValue("articleId"), "text", sel.getString("text"), "position", sel.getString("position"), "createDatetime", Store.now());
        });
        on.on("dbook/reader/mark/list", r -> page(r, s.where("mark", m -> i(m, "userId") == r.user() && i(m, "dbookId") == r.num("dbookId", 0))));
        on.on("dbook/reader/mark/{}", r -> {
            s.t("mark").remove(own("mark", r.id(), r.user()));
            return null;
        });
        on.on("dbook/reader/note/add", r -> selectionAnnotation(r, "note"));
        on.on("dbook/reader/discuss/add", r -> selectionAnnotation(r, "discuss"));
        on.on("dbook/reader/correct/add", r -> selectionAnnotation(r, "correct"));
        on.on("dbook/reader/note/update", r -> own("annotation", r.num("noteId", 0), r.user()).fluentPut("content", r.str("content"))
                .fluentPut("isPublic", !"false".equals(r.str("isPublic"))));
        on.on("dbook/reader/discuss/update", r -> own("annotation", r.num("discussId", 0), r.user()).fluentPut("content", r.str("content"))
                .fluentPut("isPublic", !"false".equals(r.str("isPublic"))));
        on.on("dbook/reader/discuss/answer/add", r -> addReply(r, r.num("discussId", 0)));
        on.on("dbook/reader/discuss/answer/{}", r -> {
            s.t("reply").remove(own("reply", r.id(), r.user()));
            return null;
        });
        on.on("dbook/reader/discuss/{}", r -> {
            if ("DELETE".equals(r.method)) {
                s.t("annotation").remove(own("annotation", r.id(), r.user()));
                return null;
            }
            JSONObject topic = s.byId("annotation", r.id());
            if (topic == null) throw new ApiError("讨论不存在");
            JSONObject row = note(topic);
            row.put("hasJoinClss", r.uid != 0 && !classesOf(r.uid, i(topic, "bookId")).isEmpty());
            row.put("answerList", s.where("reply", x -> i(x, "discussId") == r.id()).stream().map(this::reply).collect(Collectors.toList()));
            return row;
        });
        on.on("dbook/reader/note/{}", r -> {
            if ("DELETE".equals(r.method)) {
                s.t("annotation").remove(own("annotation", r.id(), r.user()));
                return null;
            }
            JSONObject a = s.byId("annotation", r.id());
            if (a == null) throw new ApiError("笔记不存在");
            return note(a);
        });
        on.on("app/my/correction/list", r -> page(r, s.where("annotation", a -> "correct".equals(a.getString("kind")) && i(a, "userId") == r.user())
                .stream().map(a -> new JSONObject(true).fluentPut("id", i(a, "id")).fluentPut("dbookName", book(i(a, "bookId")).getString("name"))
                        .fluentPut("chapterName", a.getString("chapterName")).fluentPut("content", a.getString("content")).fluentPut("text", a.getString("text"))
                        .fluentPut("replyContent", a.getString("replyContent")).fluentPut("replyStatus", i(a, "replyStatus"))
                        .fluentPut("createDatetime", a.getString("createDatetime"))).collect(Collectors.toList())));

        for (String side : new String[]{"teaching", "study"}) {
            String p = "app/" + side + "/";
            // notes
            on.on(p + "note/mycreatenotelist", r -> notes(r, a -> i(a, "userId") == r.user()));
            on.on(p + "note/booklist", r -> studyTeachCommon(r, "note"));
            on.on(p + "note/mycreatenotepagelist", r -> page(r, notes(r, a -> i(a, "userId") == r.user())));
            on.on(p + "note/classnotepagelist", r -> page(r, notes(r, a -> a.getBooleanValue("isPublic") && i(a, "userId") != r.uid
                    && classmates(r.user(), r.num("dbookId", 0)).contains(i(a, "userId")))));
            on.on(p + "note/teachernotepagelist", r -> page(r, notes(r, a -> a.getBooleanValue("isPublic") && classesOf(r.user(), r.num("dbookId", 0))
                    .stream().anyMatch(c -> i(c, "teacherId") == i(a, "userId")))));
            on.on(p + "note/classnotelist", r -> {
                int classId = r.num("classId", 0);
                List<Integer> members = s.where("member", m -> i(m, "classId") == classId).stream().map(m -> i(m, "userId")).collect(Collectors.toList());
                return notes(r, a -> a.getBooleanValue("isPublic") && members.contains(i(a, "userId")));
            });
            // discussions
            on.on(p + "discuss/booklist", r -> studyTeachCommon(r, "discuss"));
            on.on(p + "discuss/allpagelist", r -> page(r, topics(r, a -> i(a, "userId") == r.uid
                    || a.getBooleanValue("isPublic") && classmates(r.user(), i(a, "bookId")).contains(i(a, "userId")))));
            on.on(p + "discuss/mycreatepagelist", r -> page(r, topics(r, a -> i(a, "userId") == r.user())));
            on.on(p + "discuss/myreplypagelist", r -> page(r, topics(r, a -> s.find("reply", x -> i(x, "discussId") == i(a, "id") && i(x, "userId") == r.user()) != null)));
            on.on(p + "discuss/msglist", r -> page(r, s.where("reply", x -> i(x, "discussId") == r.num("discussId", 0)).stream().map(this::reply).collect(Collectors.toList())));
            on.on(p + "discuss/addmsg/{}", r -> addReply(r, r.id()));
            on.on(p + "discuss/deletemsg/{}", r -> {
                s.t("reply").remove(own("reply", r.id(), r.user()));
                return null;
            });
            on.on(p + "discuss/deletediscuss/{}", r -> {
                JSONObject topic = own("annotation", r.id(), r.user());
                s.t("annotation").remove(topic);
                s.t("reply").removeIf(x -> i(x, "discussId") == r.id());
                return null;
            });
            // tasks
            on.on(p + "task/booklist", r -> studyTeachCommon(r, "task"));
            on.on(p + "task/taskdetail", r -> {
                JSONObject task = s.byId("task", r.num("taskId", 0));
                if (task == null) throw new ApiError("任务不存在");
                int uid = r.user();
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject x : s.where("taskItem", x -> i(x, "taskId") == i(task, "id"))) {
                    JSONObject done = s.find("learn", l -> i(l, "userId") == uid && i(l, "contentId") == i(x, "contentId"));
                    items.add(new JSONObject(true).fluentPut("id", i(x, "id")).fluentPut("contentId", i(x, "contentId")).fluentPut("contentName", x.getString("contentName"))
                            .fluentPut("completeTime", done == null ? null : done.getString("time")));
                }
                return new JSONObject(true).fluentPut("id", i(task, "id")).fluentPut("name", task.getString("name")).fluentPut("type", i(task, "type"))
                        .fluentPut("status", taskStatus(task)).fluentPut("startTime", task.getString("startTime")).fluentPut("endTime", task.getString("endTime"))
                        .fluentPut("dbookId", i(task, "bookId")).fluentPut("itemList", items);
            });
            // resources and exercises
            on.on(p + "resource/booklist", r -> studyTeachCommon(r, "resource"));
            on.on(p + "resource/resourcepagelist", r -> page(r, s.where("resource", x -> i(x, "bookId") == r.num("dbookId", 0)
                    && (r.num("sourceType", 0) == 0 || i(x, "sourceType") == r.num("sourceType", 0)) && has(x.getString("title"), r.str("keyword")))));
            on.on(p + "exercises/booklist", r -> studyTeachCommon(r, "paper"));
            on.on(p + "exercises/testpaperpagelist", r -> page(r, s.where("paper", x -> i(x, "bookId") == r.num("dbookId", 0)
                    && (r.num("sourceType", 0) == 0 || i(x, "sourceType") == r.num("sourceType", 0)) && has(x.getString("title"), r.str("keyword")))
                    .stream().map(x -> ((JSONObject) x.clone()).fluentPut("dbookId", i(x, "bookId"))).collect(Collectors.toList())));
            // reports
            on.on(p + "report/total", r -> {
                JSONObject all = report(List.of(r.user()), 0);
                return new JSONObject(true).fluentPut("discussCount", all.get("discussCount")).fluentPut("exercisesCount", all.get("exerciseCount"))
                        .fluentPut("learnTotalTime", all.get("learnTotalTime")).fluentPut("noteCount", all.get("noteCount"));
            });
            on.on(p + "report/booklist", r -> s.t("book").stream().filter(b -> canRead(r.user(), i(b, "id")))
                    .map(b -> report(List.of(r.uid), i(b, "id"))).collect(Collectors.toList()));
            on.on(p + "report/detail", r -> report(List.of(r.num("userId", 0) != 0 ? r.num("userId", 0) : r.user()), r.num("bookId", 0)));
            // lives
            String lives = "teaching".equals(side) ? p + "live/study/" : p + "live/";
            on.on(lives + "pagelist", r -> page(r, s.where("liveMember", m -> i(m, "userId") == r.user()).stream()
                    .map(m -> s.byId("live", i(m, "liveId"))).filter(Objects::nonNull).map(this::liveItem).collect(Collectors.toList())));
            on.on(lives + "addto", r -> {
                int uid = r.user(), liveId = r.num("liveId", 0);
                if (s.byId("live", liveId) == null) throw new ApiError("直播不存在");
                if (s.find("liveMember", m -> i(m, "userId") == uid && i(m, "liveId") == liveId) == null) s.add("liveMember", "userId", uid, "liveId", liveId);
                return null;
            });
            on.on(lives + "removefrom", r -> {
                int uid = r.user(), liveId = r.num("liveId", 0);
                s.t("liveMember").removeIf(m -> i(m, "userId") == uid && i(m, "liveId") == liveId);
                return null;
            });
        }
        on.on("app/study/resource/getbyresourceid/{}", r -> {
            JSONObject x = s.byId("resource", r.id());
            if (x == null) throw new ApiError("资源不存在");
            return x;
        });

        // 6. classes and tasks
        on.on("app/study/dbook/pagelist", r -> {
            int uid = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : s.t("book")) {
                if (!canRead(uid, i(b, "id")) || !has(b.getString("name"), r.str("name"))) continue;
                List<JSONObject> classes = classesOf(uid, i(b, "id"));
                JSONObject c = classes.isEmpty() ? null : classes.get(0);
                JSONObject t = c == null ? null : s.byId("user", i(c, "teacherId"));
                rows.add(myBook(b).fluentPut("classInfo", c == null ? null : new JSONObject(true).fluentPut("classId", i(c, "id")).fluentPut("className", c.getString("name"))
                        .fluentPut("teacher", t == null ? "" : t.getString("name")).fluentPut("teacherUserId", i(c, "teacherId"))));
            }
            return page(r, rows);
        });
        on.on("app/teaching/dbook/pagelist", r -> {
            int uid = r.user(), kind = r.num("type", 20);
            return page(r, s.where("access", a -> i(a, "userId") == uid && i(a, "kind") == kind).stream().map(a -> myBook(book(i(a, "bookId"))))
                    .collect(Collectors.toList()));
        });
        on.on("app/study/dbook/joinclass", r -> {
            int uid = r.user();
            JSONObject c = s.find("class", x -> x.getString("joinCode").equalsIgnoreCase(r.str("joinCode").trim())
                    && (r.num("dbookId", 0) == 0 || i(x, "bookId") == r.num("dbookId", 0)));
            if (c == null) throw new ApiError("班级码无效");
            if (s.find("member", m -> i(m, "classId") == i(c, "id") && i(m, "userId") == uid) != null) throw new ApiError("已加入该班级");
            s.add("member", "classId", i(c, "id"), "userId", uid, "joinTime", Store.now());
            return null;
        });
        on.on("app/study/dbook/leaveclass", r -> {
            int uid = r.user();
            s.t("member").removeIf(m -> i(m, "classId") == r.num("classId", 0) && i(m, "userId") == uid);
            return null;
        });
        on.on("app/teaching/classes/booklist", r -> studyTeachCommon(r, "class"));
        on.on("app/teaching/classes/classlist", r -> classesOf(r.user(), r.num("dbookId", 0)).stream().map(this::classItem).collect(Collectors.toList()));
        on.on("app/teaching/classes/studentlist", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : s.where("class", c -> i(c, "teacherId") == r.user() && i(c, "bookId") == r.num("dbookId", 0))) {
                for (JSONObject m : s.where("member", m -> i(m, "classId") == i(c, "id"))) {
                    JSONObject u = s.byId("user", i(m, "userId"));
                    rows.add(new JSONObject(true).fluentPut("id", i(m, "id")).fluentPut("classId", i(c, "id")).fluentPut("className", c.getString("name"))
                            .fluentPut("dbookId", i(c, "bookId")).fluentPut("userId", i(m, "userId")).fluentPut("userName", u == null ? "" : u.getString("name"))
                            .fluentPut("userPhone", u == null ? "" : u.getString("phone")).fluentPut("photo", u == null ? "" : u.getString("photo"))
                            .fluentPut("joinTime", m.getString("joinTime")).fluentPut("teacherId", i(c, "teacherId")).fluentPut("status", 10));
                }
            }
            return rows;
        });
        on.on("app/teaching/classes/removestudent", r -> {
            int uid = r.user();
            boolean removed = s.t("member").removeIf(m -> i(m, "classId") == r.num("classId", 0) && i(m, "userId") == r.num("userId", 0)
                    && i(s.byId("class", i(m, "classId")), "teacherId") == uid);
            if (!removed) throw new ApiError("学生不在该班级");
            return null;
        });
        on.on("app/teaching/classes/total", r -> report(s.where("member", m -> i(m, "classId") == r.num("classId", 0)).stream()
                .map(m -> i(m, "userId")).collect(Collectors.toList()), r.num("dbookId", 0)));
        on.on("app/teaching/task/taskpagelist", r -> {
            int classId = r.num("classId", 0);
            List<JSONObject> members = s.where("member", m -> i(m, "classId") == classId);
            return page(r, tasks(r).stream().map(t -> new JSONObject(true).fluentPut("id", i(t, "id")).fluentPut("classId", classId).fluentPut("taskName", t.getString("name"))
                    .fluentPut("type", i(t, "type")).fluentPut("status", taskStatus(t)).fluentPut("createTime", t.getString("createTime")).fluentPut("endTime", t.getString("endTime"))
                    .fluentPut("completeNumber", members.stream().filter(m -> taskDone(t, i(m, "userId"))).count()).fluentPut("totalNumber", members.size()))
                    .collect(Collectors.toList()));
        });
        on.on("app/study/task/taskpagelist", r -> {
            int uid = r.user();
            return page(r, tasks(r).stream().map(t -> {
                List<JSONObject> items = s.where("taskItem", x -> i(x, "taskId") == i(t, "id"));
                double progress = items.isEmpty() ? 0 : items.stream().filter(x -> itemDone(x, uid)).count() / (double) items.size();
                return new JSONObject(true).fluentPut("id", i(t, "id")).fluentPut("name", t.getString("name")).fluentPut("type", i(t, "type")).fluentPut("status", taskStatus(t))
                        .fluentPut("createTime", t.getString("createTime")).fluentPut("endTime", t.getString("endTime")).fluentPut("completeProgress", progress);
            }).collect(Collectors.toList()));
        });

        // 7. lives
        on.on("app/teaching/live/teach/newapplication", r -> {
            JSONObject u = user(r.user());
            if (r.str("title").isEmpty()) throw new ApiError("请填写直播标题");
            JSONObject live = s.add("live", "title", r.str("title"), "intro", r.str("intro"), "cover", r.str("cover"), "beginTime", r.str("timeFrom"),
                    "endTime", r.str("timeTo"), "duration", r.str("duration"), "createTime", Store.now(), "createUserId", r.uid, "createUserName", u.getString("name"),
                    "createUserType", i(u, "userType"), "dbookId", r.num("dbookId", 0), "dbookName", r.str("dbookName"), "joinMethod", r.num("joinMethod", 10),
                    "password", "", "autoMute", r.num("autoMute", 0), "waitingroom", r.num("waitingroom", 0), "liveStatus", 20, "roomStatus", 0, "reviewStatus", 20,
                    "reviewTime", Store.now());
            live.put("roomId", "room" + i(live, "id"));
            return live;
        });
        on.on("app/teaching/live/teach/pagelist", r -> page(r, s.where("live", l -> i(l, "createUserId") == r.user() && i(l, "roomStatus") != 2
                && (r.num("status", 0) == 0 || i(l, "liveStatus") == r.num("status", 0))).stream().map(this::liveItem).collect(Collectors.toList())));
        on.on("app/teaching/live/teach/historypagelist", r -> page(r, s.where("live", l -> i(l, "createUserId") == r.user() && i(l, "roomStatus") == 2)
                .stream().map(this::liveItem).collect(Collectors.toList())));
        on.on("app/teaching/live/teach/applicationpagelist", r -> page(r, s.where("live", l -> i(l, "createUserId") == r.user())));
        on.on("live/invite", r -> {
            int liveId = r.num("liveId", 0);
            JSONObject live = s.byId("live", liveId);
            if (live == null) throw new ApiError("直播不存在");
            JSONArray classIds = r.params.getJSONArray("classIds");
            for (Object classId : classIds == null ? new JSONArray() : classIds) {
                for (JSONObject m : s.where("member", m -> i(m, "classId") == Integer.parseInt(String.valueOf(classId)))) {
                    if (s.find("liveMember", x -> i(x, "userId") == i(m, "userId") && i(x, "liveId") == liveId) == null) {
                        s.add("liveMember", "userId", i(m, "userId"), "liveId", liveId);
                        message(i(m, "userId"), 60, "直播邀请", "邀请您观看直播：" + live.getString("title"), liveId, i(live, "dbookId"));
                    }
                }
            }
            return null;
        });
        on.on("live/{}", r -> {
            JSONObject live = s.byId("live", r.id());
            if (live == null) throw new ApiError("直播不存在");
            return liveItem(live);
        });

        // 8. orders, coupons, membership
        on.on("app/my/commodityList.do", r -> s.where("commodity", c -> i(c, "type") == r.num("type", 0)
                && (r.num("memberType", 0) == 0 || i(c, "memberType") == r.num("memberType", 0))));
        on.on("app/my/orderCreate.do", r -> {
            int uid = r.user();
            JSONObject c = s.byId("commodity", r.num("commodityId", 0));
            if (c == null) throw new ApiError("商品不存在");
            String no = "NO" + System.currentTimeMillis() + s.t("order").size();
            s.add("order", "orderNo", no, "commodityId", i(c, "id"), "commodityName", c.getString("name"), "commodityType", i(c, "type"),
                    "orderStatus", 10, "orderTime", Store.now(), "orderUserId", uid, "payType", 0, "fixedPrice", i(c, "payPrice"), "osType", 10,
                    "orderPhone", r.str("phone"), "orderUserName", r.str("name"));
            return no;
        });
        on.on("app/my/orderAllList.do", r -> page(r, s.where("order", o -> i(o, "orderUserId") == r.user())));
        on.on("app/my/couponList.json", r -> s.where("coupon", c -> i(c, "userId") == r.user() && i(c, "status") == r.num("status", 0)));
        on.on("app/my/exchangeMember.json", r -> {
            int uid = r.user();
            JSONObject code = s.find("exchangeCode", c -> c.getString("code").equalsIgnoreCase(r.str("exchangeCode").trim()) && i(c, "usedBy") == 0);
            if (code == null) throw new ApiError("兑换码无效");
            code.put("usedBy", uid);
            JSONObject plan = s.find("commodity", c -> i(c, "type") == 1 && i(c, "memberType") == i(code, "memberType"));
            java.util.Calendar end = java.util.Calendar.getInstance();
            end.add(i(plan, "unit") == 2 ? java.util.Calendar.DAY_OF_MONTH : java.util.Calendar.YEAR, i(plan, "num"));
            user(uid).fluentPut("memberType", i(code, "memberType")).put("memberEndTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
            return null;
        });
        on.on("app/my/member.do", r -> {
            JSONObject u = user(r.user());
            JSONObject plan = s.find("commodity", c -> i(c, "type") == 1 && i(c, "memberType") == i(u, "memberType"));
            return new BackendStandIn.Html("会员中心", plan == null ? "<p>未开通会员</p>"
                    : "<p>" + plan.getString("name") + "</p><p>到期时间：" + u.getString("memberEndTime") + "</p>");
        });
        on.on("app/my/agentIntention.json", r -> {
            if (r.str("name").isEmpty() || r.str("phone").isEmpty()) throw new ApiError("请填写联系人和电话");
            s.t("intention").removeIf(x -> i(x, "userId") == r.user());
            return s.add("intention", "userId", r.uid).fluentPutAll(r.params);
        });
        on.on("app/my/getAgentIntention.json", r -> s.find("intention", x -> i(x, "userId") == r.user()));
        for (String empty : new String[]{"app/my/vvifMemberList.json", "app/knowledge/myOwn.do", "app/knowledge/myOwnLimit.do", "app/hotUpdateCheck.do", "app/activeCheck.do"}) {
            on.on(empty, r -> new JSONArray());
        }

        // 9. messages
        on.on("app/my/message/unread", r -> s.where("message", m -> i(m, "userId") == r.user() && i(m, "status") == 20).size());
        on.on("app/my/message/list", r -> page(r, s.where("message", m -> i(m, "userId") == r.user()).stream()
                .map(m -> ((JSONObject) m.clone()).fluentPut("createDatetime", m.getString("createTime"))).collect(Collectors.toList())));
        on.on("app/my/message/readall", r -> {
            s.where("message", m -> i(m, "userId") == r.user()).forEach(m -> m.put("status", 10));
            return null;
        });
        on.on("app/my/message/read/{}", r -> {
            own("message", r.id(), r.user()).put("status", 10);
            return null;
        });
    }

    JSONObject school(JSONObject x) {
        return new JSONObject(true).fluentPut("id", i(x, "id")).fluentPut("name", x.getString("name")).fluentPut("iconUrl", x.getString("iconUrl"))
                .fluentPut("type", x.getString("type")).fluentPut("dbookCount", x.getJSONArray("bookIds").size()).fluentPut("bookCount", x.getJSONArray("bookIds").size());
    }

    JSONObject myBook(JSONObject b) {
        return new JSONObject(true).fluentPut("id", i(b, "id")).fluentPut("dbookId", i(b, "id")).fluentPut("dbookName", b.getString("name"))
                .fluentPut("dbookCover", b.getString("cover")).fluentPut("authors", b.getJSONArray("authorList").stream()
                        .map(a -> ((JSONObject) a).getString("name")).collect(Collectors.joining(" ")))
                .fluentPut("publisher", b.getString("publisher")).fluentPut("categoryName", s.byId("category", i(b, "categoryId")).getString("name"))
                .fluentPut("status", i(b, "publishStatus"));
    }

    List<JSONObject> notes(Req r, java.util.function.Predicate<JSONObject> who) {
        int bookId = r.num("dbookId", 0);
        return s.where("annotation", a -> "note".equals(a.getString("kind")) && (bookId == 0 || i(a, "bookId") == bookId) && who.test(a)
                && (has(a.getString("content"), r.str("keyword")) || has(a.getString("text"), r.str("keyword")))).stream().map(this::note).collect(Collectors.toList());
    }

    List<JSONObject> topics(Req r, java.util.function.Predicate<JSONObject> who) {
        int bookId = r.num("dbookId", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : s.where("annotation", a -> "discuss".equals(a.getString("kind")) && (bookId == 0 || i(a, "bookId") == bookId) && who.test(a)
                && has(a.getString("content"), r.str("keyword")))) {
            JSONObject row = note(a);
            Req replies = new Req();
            replies.params.put("pageSize", 2);
            row.put("msgPageList", page(replies, s.where("reply", x -> i(x, "discussId") == i(a, "id")).stream().map(this::reply).collect(Collectors.toList())));
            rows.add(row);
        }
        return rows;
    }

    List<JSONObject> tasks(Req r) {
        int bookId = r.num("dbookId", 0), classId = r.num("classId", 0), uid = r.user();
        List<Integer> myClasses = classesOf(uid, bookId).stream().map(c -> i(c, "id")).collect(Collectors.toList());
        return s.where("task", t -> (bookId == 0 || i(t, "bookId") == bookId) && (classId > 0 ? i(t, "classId") == classId : myClasses.contains(i(t, "classId")))
                && has(t.getString("name"), r.str("keyword")) && (r.num("type", 0) == 0 || i(t, "type") == r.num("type", 0))
                && (r.num("status", 0) == 0 || taskStatus(t) == r.num("status", 0)));
    }

    JSONObject addReply(Req r, int discussId) {
        int uid = r.user();
        JSONObject topic = s.byId("annotation", discussId);
        if (topic == null) throw new ApiError("讨论不存在");
        if (r.str("content").trim().isEmpty()) throw new ApiError("请输入回复内容");
        JSONObject reply = s.add("reply", "discussId", discussId, "userId", uid, "content", r.str("content"), "isPublic", !"false".equals(r.str("isPublic")),
                "createDatetime", Store.now());
        if (i(topic, "userId") != uid) message(i(topic, "userId"), 10, "讨论有新回复", r.str("content"), discussId, i(topic, "bookId"));
        return reply;
    }
}
