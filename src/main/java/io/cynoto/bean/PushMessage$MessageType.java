package io.cynoto.bean;

/**
 * Kind of a pushed message: SCORE carries params.score, POP opens a dialog, NORMAL shows its content.
 */
public enum PushMessage$MessageType {
	SCORE, POP, NORMAL
}
