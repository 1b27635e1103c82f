package com.torneVik.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the school's server, for tests: serves student_list and view_remark on
 * 127.0.0.1:8088, computing each answer from stubs/server/data.json.
 */
public class StubServer {

    private final HttpServer server;
    private final JSONObject data;

    public StubServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 0);
        server.createContext("/student_list", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONArray students = data.optJSONArray("students");
                JSONArray answer = new JSONArray();
                String userId = param(exchange, "user_id");
                for (int i = 0; i < students.length(); i++) {
                    if (students.optJSONObject(i).optString("user_id").equals(userId)) {
                        answer.put(students.optJSONObject(i));
                    }
                }
                send(exchange, 200, answer.toString());
            }
        });
        server.createContext("/view_remark", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject remark = find(data.optJSONArray("remarks"), "id", param(exchange, "remark_id"));
                if (remark == null) {
                    send(exchange, 404, "{}");
                    return;
                }
                try {
                    send(exchange, 200, viewRemark(remark.getJSONArray("students")).toString());
                } catch (JSONException e) {
                    send(exchange, 500, "{}");
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject viewRemark(JSONArray recipients) throws JSONException {
        JSONArray records = new JSONArray();
        int read = 0;
        for (int i = 0; i < recipients.length(); i++) {
            JSONObject recipient = recipients.getJSONObject(i);
            JSONObject student = find(data.getJSONArray("students"), "studentId", recipient.getString("studentId"));
            records.put(new JSONObject()
                    .put("studentId", recipient.getString("studentId"))
                    .put("name", student.getString("name"))
                    .put("surname", student.getString("surname"))
                    .put("time", recipient.getString("time"))
                    .put("read", recipient.getBoolean("read")));
            if (recipient.getBoolean("read")) {
                read++;
            }
        }
        JSONObject counts = new JSONObject().put("count", records.length()).put("read", read).put("unread", records.length() - read);
        return new JSONObject().put("data", new JSONObject().put("remark", counts).put("student_record", records));
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optJSONObject(i).optString(key).equals(value)) {
                return array.optJSONObject(i);
            }
        }
        return null;
    }

    private static String param(HttpExchange exchange, String name) throws IOException {
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals(name) && keyValue.length == 2) {
                return URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
