/*
 * Test fixtures: fixed sample ad content, a no-op event service, an activity builder, and helpers
 * that read the semantics tree of a hosted Compose view. nodes walks that tree depth-first from
 * the root, and shown and tap both build on nodes. Each helper that changes the UI idles the main
 * looper afterwards, so callers read a settled tree.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties.ContentDescription
import androidx.compose.ui.semantics.SemanticsProperties.Text
import androidx.compose.ui.semantics.getOrNull
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAsset.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Sample assets and a reader of what a Compose ad view shows, shared by the Moloco tests and MolocoExample.
const val VAST = "<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear><Duration>00:00:02</Duration>" +
    "<MediaFiles><MediaFile>https://cdn.example.com/ad.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"

/**
 * An empty object, so every member uses the interface's default.
 */
val ues = object : UserEventBuilderService {}

/**
 * Leaves out every asset whose id is passed in without; for example, sample(3) gives the five
 * assets without the video.
 */
fun sample(vararg without: Int, vast: String = VAST) = NativeAdContent(
    listOf(
        NativeAdTextAsset(6, "https://example.com/title", "Word Quest"), NativeAdIconAsset(0, null, "file:///icon.png"),
        NativeAdLinkAsset(5, null, "Puzzle game"), NativeAdLinkAsset(7, null, "4.6"), NativeAdLinkAsset(8, null, "Install"),
        Video(3, null, vast),
    ).filter { it.id !in without }
)

/**
 * setup runs the activity through create, start and resume.
 */
fun activity(): ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Sets the view as the activity's content and idles so Compose lays it out before its semantics
 * are read, then returns the same view.
 */
fun host(view: View): View = view.also { (it.context as ComponentActivity).setContentView(it); idle() }

fun nodes(view: View): List<SemanticsNode> {
    // Walks parent before children, so later entries are deeper or further along in the tree.
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    // Requires the view's first child to be the Compose root, or the cast throws. The unmerged
    // tree keeps each node's own text.
    return all(((view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
}

/**
 * Text holds a list of annotated strings, and each contributes its plain text; a missing property
 * counts as empty.
 */
fun shown(view: View): List<String> = nodes(view).flatMap { n ->
    n.config.getOrNull(Text).orEmpty().map { it.text } + n.config.getOrNull(ContentDescription).orEmpty()
}

// Taps the innermost clickable node holding the label.
fun tap(view: View, label: String) {
    // Collects a node's own text and all its descendants' text, so a clickable parent matches a
    // label held by its child.
    fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
    // last in parent-first order picks the deepest clickable node holding the label. If none
    // matches, last throws NoSuchElementException.
    nodes(view).last { it.config.getOrNull(OnClick) != null && label in texts(it) }.config[OnClick].action!!()
    // Runs whatever the click posted before the caller checks the result.
    idle()
}
