/*
 * Serves every request through one HttpServer context. API paths are parsed into a Form and sent
 * by their action suffix to a handler that reads and changes the in-memory JSON tables; before the
 * reply is sent as JSON, its image paths are rewritten to URLs on the request's Host. Media paths
 * are looked up first in the uploads kept in memory, then in the data directory's media folder.
 * Actions in call's first switch need no expert; all others need expertId to match an expert, or
 * they get status -1. Because call and media are synchronized, the tables, uploads, codes and seq
 * counter change for one request at a time; seq starts at 1000, so the first id issued is 1001.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend server, which cannot be had. It serves the app's
 * /vebebe/interface.php/Expert/... API, the media files under /vebebe/ and /vebebe/expertProtocol.html on
 * 127.0.0.1, for tests and the start command. Its state is kept in memory, seeded from data/seed.json, and
 * changed by the requests it gets. Every answer is HTTP 200 with "status" 200, or another status and a "msg".
 * No SMS is sent: the identify code it issues is kept and read back with {@link #identifyCode(String)}.
 */
public class StubServer {
    private static final String API = "/vebebe/interface.php/Expert/";
    private static final String MEDIA = "/vebebe/";
    /** Image paths are kept relative to /vebebe/ and answered as full URLs on the host the request came to. */
    private static final List<String> IMAGE_KEYS = Arrays.asList("portraitImagePath", "portraitPath", "userPortraitPath",
            "expertPortraitPath", "attachmentPath", "courseImagePath", "imagePath", "certPath", "idCardFrontPath",
            "idCardOppositePath", "certPathThumb", "idCardFrontPathThumb", "idCardOppositePathThumb", "replyContent");
    private static final String[] MSG_KEYS = {"id", "localSendTime", "vebebeUserId", "expertId", "messageType", "type",
            "text", "imageInfo", "attachmentPath", "createTime", "status", "paperId", "answerPaperId"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final File dataDir;
    private final JsonObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private int seq = 1000;
    private HttpServer http;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, "seed.json")), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(new File(System.getProperty("stubs.server.data", "stubs/server/data")));
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for a phone by getIdentifyCode, or null. */
    public synchronized String identifyCode(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                Form form = Form.read(ex);
                JsonObject r;
                try {
                    r = call(path.substring(API.length()), form);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = err(-1, "服务器错误");
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                urls(r, host == null ? baseUrl() : "http://" + host);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(MEDIA)) {
                String rel = path.substring(MEDIA.length());
                byte[] data = media(rel);
                if (data == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(rel, data), data);
                }
            } else {
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private synchronized byte[] media(String rel) throws IOException {
        if (uploads.containsKey(rel)) {
            return uploads.get(rel);
        }
        File f = new File(new File(dataDir, "media"), rel);
        if (rel.contains("..") || !f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            return Form.readAll(in);
        }
    }

    /** Turns the image paths of a response (comma-separated for evaluations) into URLs under base/vebebe/. */
    private static void urls(JsonElement el, String base) {
        if (el.isJsonArray()) {
            for (JsonElement e : el.getAsJsonArray()) urls(e, base);
        } else if (el.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                if (!IMAGE_KEYS.contains(e.getKey()) || !e.getValue().isJsonPrimitive()) {
                    urls(e.getValue(), base);
                    continue;
                }
                String[] paths = e.getValue().getAsString().split(",", -1);
                for (int i = 0; i < paths.length; i++) {
                    if (paths[i].startsWith("Attachment/") || paths[i].startsWith("Course/")) paths[i] = base + MEDIA + paths[i];
                }
                e.setValue(new JsonPrimitive(String.join(",", paths)));
            }
        }
    }

    private static String contentType(String name, byte[] data) {
        if (data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P') return "image/png";
        if (data.length > 2 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8) return "image/jpeg";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- the API ----

    private synchronized JsonObject call(String action, Form f) {
        JsonObject expert = find("experts", "id", f.get("expertId"));
        switch (action) {
            case "index/getIdentifyCode": return getIdentifyCode(f);
            case "index/expertRegister": return expertRegister(f);
            case "index/expertLogin": return expertLogin(f);
            case "index/forgetPassword": return forgetPassword(f);
            case "ExpertCourse/getCourseList": return getCourseList(f, expert);
            case "ExpertCourse/getPlayCourse": return getPlayCourse(f);
            case "ExpertCourse/getCourseComment": return getCourseComment(f);
            case "ExpertCourse/addCourse": return addCourse(f);
            case "ExpertQuestionnaire/getFillQuestionnaireByUserIdAndPaperId": return getFillQuestionnaire(f);
            case "ExpertQuestionnaire/getQuestionnaireById": return getQuestionnaireById(f);
            case "ExpertQuestionnaire/getDefaultQuestionnaireList": return getQuestionnaireList(f);
            case "ExpertMy/expertHelpFeedback": return expertHelpFeedback();
            case "ExpertMy/problemDetail": return problemDetail(f);
            default:
        }
        if (expert == null) {
            return err(-1, "专家不存在");
        }
        switch (action) {
            case "index/addProfessionalInfo":
                update(expert, f, "workUnit", "department", "introduction");
                return ok("保存成功");
            case "ExpertMy/editExpertInfo":
                update(expert, f, "expertName", "gender", "birthday", "cellPhone", "workUnit", "department", "introduction");
                return portrait(expert, f.get("portraitImageData"));
            case "ExpertMy/editAuditExpertInfoUpolad": return editAuditExpertInfo(expert, f);
            case "ExpertConsult/getExpertInfo": return getExpertInfo(expert);
            case "ExpertMy/getExpertMyIndex": return getExpertMyIndex(expert);
            case "ExpertConsult/getConsultList": return getConsultList(expert, f);
            case "ExpertConsult/getMsgList": return getMsgList(expert, f, false);
            case "ExpertConsult/getDifferentMsgList": return getMsgList(expert, f, true);
            case "ExpertConsult/sendMsgToUser":
            case "ExpertConsult/sendMsgToUserUpload": return sendMsgToUser(expert, f);
            case "ExpertConsult/consultEnd": return consultEnd(expert, f);
            case "ExpertConsult/getAppointmentList": return getAppointmentList(expert);
            case "ExpertConsult/getAppointmentTimeList": return getAppointmentTimeList(expert);
            case "ExpertConsult/addAppointmentTime": return changeAppointmentTime(expert, f, true);
            case "ExpertConsult/deleteAppointmentTime": return changeAppointmentTime(expert, f, false);
            case "ExpertConsult/getPatientList": return getPatientList(expert, f);
            case "ExpertConsult/getUserEvaluateList": return getUserEvaluateList(expert, f);
            case "ExpertCourse/sendCommentToCourse": return sendCommentToCourse(expert, f);
            case "ExpertCourse/addExpertPayOrderInfo": return addExpertPayOrderInfo(expert, f);
            case "ExpertMy/sendFeedback": return sendFeedback(expert, f);
            default: return err(-1, "接口不存在");
        }
    }

    // account

    private JsonObject getIdentifyCode(Form f) {
        String account = f.get("account"), type = f.get("type");
        boolean registered = find("experts", "account", account) != null;
        if ("1".equals(type) && registered) return err(-1, "该手机号已注册");
        if ("2".equals(type) && !registered) return err(-2, "手机没有登记");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account + "|" + type, code);
        lastCodes.put(account, code);
        System.out.println("[StubServer] identifyCode account=" + account + " type=" + type + " code=" + code);
        return ok("验证码已发送");
    }

    private boolean useCode(String account, String type, String code) {
        String key = account + "|" + type;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private JsonObject expertRegister(Form f) {
        String account = f.get("account"), password = f.get("password");
        if (empty(account) || empty(password)) return err(-1, "手机号和密码不能为空");
        if (find("experts", "account", account) != null) return err(-1, "该手机号已注册");
        if (!useCode(account, "1", f.get("identifyCode"))) return err(-1, "验证码错误");
        JsonObject e = new JsonObject();
        e.addProperty("id", nextId());
        e.addProperty("account", account);
        e.addProperty("password", password);
        e.addProperty("lever", "0");
        e.addProperty("invitationCode", f.get("invitationCode") == null ? "" : f.get("invitationCode"));
        for (String k : new String[]{"expertName", "gender", "birthday", "workUnit", "department", "introduction"}) {
            e.addProperty(k, "");
        }
        e.addProperty("cellPhone", account);
        e.addProperty("auditStatus", "0");
        e.addProperty("editTime", now());
        e.addProperty("isPayLever", 0);
        e.add("appointmentTimes", new JsonArray());
        db.getAsJsonArray("experts").add(e);
        return registerRes(e, "注册成功");
    }

    private JsonObject expertLogin(Form f) {
        JsonObject e = find("experts", "account", f.get("account"));
        if (e == null) return err(-2, "手机没有登记");
        if (!str(e, "password").equals(f.get("password"))) return err(-3, "密码不正确");
        return registerRes(e, "登录成功");
    }

    private JsonObject registerRes(JsonObject e, String msg) {
        JsonObject res = pick(e, "id");
        res.addProperty("expertAccount", str(e, "account"));
        res.addProperty("lever", Integer.parseInt(str(e, "lever")));
        JsonObject r = ok(msg);
        r.add("result", res);
        return r;
    }

    private JsonObject forgetPassword(Form f) {
        String account = f.get("account"), password = f.get("password");
        JsonObject e = find("experts", "account", account);
        if (e == null) return err(-2, "手机没有登记");
        if (empty(password) || !password.equals(f.get("confirmPassword"))) return err(-1, "两次输入的密码不一致");
        if (!useCode(account, "2", f.get("identifyCode"))) return err(-1, "验证码错误");
        e.addProperty("password", password);
        return ok("密码重置成功，请重新登录");
    }

    // profile

    private JsonObject getExpertInfo(JsonObject e) {
        String id = str(e, "id");
        int unread = 0, pairs = 0, newAppointments = 0, newComments = 0;
        for (JsonObject c : consults(id)) {
            pairs++;
            unread += Integer.parseInt(str(c, "expertUnReadCount"));
        }
        List<JsonObject> appointments = all("appointments", "expertId", id);
        for (JsonObject a : appointments) if (!a.get("seen").getAsBoolean()) newAppointments++;
        List<JsonObject> evaluations = all("evaluations", "expertId", id);
        for (JsonObject v : evaluations) if (!v.get("seen").getAsBoolean()) newComments++;
        JsonObject info = pick(e, "id", "expertName", "lever", "editTime", "portraitImagePath", "cellPhone", "introduction");
        info.addProperty("expertId", id);
        info.addProperty("gander", str(e, "gender"));
        info.addProperty("status", str(e, "auditStatus"));
        info.addProperty("pay", String.valueOf(e.get("isPayLever").getAsInt()));
        info.addProperty("appointments", gson.toJson(e.getAsJsonArray("appointmentTimes")));
        info.addProperty("appointmentTotalCount", String.valueOf(appointments.size()));
        info.addProperty("appointmentTipCount", String.valueOf(newAppointments));
        info.addProperty("commentTotalCount", String.valueOf(evaluations.size()));
        info.addProperty("commentTipCount", String.valueOf(newComments));
        info.addProperty("consultTotalCount", String.valueOf(pairs));
        info.addProperty("consultTipCount", String.valueOf(unread));
        info.addProperty("patientManagerTotalCount", String.valueOf(patients(id).size()));
        JsonObject r = ok("成功");
        r.add("expertInfo", info);
        return r;
    }

    private JsonObject getExpertMyIndex(JsonObject e) {
        JsonObject info = pick(e, "expertName", "lever", "portraitImagePath", "gender", "cellPhone", "introduction",
                "birthday", "workUnit", "department", "auditStatus", "certPath", "idCardFrontPath", "idCardOppositePath");
        info.addProperty("expertId", str(e, "id"));
        for (String k : new String[]{"certPath", "idCardFrontPath", "idCardOppositePath"}) {
            if (e.has(k)) info.addProperty(k + "Thumb", str(e, k));
        }
        JsonObject r = ok("成功");
        r.add("result", info);
        return r;
    }

    private JsonObject portrait(JsonObject e, String base64) {
        if (base64 != null) {
            e.addProperty("portraitImagePath", store("Attachment/portrait/", Base64.getMimeDecoder().decode(base64)));
        }
        e.addProperty("editTime", now());
        return ok("保存成功");
    }

    private JsonObject editAuditExpertInfo(JsonObject e, Form f) {
        update(e, f, "expertName", "gender", "introduction", "invitationCode");
        String[][] files = {{"portraitImageData", "portraitImagePath", "Attachment/portrait/"}, {"certData", "certPath", "Attachment/cert/"},
                {"idCardFrontData", "idCardFrontPath", "Attachment/idcard/"}, {"idCardOppositeData", "idCardOppositePath", "Attachment/idcard/"}};
        for (String[] file : files) {
            if (f.files.containsKey(file[0])) e.addProperty(file[1], store(file[2], f.files.get(file[0])));
        }
        e.addProperty("auditStatus", "2");
        e.addProperty("editTime", now());
        return ok("提交成功，请等待审核");
    }

    // consultation and chat

    private List<JsonObject> consults(String expertId) {
        Map<String, JsonObject> byUser = new HashMap<>();
        for (JsonObject m : sorted(all("messages", "expertId", expertId), "createTime", true)) {
            String userId = str(m, "vebebeUserId");
            JsonObject c = byUser.get(userId);
            if (c == null) {
                JsonObject user = find("users", "vebebeUserId", userId);
                c = pick(user, "vebebeUserId", "userName", "portraitPath");
                c.addProperty("expertId", expertId);
                c.addProperty("replyContent", "2".equals(str(m, "messageType")) ? str(m, "attachmentPath") : orEmpty(str(m, "text")));
                c.addProperty("editTime", str(m, "createTime"));
                c.addProperty("expertUnReadCount", "0");
                byUser.put(userId, c);
            }
            if (!"1".equals(str(m, "type")) && !m.get("read").getAsBoolean()) {
                c.addProperty("expertUnReadCount", String.valueOf(Integer.parseInt(str(c, "expertUnReadCount")) + 1));
            }
        }
        return sorted(new ArrayList<>(byUser.values()), "editTime", true);
    }

    private JsonObject getConsultList(JsonObject e, Form f) {
        JsonObject r = ok("成功");
        r.add("sleepConsultDtoList", page(consults(str(e, "id")), f, r));
        return r;
    }

    private JsonObject getMsgList(JsonObject e, Form f, boolean different) {
        String userId = f.get("vebebeUserId");
        JsonObject user = find("users", "vebebeUserId", userId);
        if (user == null) return err(-1, "用户不存在");
        List<JsonObject> msgs = new ArrayList<>();
        for (JsonObject m : all("messages", "expertId", str(e, "id"))) {
            if (userId.equals(str(m, "vebebeUserId"))) msgs.add(m);
        }
        msgs = sorted(msgs, "createTime", true);
        JsonObject r = ok("成功");
        JsonArray list = new JsonArray();
        if (different) {
            String time = f.get("time");
            boolean less = "LT".equals(f.get("condition"));
            int num = number(f.get("num"), Integer.MAX_VALUE);
            for (JsonObject m : msgs) {
                int cmp = time == null ? 1 : str(m, "createTime").compareTo(time);
                if ((less ? cmp < 0 : cmp > 0) && list.size() < num) list.add(pick(m, MSG_KEYS));
            }
        } else {
            for (JsonElement m : page(msgs, f, r)) list.add(pick(m.getAsJsonObject(), MSG_KEYS));
        }
        if (!different || "expert".equals(f.get("from"))) {
            for (JsonObject m : msgs) if (!"1".equals(str(m, "type"))) m.addProperty("read", true);
        }
        r.addProperty("totalCount", String.valueOf(msgs.size()));
        r.addProperty("vebebeUserId", userId);
        r.addProperty("userName", str(user, "userName"));
        r.addProperty("userPortraitPath", str(user, "portraitPath"));
        r.addProperty("expertId", str(e, "id"));
        r.addProperty("expertPortraitPath", str(e, "portraitImagePath"));
        r.addProperty("expertName", str(e, "expertName"));
        r.addProperty("expertLever", str(e, "lever"));
        boolean consulting = false;
        for (JsonObject a : all("appointments", "expertId", str(e, "id"))) {
            consulting |= userId.equals(str(a, "vebebeUserId")) && "2".equals(str(a, "status"));
        }
        r.addProperty("canConsult", consulting ? "1" : "0");
        r.add("UserConsultMsgDtoList", list);
        return r;
    }

    private JsonObject sendMsgToUser(JsonObject e, Form f) {
        if (find("users", "vebebeUserId", f.get("vebebeUserId")) == null) return err(-1, "用户不存在");
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId());
        m.addProperty("expertId", str(e, "id"));
        update(m, f, "vebebeUserId", "type", "messageType", "text", "imageInfo", "localSendTime", "paperId", "answerPaperId");
        byte[] image = f.files.containsKey("imageData") ? f.files.get("imageData")
                : f.get("imageData") == null ? null : Base64.getMimeDecoder().decode(f.get("imageData"));
        if (image != null) {
            String path = "Attachment/image/" + str(m, "id") + ".png";
            uploads.put(path, image);
            m.addProperty("attachmentPath", path);
        }
        m.addProperty("createTime", now());
        m.addProperty("status", "1");
        m.addProperty("read", true);
        db.getAsJsonArray("messages").add(m);
        return ok("发送成功");
    }

    private JsonObject consultEnd(JsonObject e, Form f) {
        for (JsonObject a : all("appointments", "expertId", str(e, "id"))) {
            if (str(a, "vebebeUserId").equals(f.get("vebebeUserId")) && "2".equals(str(a, "status"))) a.addProperty("status", "4");
        }
        return ok("咨询已结束");
    }

    // appointments

    private JsonObject getAppointmentList(JsonObject e) {
        JsonArray list = new JsonArray();
        for (String status : new String[]{"1", "2", null}) {
            for (JsonObject a : all("appointments", "expertId", str(e, "id"))) {
                String s = str(a, "status");
                if (status == null ? !"1".equals(s) && !"2".equals(s) : status.equals(s)) {
                    JsonObject item = pick(a, "vebebeUserId", "status", "appointmentTimes");
                    JsonObject user = find("users", "vebebeUserId", str(a, "vebebeUserId"));
                    item.addProperty("userName", str(user, "userName"));
                    item.addProperty("portraitPath", str(user, "portraitPath"));
                    list.add(item);
                    a.addProperty("seen", true);
                }
            }
        }
        JsonObject r = ok("成功");
        r.add("appointDtoList", list);
        return r;
    }

    private JsonObject getAppointmentTimeList(JsonObject e) {
        JsonObject r = ok("成功");
        r.addProperty("appointments", gson.toJson(e.getAsJsonArray("appointmentTimes")));
        return r;
    }

    private JsonObject changeAppointmentTime(JsonObject e, Form f, boolean add) {
        JsonArray given;
        try {
            given = new JsonParser().parse(orEmpty(f.get("appointmentTime"))).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException ex) {
            return err(-1, "时间格式错误");
        }
        List<JsonObject> times = new ArrayList<>();
        for (JsonElement t : e.getAsJsonArray("appointmentTimes")) times.add(t.getAsJsonObject());
        for (JsonElement g : given) {
            JsonObject slot = pick(g.getAsJsonObject(), "date", "time");
            JsonObject found = null;
            for (JsonObject t : times) if (t.equals(slot)) found = t;
            if (add && found != null) return err(-1, "该时间段已存在");
            if (!add && found == null) return err(-1, "该时间段不存在");
            if (add) times.add(slot); else times.remove(found);
        }
        times.sort((a, b) -> (str(a, "date") + str(a, "time")).compareTo(str(b, "date") + str(b, "time")));
        JsonArray out = new JsonArray();
        for (JsonObject t : times) out.add(t);
        e.add("appointmentTimes", out);
        return ok(add ? "添加成功" : "删除成功");
    }

    // patients, evaluations

    private List<JsonObject> patients(String expertId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement u : db.getAsJsonArray("users")) {
            String userId = str(u.getAsJsonObject(), "vebebeUserId");
            for (String kind : new String[]{"messages", "appointments", "evaluations"}) {
                boolean related = false;
                for (JsonObject o : all(kind, "expertId", expertId)) related |= userId.equals(str(o, "vebebeUserId"));
                if (related) {
                    list.add(u.getAsJsonObject());
                    break;
                }
            }
        }
        return list;
    }

    private JsonObject getPatientList(JsonObject e, Form f) {
        JsonArray list = new JsonArray();
        String search = f.get("searchName");
        for (JsonObject u : patients(str(e, "id"))) {
            if (empty(search) || str(u, "userName").contains(search)) {
                list.add(pick(u, "vebebeUserId", "userName", "portraitPath"));
            }
        }
        JsonObject r = ok("成功");
        r.add("patientlist", list);
        return r;
    }

    private static String grade(JsonObject v) {
        int g = Integer.parseInt(str(v, "grade"));
        return g >= 4 ? "good" : g == 3 ? "normal" : "bad";
    }

    private JsonObject getUserEvaluateList(JsonObject e, Form f) {
        Map<String, Integer> counts = new HashMap<>();
        List<JsonObject> list = new ArrayList<>();
        String condition = f.get("condition");
        for (JsonObject v : sorted(all("evaluations", "expertId", str(e, "id")), "createTime", true)) {
            counts.merge(grade(v), 1, Integer::sum);
            if (empty(condition) || "all".equals(condition) || condition.equals(grade(v))) {
                JsonObject item = pick(v, "id", "vebebeUserId", "expertId", "commentContent", "attachmentPath", "createTime", "status", "grade");
                JsonObject user = find("users", "vebebeUserId", str(v, "vebebeUserId"));
                item.addProperty("userName", str(user, "userName"));
                item.addProperty("portraitPath", str(user, "portraitPath"));
                list.add(item);
            }
            v.addProperty("seen", true);
        }
        JsonObject r = ok("成功");
        for (String k : new String[]{"good", "normal", "bad"}) r.addProperty(k, counts.getOrDefault(k, 0));
        r.add("userEvaluateDtoList", page(list, f, r));
        return r;
    }

    // questionnaires

    private JsonObject getQuestionnaireList(Form f) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement q : db.getAsJsonArray("questionnaires")) {
            list.add(pick(q.getAsJsonObject(), "id", "title", "introduction", "testCount", "imagePath"));
        }
        JsonObject r = ok("成功");
        r.add("questionnaireDtoList", page(list, f, r));
        return r;
    }

    private JsonObject questionnaire(String paperId, JsonObject answers) {
        JsonObject q = find("questionnaires", "id", paperId);
        if (q == null) return err(-1, "问卷不存在");
        JsonObject paper = pick(q, "id", "title", "introduction", "testCount", "imagePath");
        JsonArray questions = new JsonArray();
        for (JsonElement question : q.getAsJsonArray("questionList")) {
            JsonObject item = pick(question.getAsJsonObject(), "questionNumber", "questionType", "questionTitle", "optionContent");
            if (answers != null && answers.has(str(item, "questionNumber"))) {
                item.addProperty("answer", str(answers, str(item, "questionNumber")));
            }
            questions.add(item);
        }
        paper.add("questionList", questions);
        JsonObject r = ok("成功");
        r.add("questionnairePaperDtoList", paper);
        return r;
    }

    private JsonObject getQuestionnaireById(Form f) {
        return questionnaire(f.get("paperId"), null);
    }

    private JsonObject getFillQuestionnaire(Form f) {
        JsonObject a = find("answerPapers", "answerPaperId", f.get("answerPaperId"));
        if (a == null || !str(a, "vebebeUserId").equals(f.get("vebebeUserId"))) return err(-1, "答卷不存在");
        JsonObject r = questionnaire(str(a, "paperId"), a.getAsJsonObject("answers"));
        if (r.has("questionnairePaperDtoList")) {
            r.getAsJsonObject("questionnairePaperDtoList").addProperty("answerPaperId", str(a, "answerPaperId"));
        }
        return r;
    }

    // courses

    private JsonObject getCourseList(Form f, JsonObject e) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all("courses", "status", "1")) {
            list.add(pick(c, "id", "courseImagePath", "courseName", "courseIntroduction", "courseLever"));
        }
        JsonObject r = ok("成功");
        JsonArray courses = page(list, f, r);
        JsonArray banners = new JsonArray();
        for (int i = 0; i < courses.size() && i < 3; i++) {
            JsonObject banner = new JsonObject();
            banner.addProperty("courseImagePath", str(find("courses", "id", str(courses.get(i).getAsJsonObject(), "id")), "headImagePath"));
            banners.add(banner);
        }
        r.addProperty("isPayLever", e == null ? 0 : e.get("isPayLever").getAsInt());
        r.add("headCourseImage", banners);
        r.add("expertCourseDtoList", courses);
        return r;
    }

    private JsonObject getPlayCourse(Form f) {
        JsonObject c = find("courses", "id", f.get("courseId"));
        if (c == null) return err(-1, "课程不存在");
        JsonObject info = pick(c, "id", "expertId", "courseName", "courseIntroduction", "courseVideoPath", "coursewarePath",
                "courseImagePath", "createTime", "editTime", "status", "trainMethod", "sort", "partakeNum");
        JsonObject teacher = find("experts", "id", str(c, "expertId"));
        if (teacher != null) {
            for (String k : new String[]{"expertName", "lever", "portraitImagePath", "introduction"}) {
                if (teacher.has(k)) info.addProperty(k, str(teacher, k));
            }
        }
        JsonObject r = ok("成功");
        r.add("expertCourseInfo", info);
        return r;
    }

    private JsonObject getCourseComment(Form f) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : sorted(all("comments", "courseId", f.get("courseId")), "createTime", true)) {
            list.add(pick(c, "expertName", "portraitImagePath", "commentContent", "createTime"));
        }
        JsonObject r = ok("成功");
        r.add("courseCommentDtoList", page(list, f, r));
        return r;
    }

    private JsonObject sendCommentToCourse(JsonObject e, Form f) {
        if (find("courses", "id", f.get("courseId")) == null) return err(-1, "课程不存在");
        if (empty(f.get("commentContent"))) return err(-1, "评论内容不能为空");
        JsonObject c = pick(e, "expertName", "portraitImagePath");
        c.addProperty("id", nextId());
        c.addProperty("expertId", str(e, "id"));
        update(c, f, "courseId", "commentContent");
        c.addProperty("createTime", now());
        db.getAsJsonArray("comments").add(c);
        return ok("评论成功");
    }

    private JsonObject addCourse(Form f) {
        if (find("experts", "id", f.get("expert_id")) == null) return err(-1, "专家不存在");
        if (empty(f.get("course_name")) || !f.files.containsKey("course_video")) return err(-1, "请填写课程名称并选择视频");
        JsonObject c = new JsonObject();
        String id = nextId();
        c.addProperty("id", id);
        c.addProperty("expertId", f.get("expert_id"));
        c.addProperty("courseName", f.get("course_name"));
        c.addProperty("courseIntroduction", orEmpty(f.get("course_introduction")));
        c.addProperty("courseVideoPath", "Course/video/" + id + ".mp4");
        uploads.put(str(c, "courseVideoPath"), f.files.get("course_video"));
        if (f.files.containsKey("course_image")) {
            c.addProperty("courseImagePath", store("Course/image/", f.files.get("course_image")));
            c.addProperty("headImagePath", str(c, "courseImagePath"));
        }
        c.addProperty("trainMethod", "视频讲解");
        c.addProperty("courseLever", "0");
        c.addProperty("status", "1");
        c.addProperty("sort", id);
        c.addProperty("partakeNum", "0");
        c.addProperty("createTime", now());
        c.addProperty("editTime", now());
        db.getAsJsonArray("courses").add(c);
        return ok("上传成功");
    }

    /** Records an unpaid order; no payment is ever completed here, so the expert's paid flag stays as it is. */
    private JsonObject addExpertPayOrderInfo(JsonObject e, Form f) {
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId());
        order.addProperty("expertId", str(e, "id"));
        update(order, f, "payType", "amount");
        order.addProperty("status", "0");
        order.addProperty("createTime", now());
        db.getAsJsonArray("orders").add(order);
        JsonObject info = new JsonObject();
        if ("1".equals(f.get("payType"))) {
            info.addProperty("signStr", "app_id=0&method=alipay.trade.app.pay&out_trade_no=" + str(order, "id")
                    + "&total_amount=" + orEmpty(f.get("amount")) + "&sign=unsigned");
        } else {
            JsonObject sign = new JsonObject();
            sign.addProperty("appid", "YOUR_WECHAT_APP_ID");
            sign.addProperty("partnerid", "0");
            sign.addProperty("prepayid", "prepay" + str(order, "id"));
            sign.addProperty("noncestr", Integer.toHexString(random.nextInt()));
            sign.addProperty("timestamp", System.currentTimeMillis() / 1000);
            sign.addProperty("package", "Sign=WXPay");
            sign.addProperty("sign", "unsigned");
            info.add("signStr", sign);
        }
        JsonObject r = ok("下单成功");
        r.add("orderInfo", info);
        return r;
    }

    // help and feedback

    private JsonObject expertHelpFeedback() {
        JsonArray list = new JsonArray();
        for (JsonElement q : db.getAsJsonArray("questions")) list.add(pick(q.getAsJsonObject(), "id", "title"));
        JsonObject r = ok("成功");
        r.add("questions", list);
        return r;
    }

    private JsonObject problemDetail(Form f) {
        JsonObject q = find("questions", "id", f.get("problemId"));
        if (q == null) return err(-1, "问题不存在");
        JsonObject r = ok("成功");
        r.add("result", pick(q, "id", "title", "content"));
        return r;
    }

    private JsonObject sendFeedback(JsonObject e, Form f) {
        if (empty(f.get("content"))) return err(-1, "请输入反馈内容");
        JsonObject fb = new JsonObject();
        fb.addProperty("id", nextId());
        fb.addProperty("expertId", str(e, "id"));
        update(fb, f, "content", "phone", "qq");
        fb.addProperty("createTime", now());
        db.getAsJsonArray("feedbacks").add(fb);
        return ok("提交成功");
    }

    // ---- helpers ----

    private static JsonObject ok(String msg) {
        return err(200, msg);
    }

    private static JsonObject err(int status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int number(String s, int fallback) {
        return empty(s) ? fallback : Integer.parseInt(s.trim());
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o != null && o.has(k) && !o.get(k).isJsonNull()) out.add(k, o.get(k).deepCopy());
        return out;
    }

    private static void update(JsonObject o, Form f, String... keys) {
        for (String k : keys) if (f.get(k) != null) o.addProperty(k, f.get(k));
    }

    private List<JsonObject> all(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement el : db.getAsJsonArray(table)) {
            if (value != null && value.equals(str(el.getAsJsonObject(), key))) list.add(el.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> list = all(table, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Sorts by a time field, newest first when desc; equal times keep the later id first. */
    private static List<JsonObject> sorted(List<JsonObject> list, String key, boolean desc) {
        list.sort((a, b) -> {
            int c = orEmpty(str(a, key)).compareTo(orEmpty(str(b, key)));
            if (c == 0) c = Long.compare(a.has("id") ? a.get("id").getAsLong() : 0, b.has("id") ? b.get("id").getAsLong() : 0);
            return desc ? -c : c;
        });
        return list;
    }

    /** Page pageNum (1-based) of pageCount rows; sets now_page and total_page on the response. */
    private static JsonArray page(List<JsonObject> list, Form f, JsonObject r) {
        int num = number(f.get("pageNum"), 1), count = number(f.get("pageCount"), Integer.MAX_VALUE);
        long from = (long) (num - 1) * count;
        JsonArray out = new JsonArray();
        for (long i = Math.max(0, from); i < list.size() && i < from + count; i++) out.add(list.get((int) i));
        r.addProperty("now_page", num);
        r.addProperty("total_page", Math.max(1, (list.size() + (long) count - 1) / count));
        return out;
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Keeps an uploaded image in memory and returns the path it is served at under /vebebe/. */
    private String store(String dir, byte[] data) {
        String path = dir + nextId() + (data.length > 1 && data[0] == (byte) 0x89 ? ".png" : ".jpg");
        uploads.put(path, data);
        return path;
    }
}
