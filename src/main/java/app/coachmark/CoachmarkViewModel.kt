/*
 * Drives a queue of coachmark keys built from chains, recording finished chains in a persistence
 * store. reload builds the state from chains not yet stored as seen. advance and dismissKey mark a
 * chain seen and drop keys from the front of the pending list. Every change replaces the value of
 * one MutableStateFlow, which collectors see only as its first pending key.
 */
package app.coachmark

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CoachmarkViewModel(
    private val chains: List<CoachmarkChain>,
    private val coachmarkPersistenceRepository: CoachmarkPersistence
) : CoachmarkController {

    /**
     * Starts empty, so state emits null until reload runs.
     */
    private val stateHolder = MutableStateFlow(State(listOf(), listOf()))

    /**
     * Collectors see a new value only when the first pending key changes.
     */
    override val state: Flow<Any?> =
        ChainStateFlow(source = stateHolder).distinctUntilChanged()

    /**
     * Marks the current key's chain as seen even when more of its keys are still pending, then
     * drops only that one key. Does nothing when no key is pending.
     */
    override fun advance() {
        stateHolder.value.currentKey()?.let { key ->
            chains.findChainIdByKey(key)?.let { chainId ->
                markChainSeen(chainId = chainId)
            }
            dropKeys(amount = 1)
        }
    }

    override fun reload(ignoredKeys: List<Any>) {

        coachmarkPersistenceRepository.filterSeenChains(chainIds = chains.ids())
            .let(chains::filterByChainIds)
            .let { it.filterIgnoringKeys(ignoredKeys) }
            .let { remaining ->

                stateHolder.value = State(
                    chainIds = remaining.ids(),
                    keys =

                    remaining.flattenKeys()

                )
            }
    }

    /**
     * Drops the keys from this key to the end of its chain from the front of the pending list. For
     * chain keys [a, b, c], dismissing b drops 3 - 1 = 2 keys.
     */
    override fun dismissKey(key: Any) {
        chains.findByKey(key)
            ?.let { keyChain ->
                markChainSeen(chainId = keyChain.id)

                dropKeys(amount = keyChain.keys.size - (keyChain.keys.indexOf(key)))
            }
    }

    private fun markChainSeen(chainId: ChainId) {
        coachmarkPersistenceRepository
            .markChainSeen(
                chain = chainId
            )
    }

    /**
     * Also passes chainIds through persistence again, so chains just marked seen leave chainIds
     * while any of their keys beyond amount stay pending.
     */
    private fun dropKeys(amount: Int) {
        stateHolder.value
            .let {
                State(
                    chainIds = coachmarkPersistenceRepository.filterSeenChains(
                        chainIds = it.chainIds
                    ),
                    keys = it.keys
                        .drop(n = amount)
                )
            }
            .also { stateHolder.value = it }
    }

    // Emits the first pending key of every state.
    private class ChainStateFlow(
        private val source: Flow<State>
    ) : Flow<Any?> {

        override suspend fun collect(collector: FlowCollector<Any?>) {

            source.collect(
                collector = ChainStateCollector(
                    collector = collector
                )
            )
        }

        private class ChainStateCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<State> {

            override suspend fun emit(value: State) {
                collector.emit(value.currentKey())
            }
        }
    }
}
