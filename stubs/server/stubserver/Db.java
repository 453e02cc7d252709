// Part of the backend stand-in (see StubServer): the data it serves. Every JSON file in stubs/server/data is an
// object of tables (name -> array of rows); the files are merged (a table named in two files holds the rows of
// both). Files under data/files are served as they are, by path (/files/...).
// The methods that walk or change a table lock the Db, as the routes do, so a test may read it while an answer is made.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

public final class Db {
    private final Map<String, JSONArray> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private Path dir;

    static Db load(Path dir) throws Exception {
        Db db = new Db();
        db.reload(dir);
        return db;
    }

    synchronized void reload(Path dir) throws Exception {
        this.dir = dir;
        tables.clear();
        files.clear();
        try (Stream<Path> s = Files.list(dir)) {
            for (Path p : (Iterable<Path>) s.sorted()::iterator) {
                if (!p.toString().endsWith(".json")) continue;
                JSONObject o = JSON.parseObject(new String(Files.readAllBytes(p), StandardCharsets.UTF_8), Feature.OrderedField);
                for (String k : o.keySet()) table(k).addAll(o.getJSONArray(k));
            }
        }
    }

    /** The rows of a table (created empty when new). */
    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    /** The first row whose field equals value (compared as strings), or null. */
    public synchronized JSONObject one(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (Objects.equals(r.getString(field), String.valueOf(value))) return r;
        }
        return null;
    }

    /** Rows whose fields equal the given values (field, value, field, value ...). */
    public synchronized List<JSONObject> where(String table, Object... fieldValues) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                if (!Objects.equals(r.getString((String) fieldValues[i]), String.valueOf(fieldValues[i + 1]))) {
                    match = false;
                    break;
                }
            }
            if (match) out.add(r);
        }
        return out;
    }

    /** Adds a row with the next free numeric "id" and returns it. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        int max = 0;
        for (Object o : table(table)) {
            Integer id = ((JSONObject) o).getInteger("id");
            if (id != null && id > max) max = id;
        }
        if (!row.containsKey("id")) row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, String field, Object value) {
        return table(table).removeIf(o -> Objects.equals(((JSONObject) o).getString(field), String.valueOf(value)));
    }

    /** Rows page (1-based) of the given size. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A file under data/files, served at /files/..., or one stored by an upload; null when none. */
    public byte[] file(String path) throws Exception {
        if (files.containsKey(path)) return files.get(path);
        if (!path.startsWith("/files/")) return null;
        Path p = dir.resolve(path.substring(1)).normalize();
        if (!p.startsWith(dir.resolve("files")) || !Files.isRegularFile(p)) return null;
        return Files.readAllBytes(p);
    }

    /** Stores uploaded bytes so that later GETs of the path return them. */
    public void putFile(String path, byte[] body) {
        files.put(path, body);
    }
}
