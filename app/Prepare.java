/*
 * Builds what a compile needs without Gradle, in an order each later step relies on. Sources are
 * copied first, because their package lines and R usages decide which R classes get written.
 * readFramework fills the shared framework table, which every rewrite of library resources
 * consults. aapt then packages the app's and the rewritten libraries' resources, and its R.txt,
 * kept as a map from "kind type name" to value, supplies every R field. If a library's R.txt names
 * symbols that run lacked, placeholder declarations are added and aapt runs once more. The static
 * root, target and framework are set by main and readFramework before the other methods read them.
 */
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Prepares the app module's compile without Gradle:
 * 1. copies the sources that ROOT/sources.list names (files or folders) into TARGET/listed-src, each in the
 *    folder of its package (TARGET/listed-src.map says where each came from);
 * 2. runs Debian's aapt (Android 10) over ROOT/src/main/res and the AARs' resources (rewriting what aapt 1
 *    can't read), making TARGET/resources.ap_ and the merged symbol table;
 * 3. writes R classes: one per own package that the listed sources read R from (the app's own resources),
 *    and one per library package with the fields of its R.txt (values from the merged table);
 * 4. writes com/android/tools/test_config.properties for Robolectric.
 * Usage: java Prepare.java ROOT TARGET AAR_RES
 */
public class Prepare {
    /**
     * The framework resource APK that aapt links against with -I and whose dump gives the known
     * framework names.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Finds a version qualifier in a folder name, e.g. "values-night-v31" gives 31; it must end
     * the name or be followed by "-".
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
    static final Pattern ANDROID_REF = Pattern.compile("^[@?]\\+?android:(?:(\\w+)/)?(\\w[\\w.]*)$");
    /**
     * Multiline, so ^ matches at any line start and the first package declaration in the file is
     * found.
     */
    static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE);
    static Path root, target;
    /**
     * Framework resource names by type, filled by readFramework; while it is empty, knownFramework
     * reports every name as unknown.
     */
    static Map<String, Set<String>> framework = new HashMap<>();

    public static void main(String[] args) throws Exception {
        root = Path.of(args[0]).toAbsolutePath().normalize();
        target = Path.of(args[1]).toAbsolutePath().normalize();
        Path aarRes = Path.of(args[2]).toAbsolutePath().normalize();
        // Runs first: ownRPackages later scans the copied files.
        List<Path> sources = copySources();

        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        // Taken from the raw manifest text; null if it has no package attribute.
        String appPackage = attr(Files.readString(manifest), "package");
        // Must run before fixLibrary, whose rewrites depend on the framework table.
        readFramework();

        // The libraries' resources, rewritten where aapt 1 can't read them.
        Map<String, Path> libraries = new TreeMap<>();
        Path fixed = clean(target.resolve("res-libs"));
        try (Stream<Path> list = Files.exists(aarRes) ? Files.list(aarRes) : Stream.empty()) {
            for (Path aar : (Iterable<Path>) list.sorted()::iterator) {
                libraries.put(aar.getFileName().toString(), aar);
                // Each library's res is rewritten into res-libs/<aar name>; libraries without res
                // still join the map, so their assets and R.txt are used.
                if (Files.isDirectory(aar.resolve("res"))) fixLibrary(aar.resolve("res"), fixed.resolve(aar.getFileName()));
            }
        }
        List<Path> resDirs = new ArrayList<>();
        // The app's res comes first in the -S list, then the rewritten libraries in name order,
        // then res-extra.
        if (Files.isDirectory(root.resolve("src/main/res"))) resDirs.add(root.resolve("src/main/res"));
        try (Stream<Path> list = Files.list(fixed)) {
            list.sorted().forEach(resDirs::add);
        }
        Path extra = clean(target.resolve("res-extra"));
        Files.createDirectories(extra.resolve("values"));
        // The ids are gathered from the app's and all libraries' res folders.
        Files.writeString(extra.resolve("values/ids.xml"), resources(referencedIds(resDirs)));
        resDirs.add(extra);

        Path assets = clean(target.resolve("merged-assets"));
        // Library assets are copied first and the app's last, so an app asset replaces a library
        // asset at the same path.
        for (Path aar : libraries.values()) copyTree(aar.resolve("assets"), assets);
        copyTree(root.resolve("src/main/assets"), assets);

        // aapt, then once more with placeholders for library symbols that lived in folders aapt 1 can't read.
        Map<String, String> merged = aapt(manifest, resDirs, assets);
        // Symbols of each library package; only the keys are used, as the fields of that package's
        // R class.
        Map<String, Map<String, String>> libSymbols = new TreeMap<>();
        Set<String> missing = new TreeSet<>();
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            Path rtxt = lib.getValue().resolve("R.txt");
            Path libManifest = lib.getValue().resolve("AndroidManifest.xml");
            // Libraries with a missing or empty R.txt, or without a manifest, get no R class.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(libManifest)) continue;
            String pkg = attr(Files.readString(libManifest), "package");
            // Two AARs with the same package share one map, so their symbols merge into one R
            // class.
            Map<String, String> symbols = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                // An R.txt line is "kind type name value", e.g. "int string app_name 0x7f0a0001";
                // the limit of 4 keeps an int[] value that contains spaces in one part.
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                String key = p[0] + " " + p[1] + " " + p[2];
                symbols.put(key, "");
                // A symbol absent from the merged table gets a placeholder line; placeholder gives
                // "" for symbols it writes no declaration for.
                if (!merged.containsKey(key)) missing.add(placeholder(p[0], p[1], p[2], line, merged));
            }
        }
        // Drops the "" result so it doesn't count as a missing symbol.
        missing.remove("");
        if (!missing.isEmpty()) {
            Files.writeString(extra.resolve("values/placeholders.xml"), resources(missing));
            // The second run cleans and rewrites the same outputs, now with placeholders.xml in
            // res-extra.
            merged = aapt(manifest, resDirs, assets);
        }

        // R classes.
        Path rOwn = clean(target.resolve("generated-sources/r"));
        Path rLibs = clean(target.resolve("generated-sources/r-libs"));
        // Merged keys whose type and name are declared in the app's own res.
        Set<String> own = ownSymbols(root.resolve("src/main/res"), merged);
        Set<String> ownPackages = new TreeSet<>(ownRPackages(sources));
        ownPackages.add(appPackage);
        // A package that also has library symbols gets only the library R class, so no package
        // gets an R class in both folders.
        ownPackages.removeAll(libSymbols.keySet());
        ownPackages.remove("android");
        // Own R fields are written as final constants; library R fields are not final.
        for (String pkg : ownPackages) writeR(rOwn, pkg, own, merged, true);
        for (Map.Entry<String, Map<String, String>> lib : libSymbols.entrySet()) {
            writeR(rLibs, lib.getKey(), lib.getValue().keySet(), merged, false);
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // All paths are absolute, since root and target were made absolute.
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    // ---- sources ----

    static List<Path> copySources() throws IOException {
        // listed-src is emptied each run, so the duplicate check below only sees files of this
        // run.
        Path out = clean(target.resolve("listed-src"));
        List<Path> copied = new ArrayList<>();
        StringBuilder map = new StringBuilder();
        for (String line : Files.readAllLines(root.resolve("sources.list"))) {
            // Text after # is a comment, and lines that end up blank are skipped.
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            // Entries resolve against ROOT; a folder entry takes every .kt and .java file below
            // it.
            Path from = root.resolve(line).normalize();
            List<Path> files = new ArrayList<>();
            if (Files.isDirectory(from)) {
                try (Stream<Path> walk = Files.walk(from)) {
                    walk.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).forEach(files::add);
                }
            } else if (Files.exists(from)) {
                files.add(from);
            } else {
                throw new IOException("sources.list names a missing file: " + line);
            }
            for (Path f : files) {
                // Placed by its package line, so that kotlinc finds Java classes by their package folders.
                Matcher m = PACKAGE.matcher(Files.readString(f));
                // e.g. "package com.example.ui" gives "com/example/ui/"; a file without a package
                // line goes to the top folder.
                String pkg = m.find() ? m.group(1).replace('.', '/') + "/" : "";
                Path to = out.resolve(pkg + f.getFileName());
                // Two listed files with the same package and file name would land on one path, so
                // the run fails instead of overwriting.
                if (Files.exists(to)) throw new IOException("sources.list names two files for " + pkg + f.getFileName());
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
                copied.add(to);
                // Each map line is the copied path, a tab and the source path, both relative.
                map.append(out.relativize(to)).append('\t').append(root.relativize(f)).append('\n');
            }
        }
        Files.writeString(target.resolve("listed-src.map"), map);
        return copied;
    }

    /** Packages whose R the sources read: imported or fully qualified R classes, and R used in its own package. */
    static Set<String> ownRPackages(List<Path> sources) throws IOException {
        Pattern pkgLine = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE);
        // Matches "import com.x.R" and Kotlin's "import com.x.R as XR"; group 2 holds the alias.
        Pattern importR = Pattern.compile("^\\s*import\\s+([\\w.]+)\\.R\\b(\\s+as\\s+\\w+)?", Pattern.MULTILINE);
        // Matches qualified uses such as "com.x.R.string." whose parts start in lower case; group
        // 1 is the package, and the lookbehind keeps it from starting inside a longer name.
        Pattern qualified = Pattern.compile("(?<![\\w.])((?:[a-z]\\w*\\.)*[a-z]\\w*)\\.R\\.[a-z]+\\.");
        // Unqualified R.<type> uses; the lookbehind rules out "x.R.string".
        Pattern plain = Pattern.compile("(?<![\\w.])R\\.(?:string|drawable|id|layout|plurals|color|dimen|menu|raw|attr|style|xml|font|array|integer|bool|anim|mipmap)\\b");
        Set<String> out = new TreeSet<>();
        for (Path f : sources) {
            String text = Files.readString(f);
            Matcher m = pkgLine.matcher(text);
            String pkg = m.find() ? m.group(1) : "";
            boolean imported = false;
            // imported becomes true only for an import without alias, because then a plain R means
            // the imported class rather than the file's own package.
            for (m = importR.matcher(text); m.find(); imported |= m.group(2) == null) out.add(m.group(1));
            for (m = qualified.matcher(text); m.find(); ) out.add(m.group(1));
            // A file with no unaliased R import that uses plain R reads the R of its own package;
            // a file without a package line adds nothing.
            if (!imported && plain.matcher(text).find() && !pkg.isEmpty()) out.add(pkg);
        }
        return out;
    }

    // ---- resources ----

    static void readFramework() throws Exception {
        // Errors are merged into the output, so the whole log can be printed on failure.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // A line such as "spec resource 0x… android:attr/theme:" gives type attr and name theme.
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/([\\w.]+):");
        // The output is read fully before waitFor, so the process can't stall on a full pipe.
        String log = new String(p.getInputStream().readAllBytes());
        for (String line : log.split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) framework.computeIfAbsent(m.group(1), k -> new java.util.HashSet<>()).add(m.group(2));
        }
        // Also fails when the dump exits with 0 but yields no names, since all later filtering
        // depends on the table.
        if (p.waitFor() != 0 || framework.isEmpty()) {
            System.err.println(log);
            throw new IllegalStateException("aapt dump of " + FRAMEWORK + " failed");
        }
    }

    static boolean knownFramework(String type, String name) {
        return framework.getOrDefault(type, Set.of()).contains(name);
    }

    /** A reference to a framework resource that the API 29 framework lacks. */
    static boolean unknownFrameworkRef(String value) {
        Matcher m = ANDROID_REF.matcher(value.trim());
        if (!m.matches()) return false;
        String type = m.group(1) == null ? "attr" : m.group(1);
        // Text that is not a framework reference gives false; a name is known if it is in the
        // table either as written or with dots turned into underscores, e.g. "Theme.Foo" or
        // "Theme_Foo".
        return !knownFramework(type, m.group(2).replace('.', '_')) && !knownFramework(type, m.group(2));
    }

    static void fixLibrary(Path res, Path out) throws Exception {
        // Macros from all values folders are collected before any file is rewritten, so a macro
        // can be used in any file.
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(res)) {
            walk.filter(Files::isRegularFile).sorted().forEach(files::add);
        }
        for (Path f : files) {
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION_QUALIFIER.matcher(folder);
            // Folders qualified for API levels above 29 are left out whole, e.g. values-v31; v29
            // and lower are kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path to = out.resolve(res.relativize(f).toString());
            Files.createDirectories(to.getParent());
            // Non-XML files, such as images, are copied unchanged.
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f);
            // Up to three passes expand macros whose values hold further macro references; an
            // unknown macro name stays as written.
            for (int i = 0; i < 3 && text.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                text = sb.toString();
            }
            Document doc = parse(text);
            // Text that fails to parse is written with only its macros expanded.
            if (doc == null) {
                Files.writeString(to, text);
                continue;
            }
            // The values flag turns on the rules for resource declarations.
            fixElement(doc.getDocumentElement(), folder.startsWith("values"));
            Files.writeString(to, serialize(doc));
        }
    }

    static void fixElement(Element e, boolean values) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards, because removing an attribute shifts the indexes of those after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // Drops android-namespace attributes unknown to the framework, and attributes whose
            // value points at an unknown framework resource.
            boolean unknownAttr = "http://schemas.android.com/apk/res/android".equals(a.getNamespaceURI())
                    && !knownFramework("attr", a.getLocalName());
            if (unknownAttr || unknownFrameworkRef(a.getValue())) e.removeAttributeNode(a);
        }
        // Children are collected first, because the loop below removes and replaces them, which
        // would break walking the siblings.
        List<Element> children = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) children.add((Element) n);
        }
        for (Element c : children) {
            String tag = c.getTagName();
            String name = c.getAttribute("name");
            // Macro declarations are removed, since their uses were expanded already.
            if (values && tag.equals("macro")) {
                e.removeChild(c);
                continue;
            }
            // <id name="x"/> becomes <item type="id" name="x"/>.
            if (values && tag.equals("id")) {
                Element item = c.getOwnerDocument().createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", name);
                e.replaceChild(item, c);
                continue;
            }
            // e.g. <dimen name="w">50%</dimen> becomes a dimen item in fraction format with the
            // value 50%.
            if (values && tag.equals("dimen") && c.getTextContent().trim().endsWith("%")) {
                Element item = c.getOwnerDocument().createElement("item");
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setAttribute("name", name);
                item.setTextContent(c.getTextContent().trim());
                e.replaceChild(item, c);
                continue;
            }
            // Style items that set an unknown framework attr, or whose value points at an unknown
            // framework resource, are removed.
            if (values && tag.equals("item") && e.getTagName().equals("style")) {
                String attrName = name.startsWith("android:") ? name.substring(8) : null;
                if ((attrName != null && !knownFramework("attr", attrName)) || unknownFrameworkRef(c.getTextContent())) {
                    e.removeChild(c);
                    continue;
                }
            }
            // An unknown framework attr in a styleable is renamed android_<name> and given a broad
            // format with no children; a known one keeps its name and loses its format.
            if (values && tag.equals("attr") && e.getTagName().equals("declare-styleable") && name.startsWith("android:")) {
                if (!knownFramework("attr", name.substring(8))) {
                    c.setAttribute("name", "android_" + name.substring(8));
                    c.setAttribute("format", "reference|color|float|dimension|integer|boolean|string");
                    while (c.getFirstChild() != null) c.removeChild(c.getFirstChild());
                } else {
                    c.removeAttribute("format");
                }
                continue;
            }
            // A value element whose only child is text referring to an unknown framework resource,
            // e.g. "@android:color/x", is removed.
            if (values && c.getFirstChild() != null && c.getChildNodes().getLength() == 1
                    && unknownFrameworkRef(c.getTextContent())) {
                e.removeChild(c);
                continue;
            }
            // Only children that were not removed, replaced or handled as styleable attrs are
            // walked further, so their own attributes and children get the same rules.
            fixElement(c, values);
        }
    }

    /** Ids that resources reference as @id/x: aapt 1 wants them declared before their use. */
    static Set<String> referencedIds(List<Path> resDirs) throws IOException {
        Set<String> used = new TreeSet<>();
        // Only quoted "@id/x" values count; "@+id/x" and "@android:id/x" don't match.
        Pattern ref = Pattern.compile("\"@id/(\\w+)\"");
        for (Path dir : resDirs) {
            try (Stream<Path> walk = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    for (Matcher m = ref.matcher(Files.readString(f)); m.find(); ) {
                        // Each id is kept as a finished XML line; the TreeSet drops duplicates and
                        // sorts the lines.
                        used.add("  <item type=\"id\" name=\"" + m.group(1) + "\"/>\n");
                    }
                }
            }
        }
        return used;
    }

    static String resources(Set<String> items) {
        return "<resources>\n" + String.join("", items) + "</resources>\n";
    }

    /**
     * Returns one XML declaration for a library symbol that aapt did not produce, or "" when none
     * is written.
     */
    static String placeholder(String kind, String type, String name, String line, Map<String, String> merged) {
        String n = " name=\"" + name + "\"";
        switch (type) {
            case "styleable":
                // Only the int[] array of a styleable gets an empty declare-styleable; its int
                // index entries return "".
                if (kind.equals("int[]")) {
                    return "  <declare-styleable" + n + "/>\n";
                }
                return "";
            case "attr": return "  <attr" + n + " format=\"reference|color|float|dimension|integer|boolean|string\"/>\n";
            case "string": return "  <string" + n + "/>\n";
            case "color": return "  <color" + n + ">#00000000</color>\n";
            case "dimen": return "  <dimen" + n + ">0dp</dimen>\n";
            case "bool": return "  <bool" + n + ">false</bool>\n";
            case "integer": return "  <integer" + n + ">0</integer>\n";
            case "id": return "  <item type=\"id\"" + n + "/>\n";
            case "style": return "  <style" + n + "/>\n";
            case "array": return "  <array" + n + "/>\n";
            case "plurals": return "  <plurals" + n + "><item quantity=\"other\"/></plurals>\n";
            case "fraction": return "  <item type=\"fraction\"" + n + ">0%</item>\n";
            // Any other type gets a generic item with a transparent colour value.
            default: return "  <item type=\"" + type + "\"" + n + ">#00000000</item>\n";
        }
    }

    static Map<String, String> aapt(Path manifest, List<Path> resDirs, Path assets) throws Exception {
        // Both output folders are emptied each run, so the symbols read below come only from this
        // run.
        Path symbols = clean(target.resolve("symbols"));
        Path gen = clean(target.resolve("aapt-gen"));
        // --auto-add-overlay lets a later -S folder add resources that earlier folders lack;
        // --output-text-symbols writes the R.txt read below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(log);
            throw new IllegalStateException("aapt failed");
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] s = line.split(" ", 4);
            // Lines with fewer than four parts are skipped; the value stays as text, e.g. a hex id
            // or a braced int[] list.
            if (s.length == 4) out.put(s[0] + " " + s[1] + " " + s[2], s[3]);
        }
        return out;
    }

    /** Symbols of the app's own resources (ROOT/src/main/res), with the styleables and ids they declare. */
    static Set<String> ownSymbols(Path res, Map<String, String> merged) throws Exception {
        Set<String> names = new TreeSet<>();
        if (!Files.isDirectory(res)) return names;
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(res)) {
            walk.filter(Files::isRegularFile).forEach(files::add);
        }
        // Values tags whose symbol type differs from the tag name.
        Map<String, String> tags = Map.of("string-array", "array", "integer-array", "array", "declare-styleable", "styleable");
        for (Path f : files) {
            // Qualifiers are dropped, e.g. "layout-land" gives type layout.
            String folder = f.getParent().getFileName().toString().split("-")[0];
            // ISO-8859-1 maps every byte to a character, so binary files such as images are read
            // without failing.
            String text = Files.readString(f, StandardCharsets.ISO_8859_1);
            // "@+id/x" in any file declares id x.
            for (Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(text); m.find(); ) names.add("id " + m.group(1));
            if (!folder.equals("values")) {
                // A file resource takes its name up to the first dot, e.g. "ic_logo.9.png" in
                // drawable-hdpi gives "drawable ic_logo".
                names.add(folder + " " + f.getFileName().toString().replaceAll("\\..*$", ""));
                continue;
            }
            Document doc = parse(text);
            if (doc == null) continue;
            for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                // An <item> takes its type from its type attribute; other tags map through tags or
                // name their own type.
                String type = e.getTagName().equals("item") ? e.getAttribute("type") : tags.getOrDefault(e.getTagName(), e.getTagName());
                // Dots and colons become underscores as in R field names, e.g. "Theme.App" gives
                // Theme_App.
                String name = e.getAttribute("name").replace('.', '_').replace(':', '_');
                names.add(type + " " + name);
                if (type.equals("styleable")) {
                    NodeList attrs = e.getElementsByTagName("attr");
                    for (int i = 0; i < attrs.getLength(); i++) {
                        String a = ((Element) attrs.item(i)).getAttribute("name");
                        // e.g. styleable View with attr "android:text" gives "styleable
                        // View_android_text"; only attrs without a prefix add their own attr
                        // symbol.
                        names.add("styleable " + name + "_" + a.replace(':', '_'));
                        if (!a.contains(":")) names.add("attr " + a);
                    }
                }
            }
        }
        Set<String> out = new TreeSet<>();
        // Keeps merged keys whose type and name match, so each symbol keeps the kind and value
        // aapt gave it.
        for (String key : merged.keySet()) {
            String[] p = key.split(" ");
            if (names.contains(p[1] + " " + p[2])) out.add(key);
        }
        return out;
    }

    static void writeR(Path dir, String pkg, Set<String> keys, Map<String, String> merged, boolean constant) throws IOException {
        // A TreeMap, so the nested classes come out sorted by type.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : keys) {
            String value = merged.get(key);
            // Keys without a value in the merged table get no field.
            if (value == null) continue;
            String[] p = key.split(" ");
            String mod = constant ? "public static final " : "public static ";
            // An int[] value like "{ 0x1, 0x2 }" loses its braces and is wrapped again, which
            // gives a Java array initializer.
            String v = p[0].equals("int[]") ? "{ " + value.replaceAll("^\\{|\\}$", "").trim() + " }" : value;
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    ").append(mod).append(p[0]).append(' ').append(p[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        sb.append("}\n");
        Path file = dir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    // ---- helpers ----

    static String attr(String xml, String name) {
        // Searches the raw text, so the first match anywhere wins; null if there is none.
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]+)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static Document parse(String text) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Namespace-aware parsing is what lets fixElement read getNamespaceURI and
            // getLocalName.
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(text)));
        } catch (Exception e) {
            // Any parse failure gives null, which callers treat as text to leave unparsed.
            return null;
        }
    }

    static String serialize(Document doc) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        // Encoded as UTF-8, matching what Files.writeString writes.
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source folder copies nothing.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static Path clean(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> walk = Files.walk(dir)) {
                // Reverse order deletes files before their folders; failed deletions are ignored.
                walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // Returns an existing, empty folder.
        Files.createDirectories(dir);
        return dir;
    }
}
