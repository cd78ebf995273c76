/*
 * Empty package-private class with no members, fields or behavior.
 */
package io.cynoto.ui.activity.appinfo;

class AppInfoPlaceholder {
}
