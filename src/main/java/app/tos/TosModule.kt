/*
 * A TosSubject plays both the provider role and the signaler role. When the same subject is passed
 * to both mappers, signal() feeds the flow that TosStateImpl exposes.
 */
package app.tos

class TosModule {

    fun createTosState(
        tosNotAcceptedProvider: TosNotAcceptedProvider,
    ): TosState = TosStateImpl(tosNotAcceptedProvider)

    fun toTosNotAcceptedProvider(subject: TosSubject): TosNotAcceptedProvider {
        return subject
    }

    fun toTosSignal(subject: TosSubject): TosNotAcceptedSignaler {
        return subject
    }

    fun createSubject(): TosSubject {
        return TosSubject()
    }
}
