/*
 * Prepares an Android app's compile inputs outside the usual Android build. It reads two
 * path-separated lists of AAR files from target, unpacks each AAR once under target/aar, and
 * extracts its jars into the main or test class directory. It then patches the main AARs'
 * resources and links them with the app's own through aapt. aapt must run before the library R
 * classes are written, because writeR takes every value from the R.txt that aapt emits for the
 * app; each library's R.txt only decides which names its R holds.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AAR dependencies listed
 * by maven-dependency-plugin, puts their classes into target/classes (test AARs into
 * target/test-classes), links the app's and the AARs' resources with Debian's aapt, writes
 * com.jalvero.qdating.R plus an R class for every AAR package, and writes the
 * test_config.properties that Robolectric reads.
 *
 * Usage: java buildtools/AndroidBuild.java path/to/framework-res.apk
 */
public class AndroidBuild {

    /**
     * Resolved against the working directory when the class loads, so the tool must be started
     * from the project root; the src/main paths below assume the same.
     */
    static final Path TARGET = Paths.get("target").toAbsolutePath();
    static final Path GEN = TARGET.resolve("generated-sources/r");
    /**
     * Takes the first package attribute in the manifest text, with spaces allowed around '=', e.g.
     * package = "a.b" gives group a.b.
     */
    static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        List<String> main = list("aars-main.txt");
        // Copied into an ArrayList because list may return a fixed-size Arrays.asList view, on
        // which removeAll would throw; an AAR on both lists then goes to classes only.
        List<String> test = new ArrayList<>(list("aars-test.txt"));
        test.removeAll(main);

        List<Path> resDirs = new ArrayList<>();
        // Keyed by manifest package in encounter order; the merge keeps the first AAR's R.txt when
        // two AARs declare the same package.
        Map<String, Path> rTxts = new LinkedHashMap<>();
        for (String aar : main) {
            Path dir = unpack(aar, TARGET.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // Patched in place before aapt reads it; test AARs are never patched or linked.
                fixResources(res);
                resDirs.add(res);
            }
            Path rTxt = dir.resolve("R.txt");
            Path manifest = dir.resolve("AndroidManifest.xml");
            // An AAR with no R.txt, an empty one or no manifest gets no generated R class.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(manifest)) {
                Matcher m = PACKAGE.matcher(read(manifest));
                if (m.find()) {
                    rTxts.merge(m.group(1), rTxt, (a, b) -> a);
                }
            }
        }
        for (String aar : test) {
            unpack(aar, TARGET.resolve("test-classes"));
        }

        // Clearing first keeps R classes of AARs dropped from the list from lingering.
        deleteTree(GEN);
        Files.createDirectories(GEN);
        Path symbols = TARGET.resolve("r-txt");
        Files.createDirectories(symbols);
        // aapt scans -S directories left to right and the first match wins, so src/main/res
        // overrides any AAR resource of the same name; --auto-add-overlay lets the AAR directories
        // add resources the app lacks. args[0] is required.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[0], "-J", GEN.toString(),
                "-F", TARGET.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString(), "-S", "src/main/res"));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            cmd.add("-A");
            cmd.add("src/main/assets");
        }
        // inheritIO shows aapt's output in the build log; a non-zero exit stops the run before any
        // R class or the properties file is written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Map<String, String> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // A line such as "int id title 0x7f..." splits into type, kind, name and value, keyed
            // "id title"; "int[] styleable X { 0x1, 0x2 }" keeps the whole brace group as the
            // value.
            String[] p = line.split(" ", 4);
            values.put(p[1] + " " + p[2], line);
        }
        for (Map.Entry<String, Path> lib : rTxts.entrySet()) {
            // The app's own R is generated by aapt through -J, so a library declaring that package
            // is skipped rather than overwriting it.
            if (!lib.getKey().equals("com.jalvero.qdating")) {
                writeR(lib.getKey(), lib.getValue(), values);
            }
        }

        // Placed under test-classes so the file is on the test classpath at com/android/tools.
        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Path root = Paths.get("").toAbsolutePath();
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + TARGET.resolve("resources.ap_"),
                "android_merged_assets=" + root.resolve("src/main/assets"),
                "android_custom_package=com.jalvero.qdating"));
    }

    static List<String> list(String name) throws IOException {
        String text = read(TARGET.resolve(name)).trim();
        // Entries are split on the platform path separator (':' or ';'); an empty or blank file
        // gives an empty list.
        return text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(File.pathSeparator));
    }

    /** Unzips the AAR once, and its classes.jar and libs/*.jar into classesDir. */
    static Path unpack(String aar, Path classesDir) throws IOException {
        // "/x/core-1.0.aar" unpacks to target/aar/core-1.0; two AARs with the same file name share
        // that directory.
        String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = TARGET.resolve("aar").resolve(name);
        // An existing directory is reused without re-extracting; deleting target/aar forces a
        // fresh unzip.
        if (!Files.isDirectory(dir)) {
            unzip(Files.newInputStream(Paths.get(aar)), dir);
        }
        List<Path> jars = new ArrayList<>();
        // Added unconditionally; an AAR without classes.jar is filtered out by the exists check
        // below.
        jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                jars.addAll(libs.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()));
            }
        }
        for (Path jar : jars) {
            if (Files.exists(jar)) {
                unzip(Files.newInputStream(jar), classesDir);
            }
        }
        return dir;
    }

    static void unzip(InputStream in, Path into) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                // After normalize, names that climb out of into via ".." are skipped, as is
                // META-INF so jar manifests and signatures stay out of the class directories.
                if (!out.startsWith(into) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Copies only the current entry's bytes; Files.write then replaces any file of
                    // the same name from an earlier jar.
                    zip.transferTo(bytes);
                    Files.write(out, bytes.toByteArray());
                }
            }
        }
    }

    /** Rewrites three newer forms in AAR resources that aapt v1 rejects. */
    static void fixResources(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) {
            files = walk.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path file : files) {
            String text = read(file);
            // The directory holding the file, e.g. values-v21 or layout-land, decides which
            // rewrite applies.
            String dir = file.getParent().getFileName().toString();
            String fixed = text;
            if (dir.startsWith("values")) {
                // Turns <id name="x"/> into <item type="id" name="x"/>.
                fixed = fixed.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                // Drops the format only when it precedes an android: name, e.g. <attr
                // format="string" name="android:text"/> becomes <attr name="android:text"/>.
                fixed = fixed.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
            } else if (dir.startsWith("layout")) {
                // Every "@id/x" reference becomes "@+id/x", so the id is declared even where no
                // values file declares it.
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            if (!fixed.equals(text)) {
                Files.write(file, fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Writes pkg.R with the names of the library's R.txt and the values aapt gave the app. */
    static void writeR(String pkg, Path rTxt, Map<String, String> values) throws IOException {
        // Classes and fields keep the order in which the library R.txt first lists them.
        Map<String, List<String>> types = new LinkedHashMap<>();
        Set<String> seen = new LinkedHashSet<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            // The first occurrence of each kind-and-name pair wins, and lines with fewer than four
            // fields are skipped.
            if (p.length < 4 || !seen.add(p[1] + " " + p[2])) {
                continue;
            }
            String app = values.get(p[1] + " " + p[2]);
            if (app == null) {
                // Names the app's link did not produce are left out of the library R.
                continue;
            }
            String[] v = app.split(" ", 4);
            // The Java type comes from the app's line; an array value "{ 0x1, 0x2 }" loses its
            // braces and is rewrapped as "{ 0x1, 0x2 }", a valid initializer.
            String value = v[0].equals("int[]") ? "{ " + v[3].replaceAll("[{}]", "").trim() + " }" : v[3];
            types.computeIfAbsent(p[1], k -> new ArrayList<>())
                    .add("        public static " + v[0] + " " + p[2] + " = " + value + ";");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> type : types.entrySet()) {
            src.append("    public static final class ").append(type.getKey()).append(" {\n");
            type.getValue().forEach(l -> src.append(l).append('\n'));
            src.append("    }\n");
        }
        src.append("}\n");
        // Package a.b lands at GEN/a/b/R.java.
        Path out = GEN.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.write(out, src.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path p) throws IOException {
        if (Files.exists(p)) {
            try (Stream<Path> walk = Files.walk(p)) {
                // Reverse order puts a/b/c before a/b and a, so each directory is empty when it is
                // deleted.
                for (Path f : walk.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                    Files.delete(f);
                }
            }
        }
    }
}
