package app.booking.ui;

import f30.o_2;

/**
 * A read-only contract of four getters with no commands.
 */
public interface ScreenFlowController {
    o_2 getErrorFlow();
    o_2 getLoadingFlow();
    o_2 getResultFlow();
    o_2 getTitleFlow();
}
