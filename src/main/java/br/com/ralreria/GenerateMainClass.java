/*
 * Builds a package directory under the working directory and writes a Main.java whose package line
 * comes from that path. generate creates the directories, calls back only when they are new, then
 * writes the file.
 */
package br.com.ralreria;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class GenerateMainClass {
    private String packagePath;

    public GenerateMainClass(String packagePath) {
        // An empty path falls back to the same default as the no-argument constructor.
        if (!packagePath.isEmpty())this.packagePath = packagePath;
        else this.packagePath = "src/main/java/com/pack/my";
    }

    public GenerateMainClass() {
        this.packagePath = "src/main/java/com/pack/my";
    }

    public void generate(CreationCallback callback) {
        String currentDir = System.getProperty("user.dir");
        File directory = new File(currentDir, packagePath);
        // mkdirs returns false both when the path already exists and when creation fails, so the
        // callback fires only for freshly made directories.
        if(directory.mkdirs()) {
            System.out.println("Directory structure created at: " + directory.getAbsolutePath());
            callback.onSuccess(directory);
        }else {
            System.out.println("The directory structure already exists or could not be created.");
        }
        // Runs even when mkdirs returned false; an existing Main.java is overwritten.
        create(directory);

    }
    private void create(File directory) {
        File mainJavaFile = new File(directory, "Main.java");
        // Strips everything through src/main/java/ and turns slashes into dots, so the default
        // path yields package com.pack.my.
        String content = "package " + packagePath.replaceFirst("^.*src/main/java/", "").replace('/', '.') + ";\n\n" +
                "public class Main {\n" +
                "    public static void main(String[] args) {\n" +
                "        System.out.println(\"This project was created with Cryxie, yay \uD83D\uDE0A\uD83D\uDE01\uD83D\uDC4C!\");\n" +
                "    }\n" +
                "}";

        try (FileWriter writer = new FileWriter(mainJavaFile)) {
            writer.write(content);
            System.out.println("Main.java file created at: " + mainJavaFile.getAbsolutePath());
        } catch (IOException e) {
            // Write errors are only printed, not rethrown to the caller.
            System.err.println("Error creating Main.java file: " + e.getMessage());
        }
    }

    @FunctionalInterface
    public interface CreationCallback {
        void onSuccess(File directoryPath);
    }

}
