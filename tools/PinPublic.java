/*
 * Reads every int field of R.java into a map from "type/name" to its hex value, skipping the
 * styleable class. It then gathers the "type/name" of each resource defined in the app's res/ and
 * in each unpacked AAR's res/: named entries in values folders, file names in other folders, and
 * @+id declarations in any XML. Finally it writes one public entry for each gathered resource that
 * R.java also has, in sorted order because both collections are tree-based. The optional first
 * argument is the project root, otherwise the working directory.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Writes src/main/res/values/public.xml: every resource of the hand-written R.java that the app's res/ or an
 * AAR's res/ defines, pinned to R.java's value. Run after adding resources (the AARs must be unpacked, i.e. after
 * one `mvn generate-sources`):  java tools/PinPublic.java
 */
public class PinPublic {
    /**
     * A field takes its type from the most recent class line above it, so a field before any class
     * line is keyed under "null".
     */
    private static final Pattern CLASS = Pattern.compile("static final class (\\w+)");
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+) = (0x[0-9a-fA-F]+);");
    private static final Pattern NAMED = Pattern.compile(
            "<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|drawable)\\s[^>]*?name=\"([^\"]+)\"");
    /**
     * The two alternatives cover either attribute order; a match fills groups 1 and 2 (type first)
     * or groups 3 and 4 (name first).
     */
    private static final Pattern ITEM = Pattern.compile("<item\\s[^>]*?type=\"(\\w+)\"[^>]*?name=\"([^\"]+)\"|<item\\s[^>]*?name=\"([^\"]+)\"[^>]*?type=\"(\\w+)\"");
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/([\\w.]+)");

    public static void main(String[] args) throws IOException {
        Path root = Path.of(args.length > 0 ? args[0] : ".");
        Map<String, String> rJava = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(root.resolve("src/main/java/com/norlaria/R.java"))) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) type = c.group(1);
            Matcher f = FIELD.matcher(line);
            if (f.find() && !"styleable".equals(type)) rJava.put(type + "/" + f.group(1), f.group(2));
        }
        Set<String> defined = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(root.resolve("src/main/res"));
        Path aars = root.resolve("target/android/aar");
        // This check fails before any scanning, so no partial public.xml is written.
        if (!Files.isDirectory(aars)) {
            throw new IllegalStateException("no " + aars + ": run `mvn generate-sources` first (it unpacks the AARs)");
        }
        try (Stream<Path> s = Files.list(aars)) {
            s.map(p -> p.resolve("res")).filter(Files::isDirectory).forEach(resDirs::add);
        }
        for (Path res : resDirs) {
            try (Stream<Path> folders = Files.list(res)) {
                for (Path folder : (Iterable<Path>) folders::iterator) {
                    // The qualifier suffix is dropped, so "drawable-hdpi" and "values-v21" count
                    // as "drawable" and "values".
                    String kind = folder.getFileName().toString().split("-")[0];
                    try (Stream<Path> files = Files.list(folder)) {
                        for (Path file : (Iterable<Path>) files::iterator) {
                            if (file.getFileName().toString().equals("public.xml")) continue;
                            // Non-XML files such as images read as empty text, so they add only
                            // their file name and never an id.
                            String text = file.toString().endsWith(".xml") ? Files.readString(file) : "";
                            if (kind.equals("values")) {
                                Matcher m = NAMED.matcher(text);
                                while (m.find()) defined.add(valueType(m.group(1)) + "/" + m.group(2));
                                m = ITEM.matcher(text);
                                while (m.find()) defined.add(m.group(1) != null ? m.group(1) + "/" + m.group(2) : m.group(4) + "/" + m.group(3));
                            } else {
                                String name = file.getFileName().toString();
                                // The name ends at the first dot, so "icon.9.png" gives
                                // "drawable/icon".
                                defined.add(kind + "/" + name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.')));
                            }
                            Matcher id = NEW_ID.matcher(text);
                            while (id.find()) defined.add("id/" + id.group(1));
                        }
                    }
                }
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- Written by tools/PinPublic.java: pins every resource that R.java names to R.java's value. -->\n"
                + "<resources>\n");
        for (String res : defined) {
            // R.java spells dots as underscores, so style "Theme.App" is looked up as
            // "style/Theme_App" while the entry keeps the dotted name.
            String key = res.replace('.', '_');
            String value = rJava.get(key);
            // Resources found in res/ that R.java lacks are dropped rather than given a new id.
            if (value == null) continue;
            int slash = res.indexOf('/');
            out.append("    <public type=\"").append(res, 0, slash).append("\" name=\"").append(res.substring(slash + 1))
                    .append("\" id=\"").append(value).append("\" />\n");
        }
        out.append("</resources>\n");
        Files.writeString(root.resolve("src/main/res/values/public.xml"), out.toString());
    }

    /**
     * Both array tags map to the single "array" type; "integer" and other tags pass through
     * unchanged.
     */
    private static String valueType(String tag) {
        switch (tag) {
            case "string-array": case "integer-array": return "array";
            case "integer": return "integer";
            default: return tag;
        }
    }
}
