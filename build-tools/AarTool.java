// Build helper, run by the pom with the JDK's single-file source launcher and ASM on the class path:
//   java -cp <asm> build-tools/AarTool.java <aar-dir> <out-dir> [groupId.artifactId,...to jetify]
// For each AAR that is new or changed it unzips the AAR to <out-dir>/<name>/, rewrites <id name="x"/> to
// <item type="id" name="x"/> in res/values*/*.xml (aapt v1 has no <id> tag), rewrites the support-library
// names of the listed AARs' classes to AndroidX names, and writes the packages whose R classes the AAR
// classes use to <out-dir>/r-packages.txt, ':'-separated, for aapt's --extra-packages.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class AarTool {

    /** Support-library class names (without inner-class suffix) to their AndroidX names. */
    static final Map<String, String> MAP = new HashMap<>();

    static {
        // Keys and values are JVM internal names with slashes. Only outer classes are listed,
        // because map() cuts off any $Inner suffix before the lookup and adds it back afterwards.
        String rv = "androidx/recyclerview/widget/";
        MAP.put("android/support/v7/widget/RecyclerView", rv + "RecyclerView");
        MAP.put("android/support/v7/widget/LinearLayoutManager", rv + "LinearLayoutManager");
        MAP.put("android/support/v7/widget/GridLayoutManager", rv + "GridLayoutManager");
        MAP.put("android/support/v7/util/DiffUtil", rv + "DiffUtil");
        MAP.put("android/support/v7/util/ListUpdateCallback", rv + "ListUpdateCallback");
        MAP.put("android/support/v7/util/AdapterListUpdateCallback", rv + "AdapterListUpdateCallback");
        MAP.put("android/support/v7/recyclerview/extensions/AsyncListDiffer", rv + "AsyncListDiffer");
        MAP.put("android/support/v7/recyclerview/extensions/AsyncDifferConfig", rv + "AsyncDifferConfig");
        MAP.put("android/support/v7/recyclerview/extensions/ListAdapter", rv + "ListAdapter");
        MAP.put("android/support/v4/util/SparseArrayCompat", "androidx/collection/SparseArrayCompat");
        MAP.put("android/support/v4/util/ArrayMap", "androidx/collection/ArrayMap");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        MAP.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild");
        MAP.put("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper");
        MAP.put("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent");
        MAP.put("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper");
        MAP.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        MAP.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
    }

    /**
     * Null and any name outside android/support/ come back unchanged, and the annotation package
     * is moved by prefix. Every other support class must be in MAP. For example,
     * android/support/v7/widget/RecyclerView$ViewHolder splits at the $, its outer part maps to
     * androidx/recyclerview/widget/RecyclerView, and $ViewHolder is appended again.
     */
    static String map(String name) {
        if (name == null || !name.startsWith("android/support/")) return name;
        if (name.startsWith("android/support/annotation/")) {
            return "androidx/annotation/" + name.substring("android/support/annotation/".length());
        }
        int inner = name.indexOf('$');
        String outer = inner < 0 ? name : name.substring(0, inner);
        String mapped = MAP.get(outer);
        // An unlisted support class throws here, which aborts jetifyJar and the whole run until
        // the class is added to MAP.
        if (mapped == null) throw new IllegalStateException("No AndroidX name for " + name);
        return inner < 0 ? mapped : mapped + name.substring(inner);
    }

    public static void main(String[] args) throws IOException {
        Path in = Paths.get(args[0]), out = Paths.get(args[1]);
        Set<String> jetify = new HashSet<>();
        // Entries are compared with the AAR file name minus .aar, so an AAR is jetified only when
        // its file is named exactly like one listed entry.
        if (args.length > 2) jetify.addAll(Arrays.asList(args[2].split(",")));
        Files.createDirectories(out);
        // A TreeSet drops packages seen in several AARs and keeps them sorted, so the same inputs
        // always give the same file.
        Set<String> rPackages = new TreeSet<>();
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(in)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(in, "*.aar")) {
                for (Path p : ds) aars.add(p);
            }
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = out.resolve(name);
            Path stamp = dir.resolve(".stamp");
            // The stamp holds the AAR's size and its modification time in milliseconds, such as
            // 20480:1234567890. A change in either one causes a new unpack.
            String mark = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
            if (!Files.exists(stamp) || !new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(mark)) {
                unpack(aar, dir, jetify.contains(name));
                // The stamp is written only after unpack returns, so an unpack that throws is
                // tried again on the next run.
                Files.write(stamp, mark.getBytes(StandardCharsets.UTF_8));
            }
            Path jar = dir.resolve("classes.jar");
            // Scanning also runs for unchanged AARs, because r-packages.txt is rebuilt from
            // nothing on each run and must cover every AAR.
            if (Files.exists(jar)) scanR(jar, rPackages);
        }
        Files.write(out.resolve("r-packages.txt"), String.join(":", rPackages).getBytes(StandardCharsets.UTF_8));
    }

    static void unpack(Path aar, Path dir, boolean jetify) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                Path target = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dir, such as ../x, is skipped and never
                // written.
                if (!target.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                // Parent directories are made here because an archive need not contain entries for
                // its directories.
                Files.createDirectories(target.getParent());
                byte[] data = readAll(zin);
                String n = e.getName();
                // Matches XML files directly inside res/values or a qualified folder such as
                // res/values-v21, but not deeper files or other resource types. Both the
                // self-closing and the empty form of an id tag whose only attribute is name become
                // an item of type id.
                if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
                    data = new String(data, StandardCharsets.UTF_8)
                            .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                            .getBytes(StandardCharsets.UTF_8);
                } else if (jetify && n.equals("classes.jar")) {
                    data = jetifyJar(data);
                }
                Files.write(target, data);
            }
        }
    }

    /**
     * Rebuilds the jar in memory. Every class goes through ClassRemapper, which calls map() for
     * each class name it holds, including names inside descriptors and signatures. Other entries
     * are copied unchanged, and each new entry carries only its name.
     */
    static byte[] jetifyJar(byte[] jar) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return AarTool.map(internalName);
            }
        };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar));
             ZipOutputStream zout = new ZipOutputStream(bytes)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = readAll(zin);
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    // Flags 0 keep the existing max stack, max locals and frames instead of
                    // recomputing them, so ASM never has to load the remapped classes.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
        // The bytes are taken only after the try block has closed the ZipOutputStream, because
        // closing writes the central directory that ends the archive.
        return bytes.toByteArray();
    }

    /**
     * Captures the package path of an R class or of one of its inner classes; for example,
     * com/example/lib/R$string gives com/example/lib. A top-level R with no package does not
     * match.
     */
    static final Pattern R_CLASS = Pattern.compile("(.+)/R(\\$.*)?");

    static void scanR(Path jar, Set<String> rPackages) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                ClassReader reader = new ClassReader(readAll(zin));
                char[] buf = new char[reader.getMaxStringLength()];
                // Constant pool indices start at 1. Offset 0 marks the unused slot after a long or
                // double. Tag 7 is CONSTANT_Class, whose item holds the index of its UTF8 name,
                // which readUTF8 reads into buf.
                for (int i = 1; i < reader.getItemCount(); i++) {
                    int offset = reader.getItem(i);
                    if (offset > 0 && reader.readByte(offset - 1) == 7) {
                        String cls = reader.readUTF8(offset, buf);
                        Matcher m = R_CLASS.matcher(cls);
                        // The platform's own android.R classes are left out, since aapt needs only
                        // library packages.
                        if (m.matches() && !m.group(1).startsWith("android/") && !m.group(1).equals("android")) {
                            rPackages.add(m.group(1).replace('/', '.'));
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads until read reports no more bytes. On a ZipInputStream that is the end of the current
     * entry, so the caller can go on with getNextEntry.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
