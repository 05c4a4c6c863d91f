package compose.pager

import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composable
import b3.d0_2
import b3.s_2
import d0.j1_2
import compose.pager.c1_2
import compose.pager.g1_2
import compose.pager.k_2
import compose.pager.o_2
import compose.pager.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import r3.h_2
import z.a2_2
import z.e1_2
import kotlin.math.roundToInt

/*----------------------------------------------------------
    Pager Composables
-----------------------------------------------------------*/
object PagerComposables {
    @Composable
    fun horizontalPager(state: c1_2, modifier: v1.m_2 = v1.m_2.a_6, step: j1_2 = z_2.e(h_2.g(0f)),
                        step2: o_2 = o_2.a_2.a, currentStep: Int = 0, lookAheadDistance: Float = h_2.g(0f),
                        verticalAlignment: v1.e_2.c_2 = v1.e_2.a.i(), flingBehavior: a2_2 = t_2.a.b(state),
                        userScrollEnabled: Boolean = true, reverseLayout: Boolean = false, key: ((index: Int) -> Any)? = null,
                        scrollPosition: n2.a_2 = t_2.a.d(state, e1_2.Horizontal),
                        pageSize: a0.n_2 = a0.n_2.b_2.a, pageSpacing: x.g1_2 = x.j1_2.d(),
                        pageContent: @Composable androidx.compose.foundation.pager.PagerScope.(page: Int) -> Unit) {
        // k_2.f takes these arguments by position, in an order that differs from the parameter
        // list above, so reordering them changes their meaning.
        k_2.f(
            modifier, state, step, reverseLayout,
            e1_2.Horizontal, flingBehavior, userScrollEnabled,
            pageSpacing, currentStep, lookAheadDistance, step2,
            scrollPosition, key, v1.e_2.a.g(), verticalAlignment,
            pageSize, pageContent
        )
    }


    fun pageOffsetPx(layoutInfo: a0.n_2, index: Int, size: Int, spacing: Int,
                            before: Int, after: Int, current: Int, step2: Float, lookAheadDistance: Int): Int {

        // Moves the position back by step2 pages of size plus spacing. Example: position 500,
        // step2 0.5, size 300 and spacing 20 give 500 - 160 = 340.
        return layoutInfo.a(index, size, before, after, current, lookAheadDistance).let { position ->
            ((position).toFloat() - (step2 * ((size + spacing).toFloat()))).roundToInt()
        }
    }


    // Adds semantics scroll actions that move the pager by one page while it can scroll.
    fun pagerModifier(modifier: v1.m_2, state: c1_2, reverseScrolling: Boolean, scope: CoroutineScope,
                      isVertical: Boolean): v1.m_2 {

        // Returns true as soon as the scroll is launched, before it finishes. When state.c() is
        // false, nothing is launched.
        fun scrollToPrevious(state: c1_2, scope: CoroutineScope): Boolean {
            return if (state.c()) {
                scope.launch {
                    g1_2.i(state)
                }
                true
            }
            else false
        }

        fun scrollToNext(state: c1_2, scope: CoroutineScope): Boolean {
            return if (state.e()) {
                scope.launch {
                    g1_2.h(state)
                }
                true
            }
            else false
        }

        fun bindScrolling(reverse: Boolean, state: c1_2, coroutineScope: CoroutineScope, d0: d0_2) : Unit  {
            fun isBackward(state: c1_2, coroutineScope: CoroutineScope): Boolean {
                return scrollToPrevious(state, coroutineScope)
            }

            fun isForward(state: c1_2, coroutineScope: CoroutineScope): Boolean {
                return scrollToNext(state, coroutineScope)
            }

            fun isBackwardAlt(state: c1_2, coroutineScope: CoroutineScope): Boolean {
                return scrollToPrevious(state, coroutineScope)
            }

            fun isForwardAlt(state: c1_2, coroutineScope: CoroutineScope): Boolean {
                return scrollToNext(state, coroutineScope)
            }

            // Each branch registers one backward and one forward action, using a different pair of
            // b3.b0_2 calls.
            if (reverse) {
                b3.b0_2.M(d0) { isBackward(state, coroutineScope) }
                b3.b0_2.G(d0) { isForward(state, coroutineScope) }
            }
            else {
                b3.b0_2.I(d0) { isBackwardAlt(state, coroutineScope) }
                b3.b0_2.K(d0) { isForwardAlt(state, coroutineScope) }
            }
        }

        // Only vertical pagers get the scroll actions. Otherwise only v1.m_2.a_6 is appended.
        return if (isVertical) {
            // Inside this lambda, `this` is the d0_2 receiver that bindScrolling registers on.
            modifier.f(s_2.d(v1.m_2.a_6) { bindScrolling(reverseScrolling, state, scope, this) })
        }
        else modifier.f(v1.m_2.a_6)
    }
}
