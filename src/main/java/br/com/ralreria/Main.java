/*
 * Runs the generator with its default path and prints where the project was created.
 */
package br.com.ralreria;

public class Main {
    public static void main(String[] args) {
        GenerateMainClass generator = new GenerateMainClass();
        generator.generate(directory -> System.out.println("Project created at: " + directory.getAbsolutePath()));
    }
}
