/*
 * Takes a postal code and the uncorrectedInput string and returns a string.
 */
package phone.verification;

public interface Transformer {
  String transform(String codePostal, String uncorrectedInput);
}
