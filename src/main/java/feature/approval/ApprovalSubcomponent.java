/*
 * Entry point whose single method returns a PhoneVerifyViewModel built from the component's
 * dependencies.
 */
package feature.approval;

public interface ApprovalSubcomponent {

   PhoneVerifyViewModel buildState();
}
