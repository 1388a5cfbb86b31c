package com.melnovex.laapata;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** Runs the backend stand-in of stubs/backend, once a JVM, on a copy of its sample data. */
class TestBackend {

    /**
     * Lets App.onCreate's Remote Config listener run (it is posted to the main looper), starts the
     * stand-in when it isn't running and puts back its sample posts and notices.
     */
    static Path start() throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        String started = System.getProperty("laapata.backend.dir");
        Path dir = started != null ? Path.of(started) : Files.createTempDirectory("backend");
        for (String name : new String[]{"posts.jsonl", "notices.jsonl", "posts/ravi.png", "posts/meena.png"}) {
            Files.createDirectories(dir.resolve(name).getParent());
            Files.copy(Path.of("stubs/backend/data", name), dir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
        }
        if (started == null) {
            Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "stubs/backend/Backend.java", dir.toString()).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (line == null || !line.startsWith("Backend stand-in")) {
                throw new IOException("Backend stand-in did not start: " + line);
            }
            System.setProperty("laapata.backend.dir", dir.toString());
        }
        return dir;
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive on it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out");
            Thread.sleep(20);
        }
    }
}
