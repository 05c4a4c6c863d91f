/*
 * Walks the AAR folder in name order and reads each archive's entries once, as a stream. Class
 * jars are unpacked through a nested ZipInputStream straight into the shared class folder.
 * Resource, asset, R.txt and manifest entries go into a folder named after the AAR. Both copy
 * paths normalize the target and skip entries that would land outside their folder. Later AARs
 * overwrite files of earlier ones, except service files, which are appended.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks AARs for a build without Gradle: the classes of each AAR (classes.jar and libs/*.jar) into one class
 * folder, and its resources, R.txt and manifest into a folder per AAR for aapt.
 * Usage: java Unpack.java AAR_DIR CLASSES_DIR [RES_DIR]
 */
public class Unpack {
    public static void main(String[] args) throws IOException {
        Path aars = Path.of(args[0]);
        Path classes = Path.of(args[1]);
        Path res = args.length > 2 ? Path.of(args[2]) : null;
        Files.createDirectories(classes);
        // The class folder is created before this check, so it exists even when there are no AARs.
        if (!Files.isDirectory(aars)) return;
        List<Path> files = new ArrayList<>();
        try (Stream<Path> list = Files.list(aars)) {
            // Sorting fixes the order in which AARs overwrite each other's files, so repeated runs
            // give the same result.
            list.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(files::add);
        }
        for (Path aar : files) {
            // e.g. "core-1.2.aar" gives the folder "core-1.2" under RES_DIR.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // The nested stream is never closed: closing it would also close the outer
                        // AAR stream and end this loop.
                        unzip(zip, classes);
                    } else if (res != null && (n.startsWith("res/") || n.startsWith("assets/")
                            || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                        Path dir = res.resolve(name).normalize();
                        Path out = dir.resolve(n).normalize();
                        // Entry names whose ".." segments normalize outside the AAR's folder are
                        // skipped.
                        if (!out.startsWith(dir)) continue;
                        Files.createDirectories(out.getParent());
                        // Copies only the current entry's bytes; REPLACE_EXISTING lets a rerun
                        // overwrite earlier output.
                        Files.copy(zip, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /** Unzips a nested jar; service files of several jars are joined, not overwritten. */
    static void unzip(InputStream in, Path to) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // Jar manifests are dropped, since every jar has one at the same path.
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
            Path out = to.resolve(e.getName()).normalize();
            if (!out.startsWith(to)) continue;
            Files.createDirectories(out.getParent());
            byte[] bytes = jar.readAllBytes();
            // A service file that a previous jar already wrote gets this jar's lines appended
            // after a newline, so it lists the classes of both jars.
            if (e.getName().startsWith("META-INF/services/") && Files.exists(out)) {
                Files.write(out, ("\n" + new String(bytes)).getBytes(), StandardOpenOption.APPEND);
            } else {
                Files.write(out, bytes);
            }
        }
    }
}
