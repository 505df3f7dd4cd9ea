/*
 * Tests the generator that writes a Main.java under a package directory tree, running each test
 * with user.dir pointed at a fresh temporary folder. Each test drives generation through Main.main
 * or generate with a callback that collects File objects into created, then reads files back
 * relative to root. The original user.dir is put back after every test.
 */
package br.com.ralreria;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenerateMainClassTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private static final String MAIN_JAVA = "src/main/java/com/pack/my/Main.java";
    /**
     * Captured when JUnit builds the test instance, before enterTemporaryFolder changes the
     * property, so restoreUserDir gets the JVM's real value.
     */
    private final String userDir = System.getProperty("user.dir");
    private final List<File> created = new ArrayList<>();
    private File root;

    @Before
    public void enterTemporaryFolder() {
        root = folder.getRoot();
        // Tests expect all output under root once this property points there.
        System.setProperty("user.dir", root.getPath());
    }

    @After
    public void restoreUserDir() {
        System.setProperty("user.dir", userDir);
    }

    private String read(String path) throws Exception {
        return Files.readString(new File(root, path).toPath());
    }

    @Test
    public void mainCreatesTheDefaultTree() throws Exception {
        Main.main(new String[0]);
        String content = read(MAIN_JAVA);
        assertTrue(content.startsWith("package com.pack.my;"));
        assertTrue(content.contains("public class Main"));
    }

    @Test
    public void secondRunSkipsTheCallbackAndRewritesMainJava() throws Exception {
        Main.main(new String[0]);
        String first = read(MAIN_JAVA);
        // Overwriting the file lets the final assertion prove the second run rewrote it.
        Files.writeString(new File(root, MAIN_JAVA).toPath(), "changed");
        new GenerateMainClass().generate(created::add);
        // Empty means the callback was not called, because the first run already made the tree.
        assertTrue(created.isEmpty());
        assertEquals(first, read(MAIN_JAVA));
    }

    @Test
    public void callerPathOrDefaultWhenEmpty() throws Exception {
        new GenerateMainClass("own/tree").generate(created::add);
        new GenerateMainClass("").generate(created::add);
        assertEquals(new File(root, "own/tree"), created.get(0));
        // An empty path falls back to the default tree.
        assertEquals(new File(root, "src/main/java/com/pack/my"), created.get(1));
        String content = read("own/tree/Main.java");
        assertTrue(content.contains("public class Main"));
        // The package follows the path, so "own/tree" gives "own.tree".
        assertTrue(content.startsWith("package own.tree;"));
    }

    @Test
    public void fileInTheWayIsReportedWithoutCallback() throws Exception {
        // A plain file named src blocks the directory tree.
        assertTrue(new File(root, "src").createNewFile());
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err));
        try {
            new GenerateMainClass().generate(created::add);
        } finally {
            // Restoring stderr in finally keeps a throwing generate from leaving later output in
            // the buffer.
            System.setErr(stderr);
        }
        assertTrue(created.isEmpty());
        assertTrue(err.toString().startsWith("Error creating Main.java file"));
    }
}
