package io.cynoto.bean;

/**
 * JSON-RPC call carrying a user action.
 */
public class RpcTrackEvent {

	private String jsonrpc;
	private String id;
	private String method;
	private TrackEvent params;

	public RpcTrackEvent(String jsonrpc, String id, String method, TrackEvent params) {
		this.jsonrpc = jsonrpc;
		this.id = id;
		this.method = method;
		this.params = params;
	}
}
