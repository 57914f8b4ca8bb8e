/*
 * Stand-in for the app's remote server at SERVICE_URL, which can't be had here: one HTTP server on
 * 127.0.0.1 serving the Hessian services under /remote/<Name> and the pages the app opens, on a
 * real (H2) database with seed data. README's command (b) starts it; the tests start it in-process.
 */
package stubserver;

import com.caucho.hessian.io.Hessian2Output;
import com.caucho.hessian.io.HessianInput;
import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianSkeleton;
import com.jy.article.service.IArticleService;
import com.jy.dog.service.IDogImmuneService;
import com.jy.dog.service.IDogOwnerService;
import com.jy.dog.service.IDogService;
import com.jy.dog.service.IImmuneApplyService;
import com.jy.shell.service.IMyRemoteAclService;
import com.jy.sms.service.IVerfiyCodeService;
import com.jy.sys.service.IRemoteContextService;
import com.jy.sys.service.ISysDictService;
import com.jy.sys.service.ISysOrgService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    /** The port SERVICE_URL names (src/main/res/values/strings.xml). */
    public static final int DEFAULT_PORT = 18089;
    private static final AtomicInteger DATABASES = new AtomicInteger();
    private static final ThreadLocal<String> CLIENT = new ThreadLocal<>();

    private final HttpServer http;
    private final Db db;
    private final Map<String, HessianSkeleton> skeletons = new HashMap<>();
    private final SerializerFactory serializers;

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in server listening at http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
    }

    /** Starts the server on a fresh database holding the seed data. */
    public static StubServer start(int port) throws Exception {
        return new StubServer(port);
    }

    public void stop() throws Exception {
        http.stop(0);
        db.close();
    }

    /** The address of the client whose call is being served. */
    static String client() {
        return CLIENT.get();
    }

    private StubServer(int port) throws Exception {
        // Hessian finds its serializers through the context class loader: make it this one's
        ClassLoader loader = StubServer.class.getClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        serializers = new SerializerFactory(loader);
        db = new Db("stub" + DATABASES.incrementAndGet());
        Services s = new Services(db);
        serve(IMyRemoteAclService.class, s.new Acl());
        serve(IRemoteContextService.class, s.new Context());
        serve(IVerfiyCodeService.class, s.new VerifyCode());
        serve(IDogOwnerService.class, s.new DogOwners());
        serve(IDogService.class, s.new Dogs());
        serve(IDogImmuneService.class, s.new DogImmunes());
        serve(IImmuneApplyService.class, s.new ImmuneApplies());
        serve(ISysOrgService.class, s.new Finder(Services.ORG));
        serve(ISysDictService.class, s.new Finder(Services.DICT));
        serve(IArticleService.class, s.new Finder(Services.ARTICLE));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setContextClassLoader(loader);
            return thread;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** /remote/<interface name less its "I"> answers with the methods impl has; any other is an error. */
    private void serve(Class<?> api, Object impl) {
        Object service = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            Method own;
            try {
                own = impl.getClass().getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                throw fault(api.getSimpleName() + "." + method.getName() + " is not in the stand-in server");
            }
            own.setAccessible(true);
            try {
                return own.invoke(impl, args);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
                throw fault(e.getCause().toString());
            }
        });
        skeletons.put("/remote/" + api.getSimpleName().substring(1), new HessianSkeleton(service, api));
    }

    /** The error the client gets: its message alone (a JVM's stack trace does not cross to Android). */
    private static RuntimeException fault(String message) {
        RuntimeException fault = new RuntimeException(message);
        fault.setStackTrace(new StackTraceElement[0]);
        return fault;
    }

    private void handle(HttpExchange exchange) throws IOException {
        CLIENT.set(exchange.getRemoteAddress().getAddress().getHostAddress());
        try {
            String path = exchange.getRequestURI().getPath();
            HessianSkeleton skeleton = skeletons.get(path);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            String type = "text/html; charset=UTF-8";
            int status = 200;
            if (skeleton != null) {
                // Calls come in Hessian 1, as HessianClient sends them; the reply is Hessian 2, the
                // only one the served Hessian client reads
                HessianInput in = new HessianInput(exchange.getRequestBody());
                Hessian2Output out = new Hessian2Output(body);
                in.setSerializerFactory(serializers);
                out.setSerializerFactory(serializers);
                skeleton.invoke(in, out);
                out.close();
                type = "application/x-hessian";
            } else {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                switch (path) {
                    case "/sys/GetLastVersion.action":
                        body.write(String.valueOf(lastVersion(query.get("appType")).get("VERSION_CODE")).getBytes(StandardCharsets.UTF_8));
                        type = "text/plain; charset=UTF-8";
                        break;
                    case "/sys/DownLastVerApk.action":
                        body.write((byte[]) lastVersion(query.get("appType")).get("CONTENT"));
                        type = "application/vnd.android.package-archive";
                        break;
                    case "/dog/DogOwnerImmuneQueryOnApp.action":
                        body.write(immunePage(query.get("orgCode")).getBytes(StandardCharsets.UTF_8));
                        break;
                    case "/article/ArticleManageAppView.action":
                        body.write(articlePage(query.get("id")).getBytes(StandardCharsets.UTF_8));
                        break;
                    default:
                        status = 404;
                        body.write("not found".getBytes(StandardCharsets.UTF_8));
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.size());
            try (OutputStream out = exchange.getResponseBody()) {
                body.writeTo(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] message = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, message.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(message);
            }
        } finally {
            CLIENT.remove();
            exchange.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private Map<String, Object> lastVersion(String appType) throws Exception {
        List<Map<String, Object>> rows = db.query("select version_code, content from app_version where app_type = ?"
                + " order by version_code desc", appType);
        if (rows.isEmpty()) throw new IllegalArgumentException("no version of app type " + appType);
        return rows.get(0);
    }

    private String immunePage(String orgCode) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        StringBuilder html = new StringBuilder(page("犬猫免疫查询")).append("<table border=\"1\"><tr><th>免疫编号</th><th>畜主</th>"
                + "<th>犬猫编号</th><th>昵称</th><th>疫苗种类</th><th>免疫时间</th></tr>");
        for (Map<String, Object> row : db.query("select immune_no, owner_name, dog_no, dog_nickname, vaccine_kind, immune_time"
                + " from dog_immune where org_code like ? order by immune_time desc", (orgCode == null ? "" : orgCode) + "%")) {
            html.append("<tr><td>").append(escape(row.get("IMMUNE_NO"))).append("</td><td>").append(escape(row.get("OWNER_NAME")))
                    .append("</td><td>").append(escape(row.get("DOG_NO"))).append("</td><td>").append(escape(row.get("DOG_NICKNAME")))
                    .append("</td><td>").append(escape(row.get("VACCINE_KIND"))).append("</td><td>")
                    .append(row.get("IMMUNE_TIME") == null ? "" : format.format(row.get("IMMUNE_TIME"))).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private String articlePage(String id) throws Exception {
        List<Map<String, Object>> rows = db.query("select title, content from article where id = ?", Long.parseLong(id));
        if (rows.isEmpty()) return page("新闻时事") + "<p>文章不存在</p></body></html>";
        return page(String.valueOf(rows.get(0).get("TITLE"))) + "<h3>" + escape(rows.get(0).get("TITLE")) + "</h3>"
                + rows.get(0).get("CONTENT") + "</body></html>";
    }

    private static String page(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + escape(title) + "</title></head><body>";
    }

    private static String escape(Object value) {
        return value == null ? "" : value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
