package passport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.ujoy.sdk.utils.CommonUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's passport, the game's account server (a server that can't be had here).
 * It listens on 127.0.0.1, keeps its accounts in memory and answers each form POST with
 * {"result":1|0,"msg":...,"data":{...}}, after checking the request's MD5 sign with the secret it
 * is given: MD5(gameCode + device + timestamp + secret), or for a request with Facebook tokens
 * MD5([account +] appId + accessToken + businessToken + timestamp + secret), account on /bind.
 * Facebook users are known by their business token, Google users by their auth code. GET pages
 * (help, web payment) show what they were asked for.
 */
public class PassportServer {
    private static final String ANONYMOUS = "ANYNOMOUS_TYPE";

    public static class Account {
        public final String id;
        public final String loginAccount;
        public final String userType;
        public String bindingUser;
        public String bindServerCode;
        public String serverCode;

        Account(String id, String loginAccount, String userType) {
            this.id = id;
            this.loginAccount = loginAccount;
            this.userType = userType;
        }
    }

    private final String secret;
    private final Map<String, Account> byLogin = new HashMap<String, Account>();
    private final Map<String, Account> byId = new HashMap<String, Account>();
    private final Map<String, Account> byFacebookUser = new HashMap<String, Account>();
    private final Map<String, Account> lastOfDevice = new HashMap<String, Account>();
    private HttpServer server;
    private boolean thirdPartyPayment;

    public PassportServer(String secret) {
        this.secret = secret;
    }

    /**
     * Starts on a free port and returns the base address to give as passport.url.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void setThirdPartyPayment(boolean open) {
        thirdPartyPayment = open;
    }

    public synchronized Account account(String id) {
        return byId.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        String type = "application/json";
        if ("GET".equals(exchange.getRequestMethod())) {
            type = "text/html";
            body = "<html><body><h1>" + exchange.getRequestURI().getPath() + "</h1><p>"
                    + exchange.getRequestURI().getQuery() + "</p></body></html>";
        } else {
            Map<String, String> params = new HashMap<String, String>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2)
                    params.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
            try {
                synchronized (this) {
                    body = answer(exchange.getRequestURI().getPath(), params).toString();
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        String businessToken = p.get("businessToken");
        boolean facebook = p.containsKey("accessToken");
        String signed = facebook
                ? ("/bind".equals(path) ? p.get("account") : "") + p.get("appId") + p.get("accessToken") + businessToken
                : p.get("gameCode") + p.get("device");
        if (!CommonUtil.getMd5Str(signed + p.get("timestamp") + secret).equals(p.get("sign")))
            return reply(0, "sign error", null);
        String device = p.get("device");
        Account account;
        switch (path) {
            case "/autologin":
                account = lastOfDevice.get(device);
                return loggedIn(device, account != null ? account : account("guest_" + device, ANONYMOUS));
            case "/guest":
                return loggedIn(device, account("guest_" + device, ANONYMOUS));
            case "/login":
                if (!facebook)
                    return loggedIn(device, account("gp_" + p.get("code"), "GOOGLE_TYPE"));
                account = byFacebookUser.get(businessToken);
                if (account == null) {
                    account = account("fb_" + businessToken, "FACEBOOK_TYPE");
                    byFacebookUser.put(businessToken, account);
                }
                return loggedIn(device, account);
            case "/get_fb_user_info":
                return reply(1, "ok", new JSONObject().put("IS_BINDING", byFacebookUser.containsKey(businessToken) ? 1 : 0));
            case "/bind":
                account = byLogin.get(p.get("account"));
                if (account == null)
                    return reply(0, "no such account", null);
                if (account.bindingUser != null || byFacebookUser.containsKey(businessToken))
                    return reply(0, "already bound", null);
                account.bindingUser = "fb_" + businessToken;
                account.bindServerCode = p.get("serverCode");
                byFacebookUser.put(businessToken, account);
                return loggedIn(device, account);
            case "/select_server":
                account = byId.get(p.get("userId"));
                if (account == null)
                    return reply(0, "no such user", null);
                account.serverCode = p.get("serverCode");
                return reply(1, "ok", new JSONObject());
            case "/third_payment_status":
                return reply(1, "ok", new JSONObject().put("status", thirdPartyPayment ? 1 : 0));
            default:
                return reply(0, "unknown request " + path, null);
        }
    }

    private Account account(String loginAccount, String userType) {
        Account account = byLogin.get(loginAccount);
        if (account == null) {
            account = new Account(String.valueOf(10001 + byId.size()), loginAccount, userType);
            byLogin.put(loginAccount, account);
            byId.put(account.id, account);
        }
        return account;
    }

    private JSONObject loggedIn(String device, Account account) throws JSONException {
        lastOfDevice.put(device, account);
        String timestamp = CommonUtil.getTime();
        JSONObject data = new JSONObject()
                .put("ID", account.id)
                .put("LOGIN_ACCOUNT", account.loginAccount)
                .put("USER_TYPE", account.userType)
                .put("IS_BINDING", account.bindingUser != null ? 1 : 0)
                .put("BINDING_USER", account.bindingUser)
                .put("GAME_TOKEN", CommonUtil.getMd5Str(account.id + timestamp + secret))
                .put("TIMESTAMP", timestamp);
        return reply(1, "ok", data);
    }

    private static JSONObject reply(int result, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("result", result).put("msg", msg).put("data", data);
    }
}
