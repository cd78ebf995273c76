package io.cynoto.ui.activity.netconnector;

/**
 * Declares no members; the codes in this package are named in the handlers that take them.
 */
class ConnectorConstants {
}
