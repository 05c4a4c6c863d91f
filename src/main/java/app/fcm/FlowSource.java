package app.fcm;

import f30.u_2;

/**
 * A single accessor for the u_2 the implementation exposes.
 */
public interface FlowSource {
  u_2 getFlow();
}
