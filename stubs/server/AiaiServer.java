// Stand-in for the app's server (JDK only, in memory): a man and three women with tokens, answering every
// path of BaseService with {"ok","msg","relogin","result"}. Tests and StartApp start it on a free port.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class AiaiServer implements HttpHandler {
    public final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    public final List<Integer> follows = new ArrayList<>(Arrays.asList(3));
    public int latestVersion = 2;
    public int mediaSent;
    private HttpServer http;

    public AiaiServer() {
        String[] nicks = {"阿强", "小美", "小丽", "小雪"};
        String[] phones = {"13800000001", "13800000002", "", "13800000004"};
        for (int id = 1; id <= 4; id++) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", id);
            user.put("nick", nicks[id - 1]);
            user.put("sex", id == 1 ? 1 : 2);
            user.put("auth", id == 2 ? 1 : id == 4 ? 2 : 0); // 小美 authed, 小雪 refused
            user.put("phone", phones[id - 1]);
            user.put("freeze", false);
            user.put("token", "token" + id);
            user.put("state", 0);
            user.put("videoUrl", "http://localhost/video_" + id + ".mp4");
            users.put(id, user);
        }
    }

    // 返回服务地址, 如 http://localhost:端口/
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", this);
        http.start();
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> param = new HashMap<>();
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
        while (body.hasNext()) {
            String[] pair = body.next().split("=", 2);
            param.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
        }
        Map<String, Object> me = users.get(Integer.valueOf(param.get("userId")));
        boolean known = me != null && me.get("token").equals(param.get("token"));
        Object result = known ? answer(exchange.getRequestURI().getPath().substring(1), me, param) : null;
        byte[] bytes = ("{\"ok\":" + known + ",\"relogin\":" + !known + ",\"msg\":\"" + (known ? "" : "请重新登录")
                + "\"" + (result == null ? "" : ",\"result\":" + json(result)) + "}").getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String path, Map<String, Object> me, Map<String, String> param) {
        switch (path) {
            case "user/heartBeat":
            case "user/startWaiting":
                me.put("state", 1);
                return null;
            case "user/autoLogin":
                return me;
            case "user/authCheck":
                me.put("auth", 3);
                return me;
            case "config":
                return Arrays.asList(Collections.singletonMap("title", "新人礼包"), Collections.singletonMap("title", "充值优惠"));
            case "update":
                return Integer.parseInt(param.get("versionCode")) < latestVersion
                        ? "http://localhost/aiai_" + latestVersion + ".apk" : null;
            case "media/send":
                mediaSent++;
                return null;
            case "av/begin":
                users.get(Integer.valueOf(param.get("serveUserId"))).put("state", 2);
                return null;
            default: // girl/hotList, girl/attenList: two a page
                List<Object> girls = new ArrayList<>();
                for (Map<String, Object> user : users.values()) {
                    if (user.get("sex").equals(2) && (path.equals("girl/hotList") || follows.contains(user.get("userId")))) {
                        girls.add(user);
                    }
                }
                int from = Math.min(girls.size(), Integer.parseInt(param.get("page")) * 2);
                return girls.subList(from, Math.min(girls.size(), from + 2));
        }
    }

    private static String json(Object value) {
        StringBuilder text = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                text.append(text.length() == 0 ? "{" : ",").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return text.length() == 0 ? "{}" : text + "}";
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                text.append(text.length() == 0 ? "[" : ",").append(json(item));
            }
            return text.length() == 0 ? "[]" : text + "]";
        }
        return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
    }
}
