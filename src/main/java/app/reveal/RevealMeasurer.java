package app.reveal;

import r3.p_2;

/**
 * Implementations supply the constraint and size calculations that Aligner and AlignmentLambda
 * take.
 */
public interface RevealMeasurer {
    p_2 constraints(p_2 input, long value, boolean flag);

    int measure(int first, int second, int third);
}
