/*
 * Groups the StepsOverview objects for the enter, exit and select transitions.
 */
package model;

public interface TransitionTargets {
    StepsOverview getOnEnter();

    StepsOverview getOnExit();

    StepsOverview getOnSelect();
}
