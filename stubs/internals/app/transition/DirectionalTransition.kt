/*
 * Stand-in: Material's MaterialElevationScale (a transition that scales and fades a screen in or
 * out, growing or not) under the name the SDK's build gave it.
 */
package app.transition

typealias DirectionalTransition = com.google.android.material.transition.MaterialElevationScale
