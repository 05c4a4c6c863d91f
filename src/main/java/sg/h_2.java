/*
 * Combines lookup by region string (m_2) with lookup by calling code (k_2).
 */
package sg;

public interface h_2 extends m_2, k_2 {
}
