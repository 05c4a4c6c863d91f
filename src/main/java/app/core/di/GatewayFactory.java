/*
 * Hands out a new MarketingStartup on every get or create; only the factory itself is shared.
 */
package app.core.di;

import dagger.internal.Factory;

public final class GatewayFactory implements Factory<MarketingStartup> {
  /**
   * Holder class delays building the shared factory until getInstance first runs.
   */
  private abstract static class SingletonHolder {
    static final GatewayFactory INSTANCE = new GatewayFactory();
  }

  public static GatewayFactory getInstance() {
    return GatewayFactory.SingletonHolder.INSTANCE;
  }

  public static MarketingStartup create() {
    return new MarketingStartup();
  }

  @Override
  public MarketingStartup get() {
    return create();
  }
}
