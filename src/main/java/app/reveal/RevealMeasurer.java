/*
 * Declares two conversions, one on a Density and one on three ints, left to implementers.
 */
package app.reveal;

import androidx.compose.ui.unit.Density;

public interface RevealMeasurer {
    Density constraints(Density input, long value, boolean flag);

    int measure(int first, int second, int third);
}
