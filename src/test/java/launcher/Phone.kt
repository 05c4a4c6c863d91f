package launcher

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController

/**
 * Plays the phone's part for the app under Robolectric, and nothing more: starts the launcher activity as Android
 * does (and the activities the app starts in turn), shows what the screen shows, taps, types, goes back, lets time
 * pass and takes screenshots. Use it on the test's main thread; each action ends by letting the phone run on for
 * [SETTLE_MS].
 */
class Phone {
    private val stack = mutableListOf<ActivityController<out Activity>>()

    init {
        AndroidKeyStore.install()
        // What work-runtime's App Startup entry (a library manifest, which the build doesn't merge) does as the app starts;
        // the Braintree SDK queues its analytics there.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), androidx.work.Configuration.Builder().build())
        // A German SIM: the login formats national numbers (0151 ...) for the SIM's country.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("de")
        // Frames come every 16 ms of the phone's clock, as on a screen: an endless animation (a loading shimmer) then
        // draws a frame a step instead of asking for the next one at the same instant for ever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /** What the app asked other apps to show (a browser's page, a mail to write), in order. */
    val elsewhere = mutableListOf<Intent>()

    /** The activity on top. */
    val activity: Activity get() = stack.lastOrNull()?.get() ?: error("the app is not running")

    /** Starts [activityClass], by default the MAIN/LAUNCHER activity of the merged manifest, as the home screen does. */
    fun launch(activityClass: Class<out Activity>? = null): Phone {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = activityClass?.name
            ?: app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
            ?: error("the manifest names no MAIN/LAUNCHER activity")
        intent.setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        stack += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        return waitFor(SETTLE_MS)
    }

    /** The texts on screen, window by window in view-tree order: texts, hints and descriptions of views and Compose nodes. */
    fun screen(): List<String> = items().flatMap { it.texts }

    /** Taps the element that shows [text] (or the nearest tappable element around it). */
    fun tap(text: String): Phone {
        // A text without a clickable element around it (a card that replaced its content's semantics) takes a touch.
        try { find(text, "tap") { it.click != null && !it.touch } } catch (e: NoSuchElementException) { find(text, "tap") { it.click != null } }.click!!()
        return waitFor(SETTLE_MS)
    }

    /** Taps the first element that shows [text] below the one that shows [under] (a section's button under its title). */
    fun tap(text: String, under: String): Phone {
        val below = items().dropWhile { item -> item.names.none { under in it } }.drop(1)
        below.firstOrNull { it.click != null && text in it.names }?.click?.invoke()
            ?: throw NoSuchElementException("nothing to tap shows \"$text\" under \"$under\"")
        return waitFor(SETTLE_MS)
    }

    /** Types [text] into the field that [field] labels (label, hint, description or current text). */
    fun type(field: String, text: String): Phone {
        find(field, "type into") { it.setText != null }.setText!!(text)
        return waitFor(SETTLE_MS)
    }

    /** Slides a finger along the row that shows [text] (a slide-to-unlock track), from its start to its end. */
    fun slide(text: String): Phone {
        val (view, node) = windows().flatMap { window -> composeViews(window) }.firstNotNullOfOrNull { root ->
            fun find(node: SemanticsNode): SemanticsNode? =
                node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } } ?: node.children.firstNotNullOfOrNull(::find)
            root.measureAndLayoutForTest()
            find(root.semanticsOwner.rootSemanticsNode)?.let { root as View to it }
        } ?: throw NoSuchElementException("nothing to slide shows \"$text\"")
        val y = node.boundsInRoot.center.y
        val start = android.os.SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + step * 16L, action, view.width * (0.1f + 0.085f * step), y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            waitFor(16)
        }
        return waitFor(SETTLE_MS)
    }

    /** Taps the marker nearest to [latitude],[longitude] on the map on screen (the last one shown). */
    fun tapMarker(latitude: Double, longitude: Double): Phone {
        val map = StandInMap.shown.lastOrNull() ?: throw NoSuchElementException("no map shows")
        map.tap(map.markers.minByOrNull { Math.hypot(it.position.latitude - latitude, it.position.longitude - longitude) }
            ?: throw NoSuchElementException("no marker on the map"))
        return waitFor(SETTLE_MS)
    }

    /** The Compose roots in [view], nested ones (a fragment's ComposeView inside a composed screen) included. */
    private fun composeViews(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeViews(group.getChildAt(it)) } }.orEmpty()

    /** Presses the back key: the top dialog or popup gets it, else the activity's back dispatcher. */
    fun back(): Phone {
        val top = windows().lastOrNull() ?: error("the app is not running")
        val activity = activity
        if (top != activity.window.decorView) {
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        } else if (activity is ComponentActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else {
            @Suppress("DEPRECATION") activity.onBackPressed()
        }
        return waitFor(SETTLE_MS)
    }

    /** Opens [link] (e.g. an app link) as the system hands it to the running app: the top activity's onNewIntent. */
    fun open(link: String): Phone {
        stack.last().newIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)))
        return waitFor(SETTLE_MS)
    }

    /**
     * Comes back to the app from another app's screen (a browser's page) through [link], as Android does: the app's
     * activity that declares the link, stopped while that screen was in front, starts again, gets it (onNewIntent), resumes.
     */
    fun comeBack(link: String): Phone {
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))
        check(activity.packageManager.resolveActivity(intent, 0)?.activityInfo?.name == activity.javaClass.name) { "the app takes no $link" }
        stack.last().pause().stop().restart().newIntent(intent).resume()
        return waitFor(SETTLE_MS)
    }

    /** Lets [ms] pass: the main looper runs its clock on, background threads (network calls) get the same real time. */
    fun waitFor(ms: Long): Phone {
        var left = ms
        do {
            val step = minOf(left, 20L)
            Thread.sleep(step)
            // Compose's watcher of state changes made outside a composition runs once per process on the main
            // looper, whose queue Robolectric empties between tests: the phone's frame loop sends them itself.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            windows().forEach(::scrollFrame)
            follow()
            left -= step
        } while (left > 0)
        return this
    }

    /**
     * What a frame's drawing does for views that animate by scrolling (a drawer sliding in, a scroller settling):
     * Robolectric draws no frames, so the phone asks each view to compute its scroll, as View.draw does.
     */
    private fun scrollFrame(view: View) {
        view.computeScroll()
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollFrame(view.getChildAt(i))
    }

    /** Lets the phone run on until something on screen shows [text], at most [ms]. */
    fun waitFor(text: String, ms: Long = 10_000): Phone {
        var left = ms
        while (left > 0 && screen().none { text in it }) {
            waitFor(100)
            left -= 100
        }
        return this
    }

    /** Writes a PNG of the screen (the windows on top of each other) to [file]; needs Robolectric's native graphics. */
    fun screenshot(file: File): File {
        val windows = windows()
        val bottom = windows.firstOrNull() ?: error("the app is not running")
        val bitmap = Bitmap.createBitmap(bottom.width, bottom.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val frame = Rect()
        for (window in windows) {
            val params = window.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            // Where the window manager places a window (Robolectric doesn't): by its gravity and offsets.
            Gravity.apply(params.gravity, window.width, window.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** One element on screen: what it shows, the names it answers to, and how to tap or type into it. */
    private class Item(val texts: List<String>, val names: List<String>, val click: (() -> Unit)?, val setText: ((String) -> Unit)?, val touch: Boolean = false)

    /** Looks from the top window down, as a person sees a dialog over the screen. */
    private fun find(name: String, verb: String, usable: (Item) -> Boolean): Item {
        val items = (permissionDialog() + windows().asReversed().flatMap { window -> mutableListOf<Item>().also { collect(window, it) } }).filter(usable)
        return items.firstOrNull { name in it.names }
            ?: items.firstOrNull { item -> item.names.any { it.contains(name, ignoreCase = true) } }
            ?: throw NoSuchElementException("nothing to $verb shows \"$name\"")
    }

    /** The windows shown: the top activity's and the dialogs and popups above it. */
    private fun windows(): List<View> {
        val below = stack.dropLast(1).map { it.get().window.decorView }
        return WindowManagerGlobal.getInstance().windowViews.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && it !in below }
    }

    private fun items(): List<Item> = mutableListOf<Item>().also { items -> windows().forEach { collect(it, items) } } + permissionDialog()

    /** The permission request the system's dialog hasn't answered yet. */
    private var answered: Any? = null

    /** The system's permission dialog over the app while a request of the top activity waits: "Allow" or "Don't allow". */
    private fun permissionDialog(): List<Item> {
        val activity = stack.lastOrNull()?.get() ?: return emptyList()
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered } ?: return emptyList()
        val permissions = request.requestedPermissions
        fun answer(allow: Boolean) {
            answered = request
            val app = shadowOf(RuntimeEnvironment.getApplication())
            if (allow) app.grantPermissions(*permissions) else app.denyPermissions(*permissions)
            val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            // Handed back as the system does, so the activity takes its next request (Activity answers one at a time).
            val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { result })
            shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer)
        }
        val question = "Allow " + permissions.joinToString { it.substringAfterLast('.') } + "?"
        return listOf(Item(listOf(question), listOf(question), null, null),
            Item(listOf("Allow"), listOf("Allow"), { answer(true) }, null),
            Item(listOf("Don't allow"), listOf("Don't allow"), { answer(false) }, null))
    }

    private fun collect(view: View, items: MutableList<Item>) {
        if (!view.isShown) return
        if (view is ViewRootForTest) {
            view.measureAndLayoutForTest()
            collect(view.semanticsOwner.rootSemanticsNode, items, view as View)
        }
        val description = view.contentDescription?.toString()?.takeIf { it.isNotBlank() }
        if (view is TextView) {
            val hint = (view as? EditText)?.hint?.toString()?.takeIf { it.isNotBlank() }
            val texts = listOfNotNull(hint, view.text?.toString()?.takeIf { it.isNotBlank() }, description)
            val field = view as? EditText
            if (texts.isNotEmpty()) items += Item(texts, texts, clicker(view), field?.let { { text: String -> it.requestFocus(); it.setText(text) } })
        } else if (description != null && view !is ViewRootForTest) {
            items += Item(listOf(description), listOf(description), clicker(view), null)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), items)
    }

    /** A finger on [view] taps the nearest clickable view around it. */
    private fun clicker(view: View): (() -> Unit)? {
        // A row of a list (a dropdown's choices) is tapped as the list's item.
        (view.parent as? AdapterView<*>)?.let { list -> return { list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) } } }
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        return target?.let { { it.performClick() } }
    }

    private fun <T, R : Any> List<T>.lastNotNullOfOrNull(f: (T) -> R?): R? = asReversed().firstNotNullOfOrNull(f)

    private fun collect(node: SemanticsNode, items: MutableList<Item>, root: View) {
        if (!node.layoutInfo.isPlaced || node.boundsInRoot.isEmpty) return
        val config = node.config
        val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        val shown = texts.filter { it.isNotBlank() }
        if (shown.isNotEmpty()) {
            var clickable: SemanticsNode? = node
            // A disabled text field (a date shown for a picker) lets the finger through to what holds it.
            fun passes(n: SemanticsNode) = SemanticsProperties.Disabled in n.config && SemanticsProperties.EditableText in n.config
            while (clickable != null && (SemanticsActions.OnClick !in clickable.config || passes(clickable))) clickable = clickable.parent
            val onClick = clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action
            val onSetText = config.getOrNull(SemanticsActions.SetText)?.action
            val requestFocus = config.getOrNull(SemanticsActions.RequestFocus)?.action
            items += Item(shown, shown, onClick?.let { { it() } } ?: { touch(root, node) },
                onSetText?.let { { text: String -> requestFocus?.invoke(); it(AnnotatedString(text)) } }, onClick == null)
        } else if (SemanticsProperties.ToggleableState in config) {
            // A switch without a text of its own: a finger finds it by the text just before it in its row.
            val siblings = node.parent?.children.orEmpty()
            val label = siblings.take(siblings.indexOfFirst { it.id == node.id }.coerceAtLeast(0))
                .lastOrNull { it.config.getOrNull(SemanticsProperties.Text) != null }
                ?.config?.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            val onClick = config.getOrNull(SemanticsActions.OnClick)?.action
            if (label.isNotEmpty()) items += Item(emptyList(), label, onClick?.let { { it() } }, null)
        } else if (config.getOrNull(SemanticsProperties.Role) == Role.Button && SemanticsActions.OnClick in config) {
            // A button whose label is only drawn (Material 3's extended FAB clears its text's semantics): a finger
            // finds it as the button "before" the text just after it in its row.
            val siblings = node.parent?.children.orEmpty()
            val next = siblings.drop(siblings.indexOfFirst { it.id == node.id } + 1)
                .firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
            // An icon button at the end of its row (an overflow menu's ⋮) is the button "after" the text before it (or
            // the last text of the list item that holds it).
            val previous = siblings.take(siblings.indexOfFirst { it.id == node.id }.coerceAtLeast(0))
                .lastNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
                ?: node.parent?.config?.getOrNull(SemanticsProperties.Text)?.lastOrNull()?.text
            val onClick = config.getOrNull(SemanticsActions.OnClick)?.action
            val name = next?.let { "before $it" } ?: previous?.let { "after $it" }
            if (name != null) items += Item(emptyList(), listOf(name), onClick?.let { { it() } }, null)
        }
        node.children.forEach { collect(it, items, root) }
    }

    /** A finger's touch at the middle of [node] on [root]. */
    private fun touch(root: View, node: SemanticsNode) {
        val center = node.boundsInRoot.center
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, center.x, center.y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
    }

    /** Starts the activities the app started (its own ones), and closes those that finished, as the system does. */
    private fun follow() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            if (info == null || info.packageName != app.packageName) { // another app's screen: not played here
                elsewhere += intent
                continue
            }
            stack.lastOrNull()?.pause()?.stop()
            stack += Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup()
        }
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            stack.lastOrNull()?.restart()?.resume()
        }
    }

    companion object {
        /** How long each action lets the phone run on. */
        const val SETTLE_MS = 500L

        /** A phone's display (Robolectric's default is a small 320x470 mdpi screen): `@Config(qualifiers = Phone.DISPLAY)`. */
        const val DISPLAY = "w393dp-h851dp-xhdpi"
    }
}
