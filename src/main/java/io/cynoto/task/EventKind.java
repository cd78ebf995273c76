package io.cynoto.task;

/**
 * These are plain constants, and a kind carries no data of its own.
 */
public enum EventKind {
	
	/** 新的可执行Task事件 */
	NEW,
	
	/** 发生错误事件  */
	ERROR,
	
	/** Task退出事件 */ 
	FINISHED
	

}
