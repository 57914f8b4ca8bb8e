/*
 * Stand-in for the app's remote server: its database access. H2 in Oracle mode, so the app's
 * given SQL (sysdate, add_months) runs as written.
 */
package stubserver;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One H2 database; rows map to the app's bo classes, property by property. */
public class Db {
    private static final Pattern KEY = Pattern.compile("\\s*(\\w+)\\s*(=|<>|!=|<=|>=|<|>|(?i:not\\s+like|like))?\\s*");
    private static final Pattern ORDER = Pattern.compile("\\s*(\\w+)(\\s+(?i:asc|desc))?\\s*");

    private final Connection connection;

    Db(String name) throws Exception {
        connection = new org.h2.Driver().connect("jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1", new Properties());
        run("schema.sql");
        run("data.sql");
    }

    private void run(String resource) throws Exception {
        try (InputStream in = Db.class.getResourceAsStream(resource); Statement statement = connection.createStatement()) {
            String script = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
            for (String sql : script.split(";\\s*\\n")) {
                if (!sql.isBlank()) statement.execute(sql);
            }
        }
    }

    void close() throws SQLException {
        connection.close();
    }

    /** A bo class and its table: each property is the column of the same name in snake case. */
    static final class Entity {
        final Class<?> type;
        final String table;
        final Map<String, Field> fields = new LinkedHashMap<>();
        final Map<String, String> columns = new HashMap<>();

        Entity(Class<?> type, String table, String... renames) {
            this.type = type;
            this.table = table;
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.put(field.getName(), field);
                columns.put(field.getName(), field.getName().replaceAll("([A-Z])", "_$1").toLowerCase());
            }
            for (int i = 0; i < renames.length; i += 2) columns.put(renames[i], renames[i + 1]);
        }

        String column(String property) {
            String column = columns.get(property);
            if (column == null) throw new IllegalArgumentException("unknown property " + property + " of " + type.getSimpleName());
            return column;
        }
    }

    /** "where ..." and its values from find's keys ("property op") and values. */
    private static String where(Entity entity, String[] keys, Object[] values, List<Object> params) {
        if (keys == null || keys.length == 0) return "";
        if (values == null || values.length != keys.length) throw new IllegalArgumentException("keys and values differ in length");
        StringBuilder sql = new StringBuilder(" where ");
        for (int i = 0; i < keys.length; i++) {
            Matcher m = KEY.matcher(keys[i]);
            if (!m.matches()) throw new IllegalArgumentException("bad condition " + keys[i]);
            sql.append(i > 0 ? " and " : "").append(entity.column(m.group(1))).append(' ')
                    .append(m.group(2) == null ? "=" : m.group(2)).append(" ?");
            params.add(values[i]);
        }
        return sql.toString();
    }

    private static String orderBy(Entity entity, String orderBy) {
        if (orderBy == null || orderBy.isBlank()) return "";
        StringBuilder sql = new StringBuilder(" order by ");
        String[] parts = orderBy.split(",");
        for (int i = 0; i < parts.length; i++) {
            Matcher m = ORDER.matcher(parts[i]);
            if (!m.matches()) throw new IllegalArgumentException("bad order " + parts[i]);
            sql.append(i > 0 ? ", " : "").append(entity.column(m.group(1))).append(m.group(2) == null ? "" : m.group(2));
        }
        return sql.toString();
    }

    synchronized List<Object> find(Entity entity, String[] keys, Object[] values, String orderBy) throws Exception {
        List<Object> params = new ArrayList<>();
        String sql = "select * from " + entity.table + where(entity, keys, values, params) + orderBy(entity, orderBy);
        List<Object> rows = new ArrayList<>();
        try (PreparedStatement statement = prepare(sql, params); ResultSet rs = statement.executeQuery()) {
            while (rs.next()) rows.add(read(entity, rs));
        }
        return rows;
    }

    synchronized int count(Entity entity, String[] keys, Object[] values) throws Exception {
        List<Object> params = new ArrayList<>();
        try (PreparedStatement statement = prepare("select count(*) from " + entity.table + where(entity, keys, values, params), params);
             ResultSet rs = statement.executeQuery()) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /** Inserts the bo (its id is set from the new row) and returns it. */
    synchronized <T> T insert(Entity entity, T bo) throws Exception {
        List<String> columns = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        for (Map.Entry<String, Field> e : entity.fields.entrySet()) {
            if (e.getKey().equals("id")) continue;
            columns.add(entity.column(e.getKey()));
            params.add(e.getValue().get(bo));
        }
        String sql = "insert into " + entity.table + " (" + String.join(", ", columns) + ") values ("
                + "?, ".repeat(columns.size() - 1) + "?)";
        try (PreparedStatement statement = connection.prepareStatement(sql, new String[]{"ID"})) {
            bind(statement, params);
            statement.executeUpdate();
            try (ResultSet keys = statement.getGeneratedKeys()) {
                keys.next();
                entity.fields.get("id").set(bo, keys.getLong(1));
            }
        }
        return bo;
    }

    /** SQL of the server's own, values as parameters. */
    synchronized int update(String sql, Object... params) throws Exception {
        try (PreparedStatement statement = prepare(sql, List.of(params))) {
            return statement.executeUpdate();
        }
    }

    /** Rows as maps keyed by column label. */
    synchronized List<Map<String, Object>> query(String sql, Object... params) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (PreparedStatement statement = prepare(sql, List.of(params)); ResultSet rs = statement.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                HashMap<String, Object> row = new HashMap<>();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    if (value instanceof Timestamp) value = new Date(((Timestamp) value).getTime());
                    else if (value instanceof Clob) value = rs.getString(i);
                    else if (value instanceof Blob) value = rs.getBytes(i);
                    row.put(meta.getColumnLabel(i), value);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The next number of the form prefix + 6 digits for column of table. */
    synchronized String nextNo(String table, String column, String prefix) throws Exception {
        List<Map<String, Object>> rows = query("select max(" + column + ") as last_no from " + table + " where " + column + " like ?", prefix + "%");
        Object last = rows.get(0).get("LAST_NO");
        int next = last == null ? 1 : Integer.parseInt(last.toString().substring(prefix.length())) + 1;
        return prefix + String.format("%06d", next);
    }

    private PreparedStatement prepare(String sql, List<Object> params) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        bind(statement, params);
        return statement;
    }

    private static void bind(PreparedStatement statement, List<Object> params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            Object value = params.get(i);
            statement.setObject(i + 1, value instanceof Date ? new Timestamp(((Date) value).getTime()) : value);
        }
    }

    private static Object read(Entity entity, ResultSet rs) throws Exception {
        Object bo = entity.type.getDeclaredConstructor().newInstance();
        for (Map.Entry<String, Field> e : entity.fields.entrySet()) {
            Field field = e.getValue();
            String column = entity.column(e.getKey());
            Class<?> type = field.getType();
            Object value;
            if (type == Date.class) {
                Timestamp ts = rs.getTimestamp(column);
                value = ts == null ? null : new Date(ts.getTime());
            } else if (type == byte[].class) {
                value = rs.getBytes(column);
            } else if (type == double.class) {
                value = rs.getDouble(column);
            } else if (type == Long.class) {
                value = rs.getLong(column);
            } else {
                value = rs.getString(column);
            }
            field.set(bo, value);
        }
        return bo;
    }
}
