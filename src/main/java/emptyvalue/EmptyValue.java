/*
 * ServiceInstance whose getValue always returns the empty string assigned in the constructor.
 */
package emptyvalue;

import service.loader.ServiceInstance;

final class EmptyValue implements ServiceInstance {
  private final String value;

  public EmptyValue() {
    value = "";
  }

  @Override
  public String getValue() {
    return value;
  }
}
