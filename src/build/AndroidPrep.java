// Build step run by the pom in generate-sources (java single-file launcher, the jetifier on its classpath):
// jetifies the AARs still built on the old support library, unpacks every AAR's classes into target/classes,
// pins the resource ids of the committed library R classes in a generated public.xml, and runs Debian's aapt
// to make R for the app and each library package, and the resources apk that Robolectric loads.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AndroidPrep {

    /**
     * Arguments in order: the build directory, the framework resources handed to aapt -I,
     * comma-separated AAR file names to jetify, comma-separated packages whose R.java is committed
     * under src/main/java, and a file holding a path-separator classpath. Only classpath entries
     * ending in ".aar" are kept, in classpath order.
     */
    public static void main(String[] args) throws Exception {
        Path build = path(args[0]);
        String frameworkRes = args[1];
        // An empty argument splits to a set holding only the empty string, which matches no AAR
        // file name.
        Set<String> jetify = new HashSet<>(Arrays.asList(args[2].split(",")));
        Set<String> committedR = new HashSet<>(Arrays.asList(args[3].split(",")));
        List<File> aars = Arrays.stream(new String(Files.readAllBytes(path(args[4])), StandardCharsets.UTF_8).trim().split(File.pathSeparator))
                .filter(p -> p.endsWith(".aar")).map(File::new).collect(Collectors.toList());

        Path aarDir = build.resolve("aars");
        Path classes = build.resolve("classes");
        Files.createDirectories(classes);
        List<Path> libRes = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (File aar : aars) {
            // Each AAR gets its own directory under build/aars, named by its file name without
            // ".aar", e.g. core-1.0.0.aar unpacks to aars/core-1.0.0.
            Path out = aarDir.resolve(aar.getName().replace(".aar", ""));
            Path stamp = out.resolve(".unpacked");
            // The empty .unpacked file is written only after the AAR and all its jars are
            // extracted, so a later run skips finished AARs and an interrupted one is done again.
            if (!Files.exists(stamp)) {
                File source = aar;
                if (jetify.contains(aar.getName())) {
                    // The jetified copy is written into aarDir beside the unpack directories, so
                    // aarDir must exist first; unpacking then reads that copy instead of the
                    // original.
                    Files.createDirectories(aarDir);
                    source = aarDir.resolve("jetified-" + aar.getName()).toFile();
                    jetify(aar, source);
                }
                unzip(source.toPath(), out);
                // Every jar's classes land in the one shared classes directory, so a class with
                // the same path in two jars ends up as the copy from whichever jar is extracted
                // last.
                for (Path jar : jars(out)) {
                    unzip(jar, classes);
                }
                Files.write(stamp, new byte[0]);
            }
            // These checks run on every pass, stamped or not, because libRes and packages are
            // rebuilt from scratch each run.
            Path res = out.resolve("res");
            // A res directory with no entries is left out of the aapt inputs.
            boolean hasRes = Files.isDirectory(res) && !list(res).isEmpty();
            if (hasRes) {
                libRes.add(res);
            }
            Path rTxt = out.resolve("R.txt");
            // A library needs its package in --extra-packages if it ships resources or a non-empty
            // R.txt. The package comes from the unpacked manifest, and the linked set keeps
            // classpath order and drops duplicates.
            if (hasRes || (Files.exists(rTxt) && Files.size(rTxt) > 0)) {
                packages.add(manifestPackage(out.resolve("AndroidManifest.xml")));
            }
        }
        // Packages with a committed R.java are dropped here, so aapt writes no second R class for
        // them.
        packages.removeAll(committedR);

        // Paths under src/main are resolved against the working directory, so the step must run
        // from the project root.
        Path base = path(".").toAbsolutePath();
        List<Path> resDirs = new ArrayList<>();
        // The app's res comes first and the libraries follow in classpath order; the same list
        // feeds both public.xml and the -S flags.
        resDirs.add(base.resolve("src/main/res"));
        resDirs.addAll(libRes);
        Path publicDir = build.resolve("generated-res/public");
        writePublic(publicDir, resDirs, committedR, base.resolve("src/main/java"));

        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -f overwrites outputs, -m puts R.java into package directories under -J, -M names the
        // app manifest, -I adds the framework resources to link against, and -F writes the
        // resources apk.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", gen.toString(), "-F", build.resolve("resources.ap_").toString()));
        for (Path res : resDirs) {
            // Missing directories, such as an app without src/main/res, are not handed to aapt.
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        // The generated public.xml directory goes in as the last resource directory; writePublic
        // always creates it, so it needs no existence check.
        cmd.add("-S");
        cmd.add(publicDir.toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        cmd.add("--extra-packages");
        // With no library packages left, the joined value is the empty string.
        cmd.add(String.join(":", packages));
        // inheritIO shows aapt's output in the build log; a non-zero exit makes this process exit
        // with 1 so the build step fails.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            System.exit(1);
        }
    }

    private static Path path(String p) {
        return java.nio.file.Paths.get(p);
    }

    /**
     * Rewrites the AAR at from into to, using the jetifier's default mapping config.
     */
    private static void jetify(File from, File to) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(from, to)), true, false);
    }

    /**
     * Lists classes.jar first, then each .jar directly inside libs in directory listing order; an
     * AAR with neither yields an empty list.
     */
    private static List<Path> jars(Path aar) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) {
            jars.add(aar.resolve("classes.jar"));
        }
        if (Files.isDirectory(aar.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(aar.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    /**
     * Collects the entries eagerly so the directory stream is closed before returning; the order
     * is whatever the file system lists.
     */
    private static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> entries = Files.list(dir)) {
            return entries.collect(Collectors.toList());
        }
    }

    private static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves the target directory, and all META-INF
                // entries, are skipped; e.g. "../x.class" resolves outside to and is never
                // written.
                Path target = to.resolve(e.getName()).normalize();
                if (!target.startsWith(to) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    // Parent directories are created per file because an archive need not contain
                    // directory entries; existing files are overwritten.
                    Files.createDirectories(target.getParent());
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Takes the first package="..." attribute anywhere in the raw manifest text, or the empty
     * string if there is none.
     */
    private static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : "";
    }

    /** Names of the resources each type holds across the res dirs. */
    private static Map<String, SortedSet<String>> resources(List<Path> resDirs, Map<String, SortedSet<String>> declared)
            throws Exception {
        // names maps each type to its sorted, deduplicated resource names; declared receives only
        // what values files define.
        Map<String, SortedSet<String>> names = new TreeMap<>();
        Pattern newId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) {
                continue;
            }
            for (Path dir : list(res)) {
                // The type is the folder name up to its first '-', so drawable-hdpi and values-v21
                // count as drawable and values.
                String type = dir.getFileName().toString().split("-")[0];
                for (Path file : list(dir)) {
                    String fileName = file.getFileName().toString();
                    if (type.equals("values")) {
                        values(file, names);
                        values(file, declared);
                    } else {
                        // Other files are named by their file name up to the first dot, e.g.
                        // ic_launcher.9.png in drawable-hdpi gives drawable ic_launcher.
                        add(names, type, fileName.substring(0, fileName.indexOf('.') < 0 ? fileName.length() : fileName.indexOf('.')));
                    }
                    // Every XML file, values files included, is scanned for @+id/ references, and
                    // each one defines an id.
                    if (fileName.endsWith(".xml")) {
                        Matcher m = newId.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                        while (m.find()) {
                            add(names, "id", m.group(1));
                        }
                    }
                }
            }
        }
        return names;
    }

    /**
     * Reads only the root's direct element children. The tag gives the type unless a case below
     * maps it elsewhere, e.g. <string name="app_name"> gives string app_name and <item type="id"
     * name="x"> gives id x.
     */
    private static void values(Path file, Map<String, SortedSet<String>> names) throws Exception {
        Element root;
        try (InputStream in = Files.newInputStream(file)) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        NodeList items = root.getChildNodes();
        for (int i = 0; i < items.getLength(); i++) {
            if (items.item(i).getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element e = (Element) items.item(i);
            String tag = e.getTagName();
            String name = e.getAttribute("name");
            switch (tag) {
                case "declare-styleable":
                    // Collects attr elements at any depth under the styleable; attrs named with
                    // the android: prefix are framework attributes and are not added.
                    NodeList attrs = e.getElementsByTagName("attr");
                    for (int j = 0; j < attrs.getLength(); j++) {
                        String attr = ((Element) attrs.item(j)).getAttribute("name");
                        if (!attr.startsWith("android:")) {
                            add(names, "attr", attr);
                        }
                    }
                    break;
                case "item":
                    add(names, e.getAttribute("type"), name);
                    break;
                case "string-array":
                case "integer-array":
                    add(names, "array", name);
                    break;
                // These tags add no resource name.
                case "public":
                case "java-symbol":
                case "eat-comment":
                case "skip":
                case "add-resource":
                    break;
                default:
                    add(names, tag, name);
            }
        }
    }

    private static void add(Map<String, SortedSet<String>> names, String type, String name) {
        // Missing attributes read as empty strings, so an element without a name, or an item
        // without a type, adds nothing.
        if (!type.isEmpty() && !name.isEmpty()) {
            names.computeIfAbsent(type, t -> new TreeSet<>()).add(name);
        }
    }

    /**
     * aapt v1 keeps the ids named in public.xml; it aborts if type 0x01 holds anything but attr. So the committed R
     * ids are pinned, and every other type present gets one resource pinned at entry 0 of a free type id.
     */
    private static void writePublic(Path dir, List<Path> resDirs, Set<String> committedR, Path javaSrc) throws Exception {
        Map<String, SortedSet<String>> declared = new TreeMap<>();
        Map<String, SortedSet<String>> names = resources(resDirs, declared);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // typeIds maps each type name to the byte TT of its 0x7fTTEEEE ids, filled first from the
        // committed R classes and then from free slots.
        Map<String, Integer> typeIds = new HashMap<>();
        // A line matching "class X {" sets the type for the field lines after it, e.g. fields
        // after "class string {" are string resources.
        Pattern clazz = Pattern.compile("class (\\w+) \\{");
        // Only fields with decimal values match this pattern.
        Pattern field = Pattern.compile("public static final int (\\w+) = (\\d+);");
        for (String pkg : committedR) {
            Path r = javaSrc.resolve(pkg.replace('.', '/') + "/R.java");
            String type = null;
            for (String line : Files.readAllLines(r)) {
                Matcher c = clazz.matcher(line);
                if (c.find()) {
                    type = c.group(1);
                }
                Matcher f = field.matcher(line);
                // styleable fields are skipped, and a field is pinned only if its resource exists
                // in the current res dirs, so names in a committed R that no longer exist are
                // dropped.
                if (f.find() && !"styleable".equals(type)) {
                    String name = defined(names.get(type), f.group(1));
                    if (name != null) {
                        int id = Integer.parseInt(f.group(2));
                        // The type id is the id's third byte: 2130968594 is 0x7f040012, giving
                        // type 0x04 and the line id="0x7f040012".
                        typeIds.put(type, (id >> 16) & 0xff);
                        xml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", type, name, id));
                    }
                }
            }
        }
        // Counting from 2 leaves type 0x01 unused by this loop. Each unpinned type, in
        // alphabetical order, takes the lowest id not yet used and not below the previous one;
        // e.g. with 0x02 and 0x04 pinned, the first free type gets 0x03 and the next gets 0x05.
        int next = 2;
        for (Map.Entry<String, SortedSet<String>> e : names.entrySet()) {
            if (typeIds.containsKey(e.getKey())) {
                continue;
            }
            while (typeIds.containsValue(next)) {
                next++;
            }
            typeIds.put(e.getKey(), next);
            // The pinned name at entry 0000 is the alphabetically first one defined in values
            // files if the type has any there, otherwise the first name from any source.
            xml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\" />%n",
                    e.getKey(), declared.getOrDefault(e.getKey(), e.getValue()).first(), next));
        }
        xml.append("</resources>\n");
        Files.createDirectories(dir.resolve("values"));
        Files.write(dir.resolve("values/public.xml"), xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The resource name behind an R field name (R writes '.' in style names as '_'), or null if none is defined. */
    private static String defined(SortedSet<String> names, String field) {
        // A type absent from the res dirs has no names, so none of its fields are pinned.
        if (names == null) {
            return null;
        }
        for (String name : names) {
            // Returns the first match in sorted order, e.g. field Theme_App matches style
            // Theme.App.
            if (name.replace('.', '_').equals(field)) {
                return name;
            }
        }
        return null;
    }
}
