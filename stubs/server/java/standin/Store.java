/*
 * Part of the stand-in for the app's backend API (the real server can't be had): the in-memory store and its
 * seed. Rows are JSON objects; every reply is computed from these tables (see Routes).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    public final Map<String, List<JSONObject>> tables = new HashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1000;
    /** Where the stand-in serves files (reader bundle, fonts, resources, book files). */
    public String filesBase = "";

    public synchronized List<JSONObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized JSONObject add(String table, Object... keyValues) {
        JSONObject row = new JSONObject(true);
        row.put("id", nextId++);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        t(table).add(row);
        return row;
    }

    public synchronized List<JSONObject> where(String table, Predicate<JSONObject> test) {
        return t(table).stream().filter(test).collect(Collectors.toList());
    }

    public synchronized JSONObject find(String table, Predicate<JSONObject> test) {
        return t(table).stream().filter(test).findFirst().orElse(null);
    }

    public JSONObject byId(String table, int id) {
        return find(table, r -> r.getIntValue("id") == id);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static JSONArray authors(String... typeAndName) {
        JSONArray list = new JSONArray();
        for (int i = 0; i + 1 < typeAndName.length; i += 2) {
            list.add(new JSONObject().fluentPut("typeName", typeAndName[i]).fluentPut("name", typeAndName[i + 1]));
        }
        return list;
    }

    /** Back to the seed, as a freshly started server. */
    public synchronized void reset() {
        tables.clear();
        tokens.clear();
        smsCodes.clear();
        nextId = 1000;
        seed();
    }

    /** Users, books with chapters and text, classes, tasks, resources, lives, home sections and the shop. */
    public void seed() {
        JSONObject teacher = add("user", "phone", "13800000001", "password", "123456", "userType", 10, "authStatus", 10,
                "name", "王老师", "schoolName", "示范大学", "deparment", "文学院", "photo", "", "certificatePhoto", "");
        JSONObject student = add("user", "phone", "13800000002", "password", "123456", "userType", 20, "authStatus", 0,
                "name", "李同学", "schoolName", "示范大学", "deparment", "文学院", "photo", "", "certificatePhoto", "");
        add("user", "phone", "13800000003", "password", "123456", "userType", 10, "authStatus", 0,
                "name", "赵老师", "schoolName", "", "deparment", "", "photo", "", "certificatePhoto", "");
        int t = teacher.getIntValue("id"), s = student.getIntValue("id");

        JSONObject higher = add("category", "name", "高等教育", "parentId", 0);
        JSONObject lit = add("category", "name", "语文", "parentId", higher.getIntValue("id"));
        JSONObject math = add("category", "name", "数学", "parentId", higher.getIntValue("id"));
        JSONObject vocational = add("category", "name", "职业教育", "parentId", 0);
        JSONObject it = add("category", "name", "计算机", "parentId", vocational.getIntValue("id"));

        JSONObject chinese = book("大学语文", lit, 10, 20, "978-7-00-000001-1", authors("主编", "张明", "副主编", "赵华"), 90);
        JSONObject calculus = book("高等数学", math, 10, 10, "978-7-00-000002-8", authors("主编", "陈立"), 60);
        JSONObject programming = book("程序设计基础", it, 30, 0, "978-7-00-000003-5", authors("编著", "刘洋"), 30);
        programming.put("fileUrl", filesBase + "book/programming.pdf");
        chapters(chinese, new String[]{"第一章 诗经", "第二章 楚辞", "第三章 唐诗"},
                "关关雎鸠，在河之洲。窈窕淑女，君子好逑。", "帝高阳之苗裔兮，朕皇考曰伯庸。", "床前明月光，疑是地上霜。举头望明月，低头思故乡。");
        chapters(calculus, new String[]{"第一章 函数与极限", "第二章 导数"},
                "函数是数集之间的对应关系，极限描述变量的变化趋势。", "导数是函数的变化率，切线的斜率就是导数。");
        chapters(programming, new String[]{"第一章 程序与算法"}, "程序由数据和算法组成。");
        add("activationCode", "code", "JH2026A", "bookId", chinese.getIntValue("id"), "usedBy", 0);
        add("activationCode", "code", "JH2026B", "bookId", calculus.getIntValue("id"), "usedBy", 0);
        add("activationCode", "code", "JH2026C", "bookId", programming.getIntValue("id"), "usedBy", 0);

        int chineseId = chinese.getIntValue("id");
        add("access", "userId", t, "bookId", chineseId, "kind", 10);
        add("access", "userId", t, "bookId", chineseId, "kind", 20);
        add("access", "userId", s, "bookId", chineseId, "kind", 20);
        JSONObject klass = add("class", "bookId", chineseId, "teacherId", t, "name", "2026级一班", "joinCode", "BJ1001",
                "memo", "大学语文教学班", "status", 10, "beginTime", "2026-09-01 08:00:00", "createTime", "2026-08-20 10:00:00");
        add("member", "classId", klass.getIntValue("id"), "userId", s, "joinTime", "2026-09-02 09:00:00");

        JSONObject video = add("resource", "bookId", chineseId, "title", "诗经导读视频", "fileName", "intro.mp4",
                "fileUrl", filesBase + "res/intro.mp4", "imageUrl", "", "fileCategory", 1, "sourceType", 10);
        add("resource", "bookId", chineseId, "title", "楚辞朗读", "fileName", "reading.mp3",
                "fileUrl", filesBase + "res/reading.mp3", "imageUrl", "", "fileCategory", 2, "sourceType", 10);
        add("resource", "bookId", chineseId, "title", "教学课件", "fileName", "slides.zip",
                "fileUrl", filesBase + "res/slides.zip", "imageUrl", "", "fileCategory", 4, "sourceType", 20);
        add("paper", "bookId", chineseId, "title", "第一章测验", "sourceType", 10, "exercisesTestpaperId", 501);
        JSONObject task = add("task", "classId", klass.getIntValue("id"), "bookId", chineseId, "name", "观看导读视频",
                "type", 10, "startTime", "2026-09-05 08:00:00", "endTime", "2027-01-10 22:00:00", "createTime", "2026-09-04 10:00:00");
        add("taskItem", "taskId", task.getIntValue("id"), "contentId", video.getIntValue("id"), "contentName", video.getString("title"));

        add("annotation", "kind", "note", "userId", s, "bookId", chineseId, "chapterId", firstChapter(chineseId), "chapterName", "第一章 诗经",
                "articleId", firstArticle(chineseId), "articleNumber", 1, "text", "关关雎鸠", "position", "{}", "content", "起兴的写法。",
                "isPublic", true, "createDatetime", "2026-09-06 20:00:00");
        add("annotation", "kind", "discuss", "userId", t, "bookId", chineseId, "chapterId", firstChapter(chineseId), "chapterName", "第一章 诗经",
                "articleId", firstArticle(chineseId), "articleNumber", 1, "text", "窈窕淑女", "position", "{}", "content", "这一句表达了什么情感？",
                "isPublic", true, "createDatetime", "2026-09-06 21:00:00");

        JSONObject live = add("live", "title", "大学语文直播课", "intro", "第一章 诗经精讲", "cover", "", "roomId", "room1",
                "beginTime", "2026-12-20 19:00:00", "endTime", "2026-12-20 20:30:00", "duration", "90", "createTime", "2026-12-01 10:00:00",
                "createUserId", t, "createUserName", "王老师", "createUserType", 10, "dbookId", chineseId, "dbookName", "大学语文",
                "joinMethod", 10, "password", "", "autoMute", 0, "waitingroom", 0, "liveStatus", 20, "roomStatus", 0, "reviewStatus", 20);

        JSONObject school1 = add("school", "name", "示范大学", "iconUrl", "", "type", "本科院校");
        school1.put("bookIds", new JSONArray().fluentAdd(chineseId).fluentAdd(calculus.getIntValue("id")));
        JSONObject school2 = add("school", "name", "示范职业技术学院", "iconUrl", "", "type", "高职院校");
        school2.put("bookIds", new JSONArray().fluentAdd(programming.getIntValue("id")));
        JSONObject banner = add("banner", "name", "新学期", "cover", "", "jumpUrlApp", "sdbookapp://bookDetail?id=" + chineseId);
        section("推荐", 1, 0, new Object[]{20, banner.getIntValue("id"), "新学期", ""});
        section("热门教材", 3, 0, new Object[]{10, chineseId, "大学语文", ""}, new Object[]{10, calculus.getIntValue("id"), "高等数学", ""},
                new Object[]{50, programming.getIntValue("id"), "程序设计基础", ""});
        section("合作院校", 4, 0, new Object[]{30, school1.getIntValue("id"), "示范大学", ""}, new Object[]{30, school2.getIntValue("id"), "示范职业技术学院", ""});
        section("公开直播", 3, 40, new Object[]{40, live.getIntValue("id"), "大学语文直播课", ""});

        add("message", "userId", s, "type", 40, "status", 20, "title", "新任务", "content", "老师布置了任务：观看导读视频",
                "detailId", task.getIntValue("id"), "createTime", "2026-09-04 10:00:00",
                "detail", new JSONObject().fluentPut("dbookId", chineseId).fluentPut("dbookName", "大学语文").fluentPut("dbookCover", "").fluentPut("chapterId", 0));

        add("commodity", "name", "100阅读币", "payPrice", 10, "num", 100, "type", 0, "unit", 1, "memberType", 0, "status", 10, "osType", 10);
        add("commodity", "name", "500阅读币", "payPrice", 45, "num", 500, "type", 0, "unit", 1, "memberType", 0, "status", 10, "osType", 10);
        add("commodity", "name", "月度会员", "payPrice", 30, "num", 30, "type", 1, "unit", 2, "memberType", 1, "status", 10, "osType", 10);
        add("commodity", "name", "年度会员", "payPrice", 198, "num", 1, "type", 1, "unit", 1, "memberType", 2, "status", 10, "osType", 10);
        add("commodity", "name", "家庭会员", "payPrice", 298, "num", 1, "type", 1, "unit", 1, "memberType", 3, "status", 10, "osType", 10);
        add("coupon", "userId", s, "name", "满50减10", "couponMoney", 10, "effectiveTimeBegin", "2026-09-01 00:00:00",
                "effectiveTimeEnd", "2027-06-30 23:59:59", "status", 0);
        add("coupon", "userId", s, "name", "满30减5", "couponMoney", 5, "effectiveTimeBegin", "2026-03-01 00:00:00",
                "effectiveTimeEnd", "2026-12-31 23:59:59", "status", 1);
        add("coupon", "userId", s, "name", "满100减20", "couponMoney", 20, "effectiveTimeBegin", "2026-01-01 00:00:00",
                "effectiveTimeEnd", "2026-06-30 23:59:59", "status", 2);
        add("exchangeCode", "code", "VIP2026", "memberType", 1, "usedBy", 0);

        add("sysconf", "confKey", "local_reader", "value", filesBase + "bundle/reader.zip", "memo", "reader", "createTime", "2026-01-01 00:00:00");
        add("sysconf", "confKey", "webgl", "value", filesBase + "bundle/webgl.zip", "memo", "webgl", "createTime", "2026-01-01 00:00:00");
        add("sysconf", "confKey", "app_fonts", "value", filesBase + "font/songti.ttf", "memo", "宋体", "createTime", "2026-01-01 00:00:00");
        add("sysconf", "confKey", "user_photos", "value", filesBase + "photo/avatar1.png", "memo", "头像1", "createTime", "2026-01-01 00:00:00");
        add("sysconf", "confKey", "user_photos", "value", filesBase + "photo/avatar2.png", "memo", "头像2", "createTime", "2026-01-01 00:00:00");
        add("config", "key", "hotwords", "value", "大学语文,高等数学,程序设计");
        add("appVersion", "version", "1.0.0", "osType", 10, "downloadUrl", filesBase + "app/update.apk", "description", "修复已知问题",
                "updateMethod", 20, "status", 30, "createTime", "2026-01-01 00:00:00");
    }

    private JSONObject book(String name, JSONObject category, int bookType, int hot, String isbn, JSONArray authors, int sellPrice) {
        return add("book", "name", name, "cover", "", "introduction", name + "是面向高校的通用教材。", "recommended", "适合课堂教学与自学。",
                "isbn", isbn, "publisher", "示范出版社", "publishDatetime", "1767225600000", "publishStatus", 20, "bookType", bookType,
                "qrcodeUrl", "", "fileUrl", "", "sellPrice", sellPrice, "categoryId", category.getIntValue("id"), "hot", hot,
                "authorList", authors);
    }

    private void chapters(JSONObject book, String[] names, String... texts) {
        int bookId = book.getIntValue("id");
        for (int i = 0; i < names.length; i++) {
            JSONObject chapter = add("chapter", "dbookId", bookId, "name", names[i], "level", 1, "parentId", 0, "displaySeq", i + 1,
                    "linkType", 10, "linkUrl", "", "tryReadFlag", i == 0 ? 1 : 0);
            JSONObject article = add("article", "bookId", bookId, "chapterId", chapter.getIntValue("id"), "number", i + 1, "text", texts[i]);
            chapter.put("chapterId", chapter.getIntValue("id"));
            chapter.put("linkArticleId", article.getIntValue("id"));
            chapter.put("linkArticleNumber", i + 1);
        }
    }

    private void section(String name, int style, int type, Object[]... items) {
        JSONObject section = add("section", "name", name, "style", style, "type", type, "seq", t("section").size() + 1, "memo", "");
        int seq = 1;
        for (Object[] item : items) {
            add("sectionItem", "appSectionId", section.getIntValue("id"), "dataType", item[0], "dataId", item[1], "dataName", item[2],
                    "dataCover", item[3], "seq", seq++, "dataSummary", "");
        }
    }

    public int firstChapter(int bookId) {
        return find("chapter", c -> c.getIntValue("dbookId") == bookId).getIntValue("id");
    }

    public int firstArticle(int bookId) {
        return find("article", a -> a.getIntValue("bookId") == bookId).getIntValue("id");
    }
}
