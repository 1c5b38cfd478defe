package com.oblatra.humanresourcemachine;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.rules.ExternalResource;

/** Collects the lines the engine stand-in prints, which tell what Java reported to the engine. */
class EngineLines extends ExternalResource {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream lines = new ByteArrayOutputStream();

    @Override
    protected void before() {
        System.setOut(new PrintStream(lines, true));
    }

    @Override
    protected void after() {
        System.setOut(stdout);
    }

    /** The lines printed since the last call. */
    String told() {
        String told = lines.toString().trim();
        lines.reset();
        return told;
    }
}
