package io.cynoto.bean;

/**
 * One answer of a JSON-RPC batch (POST /jsonrpc).
 */
public class Jsonrpc {

	private String jsonrpc;
	private String id;
	private Object result;
	private Object error;

	@Override
	public String toString() {
		return "Jsonrpc [jsonrpc=" + jsonrpc + ", id=" + id + ", result=" + result + ", error=" + error + "]";
	}
}
