/*
 * Wraps the foundation HorizontalPager and adds two helpers: a pixel offset calculation built on a
 * SnapPosition, and a modifier that exposes page-by-page scrolling to accessibility services.
 * horizontalPager only forwards its arguments. pagerModifier attaches semantics actions that read
 * the shared PagerState and launch animated scrolls in the caller's CoroutineScope, so that scope
 * must stay active for as long as the actions can fire. The offset helper is pure arithmetic and
 * keeps no state.
 */
package compose.pager

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.pageDown
import androidx.compose.ui.semantics.pageLeft
import androidx.compose.ui.semantics.pageRight
import androidx.compose.ui.semantics.pageUp
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/*----------------------------------------------------------
    Pager Composables
-----------------------------------------------------------*/
object PagerComposables {
    /**
     * The fling behavior and nested scroll connection defaults are created from the same state
     * passed in, and the overscroll default is remembered during composition, so this must be
     * called from a composable.
     */
    @Composable
    fun horizontalPager(state: PagerState, modifier: Modifier = Modifier, step: PaddingValues = PaddingValues(Dp(0f)),
                        step2: SnapPosition = SnapPosition.Start, currentStep: Int = 0, lookAheadDistance: Dp = Dp(0f),
                        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically, flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state),
                        userScrollEnabled: Boolean = true, reverseLayout: Boolean = false, key: ((index: Int) -> Any)? = null,
                        scrollPosition: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal),
                        pageSize: PageSize = PageSize.Fill, pageSpacing: OverscrollEffect? = rememberOverscrollEffect(),
                        pageContent: @Composable androidx.compose.foundation.pager.PagerScope.(page: Int) -> Unit) {
        // HorizontalPager takes these arguments by name; the names on the left are the
        // foundation pager's, the values on the right are this function's parameters.
        HorizontalPager(
            state = state, modifier = modifier, contentPadding = step, reverseLayout = reverseLayout,
            flingBehavior = flingBehavior, userScrollEnabled = userScrollEnabled,
            overscrollEffect = pageSpacing, beyondViewportPageCount = currentStep, pageSpacing = lookAheadDistance, snapPosition = step2,
            pageNestedScrollConnection = scrollPosition, key = key, verticalAlignment = verticalAlignment,
            pageSize = pageSize, pageContent = pageContent
        )
    }


    /**
     * Takes the pixel position that the snap position gives for one item, shifts it back by step2
     * page strides (one stride is size plus spacing), and rounds to the nearest pixel.
     */
    fun pageOffsetPx(layoutInfo: SnapPosition, index: Int, size: Int, spacing: Int,
                            before: Int, after: Int, current: Int, step2: Float, lookAheadDistance: Int): Int {

        // For example, a position of 100 with size 200, spacing 20 and step2 0.5 gives 100 - 0.5 ×
        // 220 = -10; a negative step2 shifts the other way.
        return layoutInfo.position(index, size, before, after, current, lookAheadDistance).let { position ->
            ((position).toFloat() - (step2 * ((size + spacing).toFloat()))).roundToInt()
        }
    }


    // Adds semantics scroll actions that move the pager by one page while it can scroll.
    fun pagerModifier(modifier: Modifier, state: PagerState, reverseScrolling: Boolean, scope: CoroutineScope,
                      isVertical: Boolean): Modifier {

        // Returns true as soon as the scroll is launched, before it finishes. When
        // state.canScrollBackward is false, nothing is launched.
        fun scrollToPrevious(state: PagerState, scope: CoroutineScope): Boolean {
            // Returning false tells the semantics framework that the action was not performed.
            return if (state.canScrollBackward) {
                scope.launch {
                    // currentPage is read when the coroutine body runs, not when the action fires.
                    state.animateScrollToPage(state.currentPage - 1)
                }
                true
            }
            else false
        }

        // Same as scrollToPrevious for the next page, gated by canScrollForward; it also reports
        // true once the scroll is launched.
        fun scrollToNext(state: PagerState, scope: CoroutineScope): Boolean {
            return if (state.canScrollForward) {
                scope.launch {
                    state.animateScrollToPage(state.currentPage + 1)
                }
                true
            }
            else false
        }

        // Registers the actions on d0; each wrapper below only forwards to scrollToPrevious or
        // scrollToNext, so both branches scroll the same way and differ only in which action names
        // they register.
        fun bindScrolling(reverse: Boolean, state: PagerState, coroutineScope: CoroutineScope, d0: SemanticsPropertyReceiver) : Unit  {
            fun isBackward(state: PagerState, coroutineScope: CoroutineScope): Boolean {
                return scrollToPrevious(state, coroutineScope)
            }

            fun isForward(state: PagerState, coroutineScope: CoroutineScope): Boolean {
                return scrollToNext(state, coroutineScope)
            }

            fun isBackwardAlt(state: PagerState, coroutineScope: CoroutineScope): Boolean {
                return scrollToPrevious(state, coroutineScope)
            }

            fun isForwardAlt(state: PagerState, coroutineScope: CoroutineScope): Boolean {
                return scrollToNext(state, coroutineScope)
            }

            // Each branch registers one backward and one forward action, using a different pair of
            // page actions.
            if (reverse) {
                d0.pageUp { isBackward(state, coroutineScope) }
                d0.pageDown { isForward(state, coroutineScope) }
            }
            else {
                d0.pageLeft { isBackwardAlt(state, coroutineScope) }
                d0.pageRight { isForwardAlt(state, coroutineScope) }
            }
        }

        // Vertical pagers get up and down actions; horizontal pagers get left and right actions.
        return run {
            // Inside this lambda, `this` is the SemanticsPropertyReceiver that bindScrolling registers on.
            modifier.then(Modifier.semantics { bindScrolling(isVertical, state, scope, this) })
        }
    }
}
