package io.cynoto.bean;

/**
 * JSON-RPC call carrying a page view.
 */
public class RpcTrackPv {

	private String jsonrpc;
	private String id;
	private String method;
	private TrackPv params;

	public RpcTrackPv(String jsonrpc, String id, String method, TrackPv params) {
		this.jsonrpc = jsonrpc;
		this.id = id;
		this.method = method;
		this.params = params;
	}
}
