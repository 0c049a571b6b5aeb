/*
 * Stand-in for the campus backend that the app's ApiService talks to, which cannot be had here.
 * It answers every ApiService path from state held in memory, seeded from stubs/server/seed.json,
 * and serves the seed's pictures from stubs/server/static. Start it alone with
 * `mvn -q test-compile exec:java` (port 8360, the port of the app's base_url), or in-process with
 * BackendServer.start.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class BackendServer {

    public static final int DEFAULT_PORT = 8360;
    public static final Path DATA_DIR = Paths.get("stubs", "server");
    private static final String API = "/ylfapi/v1.0/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    /** the whole backend state; tests may change it between requests */
    public final Seed data;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stand-in backend on http://127.0.0.1:" + port + API);
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA_DIR.resolve("seed.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Seed.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(API, this::handleApi);
        server.createContext("/static/", this::handleStatic);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- seed and state ----

    public static class Seed {
        public JsonObject version;
        public List<String> progressSteps;
        public String newTaskState;
        public Map<String, String> articleTypes;
        public List<Company> companies;
        public List<User> users;
        public List<Article> articles;
        public List<Map<String, String>> equipment;
        public List<Reservation> reservations;
        public Map<String, String> taskTypes;
        public List<Task> tasks;
    }

    public static class Company {
        public int companyid;
        public String companyname, corporation, linktel, createtime;
        public int progress;
    }

    public static class User {
        public String userid, username, mobile, password, usertype, companyid, occupation, creatorid;
    }

    public static class Article {
        public int id;
        public String articletype, articletitle, articlecontent, articlepicture, createtime, companyid;
        public boolean istop;
    }

    public static class Reservation {
        public String equipmentid, companyid, submitor, starttime, endtime, staffnum, createtime;
    }

    public static class Task {
        public int taskid, tasktypeid;
        public String companyid, tasktitle, taskcontent, linkman, linkphone, submitor, statename, assignto, createtime;
        public List<Reply> replies = new ArrayList<>();
    }

    public static class Reply {
        public int id;
        public String replycontent, createtime;
    }

    /** a request the backend turns down, answered with its code and message */
    private static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    // ---- HTTP ----

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API.length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : null;
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object data = route(path, query, body == null ? new JsonObject() : body);
            answer.put("code", "200");
            answer.put("msg", "成功");
            answer.put("data", data);
        } catch (Refusal refusal) {
            answer.put("code", "400");
            answer.put("msg", refusal.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void handleStatic(HttpExchange exchange) throws IOException {
        Path file = DATA_DIR.resolve("static").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private Object route(String path, Map<String, String> query, JsonObject body) throws Refusal {
        switch (path) {
            case "valretix/company.getlist":
                return page(data.companies, query, this::companyBean);
            case "valretix/user.login":
                return login(body);
            case "valretix/user.register":
                return register(body);
            case "valretix/user.modify.password":
                return modifyPassword(body);
            case "valretix/progress.apply.search":
                return progress(query.get("mobile"));
            case "article/article.getlist":
                return articles(query);
            case "article/article.getdetail":
                return articleDetail(query.get("articleid"));
            case "valretix/app.upgrade.info/valretix/android":
                return data.version;
            case "valretix/recruit.submit":
                return submitRecruitment(body);
            case "equipment/equipment.reservation.getequipmentname":
                return data.equipment;
            case "equipment/equipment.reservation.submit":
                return submitReservation(body);
            case "equipment/equipment.reservation.getlist":
                return reservations(query);
            case "task/task.submit":
                return submitTask(body);
            case "task/task.getlist":
                return tasks(query);
            case "task/task.get":
                return taskDetail(query.get("taskid"));
            default:
                throw new Refusal("未知的接口 " + path);
        }
    }

    // ---- paging ----

    /** a PageBean; page indexes start at 1, and a page that holds nothing has pagedata null */
    private static <T> Map<String, Object> page(List<T> items, Map<String, String> query, Function<T, Map<String, Object>> mapper) {
        int pageIndex = intOf(query.get("pageindex"), 1);
        int pageSize = Math.max(1, intOf(query.get("pagesize"), 20));
        int from = (pageIndex - 1) * pageSize;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(items.size(), from + pageSize); i++) {
            rows.add(mapper.apply(items.get(i)));
        }
        int pageCount = (items.size() + pageSize - 1) / pageSize;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pagedata", rows.isEmpty() ? null : rows);
        page.put("currentpageindex", pageIndex);
        page.put("haspreviouspage", pageIndex > 1);
        page.put("hasnextpage", pageIndex < pageCount);
        page.put("pagesize", pageSize);
        page.put("totalitemcount", items.size());
        page.put("totalpagecount", pageCount);
        return page;
    }

    private static int intOf(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static <T> List<T> newestFirst(List<T> items, Function<T, String> createtime) {
        List<T> sorted = new ArrayList<>(items);
        // stable: among equal times the later stored comes first
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing(createtime).reversed());
        return sorted;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString().trim() : "";
    }

    // ---- users and companies ----

    private Company findCompany(String companyId) {
        for (Company company : data.companies) {
            if (String.valueOf(company.companyid).equals(companyId)) {
                return company;
            }
        }
        return null;
    }

    private Company company(String companyId) throws Refusal {
        Company company = findCompany(companyId);
        if (company == null) {
            throw new Refusal("企业不存在");
        }
        return company;
    }

    private User userByMobile(String mobile) {
        for (User user : data.users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> companyBean(Company company) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("companyid", company.companyid);
        bean.put("companyname", company.companyname);
        bean.put("corporation", company.corporation);
        bean.put("linktel", company.linktel);
        bean.put("createtime", company.createtime);
        bean.put("progressname", data.progressSteps.get(company.progress));
        return bean;
    }

    private Object login(JsonObject body) throws Refusal {
        User user = userByMobile(text(body, "mobile"));
        if (user == null || !user.password.equals(text(body, "password"))) {
            throw new Refusal("手机号或密码错误");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("userid", user.userid);
        bean.put("username", user.username);
        bean.put("mobile", user.mobile);
        bean.put("usertype", user.usertype);
        bean.put("companyid", user.companyid);
        return bean;
    }

    private Object register(JsonObject body) throws Refusal {
        User user = new User();
        user.mobile = text(body, "phone");
        user.password = text(body, "password");
        user.username = text(body, "name");
        user.occupation = text(body, "occupation");
        user.creatorid = text(body, "creatorid");
        if (user.mobile.isEmpty() || user.password.isEmpty() || user.username.isEmpty()) {
            throw new Refusal("请填写手机号、密码和姓名");
        }
        if (userByMobile(user.mobile) != null) {
            throw new Refusal("该手机号已注册");
        }
        user.companyid = String.valueOf(company(text(body, "companyid")).companyid);
        user.usertype = "1";
        user.userid = String.valueOf(data.users.size() + 1);
        data.users.add(user);
        return true;
    }

    private Object modifyPassword(JsonObject body) throws Refusal {
        User user = userByMobile(text(body, "mobile"));
        if (user == null || !user.userid.equals(text(body, "userid"))) {
            throw new Refusal("用户不存在");
        }
        if (!user.password.equals(text(body, "oldpassword"))) {
            throw new Refusal("旧密码错误");
        }
        if (text(body, "newpassword").isEmpty()) {
            throw new Refusal("请输入新密码");
        }
        user.password = text(body, "newpassword");
        return true;
    }

    private Object progress(String mobile) throws Refusal {
        User user = userByMobile(mobile == null ? "" : mobile.trim());
        if (user == null) {
            throw new Refusal("未查询到该手机号的申请");
        }
        return company(user.companyid).progress;
    }

    // ---- articles ----

    private Map<String, Object> articleBean(Article article) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", article.id);
        bean.put("typeid", article.articletype);
        bean.put("articletitle", article.articletitle);
        bean.put("articlecontent", article.articlecontent);
        bean.put("articletypename", data.articleTypes.get(article.articletype));
        bean.put("articlepicture", article.articlepicture);
        bean.put("createtime", article.createtime);
        bean.put("istop", article.istop);
        bean.put("isdeleted", false);
        return bean;
    }

    private Object articles(Map<String, String> query) {
        String type = query.getOrDefault("articletype", "");
        List<Article> ofType = new ArrayList<>();
        for (Article article : data.articles) {
            if (type.isEmpty() || type.equals(article.articletype)) {
                ofType.add(article);
            }
        }
        return page(newestFirst(ofType, a -> a.createtime), query, this::articleBean);
    }

    private Object articleDetail(String articleId) throws Refusal {
        for (Article article : data.articles) {
            if (String.valueOf(article.id).equals(articleId)) {
                return articleBean(article);
            }
        }
        throw new Refusal("文章不存在");
    }

    private Object submitRecruitment(JsonObject body) throws Refusal {
        String content = text(body, "recruitcontent");
        if (content.isEmpty()) {
            throw new Refusal("请输入招聘信息");
        }
        Company company = company(text(body, "companyid"));
        Article article = new Article();
        article.id = data.articles.size() + 1;
        article.articletype = "Recruitment";
        article.articletitle = company.companyname + "招聘";
        article.articlecontent = content;
        article.articlepicture = "";
        article.createtime = now();
        article.companyid = String.valueOf(company.companyid);
        data.articles.add(article);
        return true;
    }

    // ---- equipment ----

    private Map<String, String> findEquipment(String equipmentId) {
        for (Map<String, String> equipment : data.equipment) {
            if (equipment.get("equipmentid").equals(equipmentId)) {
                return equipment;
            }
        }
        return null;
    }

    /** times as the app sends them: the picked date and an hour, e.g. 2026/12/20 08:00 */
    private static Date reservationTime(String time) throws Refusal {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d H:mm");
        format.setLenient(false);
        try {
            return format.parse(time);
        } catch (ParseException e) {
            throw new Refusal("时间格式不正确");
        }
    }

    private Object submitReservation(JsonObject body) throws Refusal {
        Reservation reservation = new Reservation();
        reservation.equipmentid = text(body, "equipmentid");
        if (findEquipment(reservation.equipmentid) == null) {
            throw new Refusal("设备不存在");
        }
        reservation.companyid = text(body, "companyid");
        reservation.submitor = text(body, "submitor");
        reservation.starttime = text(body, "starttime");
        reservation.endtime = text(body, "endtime");
        reservation.staffnum = text(body, "staffnum");
        if (!reservationTime(reservation.endtime).after(reservationTime(reservation.starttime))) {
            throw new Refusal("结束时间须晚于开始时间");
        }
        company(reservation.companyid);
        reservation.createtime = now();
        data.reservations.add(reservation);
        return true;
    }

    private Object reservations(Map<String, String> query) {
        return page(newestFirst(data.reservations, r -> r.createtime), query, reservation -> {
            // both were checked when the reservation was stored
            Map<String, String> equipment = findEquipment(reservation.equipmentid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("hiretime", reservation.starttime + " - " + reservation.endtime);
            bean.put("hirecompany", findCompany(reservation.companyid).companyname);
            bean.put("equipmentname", equipment.get("equipmentname"));
            bean.put("usenumber", reservation.staffnum);
            bean.put("equipmentimage", equipment.get("equipmentimage"));
            return bean;
        });
    }

    // ---- tasks ----

    private Object submitTask(JsonObject body) throws Refusal {
        Task task = new Task();
        task.tasktypeid = intOf(text(body, "tasktypeid"), -1);
        if (!data.taskTypes.containsKey(String.valueOf(task.tasktypeid))) {
            throw new Refusal("任务类型不存在");
        }
        task.companyid = String.valueOf(company(text(body, "companyid")).companyid);
        task.tasktitle = text(body, "tasktitle");
        task.taskcontent = text(body, "taskcontent");
        task.linkman = text(body, "linkman");
        task.linkphone = text(body, "linkphone");
        task.submitor = text(body, "submitor");
        if (task.tasktitle.isEmpty() || task.taskcontent.isEmpty()) {
            throw new Refusal("请输入标题和内容");
        }
        task.statename = data.newTaskState;
        task.assignto = "";
        task.createtime = now();
        task.taskid = data.tasks.stream().mapToInt(t -> t.taskid).max().orElse(0) + 1;
        data.tasks.add(task);
        return true;
    }

    private Object tasks(Map<String, String> query) {
        String companyId = query.getOrDefault("companyid", "");
        List<Task> ofCompany = new ArrayList<>();
        for (Task task : data.tasks) {
            if (task.companyid.equals(companyId)) {
                ofCompany.add(task);
            }
        }
        return page(newestFirst(ofCompany, t -> t.createtime), query, task -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("taskid", task.taskid);
            bean.put("tasktitle", task.tasktitle);
            bean.put("taskcontent", task.taskcontent);
            bean.put("tasktypename", data.taskTypes.get(String.valueOf(task.tasktypeid)));
            bean.put("statename", task.statename);
            bean.put("createtime", task.createtime);
            return bean;
        });
    }

    private Object taskDetail(String taskId) throws Refusal {
        for (Task task : data.tasks) {
            if (String.valueOf(task.taskid).equals(taskId)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("taskid", task.taskid);
                bean.put("tasktitle", task.tasktitle);
                bean.put("taskcontent", task.taskcontent);
                bean.put("tasktypename", data.taskTypes.get(String.valueOf(task.tasktypeid)));
                bean.put("statename", task.statename);
                bean.put("companyname", company(task.companyid).companyname);
                bean.put("linkman", task.linkman);
                bean.put("linkphone", task.linkphone);
                bean.put("assignto", task.assignto);
                bean.put("createtime", task.createtime);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Reply reply : task.replies) {
                    Map<String, Object> replyBean = new LinkedHashMap<>();
                    replyBean.put("id", reply.id);
                    replyBean.put("replycontent", reply.replycontent);
                    replyBean.put("taskid", task.taskid);
                    replyBean.put("parentid", 0);
                    replyBean.put("createtime", reply.createtime);
                    replies.add(replyBean);
                }
                bean.put("replies", replies);
                return bean;
            }
        }
        throw new Refusal("任务不存在");
    }
}
