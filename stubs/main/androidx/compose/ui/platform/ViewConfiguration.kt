// Stand-in for Compose's view configuration: opaque here.
package androidx.compose.ui.platform

interface ViewConfiguration
