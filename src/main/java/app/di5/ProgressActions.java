package app.di5;

import f30.o_2;

/**
 * Pairs an imperative dismiss() with an observable progress stream.
 */
public interface ProgressActions {
    void dismiss();

    o_2 observeProgress();
}
