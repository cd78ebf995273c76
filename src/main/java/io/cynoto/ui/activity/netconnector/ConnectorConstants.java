package io.cynoto.ui.activity.netconnector;

/**
 * Declares no members; the codes in this package are written as literals.
 */
class ConnectorConstants {
}
