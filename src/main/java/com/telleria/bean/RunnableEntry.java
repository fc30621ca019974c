/*
 * Pairs a target with an IRunnableWithParams. compareTo returns 0 only when both fields refer to
 * the same instances and 1 otherwise, so it tests identity rather than giving an ordering.
 */
package com.telleria.bean;

/**
 * Runnable封装的类
 *
 */
class RunnableEntry implements Comparable<RunnableEntry> {
    public Object target;
    public IRunnableWithParams runnable;

    public RunnableEntry(Object target, IRunnableWithParams runnable) {
        super();
        this.target = target;
        this.runnable = runnable;
    }

    /** 标识和runnable都相同时返回0, 否则返回1 */
    @Override
    public int compareTo(RunnableEntry another) {
        if (this.target == another.target && this.runnable == another.runnable) {
            return 0;
        } else {
            return 1;
        }
    }
}
