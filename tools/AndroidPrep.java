/*
 * Prepares compiled AAR classes, processed resources and generated R sources for an Android app
 * built by Maven, with Debian's aapt doing the resource compilation. main reads key=value
 * arguments into the shared opt map and then runs every step in a fixed order, each step reading
 * files the one before it wrote under target/android. unpack and aarList supply the libraries,
 * fixRes and stripDataBindingLayout rewrite resource text before aapt reads it, and aapt's R.txt
 * alone supplies the ids for the library R classes. An input fingerprint, written only after the
 * last step, lets a later run stop early. fail ends the JVM with status 1, so no step continues
 * after an error.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by the pom (exec-maven-plugin, `java tools/AndroidPrep.java key=value ...`).
 *
 * 1. unpacks the AARs listed by dependency:build-classpath (target/android-aars/{main,test}.txt);
 *    their classes.jar (and libs/*.jar) go into target/classes (main) or target/test-classes
 *    (test-only AARs), so javac, kotlinc and surefire see them;
 * 2. copies each AAR's res/ and the app's res/ to target/android/res, rewriting the few
 *    AAPT2-only constructs that Debian's aapt (AAPT1, Android 10) rejects;
 * 3. builds a tiny "android" overlay package declaring framework attrs newer than
 *    framework-res.apk (API 29), with their real public ids (android:lStar = 0x01010647);
 * 4. runs aapt: resources apk + R.java for the app package and its extra packages;
 * 5. writes a lean R.java per AAR package from the AAR's R.txt, with aapt's final ids;
 * 6. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
 */
public class AndroidPrep {
    /**
     * Holds the options in argument order, so opt.toString(), which goes into the fingerprint, is
     * the same for the same arguments.
     */
    static Map<String, String> opt = new LinkedHashMap<>();

    /**
     * Returns def only when the key was never given; "key=" yields the empty string, not def.
     */
    static String o(String k, String def) { return opt.getOrDefault(k, def); }

    public static void main(String[] args) throws Exception {
        // Only the first '=' splits an argument, so "overlayAttrs=lStar:float=0x01010647" stores
        // key overlayAttrs with value "lStar:float=0x01010647"; arguments with no '=' or a leading
        // '=' (i <= 0) are dropped.
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
        }
        Path base = Paths.get(o("basedir", ".")).toAbsolutePath().normalize();
        Path target = base.resolve(o("buildDir", "target"));
        Path work = target.resolve("android");
        // files written by dependency:build-classpath (includeTypes=aar): the AARs Maven resolved
        Path aarMain = target.resolve(o("aarMain", "android-aars/main.txt"));
        Path aarTest = target.resolve(o("aarTest", "android-aars/test.txt"));
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path genR = target.resolve(o("genDir", "generated-sources/r"));
        Path manifest = base.resolve(o("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(o("res", "src/main/res"));
        Path appAssets = base.resolve(o("assets", "src/main/assets"));
        String aapt = o("aapt", "aapt");
        String framework = o("framework", "/usr/share/android-framework-res/framework-res.apk");
        // A non-numeric value throws NumberFormatException here, before anything is written.
        int maxApi = Integer.parseInt(o("maxResVersion", "29"));
        // android attrs that framework-res.apk (API 29) lacks but AAR values reference:
        // comma-separated name:format=publicId (ids from android.R.attr of API 35)
        String overlayAttrs = o("overlayAttrs", "lStar:float=0x01010647");
        List<String> extraPackages = split(o("extraPackages", ""));
        // Static so that fixRes, which has no parameter for it, can read it.
        fixXml = Boolean.parseBoolean(o("fixXml", "true")); // false: copy res unchanged (to test raw aapt)

        // Runs before the up-to-date check, so app-src is rebuilt on every invocation, even when
        // the rest is skipped.
        copySources(base, target.resolve("app-src"), split(o("exclude", "")));
        if (!Files.exists(Paths.get(framework)))
            fail(framework + " missing: apt-get install -y aapt android-framework-res");

        // skip when nothing changed since the last run (inputs: options, AAR lists, app res/manifest, this file)
        StringBuilder fp = new StringBuilder(opt.toString());
        // Each input file adds its path, size and modification time; a missing input adds nothing,
        // and a directory adds every regular file under it.
        for (Path in : List.of(aarMain, aarTest, manifest, appRes, appAssets,
                base.resolve("tools/AndroidPrep.java")))
            for (Path f : Files.isDirectory(in) ? walk(in, "") : Files.exists(in) ? List.of(in) : List.<Path>of())
                fp.append('\n').append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis());
        // The AAR lists are added as text; the AAR files they name are not sized or timed.
        fp.append('\n').append(read(aarMain)).append(read(aarTest));
        Path stamp = work.resolve("inputs.stamp");
        Path cfgFile = testClasses.resolve("com/android/tools/test_config.properties");
        // Every output checked must also still exist, so deleting target/classes, the generated R
        // directory or the test config forces a full run even when the fingerprint matches.
        if (Files.exists(stamp) && read(stamp).equals(fp.toString()) && Files.exists(cfgFile)
                && Files.exists(classes.resolve("androidx")) && Files.isDirectory(genR)) {
            System.out.println("[AndroidPrep] up to date");
            return;
        }
        // Clearing both trees removes the stamp and any R.java left by a package that is no longer
        // present; target/classes is not cleared.
        deleteTree(work);
        deleteTree(genR);
        Files.createDirectories(work);
        Files.createDirectories(genR);

        // 1. unpack AARs
        List<Aar> aars = new ArrayList<>();
        Set<String> mainNames = new HashSet<>();
        for (Path f : aarList(aarMain)) {
            Aar aar = unpack(f, work.resolve("aars"), classes);
            aars.add(aar);
            mainNames.add(f.getFileName().toString());
        }
        for (Path f : aarList(aarTest)) {
            // The test list can repeat main AARs, so a match by file name is skipped and each AAR
            // is unpacked into only one classes directory.
            if (mainNames.contains(f.getFileName().toString())) continue;
            // The returned Aar is dropped, so test-only AARs add no res or R.txt to the later
            // steps.
            unpack(f, work.resolve("aars-test"), testClasses); // test-only AARs: classes only, no res
        }

        // 2. copy + fix resources; macros first (AAPT2 <macro>: substitute their bodies)
        Map<String, String> macros = new HashMap<>();
        List<Path> resRoots = new ArrayList<>();
        if (Files.isDirectory(appRes)) resRoots.add(appRes);
        for (Aar a : aars) if (a.res != null) resRoots.add(a.res);
        Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Path r : resRoots)
            for (Path v : walk(r, "values"))
                for (Matcher m = macroDef.matcher(read(v)); m.find(); ) macros.put(m.group(1), m.group(2).trim());

        List<String> sArgs = new ArrayList<>();
        Path fixedApp = work.resolve("res/app");
        if (Files.isDirectory(appRes)) {
            fixRes(appRes, fixedApp, macros);
            sArgs.add("-S");
            sArgs.add(fixedApp.toString());
        }
        for (Aar a : aars) {
            if (a.res == null) continue;
            // Each AAR's res is copied under its own directory name and becomes a separate -S
            // argument after the app's.
            Path d = work.resolve("res").resolve(a.name);
            fixRes(a.res, d, macros);
            sArgs.add("-S");
            sArgs.add(d.toString());
        }

        // 3. overlay "android" package with newer framework attrs at their real ids
        Path ov = work.resolve("framework-overlay");
        Files.createDirectories(ov.resolve("res/values"));
        write(ov.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        StringBuilder attrs = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        boolean anyOverlay = false;
        // Example: "lStar:float=0x01010647" splits into kv [lStar:float, 0x01010647] and nf
        // [lStar, float], giving <attr name="lStar" format="float"/> and a public entry with id
        // 0x01010647. Each entry needs '=', because kv[1] is read without a check.
        for (String e : overlayAttrs.split(",")) {
            e = e.trim();
            if (e.isEmpty()) continue;
            String[] kv = e.split("=");
            String[] nf = kv[0].split(":");
            attrs.append("  <attr name=\"").append(nf[0]).append("\"")
                    .append(nf.length > 1 ? " format=\"" + nf[1] + "\"" : "").append("/>\n");
            pub.append("  <public type=\"attr\" name=\"").append(nf[0]).append("\" id=\"").append(kv[1]).append("\"/>\n");
            anyOverlay = true;
        }
        write(ov.resolve("res/values/attrs.xml"), attrs.append("</resources>\n").toString());
        write(ov.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
        Path ovApk = work.resolve("framework-overlay.apk");
        // The overlay apk is built only when at least one entry was parsed; -x makes aapt use the
        // framework package id 0x01, so the public ids above belong to that package.
        if (anyOverlay)
            run(List.of(aapt, "package", "-f", "-x", "-M", ov.resolve("AndroidManifest.xml").toString(),
                    "-S", ov.resolve("res").toString(), "-F", ovApk.toString()), work.resolve("aapt-overlay.log"));

        // 4. aapt package
        Path apk = work.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", String.valueOf(maxApi), // skip res dirs -v30 and up
                "-M", manifest.toString(),
                "-I", framework));
        // The overlay is added as a second include, so references to android:lStar resolve next to
        // framework-res.apk.
        if (anyOverlay) { cmd.add("-I"); cmd.add(ovApk.toString()); }
        cmd.addAll(sArgs);
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        // aapt writes an R.java with the same ids for each extra package, so these packages get no
        // lean R in step 5.
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        // --output-text-symbols puts R.txt in work; step 5 reads it from there.
        cmd.addAll(List.of("-J", genR.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
        // Saved so the same aapt call can be rerun by hand against aapt.log.
        write(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd, work.resolve("aapt.log"));

        // 5. lean R per AAR package (names from the AAR's R.txt, ids from aapt's R.txt)
        Map<String, String> symbols = new HashMap<>(); // "type name" -> value
        // Lines look like "int attr colorPrimary 0x7f040123" or "int[] styleable Foo { 0x0101,
        // 0x7f01 }", and the limit of 4 keeps the whole value together; the key is "attr
        // colorPrimary" and the value is "0x7f040123".
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) symbols.put(p[1] + " " + p[2], p[3]);
        }
        String appPackage = manifestPackage(manifest);
        // The app package and the extra packages already get an R.java from aapt, so a second R
        // class for them is not written.
        Set<String> own = new HashSet<>(extraPackages);
        own.add(appPackage);
        List<String> missing = new ArrayList<>();
        int libR = 0;
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Aar a : aars) {
            if (a.rTxt == null || own.contains(a.pkg)) continue;
            // AARs that share a package merge their names into one sorted set, so that package
            // gets one R class.
            Set<String> names = byPackage.computeIfAbsent(a.pkg, k -> new TreeSet<>());
            for (String line : Files.readAllLines(a.rTxt)) {
                String[] p = line.split(" ", 4);
                // Lines with fewer than three fields carry no type and name and are skipped.
                if (p.length < 3) continue;
                names.add(p[1] + " " + p[2]);
            }
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String tn : e.getValue()) {
                String v = symbols.get(tn);
                // A name absent from aapt's R.txt is listed and left out, so code that uses it
                // fails to compile instead of reading a wrong id.
                if (v == null) { missing.add(e.getKey() + ".R." + tn.replace(' ', '.')); continue; }
                String[] p = tn.split(" ");
                // Styleable values start with '{', so "{ 0x0101, 0x7f01 }" becomes "new int[] {
                // 0x0101, 0x7f01 }".
                boolean arr = v.startsWith("{");
                StringBuilder sb = types.computeIfAbsent(p[0], k -> new StringBuilder());
                // The fields are not final, so they are not compile-time constants: callers read
                // them at run time and cannot use them as switch labels.
                sb.append("    public static ").append(arr ? "int[] " : "int ").append(p[1]).append(" = ")
                        .append(arr ? "new int[] " + v : v).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* generated by tools/AndroidPrep.java */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            // TreeMap orders the nested classes by type name, so the same symbols always produce
            // the same source.
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
                        .append(t.getKey()).append("() {}\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path out = genR.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            write(out, src.toString());
            libR++;
        }
        // Missing symbols only warn; the run goes on and the build continues.
        if (!missing.isEmpty()) {
            write(work.resolve("missing-symbols.txt"), String.join("\n", missing) + "\n");
            System.err.println("[AndroidPrep] WARNING: " + missing.size()
                    + " AAR R.txt symbols not in the compiled resources, see " + work.resolve("missing-symbols.txt"));
        }

        // 6. Robolectric binary-resources config
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Robolectric reads these keys to load the merged manifest, the aapt resource apk and the
        // R package.
        write(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
        // The stamp is written last; since work was cleared at the start, a run that fails partway
        // leaves no stamp and the next run starts over.
        write(stamp, fp.toString());
        System.out.println("[AndroidPrep] " + aars.size() + " AARs, " + libR + " library R classes, app R for "
                + appPackage + (extraPackages.isEmpty() ? "" : " + " + extraPackages) + ", apk " + apk);
    }

    /** src/main/java and stubs/ into one source root, leaving out the listed paths (not yet joined parts). */
    static void copySources(Path base, Path to, List<String> excluded) throws IOException {
        // The destination is cleared first, so files removed from the sources do not survive in
        // app-src.
        deleteTree(to);
        // stubs is copied after src/main/java with REPLACE_EXISTING, so a stub at the same
        // relative path replaces the app's file.
        for (String root : List.of("src/main/java", "stubs")) {
            Path from = base.resolve(root);
            for (Path f : walk(from, "")) {
                String rel = from.relativize(f).toString().replace('\\', '/');
                // The match is a plain prefix on '/'-separated paths, so excluding "com/foo" also
                // drops "com/foobar/X.java".
                if (excluded.stream().anyMatch(rel::startsWith)) continue;
                Path out = to.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * When false, fixRes copies every resource file byte for byte.
     */
    static boolean fixXml = true;

    /**
     * res and rTxt stay null when the AAR has none or they are empty; pkg stays null without a
     * manifest.
     */
    static final class Aar {
        String name, pkg;
        Path dir, res, rTxt;
    }

    static Aar unpack(Path aarFile, Path into, Path classesOut) throws IOException {
        Aar a = new Aar();
        // The name without ".aar" names both the unpack directory and the res copy in step 2.
        a.name = aarFile.getFileName().toString().replaceFirst("\\.aar$", "");
        a.dir = into.resolve(a.name);
        unzip(aarFile, a.dir, n -> true);
        Path cj = a.dir.resolve("classes.jar");
        // classes.jar and the libs jars all go into the same classes directory; because AARs come
        // sorted by file name and jars sorted by path, the later jar deterministically replaces an
        // entry with the same name.
        if (Files.exists(cj)) unzip(cj, classesOut, AndroidPrep::keepClassEntry);
        Path libs = a.dir.resolve("libs");
        for (Path j : list(libs, ".jar")) unzip(j, classesOut, AndroidPrep::keepClassEntry);
        Path res = a.dir.resolve("res");
        // A res folder with no regular files counts as absent, so aapt gets no empty -S.
        if (Files.isDirectory(res) && walk(res, "").size() > 0) a.res = res;
        Path rt = a.dir.resolve("R.txt");
        // An empty R.txt counts as absent, so the AAR gets no lean R class.
        if (Files.exists(rt) && Files.size(rt) > 0) a.rTxt = rt;
        Path man = a.dir.resolve("AndroidManifest.xml");
        if (Files.exists(man)) a.pkg = manifestPackage(man);
        return a;
    }

    /**
     * Drops module-info.class, the jar manifest and .SF, .RSA and .DSA signature files, matched
     * case-insensitively under META-INF, so these per-jar files do not end up among the merged
     * classes; every other entry is kept.
     */
    static boolean keepClassEntry(String n) {
        if (n.endsWith("module-info.class")) return false;
        if (n.startsWith("META-INF/")) {
            String u = n.toUpperCase(Locale.ROOT);
            if (u.equals("META-INF/MANIFEST.MF") || u.endsWith(".SF") || u.endsWith(".RSA") || u.endsWith(".DSA"))
                return false;
        }
        return true;
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." in the raw text; when there is none, fail exits the run.
        Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(read(manifest));
        if (!m.find()) fail("no package= in " + manifest);
        return m.group(1);
    }

    // --- resource rewriting: AAPT2-only syntax -> AAPT1 ---
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Removes a whole macro definition together with its surrounding spaces and tabs and one
     * trailing line break, so no blank line is left behind.
     */
    static final Pattern MACRO_TAG = Pattern.compile("[ \\t]*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Together with the next pattern, this covers a format on an android: attr before or after its
     * name; the format is dropped and only the name is kept.
     */
    static final Pattern ANDROID_ATTR_FMT1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
    static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");
    /**
     * Example: <dimen name="a">50%</dimen> becomes <item name="a" type="dimen">50%</item>.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)\\s*</dimen>");
    static final Pattern ID_REF_ATTR = Pattern.compile("=\"@id/");

    static void fixRes(Path from, Path to, Map<String, String> macros) throws IOException {
        for (Path f : walk(from, "")) {
            Path rel = from.relativize(f);
            Path out = to.resolve(rel.toString());
            Files.createDirectories(out.getParent());
            // The first path segment, such as values-v21 or layout, when the file sits inside a
            // subdirectory, and "" for a file directly under from.
            String dir = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
            if (!fixXml || !f.toString().endsWith(".xml") || dir.startsWith("raw")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String s = read(f), t = s;
            // values files get the element rewrites; every other XML folder gets the id rewrite,
            // plus data binding stripping for layout folders.
            if (dir.startsWith("values")) {
                t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                t = MACRO_TAG.matcher(t).replaceAll("");
                t = ANDROID_ATTR_FMT1.matcher(t).replaceAll("<attr name=\"$1\"");
                t = ANDROID_ATTR_FMT2.matcher(t).replaceAll("<attr name=\"$1\"");
                t = PERCENT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
            } else {
                if (dir.startsWith("layout")) t = stripDataBindingLayout(t, f.getFileName().toString().replaceFirst("\\.xml$", ""));
                // AAPT1 wants @+id on first (forward) use of an id inside one layout
                t = ID_REF_ATTR.matcher(t).replaceAll("=\"@+id/");
            }
            // Follows chains in which a macro body is only another @macro reference. Example: a =
            // "@macro/b" and b = "hi" makes v = b, and the body "hi" does not match, so "hi" is
            // substituted. An unknown name, a cycle or a chain longer than 10 steps leaves the
            // reference as written; quoteReplacement keeps any $ or \ in a body literal.
            t = MACRO_REF.matcher(t).replaceAll(m -> {
                String v = m.group(1);
                for (int i = 0; i < 10 && macros.containsKey(v); i++) {
                    String body = macros.get(v);
                    Matcher mm = MACRO_REF.matcher(body);
                    if (mm.matches()) v = mm.group(1); else return Matcher.quoteReplacement(body);
                }
                return Matcher.quoteReplacement(m.group());
            });
            // Unchanged files are copied byte for byte, so only rewritten files are re-encoded as
            // UTF-8.
            if (t.equals(s)) Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            else write(out, t);
        }
    }

    // --- data binding layouts: <layout><data/>ROOT</layout> -> ROOT, as the data binding compiler does:
    // root gets android:tag="layout/<file>_0"; each other element with @{..} expressions loses those
    // attributes and gets android:tag="binding_N", N = 1, 2, ... in document order.
    static final Pattern START_TAG = Pattern.compile("<([A-Za-z_][\\w.:-]*)((?:\\s+[\\w.:-]+\\s*=\\s*(?:\"[^\"]*\"|'[^']*'))*)\\s*(/?)>");
    static final Pattern ATTR = Pattern.compile("\\s+([\\w.:-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");

    static String stripDataBindingLayout(String xml, String name) {
        Matcher root = START_TAG.matcher(xml); // does not match <?xml ..?> or <!-- -->
        // A file whose first start tag is not <layout> is returned unchanged.
        if (!root.find() || !"layout".equals(root.group(1))) return xml;
        StringBuilder ns = new StringBuilder();
        // The xmlns declarations of <layout> are collected here to move onto the new root, since
        // the <layout> element is removed.
        for (Matcher a = ATTR.matcher(root.group(2) == null ? "" : root.group(2)); a.find(); )
            if (a.group(1).startsWith("xmlns")) ns.append(' ').append(a.group(1)).append('=').append(a.group(2));
        String body = xml.substring(root.end());
        // Only the first <data> element is removed, whether it is self-closing or has a body.
        body = body.replaceFirst("(?s)<data\\b[^>]*/>|<data\\b.*?</data>", "");
        int close = body.lastIndexOf("</layout>");
        if (close >= 0) body = body.substring(0, close) + body.substring(close + "</layout>".length());
        // Anything before <layout>, such as the XML declaration or comments, is kept as it was.
        StringBuilder out = new StringBuilder(xml.substring(0, root.start()));
        Matcher m = START_TAG.matcher(body);
        int last = 0, n = 0;
        boolean first = true;
        while (m.find()) {
            String attrs = m.group(2) == null ? "" : m.group(2);
            StringBuilder kept = new StringBuilder();
            boolean expr = false;
            // Values of the form @{..} or @={..}, in either quote style, are dropped; all other
            // attributes are kept with their matched spacing.
            for (Matcher a = ATTR.matcher(attrs); a.find(); ) {
                String v = a.group(2);
                if (v.startsWith("\"@{") || v.startsWith("\"@={") || v.startsWith("'@{") || v.startsWith("'@={")) expr = true;
                else kept.append(a.group());
            }
            String extra = "";
            // The first start tag after <data> is the root. It gains each collected namespace it
            // does not already declare, plus the tag; for activity_main.xml the tag is
            // "layout/activity_main_0".
            if (first) {
                StringBuilder add = new StringBuilder();
                for (Matcher a = ATTR.matcher(ns); a.find(); )
                    if (!Pattern.compile("\\s" + Pattern.quote(a.group(1)) + "\\s*=").matcher(kept).find()) add.append(a.group());
                extra = add + " android:tag=\"layout/" + name + "_0\"";
                first = false;
            } else if (expr) {
                extra = " android:tag=\"binding_" + (++n) + "\"";
            }
            // Text between tags is copied as is; only start tags are rebuilt, and each keeps its
            // self-closing form.
            out.append(body, last, m.start()).append('<').append(m.group(1)).append(kept).append(extra)
                    .append(m.group(3).isEmpty() ? ">" : "/>");
            last = m.end();
        }
        out.append(body.substring(last));
        return out.toString();
    }

    // --- small utilities ---
    static void run(List<String> cmd, Path log) throws IOException, InterruptedException {
        Process p;
        try {
            // stderr is merged into stdout and both go to the log file, so nothing from the tool
            // reaches the console on success.
            p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        } catch (IOException e) {
            fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
            // Never reached, because fail exits, but javac needs it: without it, p would not be
            // definitely assigned below.
            return;
        }
        int rc = p.waitFor();
        if (rc != 0) {
            List<String> lines = Files.readAllLines(log);
            // On failure, shows at most 60 log lines, leaving out "ResourceType W" warnings.
            lines.stream().filter(l -> !l.contains("ResourceType W")).limit(60).forEach(System.err::println);
            fail(cmd.get(0) + " " + cmd.get(1) + " failed (exit " + rc + "), full log: " + log);
        }
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directory entries are skipped; parent directories are created from the file
                // paths instead.
                if (e.isDirectory() || !keep.test(n)) continue;
                Path out = to.resolve(n).normalize();
                // An entry whose normalized path leaves to, such as "../x", stops the unpack with
                // an IOException.
                if (!out.startsWith(to)) throw new IOException("bad zip entry " + n);
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> aarList(Path listFile) throws IOException {
        if (!Files.exists(listFile)) fail(listFile + " missing (dependency:build-classpath should write it)");
        List<Path> r = new ArrayList<>();
        // Split on File.pathSeparator (':' on Linux); entries that do not end in .aar are dropped,
        // and an empty file gives an empty list.
        for (String s : read(listFile).trim().split(File.pathSeparator))
            if (s.endsWith(".aar")) r.add(Paths.get(s));
        // Sorting by file name fixes the unpack and overwrite order no matter what order Maven
        // listed the AARs in.
        r.sort(Comparator.comparing(p -> p.getFileName().toString()));
        return r;
    }

    /**
     * Non-recursive, filtered by suffix and sorted; a missing directory gives an empty list.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * With a prefix, only files below a first-level folder whose name starts with it count:
     * "values" matches res/values-v21/a.xml, but not res/a.xml or res/layout/values.xml.
     */
    static List<Path> walk(Path dir, String firstDirPrefix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile)
                    .filter(p -> firstDirPrefix.isEmpty() || (dir.relativize(p).getNameCount() > 1
                            && dir.relativize(p).getName(0).toString().startsWith(firstDirPrefix)))
                    .sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order deletes children before their parents, so each directory is
            // already empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static List<String> split(String s) {
        List<String> r = new ArrayList<>();
        // Splits on ':', ',' or whitespace: "a:b, c" gives [a, b, c], and "" gives an empty list
        // because its single blank part is dropped.
        for (String x : s.split("[:,\\s]+")) if (!x.isBlank()) r.add(x.trim());
        return r;
    }

    static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }

    static void write(Path p, String s) throws IOException {
        // Creates the parent directories first, so callers can write to fresh paths.
        Files.createDirectories(p.getParent());
        Files.writeString(p, s, StandardCharsets.UTF_8);
    }

    static void fail(String msg) {
        System.err.println("[AndroidPrep] ERROR: " + msg);
        // Exits with status 1 so the Maven exec step fails; code after a fail call never runs.
        System.exit(1);
    }
}
